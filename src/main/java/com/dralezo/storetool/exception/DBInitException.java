/*
 * Checked exception that carries nothing beyond its detail message string.
 */
package com.dralezo.storetool.exception;

public class DBInitException extends Exception {
    public DBInitException(String detailMessage) {
        super(detailMessage);
    }
}
