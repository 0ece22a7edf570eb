/*
 * Wraps a response body so that reading it reports download progress. Type and length come
 * straight from the wrapped body. source() builds, on its first call, one buffered forwarding
 * source that adds up the bytes the consumer reads and gives the listener a percent of the known
 * length.
 */
package com.quarinex.common.download;

import com.quarinex.common.utils.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body that tells the listener how much of it has been read.
 */
public class KwResponseBody extends ResponseBody {

    private final ResponseBody body;
    private final ProgressListener listener;
    /**
     * Built once and reused, so the byte count runs across every read of this body.
     */
    private BufferedSource source;

    public KwResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                // Running total of bytes read through this source.
                private long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    // At end of stream n is -1 and is not added; the listener is still called with
                    // the unchanged totals.
                    if (n > 0) {
                        read += n;
                    }
                    // contentLength is -1 when the length is unknown; then no progress is
                    // reported. Example: 512 of 2048 bytes gives 25.0.
                    long total = contentLength();
                    if (listener != null && total > 0) {
                        listener.onProgressUpdate(read * 100f / total, read, total);
                    }
                    return n;
                }
            });
        }
        return source;
    }
}
