package com.quarinex.stock.utils;

import android.content.res.Resources;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Reads a JSON file of res/raw and builds objects from it with Gson.
 */
public class JSONResourceReader {

    private final String json;

    public JSONResourceReader(Resources resources, int rawId) {
        json = FileUtils.getStringFromJson(resources.openRawResource(rawId));
    }

    public Object constructUsingGson(Type type) {
        return new Gson().fromJson(json, type);
    }
}
