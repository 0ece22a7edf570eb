package com.quarinex.router.facade.callback;

import com.quarinex.router.facade.Postcard;

/**
 * Navigation events. A callback replaces the degrade service for keys that are not found.
 */
public class NavCallback {

    public void onFound(Postcard postcard) {
    }

    public void onLost(Postcard postcard) {
    }

    public void onArrival(Postcard postcard) {
    }
}
