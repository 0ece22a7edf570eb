package com.quarinex.common.utils;

import android.os.Environment;

import java.io.File;

/**
 * Names shared by the base module's screens.
 */
public interface BSExtraName {

    /**
     * Root of the files the app keeps per account (count databases, exported sheets).
     */
    String SAVE_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "StoreTool";
}
