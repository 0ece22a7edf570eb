/*
 * Plays the default notification sound and vibrates the device, keeping one Ringtone and one
 * Vibrator in static fields once they are first looked up. Each call needs a non-null context, but
 * the context is only used on the first successful lookup. An async variant runs the vibration on
 * an RxJava io thread.
 */
package com.quarinex.component.function.ai;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.quarinex.component.util.KWLogUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class KWNotifyUtil {

    /**
     * Looked up once from the default notification sound and reused for the rest of the process.
     */
    private static Ringtone ringtone; //振铃器
    private static Vibrator vibrator; //震动器

    public static void kwNotifyNewMsgSound(Context context) {
        if(context == null) {
            return;
        }
        // On the first call the URI lookup runs; if there is no default sound, nothing plays and
        // the next call tries again.
        if(null != ringtone) {
            playRingToneSound(ringtone);
        } else {
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
            if (null != uri) {
                ringtone = RingtoneManager.getRingtone(context, uri);
                if(null != ringtone) {
                    playRingToneSound(ringtone);
                }
            }
        }
    }


    private static void playRingToneSound(Ringtone ringtone) {
        // A second notification that arrives while the sound is still playing is dropped rather
        // than restarting it.
        if(ringtone.isPlaying()){
            return;
        }
        ringtone.play();
    }

    public static void kwOpenVibrate(Context context, long millisecond) {
        if(context == null) {
            return;
        }
        // Cached so later calls skip the system service lookup; a device without a vibrator
        // returns silently.
        if(null == vibrator) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if(null != vibrator && vibrator.hasVibrator()) {
            vibrator.vibrate(millisecond);
        }
    }

    public static void kwOpenVibrateAsync(final Context context, final long millisecond) {
        // Just(1) only supplies a single emission so the subscriber runs once, on an io thread;
        // any exception is logged and not rethrown.
        Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer it) throws Exception {
                        kwOpenVibrate(context, millisecond);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KWLogUtils.e("kwOpenVibrateAsync error" , throwable);
                    }
                });
    }
}
