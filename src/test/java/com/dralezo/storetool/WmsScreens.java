package com.dralezo.storetool;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quarinex.wms.controller.UserManager;
import com.quarinex.wms.model.UserModel;
import com.quarinex.wms.ui.activity.WmsHomeActivity;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the WMS function tests: a WMS session of warehouse WH01 with the given rights, the
 * WMS home and its tiles, and typing into the screens' scan fields.
 */
final class WmsScreens {

    private static long lastEnter;

    private WmsScreens() {
    }

    /** Opens the WMS home as a user of WH01 whose rights (btnAuth) are the given keys. */
    static Activity home(AppHost host, String btnAuth) throws Exception {
        // The screens' success and error sounds (AudioUtils) play on the device's media player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        String token = "T-" + btnAuth.hashCode();
        JsonObject session = new JsonObject();
        session.addProperty("userId", "zhangsan");
        session.addProperty("whNo", "WH01");
        host.server.state().getAsJsonObject("wms_sessions").add(token, session);
        UserManager.getInstance().setUserModel(new Gson().fromJson("{\"token\":\"" + token + "\",\"userName\":\"zhangsan\","
                + "\"empName\":\"张三\",\"btnAuth\":\"" + btnAuth + "\",\"whList\":[{\"whNo\":\"WH01\",\"whName\":\"上海一仓\"}],"
                + "\"defaultWh\":{\"whNo\":\"WH01\",\"whName\":\"上海一仓\"}}", UserModel.class));
        host.start(new Intent(AppHost.app(), WmsHomeActivity.class));
        return host.runUntil(a -> a instanceof WmsHomeActivity && view(a, v -> v instanceof TextView
                && ((TextView) v).getText().length() > 0 && v.getId() == com.quarinex.wms.R.id.item_tv) != null, 5000);
    }

    /** Taps the home's tile of that title and waits for the screen it opens. */
    static <T extends Activity> T tile(AppHost host, Activity home, String title, Class<T> screen) throws Exception {
        View label = text(home, title);
        while (!(label.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            label = (View) label.getParent();
        }
        label.performClick();
        return host.runUntilFront(screen, 5000);
    }

    /** Types the text into a scan field and presses Enter, as a scanner does. */
    static void enter(AppHost host, EditText field, String value) throws Exception {
        // A scan field takes one Enter per half second.
        long wait = lastEnter + 510 - System.currentTimeMillis();
        if (wait > 0) Thread.sleep(wait);
        field.setText(value);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        lastEnter = System.currentTimeMillis();
        host.step();
    }

    static void enter(AppHost host, Activity activity, int id, String value) throws Exception {
        enter(host, (EditText) activity.findViewById(id), value);
    }

    /** Clicks a view and lets the looper run what it started. */
    static void click(AppHost host, View view) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        host.step();
    }

    static void click(AppHost host, Activity activity, int id) throws Exception {
        click(host, activity.findViewById(id));
    }

    /** Hands a closing screen's result to the screen that started it for one, as Android does. */
    static void result(AppHost host, Activity parent, Activity child) throws Exception {
        host.runUntil(a -> child.isFinishing(), 5000);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        host.step();
    }

    /** Runs the looper until a toast with that text shows; returns whether it did. */
    static boolean toast(AppHost host, String text) throws Exception {
        host.runUntil(a -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The shown TextView with exactly that text, or null. */
    static TextView text(Activity activity, String text) {
        return (TextView) view(activity, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }

    static View view(Activity activity, Predicate<View> test) {
        List<View> found = views(activity.getWindow().getDecorView(), test);
        return found.isEmpty() ? null : found.get(0);
    }

    static List<View> views(View root, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (test.test(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), test));
            }
        }
        return found;
    }

    /** The warehouse WH01 in the stand-in's live state. */
    static JsonObject warehouse(AppHost host) {
        return host.server.state().getAsJsonObject("wms_inv_warehouses").getAsJsonObject("WH01");
    }
}
