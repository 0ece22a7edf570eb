package com.quarinex.component.function.cashier;

/**
 * The account the cashier pays with. This app has no cashier.
 */
public interface ICashierAuthAccount {
}
