/*
 * Checked exception whose only content is the detail message passed in.
 */
package com.dralezo.storetool.exception;

public class InventoryPlanIdMismatchException extends Exception {
    public InventoryPlanIdMismatchException(String detailMessage) {
        super(detailMessage);
    }
}
