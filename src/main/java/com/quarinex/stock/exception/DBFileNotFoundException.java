/*
 * Checked exception whose only constructor requires a message string.
 */
package com.quarinex.stock.exception;

public class DBFileNotFoundException extends Exception {

    public DBFileNotFoundException(String message) {
        super(message);
    }

}
