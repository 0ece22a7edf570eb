/*
 * Declares an empty class with no fields or methods; only its type carries any meaning.
 */
package com.quarinex.stock.function.event;

public class CountDiffFinishEvent {

}
