/*
 * Shows a short toast; the resource overload looks up the string through the given context, then
 * shows it as text.
 */
package com.quarinex.album.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * The album's short messages.
 */
public class AlbumToast {

    public static void toast(Context context, int resId) {
        toast(context, context.getString(resId));
    }

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
