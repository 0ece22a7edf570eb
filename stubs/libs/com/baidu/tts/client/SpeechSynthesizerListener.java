/*
 * Stand-in for Baidu TTS (com.baidu.tts.client), which no registry serves: the callbacks of a
 * synthesis, by utterance id.
 */
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {

    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] bytes, int progress);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
