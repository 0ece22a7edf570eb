/*
 * Reads a whole stream into one String with the platform default charset and closes the reader
 * afterwards.
 */
package com.quarinex.stock.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    public static String getStringFromJson(InputStream inputStream) {
        StringBuffer sb = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            // readLine strips line terminators, so the pieces are joined with no separator: "a\nb"
            // becomes "ab".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // On a read error, the text read so far is still returned.
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return sb.toString();
    }
}
