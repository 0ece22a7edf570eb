/*
 * Stand-in for Baidu TTS (com.baidu.tts.client), which no registry serves: what went wrong in a
 * synthesis, as the listener is told it.
 */
package com.baidu.tts.client;

public class SpeechError {

    public int code;
    public String description;
}
