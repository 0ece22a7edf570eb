/*
 * Receives the speech synthesizer's lifecycle callbacks and turns each reported event into a log
 * line under the "MessageListener" tag. Synthesis start and finish and playback start and finish
 * are logged at info level through the one-argument sendMessage. Errors go through
 * sendErrorMessage and are logged at error level. The data-arrival and progress callbacks do
 * nothing. Every callback that reports something ends in the protected two-argument sendMessage,
 * so a subclass can override that one method to send the messages somewhere other than the log.
 */
package com.quarinex.wms.tts.listener;

import android.util.Log;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.quarinex.wms.tts.MainHandlerConstant;

public class MessageListener implements SpeechSynthesizerListener, MainHandlerConstant {
    private static final String TAG = "MessageListener";

    /**
     * 合成开始回调
     *
     * @param utteranceId 序列号，和合成时设置的utteranceId对应
     */
    public void onSynthesizeStart(String utteranceId) {
        sendMessage("准备开始合成,序列号:" + utteranceId);
    }

    /**
     * 合成数据返回回调
     *
     * @param utteranceId 序列号，和合成时设置的utteranceId对应
     */
    public void onSynthesizeDataArrived(String utteranceId, byte[] bytes,
                                        int progress) {
    }

    /**
     * 合成完成回调
     *
     * @param utteranceId 序列号，和合成时设置的utteranceId对应
     */
    public void onSynthesizeFinish(String utteranceId) {
        sendMessage("合成结束回调, 序列号:" + utteranceId);
    }

    /**
     * 播放开始回调
     *
     * @param utteranceId 序列号，和合成时设置的utteranceId对应
     */
    public void onSpeechStart(String utteranceId) {
        sendMessage("播放开始回调, 序列号:" + utteranceId);
    }

    /**
     * 播放进度回调
     *
     * @param utteranceId 序列号，和合成时设置的utteranceId对应
     */
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    /**
     * 播放完成回调
     *
     * @param utteranceId 序列号，和合成时设置的utteranceId对应
     */
    public void onSpeechFinish(String utteranceId) {
        sendMessage("播放结束回调, 序列号:" + utteranceId);
    }

    /**
     * 错误发生回调
     *
     * @param utteranceId 序列号，和合成时设置的utteranceId对应
     */
    public void onError(String utteranceId, SpeechError error) {
        // The message joins the error's description, its numeric code and the utterance id, so a
        // failed utterance can be matched to the request that started it.
        sendErrorMessage("错误发生：" + error.description + "，错误编码："
                + error.code + "，序列号:" + utteranceId);
    }

    private void sendErrorMessage(String message) {
        sendMessage(message, true);
    }

    private void sendMessage(String message) {
        sendMessage(message, false);
    }

    /**
     * isError chooses the log level: Log.e for errors, Log.i for everything else.
     */
    protected void sendMessage(String message, boolean isError) {
        if (isError) {
            Log.e(TAG, message);
        } else {
            Log.i(TAG, message);
        }
    }
}
