package com.quarinex.common.utils;

/**
 * Progress of a download: percent (0-100) and bytes; and the file name the server gave.
 */
public interface ProgressListener {

    void onProgressUpdate(float percent, long transferred, long total);

    void getFileName(String name);
}
