/*
 * Checked exception whose only constructor requires a message string.
 */
package com.quarinex.stock.exception;

public class DBInitException extends Exception {

    public DBInitException(String message) {
        super(message);
    }

}
