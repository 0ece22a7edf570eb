package com.quarinex.upgrade;

import android.app.Activity;

import com.quarinex.component.internal.KWInternal;
import com.quarinex.framework.log.LogUtils;

/**
 * Asks the registered updater whether a newer version is served; it opens the update screen
 * itself when one is.
 */
public class UpgradeManager {

    public static void checkVersion(Activity activity) {
        if (KWInternal.getInstance().getModuleUpdater() == null) {
            return;
        }
        KWInternal.getInstance().getModuleUpdater().kwCheckVersionUpdate(activity)
                .subscribe(latest -> LogUtils.d("latest version: " + latest),
                        throwable -> LogUtils.d("version check", throwable));
    }
}
