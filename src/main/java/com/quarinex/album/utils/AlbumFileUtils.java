package com.quarinex.album.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Names and folders of the pictures the album writes (camera shots, crops), under the app's
 * external files folder.
 */
public class AlbumFileUtils {

    /** prefix_time.ext, e.g. "pic_crop_1700000000000.jpg"; "pic" when there is no prefix. */
    public static String getUniquePicName(String ext, String prefix) {
        return (TextUtils.isEmpty(prefix) ? "pic" : prefix) + "_" + System.currentTimeMillis() + ext;
    }

    /** The album's save folder, or its sub folder dir; made when create is true. */
    public static File getSaveFolder(Context context, String dir, boolean create) {
        File root = context.getExternalFilesDir(null);
        if (root == null) root = context.getFilesDir();
        File folder = TextUtils.isEmpty(dir) ? root : new File(root, dir);
        if (create && !folder.exists() && !folder.mkdirs()) {
            return null;
        }
        return folder;
    }

    public static String buildFilePath(Context context, String dir, String name) {
        return buildFilePath(context, dir, name, true);
    }

    public static String buildFilePath(Context context, String dir, String name, boolean create) {
        File folder = getSaveFolder(context, dir, create);
        return folder == null ? null : new File(folder, name).getAbsolutePath();
    }
}
