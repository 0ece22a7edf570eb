package com.quarinex.component.eventbus;

/**
 * Base of the app's bus events: the code of what happened.
 */
public class KidEvent {

    protected final int eventCode;

    public KidEvent(int eventCode) {
        this.eventCode = eventCode;
    }
}
