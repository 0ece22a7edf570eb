package com.quarinex.component.function.update;

import android.content.Context;

import io.reactivex.Observable;

/**
 * Checks the served version against the installed one and offers the download. Each Observable
 * emits whether the installed version is the latest.
 */
public interface IKWModuleUpdater {

    int kwGetSmallIcon();

    int kwGetAppName();

    Observable<Boolean> kwCheckVersionUpdate(Context context);

    Observable<Boolean> kwCheckVersionUpdate(Context context, Observable<IKwModuleUpdaterModel> model);

    Observable<Boolean> kwCheckVersionUpdateDelay(Context context);

    Observable<Boolean> kwOnlyCheckVersion(Context context);
}
