/*
 * Packs one URL into a Bundle under KEY_WEB_URL, the key that KidH5Activity and KidH5Fragment read
 * it back from.
 */
package com.quarinex.component.router;

import android.os.Bundle;

/**
 * Opens a web page: its address.
 */
public class EnterH5Model implements IEnterModel {

    public static final String KEY_WEB_URL = "key_web_url";

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_WEB_URL, url);
        return bundle;
    }
}
