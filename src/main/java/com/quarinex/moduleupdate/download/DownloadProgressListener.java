/*
 * Callback that KWApkDownloader calls after every chunk it writes to the file.
 */
package com.quarinex.moduleupdate.download;

public interface DownloadProgressListener {

    void onProgressUpdate(long bytesRead, long contentLength, boolean done);
}
