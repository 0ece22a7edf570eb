package com.quarinex.album.model;

/**
 * A folder of the album (a media store bucket, or the "all" entries): its cover and its count.
 */
public class PhotoFolder {

    public String id;
    public String name;
    public int count;
    public String imageId;
    public String imagePath;
    public int type;

    public PhotoFolder() {
    }

    public PhotoFolder(String id, String name, int count, String imageId, String imagePath) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.imageId = imageId;
        this.imagePath = imagePath;
    }
}
