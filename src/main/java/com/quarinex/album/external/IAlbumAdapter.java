package com.quarinex.album.external;

import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.adapter.PhotoAdapter;

/**
 * A caller's own grid adapter for the album, handed in through the options.
 */
public interface IAlbumAdapter {
    PhotoAdapter createAdapter(AlbumGalleryActivity activity);
}
