/*
 * Plays short success and error sounds through one shared instance that holds two lazily created
 * MediaPlayers, one per sound, so each resource is loaded once and reused. audioIsSuccess plays
 * the matching sound and hands the boolean back in one call.
 */
package com.quarinex.wms.utils;

import android.media.MediaPlayer;

import com.quarinex.wms.R;
import com.quarinex.wms.app.WMSApplication;

public class AudioUtils {

    private static AudioUtils instance;

    private AudioUtils() {

    }

    private MediaPlayer successPlayer = null ;
    private MediaPlayer errorPlayer = null ;

    public static AudioUtils getInstance() {
        if (instance == null) {
            instance = new AudioUtils();
        }
        return instance;
    }

    public void successAudio() {
        if (successPlayer == null) {
            // Built on first use from the application context, so WMSApplication must already
            // supply it.
            successPlayer = MediaPlayer.create(WMSApplication.getInstances().getAppContext(), R.raw.success);
        }
        // A request made while the sound is still playing is dropped rather than restarting it.
        if (!successPlayer.isPlaying()) {
            successPlayer.start();
        }
    }

    public void errorAudio() {
        if (errorPlayer == null) {
            errorPlayer = MediaPlayer.create(WMSApplication.getInstances().getAppContext(), R.raw.error);
        }
        if (!errorPlayer.isPlaying()) {
            errorPlayer.start();
        }
    }

    public boolean audioIsSuccess(Boolean flag) {
        if(flag) {
            successAudio();
        } else {
            errorAudio();
        }
        return flag;
    }
}
