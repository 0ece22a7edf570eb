package com.quarinex.basic.app;

import android.app.Application;

/**
 * The application base of every module.
 */
public class ExApplication extends Application {
}
