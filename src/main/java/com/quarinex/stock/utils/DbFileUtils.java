/*
 * Builds the per-account database location as SAVE_FILE_PATH/accName/deptCode/planId/sqlite.db
 * from the current AccountManager state, and checks whether that file exists.
 */
package com.quarinex.stock.utils;

import android.text.TextUtils;

import com.quarinex.common.account.AccountManager;
import com.quarinex.common.utils.BSExtraName;

import java.io.File;

/**
 * 数据库文件工具
 */

public class DbFileUtils {

    public static String getCurrentDbFile() {
        return getCurrentDbFilePath() + "/" + "sqlite.db";
    }

    /**
     * Example: account "u1", department "D01" and plan "P9" give SAVE_FILE_PATH/u1/D01/P9; the
     * path changes as soon as any of the three values changes.
     */
    public static String getCurrentDbFilePath() {
        return BSExtraName.SAVE_FILE_PATH + "/" + AccountManager.getInstance().getAccName() + "/" + AccountManager.getInstance().getCurrentDeptCode() + "/" + AccountManager.getInstance().getCurrentDeptPlanId();
    }

    public static boolean isCurrentDbFileExist() {
        return isFileExists(getCurrentDbFile());
    }

    public static boolean isFileExists(String filePath) {
        // Null or empty paths return false without touching the file system.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return isFileExists(new File(filePath));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }
}
