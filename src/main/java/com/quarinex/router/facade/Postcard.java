/*
 * Builds one navigation request with chained calls (with, withString, withParcelable, skip) and
 * hands it to Router.navigation(). The postcard owns its extras Bundle, and Router copies the
 * extras into the Intent or the fragment arguments. Each navigation overload only picks the
 * request code and the callback.
 */
package com.quarinex.router.facade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.quarinex.router.Router;
import com.quarinex.router.facade.callback.NavCallback;

/**
 * One navigation request: the key, its extras and whether the target is returned instead of
 * started.
 */
public class Postcard {

    private final String path;
    /**
     * A new Bundle for each postcard, so extras never leak between requests.
     */
    private final Bundle extras = new Bundle();
    private boolean skip;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns the same key as getPath().
     */
    public String getDestinationKey() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public boolean isSkip() {
        return skip;
    }

    /**
     * Copies every entry of the bundle, so a key already set is overwritten. Passing null leaves
     * the extras unchanged.
     */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    /**
     * The target is instantiated and returned, never started.
     */
    public Postcard skip() {
        skip = true;
        return this;
    }

    /**
     * Passes request code -1, so the activity is never started for a result.
     */
    public Object navigation(Context context) {
        return Router.getInstance().navigation(context, this, -1, null);
    }

    /**
     * Asks for a result only when requestCode is 0 or more.
     */
    public Object navigation(Activity activity, int requestCode) {
        return Router.getInstance().navigation(activity, this, requestCode, null);
    }

    public Object navigation(Context context, NavCallback callback) {
        return Router.getInstance().navigation(context, this, -1, callback);
    }
}
