package com.quarinex.component.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.quarinex.encrypt.MD5Utils;

import java.io.File;
import java.lang.reflect.Field;

public class Utils {

    /**
     * The value of a query parameter of the url, or null.
     */
    public static String getUriParamValue(String url, String key) {
        try {
            return Uri.parse(url).getQueryParameter(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String kwConvertNull(CharSequence s) {
        return TextUtils.isEmpty(s) ? "" : s.toString();
    }

    /**
     * A content Uri of the app's file provider from Android 7 on (the intent may read it), a
     * file Uri before.
     */
    public static Uri generateFromFileProvider(Context context, Intent intent, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Hides the view (GONE) or shows it; a null view is left alone.
     */
    public static void setGone(android.view.View view, boolean gone) {
        if (view != null) {
            view.setVisibility(gone ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    public static File getDiskCacheDir(Context context, String name) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, name);
    }

    public static String generateKey(String key) {
        return MD5Utils.getMD5Str(key);
    }

    /**
     * Clears the input method manager's references to views of a finished activity.
     */
    public static void fixInputMethodManagerLeak(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(imm);
                if (view instanceof android.view.View && ((android.view.View) view).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (Exception e) {
                // Field absent on this platform version.
            }
        }
    }
}
