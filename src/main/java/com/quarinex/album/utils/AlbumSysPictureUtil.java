/*
 * Launches the system camera and crop screens for a picture and returns a file URI for the file
 * each one will write, or null when nothing was launched. createFileUri chooses the URI form: a
 * FileProvider content URI on API 24 and up, a plain file URI below. takePictureFromCamera first
 * makes sure the target's parent folder exists. The path-based cropImage converts its source with
 * createFileUri and delegates to the URI-based overload, so on newer devices it passes that
 * overload's content-scheme check.
 */
package com.quarinex.album.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.quarinex.album.R;

import java.io.File;

public class AlbumSysPictureUtil {

    /**
     * Appended to the package name to form the authority handed to FileProvider.getUriForFile, so
     * it must match a FileProvider the app declares.
     */
    public static final String ALBUM_PROVIDER = ".albumprovider";

    private AlbumSysPictureUtil(){}

    /**
     * On API 24 and up other apps cannot be given file URIs, so the file is shared through
     * FileProvider; older versions get Uri.fromFile.
     */
    public static Uri createFileUri(Context context, File file){
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24){//支持 Android 7.0
            String authority = context.getPackageName() + ALBUM_PROVIDER;
            uri = FileProvider.getUriForFile(context, authority, file);
        }else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public static Uri takePictureFromCamera(Activity activity, String filePath ,int requestCode) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);
        // Creates a missing parent folder; a null return also covers a parent that cannot be made
        // or is not a directory.
        if (!checkDir(file)) {
            return null;
        }
        try {
            // This file URI is what the caller gets back even on API 24 and up, where the camera
            // is given the content URI instead, so the caller always holds a path-backed URI.
            Uri imageUri = Uri.fromFile(file);
            //只接受图片
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= 24){//支持 Android 7.0
                Uri contentUri = createFileUri(activity, file);
                // The camera app needs write access to store the photo at the content URI, and
                // these flags grant it for this intent only.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            }else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }

            activity.startActivityForResult(intent, requestCode);
            return imageUri;
        } catch (ActivityNotFoundException e) {
            AlbumToast.toast(activity.getApplicationContext(), R.string.album_camera_invalid);
        } catch (SecurityException e){
            AlbumToast.toast(activity.getApplicationContext(), R.string.album_camera_permission);
        } catch (Exception e) {
            AlbumToast.toast(activity.getApplicationContext(), R.string.album_camera_error);
        }
        return null;
    }

    public static Uri cropImage(Activity activity, String srcPhotoPath, String destPhotoPath, int x, int y,
                                int outputX, int outputY, int request) {
        File file = new File(srcPhotoPath);
        Uri uri = createFileUri(activity, file);
        return cropImage(activity, uri, destPhotoPath, x, y, outputX, outputY, request);
    }

    /**
     * Returns null without launching when uri is null or destPhotoPath is empty; otherwise asks
     * for an aspectX:aspectY crop scaled to outputX by outputY and written as JPEG to
     * destPhotoPath.
     */
    public static Uri cropImage(Activity activity, Uri uri, String destPhotoPath, int x, int y, int outputX,
                                int outputY, int request) {
        if (uri == null) {
            return null;
        }

        if (TextUtils.isEmpty(destPhotoPath)) {
            return null;
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        File dest = new File(destPhotoPath);
        Uri output = Uri.fromFile(dest);

        if (Build.VERSION.SDK_INT >= 24){//支持 Android 7.0
            // On API 24 and up a file-scheme input is rejected with IllegalArgumentException
            // instead of being sent.
            if(!uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)){
                throw new IllegalArgumentException("crop input uri must start with content");
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        intent.setDataAndType(uri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", x);
        intent.putExtra("aspectY", y);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // No bitmap comes back in the result intent; the cropped image exists only in the output
        // file.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, request);

        return output;
    }

    /**
     * True only when the parent directory exists as a directory after this call. A null file, a
     * path with no parent, a failed mkdirs or an exception all give false.
     */
    private static boolean checkDir(File folder) {
        try {
            if (folder == null) {
                return false;
            }
            File parentFile = folder.getParentFile();
            if (parentFile == null) {
                return false;
            }
            if (!parentFile.exists()) {
                return parentFile.mkdirs();
            } else {
                return parentFile.isDirectory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
