package com.quarinex.album.model;

/**
 * The grid's camera cell, not a media item.
 */
public class CameraPhoto extends Photo {
}
