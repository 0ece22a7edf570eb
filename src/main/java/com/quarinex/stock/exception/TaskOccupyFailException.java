/*
 * Checked exception whose only constructor requires a message string.
 */
package com.quarinex.stock.exception;

public class TaskOccupyFailException extends Exception {

    public TaskOccupyFailException(String message) {
        super(message);
    }

}
