/*
 * Wraps the platform TextToSpeech for callers that expect a SpeechSynthesizerListener: the
 * constructor maps each platform progress callback onto the listener's synthesis and speech
 * callbacks, speak queues text under a fresh id, and stop ends playback.
 */
package com.quarinex.wms.tts.control;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

import java.util.Locale;

/**
 * Speaks text through the platform's TextToSpeech (Chinese), telling the listener each
 * utterance's start, end and errors.
 */
public class MySyntherizer {

    private final TextToSpeech textToSpeech;
    /**
     * Counter behind utterance ids: the first speak sends "1", the next "2", and so on, and these
     * are the ids the listener receives.
     */
    private int utterance;

    public MySyntherizer(Context context, final SpeechSynthesizerListener listener) {
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The language is set only after a successful init; on failure no language is set.
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.CHINESE);
                }
            }
        });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // The platform reports one start per utterance, so the synthesis and speech starts
                // fire together, just as both finishes do in onDone.
                listener.onSynthesizeStart(utteranceId);
                listener.onSpeechStart(utteranceId);
            }

            @Override
            public void onDone(String utteranceId) {
                listener.onSynthesizeFinish(utteranceId);
                listener.onSpeechFinish(utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                // The one-argument error is passed on with the generic ERROR code, so the listener
                // gets a SpeechError either way.
                onError(utteranceId, TextToSpeech.ERROR);
            }

            @Override
            public void onError(String utteranceId, int errorCode) {
                SpeechError error = new SpeechError();
                error.code = errorCode;
                error.description = "TextToSpeech";
                listener.onError(utteranceId, error);
            }
        });
    }

    public int speak(String text) {
        // QUEUE_ADD appends behind any utterance still playing instead of cutting it off; the
        // returned value is the platform's SUCCESS or ERROR for the queuing.
        return textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(++utterance));
    }

    public int stop() {
        return textToSpeech.stop();
    }
}
