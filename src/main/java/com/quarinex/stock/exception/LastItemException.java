/*
 * Checked exception with an explicit no-argument constructor and no message.
 */
package com.quarinex.stock.exception;

public class LastItemException extends Exception{

    public LastItemException() {
    }
}
