/*
 * Every call fetches the default SharedPreferences through AppContextWrapper's context, so that
 * wrapper must hold a context before any call. Writes use apply.
 */
package com.quarinex.common.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quarinex.common.app.AppContextWrapper;

/**
 * The app's default shared preferences.
 */
public class PreferencesUtils {

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextWrapper.getInstance().getContext());
    }

    public static String getString(String key) {
        // An absent key yields null.
        return preferences().getString(key, null);
    }

    public static void putString(String key, String value) {
        // apply makes the value visible to later reads at once and writes it to disk in the
        // background.
        preferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        // An absent key reads as false.
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
