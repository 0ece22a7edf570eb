/*
 * Maps hardware key presses to the scan action of a BaseCountView and decides whether the soft
 * keyboard opens on focus. onKeyDown first checks key codes loaded from SettingUtils by reload,
 * then a per-model code table. Until reload has finished, only the built-in model table applies.
 */
package com.quarinex.stock.utils;

import android.os.Build;
import android.view.KeyEvent;
import android.widget.EditText;

import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.presenter.BaseCountView;
import com.quarinex.stock.presenter.SettingUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class DevicesHelper {
    /**
     * Keyed by Build.MODEL; the value is the key code that model sends for its scan button.
     */
    private static Map<String, Integer> SCAN_KEY_CODE_MAP = new Hashtable<>();
    private static Map<String, Boolean> SOFT_INPUT_DISABLE_MAP = new HashMap<>();
    /**
     * User-configured scan key codes; reload replaces the contents on the main thread, and
     * onKeyDown reads them.
     */
    private static List<Integer> SCAN_KEY_CODE_LIST = new ArrayList<>();
    static {
        SCAN_KEY_CODE_MAP.put("PDT-90P", 142);
        SOFT_INPUT_DISABLE_MAP.put("PDT-90P", true);

    }

    public static void onKeyDown(int keyCode, KeyEvent event, BaseCountView view){
        //兼容某个型号的编码问题
        LogUtils.d(Build.MODEL + ",keyCode=" + keyCode);
        // The configured list wins and returns early, so a code present in both sources fires
        // onScanPress only once.
        if(SCAN_KEY_CODE_LIST.contains(keyCode)){
            LogUtils.d(Build.MODEL + "命中keyCode=" + keyCode);
            view.onScanPress();
            return;
        }
        //兼容特定型号
        Integer specKeyCode = SCAN_KEY_CODE_MAP.get(Build.MODEL);
        // Models missing from the table get no special handling.
        if (specKeyCode == null) {
            return;
        }
        // Integer.equals boxes keyCode and compares values. Example: on "PDT-90P", keyCode 142
        // triggers onScanPress.
        if (specKeyCode.equals(keyCode)) {
            view.onScanPress();
        }


    }

    public static void reload(){
        // Runs the settings query on the io scheduler and swaps the list on the main thread; an
        // error is swallowed and the previous list stays.
        Observable.just("")
                .map(v->new SettingUtils().query())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ups->{
                    SCAN_KEY_CODE_LIST.clear();
                    SCAN_KEY_CODE_LIST.addAll(ups);
                },e->{

                });
    }

    /**
     *  fix Custom keyboard cause some device to pop up soft keyboard
     */
    public static void setShowSoftInputOnFocus(EditText editText) {
        SettingUtils settingUtils = new SettingUtils();
        boolean softKeyBoardEnable = settingUtils.isSoftKeyBoardEnable();
        LogUtils.d("软键盘isSoftKeyBoardEnable="+softKeyBoardEnable);
        // When the setting allows the soft keyboard, the EditText keeps its default focus
        // behaviour.
        if(softKeyBoardEnable){
            return;
        }
        // API 21 and later call the method directly; older systems try it through reflection, and
        // if that fails the keyboard may still pop up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e1) {
                // 低版本系统不支持时忽略
            }
        }
    }
}
