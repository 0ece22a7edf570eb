/*
 * Loads a web page whose launching intent carries a screenshot file path. When the page queries
 * the "cut_screen_feedback" key, it returns that image as Base64 JPEG text. When the page sets the
 * same key and storage permission is granted, it deletes the file. startActivity puts the path and
 * URL into the intent, and onCreate reads the path back into filePath, so both handlers depend on
 * onCreate having run. Every other key goes to the parent unchanged.
 */
package com.quarinex.component.h5.mvp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.quarinex.component.h5.KidH5Activity;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.permissionreq.PermissionReq;
import com.quarinex.component.util.permissionreq.PermissionResult;
import com.quarinex.component.util.permissionreq.Permissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class CutScreenH5Activity extends KidH5Activity {

    /**
     * Screenshot path from the "photo_path_url" extra. When it is null or empty, both the Base64
     * reply and the deletion are skipped.
     */
    private String filePath;

    public static void startActivity(Context context, String url, String filePathStr) {
        Intent newIntent = new Intent(context, CutScreenH5Activity.class);
        newIntent.putExtra("photo_path_url", filePathStr);
        newIntent.putExtra("key_web_url", url);
        // Starting an activity from a non-Activity context requires NEW_TASK on Android, so this
        // lets callers pass any Context.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(newIntent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            filePath = getIntent().getStringExtra("photo_path_url");
        }
    }


    /**
     * Compresses the bitmap into memory as JPEG at quality 100 and returns the bytes
     * Base64-encoded with DEFAULT flags, which insert line breaks. A null bitmap gives null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    @Override
    public String kwQueryValueByKey(String query) {
        if (TextUtils.equals("cut_screen_feedback", query)) {
            try {
                if (!TextUtils.isEmpty(filePath)) {
                    // decodeFile returns null for a missing or undecodable file, so the page then
                    // gets null from bitmapToBase64 instead of the parent's value.
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    return bitmapToBase64(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for any other key, for an empty filePath, or when decoding threw.
        return super.kwQueryValueByKey(query);
    }

    @Override
    public void kwSetKeyAndValue(String key, String message) {
        // The parent sees every key first. The file work below runs after it, and only for
        // "cut_screen_feedback".
        super.kwSetKeyAndValue(key, message);
        if (TextUtils.equals("cut_screen_feedback", key) && !TextUtils.isEmpty(filePath)) {
            final File file = new File(filePath);
            // Deletion happens only in onGranted. If permission is denied, the file is left in
            // place and nothing else happens.
            PermissionReq.with(this)
                    .permissions(Permissions.STORAGE[0], Permissions.STORAGE[1])
                    .result(new PermissionResult() {
                        @Override
                        public void onGranted(String[] permissions, int[] grantResults) {
                            CutScreenH5Activity.this.deleteFile(file);
                        }

                        @Override
                        public void onDenied(String[] permissions, int[] grantResults) {

                        }
                    })
                    .request();
        }
    }



    /**
     * Deletes a file, or a directory depth-first, so each directory's children are removed before
     * its own delete call runs. A path that does not exist shows a toast instead.
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            // Removes the directory once its contents are gone. For a plain file, the file was
            // already deleted above.
            file.delete();
        } else {
            KWInternal.getInstance().getToast().kwMakeToast(this, "文件不存在！");
        }
    }
}
