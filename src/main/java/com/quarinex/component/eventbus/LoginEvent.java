package com.quarinex.component.eventbus;

/**
 * Posted when a login asked for by the screen eventid (with its code) has succeeded.
 */
public class LoginEvent {

    private final int eventid;
    private final int code;

    public LoginEvent(int eventid, int code) {
        this.eventid = eventid;
        this.code = code;
    }

    public int getEventid() {
        return eventid;
    }

    public int getCode() {
        return code;
    }
}
