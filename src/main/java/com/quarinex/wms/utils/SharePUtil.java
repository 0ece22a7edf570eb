/*
 * Static wrapper around one private SharedPreferences file named by SHARE_PREF_NAME, opened once
 * when the class loads, so WMSApplication must supply its context before first use. Each write
 * uses commit, which saves synchronously on the calling thread, and its success result is ignored.
 */
package com.quarinex.wms.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarinex.wms.app.WMSApplication;

public class SharePUtil {

	public static final String SHARE_PREF_NAME = "HZW_WMS";
	private static SharedPreferences preferences;

	static {
		preferences = WMSApplication.getInstances().getAppContext().getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE);
	}

	public static void put(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public static void put(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public static void put(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public static boolean get(String key, boolean def) {
		// Reading a key stored under another type throws ClassCastException from
		// SharedPreferences.
		return preferences.getBoolean(key, def);
	}

	public static int get(String key, int def) {
		return preferences.getInt(key, def);
	}

	public static String get(String key, String def) {
		return preferences.getString(key, def);
	}

	public static void remove(String key) {
		preferences.edit().remove(key).commit();
	}

	public static void clear() {
		preferences.edit().clear().commit();
	}
}
