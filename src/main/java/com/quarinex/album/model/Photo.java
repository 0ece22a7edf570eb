/*
 * Carries one media item between the album's screens as a Parcelable and gives it an identity by
 * Uri. getMediaUri builds the Uri on first use and caches it. equals and hashCode both go through
 * that Uri, so lists and sets match items by it. writeToParcel and the Parcel constructor use the
 * same field order.
 */
package com.quarinex.album.model;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.File;

/**
 * One image or video of the album (type 0 image, 1 video): its media store id, its file, and the
 * Uri a pick hands back.
 */
public class Photo implements Parcelable {

    public String id;
    public String path;
    /**
     * 1 means video; any other value is treated as an image.
     */
    public int type;
    public String rawPath;
    public long addedDate;
    public int duration;
    public int cropEndTime;
    public double latitude;
    public double longitude;
    private Uri mediaUri;

    public Photo() {
    }

    public Photo(String id, String path, Uri uri, int type) {
        this.id = id;
        this.path = path;
        this.mediaUri = uri;
        this.type = type;
    }

    /** The Uri given, else the media store's Uri of the id, else the file's. */
    public Uri getMediaUri() {
        // The id wins over the path. The id must be a decimal number, since Long.parseLong throws
        // on anything else.
        if (mediaUri == null && id != null) {
            mediaUri = ContentUris.withAppendedId(isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));
        } else if (mediaUri == null && path != null) {
            mediaUri = Uri.fromFile(new File(path));
        }
        // Null only when no Uri, id or path was given.
        return mediaUri;
    }

    public void setMediaUri(Uri mediaUri) {
        this.mediaUri = mediaUri;
    }

    public boolean isVideo() {
        return type == 1;
    }

    /** Two photos are the same media when their Uris are. */
    @Override
    public boolean equals(Object o) {
        // A photo with no Uri equals nothing, itself included, and its hashCode below is 0.
        return o instanceof Photo && getMediaUri() != null && getMediaUri().equals(((Photo) o).getMediaUri());
    }

    @Override
    public int hashCode() {
        return getMediaUri() == null ? 0 : getMediaUri().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor read for read, so a new field goes into both
        // at the same place.
        dest.writeString(id);
        dest.writeString(path);
        dest.writeInt(type);
        dest.writeString(rawPath);
        dest.writeLong(addedDate);
        dest.writeInt(duration);
        dest.writeInt(cropEndTime);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeParcelable(mediaUri, flags);
    }

    protected Photo(Parcel in) {
        id = in.readString();
        path = in.readString();
        type = in.readInt();
        rawPath = in.readString();
        addedDate = in.readLong();
        duration = in.readInt();
        cropEndTime = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        // readParcelable uses this class loader to find Uri's creator.
        mediaUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
