package com.quarinex.album.external;

import android.app.Activity;

import com.quarinex.album.model.Photo;

import java.util.ArrayList;

/**
 * A caller's own video preview, handed in through the options.
 */
public interface IAlbumVideoPreview {
    void previewVideo(Activity activity, int position, ArrayList<Photo> videos, int cropVideoDuration,
                      boolean cropVideoBackground, int requestCode);
}
