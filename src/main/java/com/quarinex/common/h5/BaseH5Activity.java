/*
 * Concrete subclass of KidH5Activity with a static launcher. The launcher starts it from any
 * Context, copying an optional bundle into the intent extras.
 */
package com.quarinex.common.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quarinex.component.h5.KidH5Activity;

/**
 * webActivity
 */

public class BaseH5Activity extends KidH5Activity {

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, BaseH5Activity.class);
        // A null bundle starts the page with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
