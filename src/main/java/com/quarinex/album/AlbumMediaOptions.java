/*
 * Holds the album's pick settings as plain fields that only the nested Builder writes, and carries
 * them between screens as a Parcelable. The Builder fills one private instance through chained
 * setters, and build hands back that same object, so setters called after build still change it.
 * writeToParcel and the Parcel constructor must agree on order and array sizes: seven flags, five
 * ints, the target string, then the selected Uris. Fields no setter reaches, such as showCamera,
 * targetCmd or cropVideoDuration, keep their Java defaults unless restored from a parcel.
 */
package com.quarinex.album;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.album.external.IAlbumAdapter;
import com.quarinex.album.external.IAlbumVideoPreview;

import java.util.ArrayList;
import java.util.List;

/**
 * What the album may pick (photos, videos, one or many, up to how many), whether a photo is cropped
 * and to what aspect, and the media already picked. Built with the Builder and handed to the album
 * in its intent.
 */
public class AlbumMediaOptions implements Parcelable {

    private boolean selectPhoto;
    private boolean selectVideo;
    private boolean selectMultiPhoto;
    private boolean selectMultiVideo;
    private boolean canCrop;
    private boolean showCamera;
    private int aspectX;
    private int aspectY;
    private int maxCount;
    private int extraVideoExceptPhoto;
    private int cropVideoDuration;
    private boolean cropVideoBackground;
    private String targetCmd;
    /**
     * May be null when nothing was set, so callers should test it through haveMediaSelected rather
     * than use it directly.
     */
    private ArrayList<Uri> mediaListSelected;

    /**
     * Private, so options come only from the Builder or from a parcel.
     */
    private AlbumMediaOptions() {
    }

    /** One photo, no crop. */
    public static AlbumMediaOptions createDefault() {
        return new Builder().selectPhoto().build();
    }

    public boolean canSelectPhoto() {
        return selectPhoto;
    }

    public boolean canSelectVideo() {
        return selectVideo;
    }

    public boolean canSelectMultiPhoto() {
        return selectMultiPhoto;
    }

    public boolean canSelectMultiVideo() {
        return selectMultiVideo;
    }

    public boolean canCrop() {
        return canCrop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getExtraVideoExceptPhoto() {
        return extraVideoExceptPhoto;
    }

    public int getCropVideoDuration() {
        return cropVideoDuration;
    }

    public boolean isCropVideoBackground() {
        return cropVideoBackground;
    }

    /** The page AlbumApi opens with the picked media instead of returning them; null for none. */
    public String getTargetCmd() {
        return targetCmd;
    }

    public List<Uri> getMediaListSelected() {
        return mediaListSelected;
    }

    /**
     * False both for a null list and for an empty one.
     */
    public boolean haveMediaSelected() {
        return mediaListSelected != null && !mediaListSelected.isEmpty();
    }

    /** No caller of this app hands in an adapter of its own, so the album's grid is used. */
    public IAlbumAdapter getAlbumAdapter() {
        return null;
    }

    /** No caller of this app hands in a video preview, so the album's preview is used. */
    public IAlbumVideoPreview getVideoPreview() {
        return null;
    }

    public static class Builder {

        /**
         * Every setter writes to this one object and the Builder makes no copy, so each Builder
         * yields a single options object.
         */
        private final AlbumMediaOptions options = new AlbumMediaOptions();

        public Builder selectPhoto() {
            options.selectPhoto = true;
            return this;
        }

        public Builder selectMultiPhoto(boolean multi) {
            options.selectMultiPhoto = multi;
            return this;
        }

        /**
         * Turning multi on also allows videos at all; passing false clears only the multi flag and
         * leaves selectVideo as it was.
         */
        public Builder selectMultiVideo(boolean multi) {
            options.selectMultiVideo = multi;
            if (multi) options.selectVideo = true;
            return this;
        }

        public Builder canCrop(boolean canCrop) {
            options.canCrop = canCrop;
            return this;
        }

        /**
         * Both values are stored as given; nothing here checks that they are positive or reduces
         * the ratio.
         */
        public Builder setAspectXY(int x, int y) {
            options.aspectX = x;
            options.aspectY = y;
            return this;
        }

        /**
         * Left unset, the limit stays 0.
         */
        public Builder setMaxCount(int maxCount) {
            options.maxCount = maxCount;
            return this;
        }

        /**
         * Keeps the caller's list itself, so later changes to that list show through the options.
         */
        public Builder setMediaListSelected(ArrayList<Uri> selected) {
            options.mediaListSelected = selected;
            return this;
        }

        public AlbumMediaOptions build() {
            return options;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This flag order is the index order the Parcel constructor reads, so a new flag must be
        // added in both places and to the array size there.
        dest.writeBooleanArray(new boolean[]{selectPhoto, selectVideo, selectMultiPhoto, selectMultiVideo, canCrop,
                showCamera, cropVideoBackground});
        dest.writeIntArray(new int[]{aspectX, aspectY, maxCount, extraVideoExceptPhoto, cropVideoDuration});
        dest.writeString(targetCmd);
        dest.writeTypedList(mediaListSelected);
    }

    protected AlbumMediaOptions(Parcel in) {
        // The size must equal the seven flags written, because readBooleanArray fills an array the
        // caller made and that array must have the written length.
        boolean[] flags = new boolean[7];
        in.readBooleanArray(flags);
        selectPhoto = flags[0];
        selectVideo = flags[1];
        selectMultiPhoto = flags[2];
        selectMultiVideo = flags[3];
        canCrop = flags[4];
        showCamera = flags[5];
        cropVideoBackground = flags[6];
        // Five slots, for aspectX, aspectY, maxCount, extraVideoExceptPhoto and cropVideoDuration
        // in that order.
        int[] values = new int[5];
        in.readIntArray(values);
        aspectX = values[0];
        aspectY = values[1];
        maxCount = values[2];
        extraVideoExceptPhoto = values[3];
        cropVideoDuration = values[4];
        targetCmd = in.readString();
        // A null list written by writeTypedList comes back null here, which haveMediaSelected
        // treats as nothing picked.
        mediaListSelected = in.createTypedArrayList(Uri.CREATOR);
    }

    public static final Creator<AlbumMediaOptions> CREATOR = new Creator<AlbumMediaOptions>() {
        @Override
        public AlbumMediaOptions createFromParcel(Parcel in) {
            return new AlbumMediaOptions(in);
        }

        @Override
        public AlbumMediaOptions[] newArray(int size) {
            return new AlbumMediaOptions[size];
        }
    };
}
