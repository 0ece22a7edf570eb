/*
 * Contract for views that take a string input and can reset that input.
 */
package com.quarinex.warehouse.view;

public interface BaseCountView {

    void handleInput(String value);

    void resetInput(String msg);

}
