package com.quarinex.album.model;

/**
 * A filler cell of the grid, not a media item.
 */
public class FakePhoto extends Photo {
}
