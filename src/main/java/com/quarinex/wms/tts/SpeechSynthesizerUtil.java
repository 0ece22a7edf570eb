package com.quarinex.wms.tts;

import android.content.Context;

import com.quarinex.wms.tts.control.MySyntherizer;
import com.quarinex.wms.tts.listener.MessageListener;

/**
 * Sets up the speech engine the app speaks with, its messages going to the log.
 */
public class SpeechSynthesizerUtil {

    public MySyntherizer initTTS(Context context) {
        return new MySyntherizer(context, new MessageListener());
    }
}
