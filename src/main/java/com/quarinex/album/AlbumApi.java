package com.quarinex.album;

import android.app.Activity;
import android.text.TextUtils;

import com.quarinex.album.model.Photo;
import com.quarinex.router.Router;

import java.util.ArrayList;

/**
 * The album's ties to the app: the folder its pictures are saved in, and the page a pick may be
 * handed to instead of being returned.
 */
public class AlbumApi {

    private static final AlbumApi INSTANCE = new AlbumApi();

    public static AlbumApi getInstance() {
        return INSTANCE;
    }

    /** The folder (under the app's save folder) camera shots and crops are written to. */
    public String getIconDir() {
        return "album";
    }

    /**
     * Opens the route named by targetCmd with the picked media under "data_album_media"; false
     * when there is no target, so the album returns the pick as its result.
     */
    public boolean jumpTargetPage(Activity activity, String targetCmd, ArrayList<Photo> photos) {
        if (TextUtils.isEmpty(targetCmd)) {
            return false;
        }
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putParcelableArrayList("data_album_media", photos);
        Router.getInstance().build(targetCmd).with(bundle).navigation(activity);
        return true;
    }
}
