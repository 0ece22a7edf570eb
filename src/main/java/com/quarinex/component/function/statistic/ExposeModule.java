package com.quarinex.component.function.statistic;

/**
 * An exposure (items shown on screen) for the statistics client.
 */
public class ExposeModule {
}
