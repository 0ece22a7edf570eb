/*
 * Callbacks for one image load, each given the image URI and its target view. Only completion also
 * receives the decoded bitmap.
 */
package com.quarinex.component.imageloader;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Progress of an image load started by ImageLoaderUtil.loadImage.
 */
public interface ImageLoaderCallback {

    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);
}
