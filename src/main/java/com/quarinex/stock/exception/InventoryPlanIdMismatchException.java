/*
 * Checked exception whose only constructor requires a message string.
 */
package com.quarinex.stock.exception;

public class InventoryPlanIdMismatchException extends Exception{

    public InventoryPlanIdMismatchException(String message) {
        super(message);
    }
}
