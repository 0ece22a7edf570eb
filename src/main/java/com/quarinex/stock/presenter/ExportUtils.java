/*
 * Persists the export path list as a JSON array string under one preference key and reads it back
 * as a list of strings.
 */
package com.quarinex.stock.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.quarinex.common.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ExportUtils{
    public final String EXPORT_LIST = "export_list";
    public void save(List<String> list) {
        JSONArray jsonArray = new JSONArray();
        for (String item : list) {
            jsonArray.add(item);
        }
        PreferencesUtils.putString(EXPORT_LIST, jsonArray.toString());
    }

    public List<String> query(){
        JSONArray jsonArray = JSON.parseArray(PreferencesUtils.getString(EXPORT_LIST));
        // When parsing yields no array, an empty list is returned, so callers never receive null.
        if (jsonArray == null) {
            return new ArrayList<>();
        }
        return jsonArray.toJavaList(String.class);
    }
}
