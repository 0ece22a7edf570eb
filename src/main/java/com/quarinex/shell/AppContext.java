/*
 * Application class whose startup only runs the base context's onCreate.
 */
package com.quarinex.shell;

import com.quarinex.common.app.BaseAppContext;

public class AppContext extends BaseAppContext {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
