/*
 * Has the system media scanner index files. scanFiles stores the paths and MIME types and
 * connects. The connection callback then scans each path, filling a missing type from the file
 * extension, and onScanCompleted counts the reports and disconnects once every path has reported.
 * These callbacks share the stored arrays, so calling scanFiles again before completion replaces
 * them.
 */
package com.quarinex.album.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.webkit.MimeTypeMap;

/**
 * 使用系统MediaScanner服务扫描一个新的文件
 */

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private MediaScannerConnection mediaScanConn = null;

    private String[] filePaths;    //存放被新扫描文件路径
    private String[] mimeTypes;    //存放被扫描文件的类型

    /**
     * Number of scans reported in the current batch; reset to 0 when the connection is closed.
     */
    private int scanTimes = 0;

    public  MediaScanner(Context context) {
        mediaScanConn = new MediaScannerConnection(context, this);
    }

    /**
     *  扫描文件
     * @param filePaths 文件的路径集合
     * @param mimeTypes 文件媒体类型的集合。
     */
    public void scanFiles(String[] filePaths, String[] mimeTypes) {
        this.filePaths = filePaths;
        this.mimeTypes = mimeTypes;
        mediaScanConn.connect();   //连接MediaScanner服务，然后服务成功时调用onMediaScannerConnected
    }

    /**
     * 获取一个文件的Android URL类型，如果它是一个媒体类型的话。
     * @param url 文件的url路径。
     * @return 返回文件的媒体类型，否则为null。
     */
    public String getMimeTypeFromUrl(String url) {
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
    }

    @Override
    public void onMediaScannerConnected() {
        if(filePaths == null){
            return;
        }
        for (int i = 0; i < filePaths.length; i++) {
            String mime = null ;
            // mimeTypes may be null or shorter than filePaths. A missing entry falls back to an
            // extension lookup, and an unknown extension leaves the type null.
            if(null!=mimeTypes && mimeTypes.length> i ){
                mime = mimeTypes[i];
            }
            if(null == mime){
                mime = getMimeTypeFromUrl(filePaths[i]);
            }
            mediaScanConn.scanFile(filePaths[i],mime);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scanTimes++;
        if (scanTimes == filePaths.length) {
            mediaScanConn.disconnect();
            scanTimes = 0;
        }
    }

    /**
     *  扫描单个文件
     * @param filePath 文件路径
     */
    public void scanMedia(Context context, String filePath){
        // Uses a separate scanner for the single path, so this instance's connection and counters
        // are not touched.
        new MediaScanner(context).scanFiles(new String[] { filePath }, null);
    }

}
