/*
 * Application subclass that starts the shared app setup and any plugin modules, but only in the
 * main process. attachBaseContext queues router paths. onCreate installs LeakCanary, initializes
 * AppContextWrapper, resolves each queued path through Router, and forwards onCreate to every
 * resolved LikeApplication. onTerminate forwards to the wrapper and then to each module.
 */
package com.quarinex.common.app;

import android.app.ActivityManager;
import android.content.Context;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.router.Router;
import com.quarinex.router.facade.template.IProvider;
import com.squareup.leakcanary.LeakCanary;

import java.util.ArrayList;
import java.util.List;

public class BaseAppContext extends ExApplication {

    /**
     * Filled by initLikes from likeCmd. An object is kept only if it is both a LikeApplication and
     * an IProvider.
     */
    List<LikeApplication> likeApplications = new ArrayList<>();
    List<String> likeCmd = new ArrayList<>();

    public void initLikes() {
        for (String s : likeCmd) {
            // The navigation result may be any object or null. A null result fails both instanceof
            // checks and is dropped.
            Object o = Router.getInstance().build(s).skip().navigation(getBaseContext());
            if (o instanceof LikeApplication && o instanceof IProvider) {
                likeApplications.add((LikeApplication) o);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Paths are queued here, before onCreate calls initLikes.
        likeCmd.add("stockapplication");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The LeakCanary analyzer process returns at this point and gets none of the app setup.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);

        // Secondary processes stop here. If the name lookup returns null, the equality check fails
        // too and setup is skipped.
        if (!this.getPackageName().equals(getCurProcessName(this))) {
            return;
        }

        AppContextWrapper.getInstance().init(this);
        AppContextWrapper.getInstance().onCreate();
        initLikes();
        for (LikeApplication likeApplication : likeApplications) {
            likeApplication.onCreate();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppContextWrapper.getInstance().onTerminate();
        for (LikeApplication likeApplication : likeApplications) {
            likeApplication.onTerminate();
        }
    }

    /**
     * Matches this process's pid against the running app processes. Returns null when that list is
     * null or has no matching entry.
     */
    private String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }
}
