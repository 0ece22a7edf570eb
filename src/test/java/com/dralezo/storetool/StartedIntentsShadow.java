package com.dralezo.storetool;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Starts activities as Android does: the intent is copied through a Parcel when it is started, so
 * a list the app clears right after starting a screen still reaches that screen. Robolectric keeps
 * the intent's objects as they are.
 */
@Implements(Instrumentation.class)
public class StartedIntentsShadow extends ShadowInstrumentation {

    @Override
    @Implementation
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target,
                                                               Intent intent, int requestCode, Bundle options) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return super.execStartActivity(who, contextThread, token, target, copy, requestCode, options);
    }
}
