/*
 * A lazily created singleton holds the application context and two ContentObservers, one on
 * external images and one on external video, both dispatching on the main looper. startObserve
 * calls stopObserve first, so a second start replaces the listener instead of registering twice.
 * On every change notification, an observer re-reads the newest row by DATE_ADDED. Several
 * notifications for one file therefore report the same path each time. A path is passed on only
 * when it contains "screen".
 */
package com.quarinex.component.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the media store while started and tells its observer of each new screenshot image or
 * screen recording (a file whose path names the screen).
 */
public class ScreenshotContentObserver {

    /**
     * Told the path of a new screenshot or screen recording.
     */
    public interface ScreenshotObserver {
        void onScreenshotObserver(String filePath);

        void onScreenshotVideoObserver(String filePath);
    }

    /**
     * Created on the first getInstance call. Later calls return it and ignore their Context.
     */
    private static ScreenshotContentObserver instance;

    private final Context context;
    private final ContentObserver imageObserver;
    private final ContentObserver videoObserver;
    private ScreenshotObserver observer;

    private ScreenshotContentObserver(Context context) {
        // The application context is kept, so the singleton does not hold on to an activity that
        // was passed in.
        this.context = context.getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper());
        imageObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                String path = latestPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // observer is checked on each change, because stopObserve sets it to null while a
                // change may still be delivered.
                if (path != null && observer != null) observer.onScreenshotObserver(path);
            }
        };
        videoObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                String path = latestPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                if (path != null && observer != null) observer.onScreenshotVideoObserver(path);
            }
        };
    }

    public static synchronized ScreenshotContentObserver getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenshotContentObserver(context);
        }
        return instance;
    }

    public void startObserve(ScreenshotObserver observer) {
        // Unregistering an observer that was never registered has no effect, so this is fine on
        // the first start.
        stopObserve();
        this.observer = observer;
        // true also watches descendant URIs, so changes to single media rows are reported.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, imageObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, videoObserver);
    }

    public void stopObserve() {
        observer = null;
        context.getContentResolver().unregisterContentObserver(imageObserver);
        context.getContentResolver().unregisterContentObserver(videoObserver);
    }

    /**
     * The path of the newest media file when it names the screen, else null.
     */
    private String latestPath(Uri uri) {
        // Reads only the DATA column, sorted newest first, so the first row is the latest
        // addition. Any exception gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) return null;
            String path = cursor.getString(0);
            // The match ignores case by lowercasing with Locale.US. "/Pictures/Screenshots/a.png"
            // is passed on, while "/DCIM/Camera/b.jpg" gives null.
            return path != null && path.toLowerCase(Locale.US).contains("screen") ? path : null;
        } catch (Exception e) {
            return null;
        }
    }
}
