package com.dralezo.storetool;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Toast.makeText as a device makes it for this app (target SDK 28): a text toast has its view,
 * a layout around the text, which the WMS screens enlarge. Robolectric's own makeText leaves the
 * view out.
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        LinearLayout view = new LinearLayout(context);
        view.addView(new TextView(context));
        toast.setView(view);
        return toast;
    }
}
