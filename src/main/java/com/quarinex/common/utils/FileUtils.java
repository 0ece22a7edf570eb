/*
 * Writes a response body to a file in fixed 8192-byte chunks and reports progress after each
 * chunk. It can also delete a named file.
 */
package com.quarinex.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class FileUtils {

    /**
     * Writes the body to dir/name, making the folders; the listener, when given, hears the bytes
     * written.
     */
    public static File saveFile(ResponseBody body, String dir, String name, ProgressListener listener) throws IOException {
        File folder = new File(dir);
        // Creating the folders is attempted only when the folder is missing; a failure there
        // aborts with an IOException.
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(folder, name);
        // The total is -1 when the length is unknown; progress is then reported as 0 percent with
        // a total of -1.
        long total = body.contentLength();
        long written = 0;
        byte[] buffer = new byte[8192];
        // Both streams are closed even when a read or write throws; bytes already written stay in
        // the file.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                written += n;
                if (listener != null) {
                    // Example: 4096 bytes written of 16384 gives 25.0.
                    listener.onProgressUpdate(total > 0 ? written * 100f / total : 0, written, total);
                }
            }
        }
        return file;
    }

    /**
     * true when dir/name was there and is deleted.
     */
    public static boolean deleteFile(String dir, String name) {
        File file = new File(dir, name);
        // Returns false both when the file is absent and when deleting fails.
        return file.exists() && file.delete();
    }
}
