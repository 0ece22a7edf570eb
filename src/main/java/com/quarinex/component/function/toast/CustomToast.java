package com.quarinex.component.function.toast;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Adds the Toast's view straight to the WindowManager so it can stay up for any number of
 * milliseconds. The static state allows only one on screen, and a later show() reuses that view
 * with new text.
 */
public class CustomToast {
    /**
     * Show the view or text notification for a short period of time.  This is the default.
     *
     * @see #setDuration
     */
    public static final int LENGTH_SHORT = 0;

    /**
     * Show the view or text notification for a long period of time.
     *
     * @see #setDuration
     */
    public static final int LENGTH_LONG = 1;

    private WindowManager manger;
    private CharSequence text;
    private Toast toast;
    private long time = 2000l;
    private static Toast oldToast;
    private static View contentView;
    private static Timer timer;
    private static Handler handler;
    private WindowManager.LayoutParams mParams;

    /**
     * Only the instance created while no toast is showing builds the view and mParams; others
     * leave toast and mParams null.
     */
    private CustomToast(Context c, CharSequence text, int duration) {
        manger = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        this.text = text;
        setDuration(duration);
        if (oldToast == null) {
            toast = Toast.makeText(c, text, Toast.LENGTH_SHORT);
            contentView = toast.getView();

            mParams = new WindowManager.LayoutParams();
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.format = PixelFormat.TRANSLUCENT;
            mParams.windowAnimations = android.R.style.Animation_Toast; //设置进入退出动画效果
            mParams.setTitle("Toast");
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            mParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
            // Shown centred horizontally, 200 px above the bottom edge.
            mParams.y = 200;
        }

        if (handler == null) {
            // A Handler made without a Looper binds to the current thread's Looper, so construct
            // this on a thread that has one, such as the main thread. The timer's thread then
            // hands cancel() back to it.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    cancel();
                }
            };
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public CustomToast setGravity(int gravity, int xOffset, int yOffset) {
        // Turns START/END into LEFT/RIGHT for the current layout direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            gravity = Gravity.getAbsoluteGravity(gravity, contentView.getContext().getResources().getConfiguration().getLayoutDirection());
        }
        if (mParams == null) {
            return this;
        }
        mParams.gravity = gravity;
        // A weight of 1 lets the window fill that axis when FILL gravity is requested.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
            mParams.horizontalWeight = 1.0f;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
            mParams.verticalWeight = 1.0f;
        }
        mParams.y = yOffset;
        mParams.x = xOffset;
        return this;
    }

    /**
     * 0 (LENGTH_SHORT) becomes 2000 ms and 1 (LENGTH_LONG) becomes 3500 ms; any other value is
     * used as milliseconds, for example 5000 for 5 s.
     */
    public CustomToast setDuration(long time) {
        if (time < 0) {
            this.time = 0;
        }
        if (time == LENGTH_SHORT) {
            this.time = 2000;
        } else if (time == LENGTH_LONG) {
            this.time = 3500;
        } else {
            this.time = time;
        }
        return this;
    }

    /**
     * Make a standard toast that just contains a text view.
     *
     * @param context  The context to use.
     * @param text     The text to show.
     * @param duration How long to display the message.  Either {@link #LENGTH_SHORT},
     *                 {@link #LENGTH_LONG} or a time in milliseconds
     */
    public static CustomToast makeText(Context context, String text, int duration) {
        return new CustomToast(context, text, duration);
    }

    /**
     * Make a standard toast that just contains a text view.
     *
     * @param context  The context to use.
     * @param resId    The resource id of the string resource to use.
     * @param duration How long to display the message.  Either {@link #LENGTH_SHORT},
     *                 {@link #LENGTH_LONG} or a time in milliseconds
     */
    public static CustomToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getText(resId).toString(), duration);
    }

    /**
     * 再来一个toast，先把上次的toast取消
     */
    public void show() {
        // On the first show the view is added. When a toast is already up, the pending timer is
        // cancelled and the text is swapped, so the hide delay restarts from now.
        if (oldToast == null) {
            oldToast = toast;
            manger.addView(contentView, mParams);
            timer = new Timer();
        } else {
            timer.cancel();
            oldToast.setText(text);
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so it only posts to handler instead of touching views
                // directly.
                handler.sendEmptyMessage(1);
            }
        }, time);

    }

    /**
     * Resets all static state so that the next instance builds a fresh view. A removeView failure
     * is ignored because the view may already be detached.
     */
    public void cancel() {
        try {
            manger.removeView(contentView);
        } catch (IllegalArgumentException e) {

        }
        if (timer != null) {
            timer.cancel();
        }
        if (oldToast != null) {
            oldToast.cancel();
        }
        timer = null;
        toast = null;
        oldToast = null;
        contentView = null;
        handler = null;
    }

    public void setText(CharSequence s) {
        toast.setText(s);
    }

}
