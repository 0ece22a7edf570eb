/*
 * Stores two settings in preferences: a soft keyboard flag that defaults to true, and a list of
 * integer scan key codes saved as a JSON array string.
 */
package com.quarinex.stock.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.quarinex.common.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingUtils {

    public final String SCAN_KEY_CODE = "SCAN_KEY_CODE";
    public final String ENABLE_SOFT_KEYBOARD = "ENABLE_SOFT_KEYBOARD";


    public boolean isSoftKeyBoardEnable(){
        return PreferencesUtils.getBoolean(ENABLE_SOFT_KEYBOARD, true);
    }

    public void setSoftKeyBoardEnable(boolean enable){
        PreferencesUtils.putBoolean(ENABLE_SOFT_KEYBOARD, enable);
    }

    public void save(List<Integer> list){
        JSONArray json = new JSONArray();
        for (Integer item:list) {
            json.add(item);
        }
        PreferencesUtils.putString(SCAN_KEY_CODE, json.toString());
    }

    public List<Integer> query(){
        String string = PreferencesUtils.getString(SCAN_KEY_CODE);
        JSONArray array = JSON.parseArray(string);
        // When fastjson's parseArray yields null, an empty mutable list is returned instead of
        // null.
        return array == null ? new ArrayList<Integer>() : array.toJavaList(Integer.class);
    }
}
