package com.quarinex.album.model;

/**
 * A title cell of the grid, not a media item.
 */
public class TitlePhoto extends Photo {
}
