package com.quarinex.warehouse.function;

/**
 * Posted by a row view about its item; action 0 asks to delete the row.
 */
public class ItemEvent {

    private final Object data;
    private final int action;

    public ItemEvent(Object data, int action) {
        this.data = data;
        this.action = action;
    }

    public Object getData() {
        return data;
    }

    public int getAction() {
        return action;
    }
}
