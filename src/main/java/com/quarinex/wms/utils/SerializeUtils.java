/*
 * Saves and loads single objects with Java serialization, in files under Constants.INNER_FILE_DIR
 * addressed by file name. Neither method throws: a failed write prints the stack trace and returns
 * quietly, and a failed read returns null, so a missing file and a stored null look the same to
 * the caller. A read can delete its file afterwards.
 */
package com.quarinex.wms.utils;

import com.quarinex.wms.app.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializeUtils {

    /**
     * 反序列化读取
     */
    public static Object deserialization(String fileName, boolean isDelete) {
        String filename = Constants.INNER_FILE_DIR + "/" + fileName;
        ObjectInputStream in = null;
        try {
            // 由二进制到对象
            in = new ObjectInputStream(new FileInputStream(filename));
            Object o = in.readObject();
            in.close();
            // Deletion follows only a successful read, so a file that cannot be read stays in
            // place.
            if (isDelete) {
                File file = new File(filename);
                // The file is removed at once, so a second read does not
                // find it.
                file.delete();
            }
            return o;
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * 序列化本地文件
     */
    public static void serialization(String fileName, Object obj){
        String filename = Constants.INNER_FILE_DIR + "/" + fileName;
        ObjectOutputStream out = null;
        try {
            // FileOutputStream truncates any existing file of the same name, so each call replaces
            // the previously stored object.
            out = new ObjectOutputStream(new FileOutputStream(filename));
            out.writeObject(obj);
            out.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            if(out != null){
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
