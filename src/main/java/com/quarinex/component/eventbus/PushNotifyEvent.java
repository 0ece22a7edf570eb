/*
 * Holds one flag; unlike its neighbours it does not extend KidEvent and has no event code.
 */
package com.quarinex.component.eventbus;

public class PushNotifyEvent {

    private boolean isSetting;

    public PushNotifyEvent(boolean isSetting) {
        this.isSetting = isSetting;
    }

    public boolean isSetting() {
        return isSetting;
    }

    public void setSetting(boolean setting) {
        isSetting = setting;
    }
}
