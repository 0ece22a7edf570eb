package com.quarinex.component.router;

import android.os.Bundle;

/**
 * Opens the login page: the event that asked for it and its code.
 */
public class EnterLoginModel implements IEnterModel {

    private int eventid;
    private int code;

    public EnterLoginModel setEventid(int eventid) {
        this.eventid = eventid;
        return this;
    }

    public EnterLoginModel setCode(int code) {
        this.code = code;
        return this;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("eventid", eventid);
        bundle.putInt("code", code);
        return bundle;
    }
}
