/*
 * Checked exception whose only constructor requires a message string.
 */
package com.quarinex.stock.exception;

public class StocktakingException extends Exception {

    public StocktakingException(String message) {
        super(message);
    }

}
