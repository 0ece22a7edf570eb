/*
 * Downloads one apk into a file when the Observable is subscribed, because fromCallable defers the
 * work until then. The request is synchronous, so the thread is whatever scheduler the caller
 * subscribes on, and the listener is called on that same thread. An HTTP failure or a missing body
 * becomes an IOException, which the Observable passes to onError.
 */
package com.quarinex.moduleupdate.download;

import com.quarinex.basic.network.client.ServerSettingInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an apk into a file, telling the listener how many bytes have arrived.
 */
public class KWApkDownloader {

    private final String host;
    private final DownloadProgressListener listener;
    /**
     * Every download goes through ServerSettingInterceptor, since this client is the only one used
     * here.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new ServerSettingInterceptor())
            .build();

    /**
     * host is the download server, the base of the relative links.
     */
    public KWApkDownloader(String host, DownloadProgressListener listener) {
        this.host = host;
        this.listener = listener;
    }

    public Observable<File> downloadAPK(final String url, final File file) {
        return Observable.fromCallable(() -> {
            // A link that starts with "http" (which includes "https") is used as given. Any other
            // link is appended to host as plain text, so host plus "/a.apk" becomes host +
            // "/a.apk".
            String link = url.startsWith("http") ? url : host + url;
            try (Response response = client.newCall(new Request.Builder().url(link).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " " + link);
                }
                long total = body.contentLength();
                long read = 0;
                byte[] buffer = new byte[8192];
                // FileOutputStream replaces any earlier content of the file.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        // done becomes true on the chunk that brings read up to a known total,
                        // such as 8192 of 8192.
                        listener.onProgressUpdate(read, total, read == total);
                    }
                }
                // When the length is unknown, contentLength is -1 and read never equals it. This
                // last call reports read as the total and marks the download done.
                if (total == -1) {
                    listener.onProgressUpdate(read, read, true);
                }
            }
            return file;
        });
    }
}
