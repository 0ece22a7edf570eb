/*
 * Checked exception whose only constructor requires a message string.
 */
package com.quarinex.stock.exception;

public class TaskListIsEmptyException extends Exception {

    public TaskListIsEmptyException(String message) {
        super(message);
    }

}
