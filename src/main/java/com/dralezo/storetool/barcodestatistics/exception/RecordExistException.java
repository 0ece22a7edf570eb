package com.dralezo.storetool.barcodestatistics.exception;

/**
 * 告警的例外，不属于逻辑错误,或是不进行处理的异常
 */
public class RecordExistException extends Exception {
    //不需要任何处理
}
