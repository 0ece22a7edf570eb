package com.quarinex.component.eventbus;

/**
 * Posted when the login asked for by the screen eventid was cancelled.
 */
public class CancelLoginEvent {

    private final int eventid;

    public CancelLoginEvent(int eventid) {
        this.eventid = eventid;
    }

    public int getEventid() {
        return eventid;
    }
}
