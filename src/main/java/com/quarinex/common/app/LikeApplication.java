/*
 * Lifecycle hooks that BaseAppContext forwards to plugin modules.
 */
package com.quarinex.common.app;

public interface LikeApplication {


    void onCreate();

    void onTerminate();
}
