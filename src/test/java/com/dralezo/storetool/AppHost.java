package com.dralezo.storetool;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralezo.storetool.server.StandInServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the part of Android for the app under Robolectric, as a test rule: before each test it
 * starts the stand-in server and points the app at it; it starts the activities the app starts,
 * finishes the ones it finishes, and runs the main looper while the app's background work goes on.
 */
public class AppHost extends ExternalResource {

    public StandInServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Override
    protected void before() throws Exception {
        server = StandInServer.start();
        System.setProperty("storetool.server", server.url());
    }

    @Override
    protected void after() {
        // Runs what is still due (ButterKnife re-enables clicks this way) before the looper is reset.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<? extends Activity> controller : stack) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        server.shutdown();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the manifest's launcher activity.
     */
    public Activity launch() throws Exception {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        return controller.get();
    }

    /**
     * The activity in front: the last started one that is not finishing.
     */
    public Activity front() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isFinishing()) {
                return stack.get(i).get();
            }
        }
        return null;
    }

    /**
     * The latest started activity of that type that is not finishing, or null.
     */
    public Activity front(Class<? extends Activity> type) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (type.isInstance(activity) && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Runs the main looper, starting what the app starts, until the front activity meets the
     * condition or the time is up; returns the front activity.
     */
    public Activity runUntil(Predicate<Activity> condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            step();
            Activity front = front();
            if ((front != null && condition.test(front)) || System.currentTimeMillis() > end) {
                return front;
            }
            Thread.sleep(20);
        }
    }

    public <T extends Activity> T runUntilFront(Class<T> type, long timeoutMillis) throws Exception {
        return type.cast(runUntil(type::isInstance, timeoutMillis));
    }

    /**
     * One turn: runs what is due on the main looper and starts the activities the app started.
     */
    public void step() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                start(next);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (ActivityController<? extends Activity> controller : stack) {
            Activity activity = controller.get();
            if (activity.isFinishing() && !activity.isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * The texts shown on the activity's screen, in layout order.
     */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add(hint.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
