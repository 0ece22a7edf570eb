package com.quarinex.album.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The album's one background thread (sorting the grid off the main thread).
 */
public class AlbumHandlerThread {

    private static AlbumHandlerThread instance;
    private final Handler handler;

    private AlbumHandlerThread() {
        HandlerThread thread = new HandlerThread("album");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized AlbumHandlerThread getInstance() {
        if (instance == null) instance = new AlbumHandlerThread();
        return instance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
