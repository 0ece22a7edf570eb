/*
 * Checked exception that holds only a detail message, with no cause.
 */
package com.dralezo.storetool.exception;

public class DBFileNotFoundException extends Exception {
    public DBFileNotFoundException(String detailMessage) {
        super(detailMessage);
    }
}
