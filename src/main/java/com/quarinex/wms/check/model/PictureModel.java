package com.quarinex.wms.check.model;

import java.io.Serializable;

/**
 * A photo of an exception: the file taken and the address it was uploaded to.
 */
public class PictureModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String localPath;
    private String downloadUrl;

    public PictureModel(String localPath, String downloadUrl) {
        this.localPath = localPath;
        this.downloadUrl = downloadUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
