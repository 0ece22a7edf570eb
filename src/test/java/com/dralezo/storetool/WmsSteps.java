package com.dralezo.storetool;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.encrypt.MD5Utils;
import com.quarinex.router.Router;
import com.quarinex.wms.R;
import com.quarinex.wms.controller.UserManager;
import com.quarinex.wms.utils.AudioUtils;
import com.quarinex.wms.ui.activity.offline.store.StoreReceiptMainActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the WMS function tests share: the WMS login in warehouse WH01, a function's screen, codes
 * typed and entered as the scanner does, buttons, dialogs, results handed back, the server's state.
 */
final class WmsSteps {

    /**
     * A text toast as the device makes it for this app (target SDK 28): with its view, a layout
     * holding the text, which the WMS screens enlarge. Robolectric's toast has none.
     */
    @Implements(Toast.class)
    public static class DeviceToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            LinearLayout layout = new LinearLayout(context);
            layout.addView(new TextView(context));
            toast.setView(layout);
            return toast;
        }
    }

    interface Step {
        void run() throws Exception;
    }

    private final AppHost host;
    private final Map<View, Long> entered = new HashMap<>();

    WmsSteps(AppHost host) {
        this.host = host;
    }

    /** Logs in to the WMS as lisi, chooses warehouse WH01, and opens the function's screen. */
    <T extends Activity> T open(Class<T> screen) throws Exception {
        // The device plays the WMS sounds (half a second each).
        for (int sound : new int[]{R.raw.success, R.raw.error}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + AppHost.app().getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
        }
        UserManager.getInstance().resetUserModel();
        PreferencesUtils.putString("ACC_NAME", "lisi");
        PreferencesUtils.putString("ACC_PWD", MD5Utils.getMD5Str("654321"));
        choose(dialog(() -> Router.getInstance().build("kwms_entry").navigation(AppHost.app())), 0);
        Activity home = host.runUntilFront(StoreReceiptMainActivity.class, 8000);
        home.startActivity(new Intent(home, screen));
        return host.runUntilFront(screen, 5000);
    }

    /** Types the code into the field and enters it (the scanner's Enter); runs until the app is idle. */
    void enter(Activity activity, int id, String code) throws Exception {
        EditText field = activity.findViewById(id);
        Long last = entered.get(field);
        // The field takes one Enter each half second.
        if (last != null && System.currentTimeMillis() - last < 600) Thread.sleep(600 - (System.currentTimeMillis() - last));
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        entered.put(field, System.currentTimeMillis());
        settle();
    }

    void click(Activity activity, int id) throws Exception {
        click(activity.findViewById(id));
    }

    void click(View view) throws Exception {
        assertTrue("enabled " + view, view.isEnabled());
        view.performClick();
        settle();
    }

    /** Runs the looper until the requests in flight have been answered (no progress dialog shows). */
    void settle() throws Exception {
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < 400 || (busy() && System.currentTimeMillis() - start < 8000)) {
            host.step();
            Thread.sleep(20);
        }
    }

    private static boolean busy() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    void until(BooleanSupplier condition, String what) throws Exception {
        host.runUntil(a -> condition.getAsBoolean(), 8000);
        assertTrue(what, condition.getAsBoolean());
    }

    /** Does the action and returns the (alert) dialog it shows. */
    Dialog dialog(Step action) throws Exception {
        int before = alerts().size();
        action.run();
        until(() -> alerts().size() > before && alerts().get(alerts().size() - 1).isShowing(), "a dialog shows");
        return alerts().get(alerts().size() - 1);
    }

    private static List<Dialog> alerts() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        shown.removeIf(d -> d instanceof ProgressDialog);
        return shown;
    }

    /** Taps a row of a list dialog. */
    void choose(Dialog dialog, int row) throws Exception {
        ListView list = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getListView()
                : ((android.support.v7.app.AlertDialog) dialog).getListView();
        list.performItemClick(null, row, row);
        settle();
    }

    /** Taps a button of an alert dialog (DialogInterface.BUTTON_POSITIVE, ...). */
    void button(Dialog dialog, int which) throws Exception {
        (dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which)).performClick();
        settle();
    }

    /** Hands the finished screen's result back to the screen that started it for one. */
    void result(Activity caller, Activity finished) throws Exception {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    /** Whether the error sound played since the last call. */
    boolean errorSound() throws Exception {
        Field field = AudioUtils.class.getDeclaredField("errorPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(AudioUtils.getInstance());
        field.set(AudioUtils.getInstance(), null);
        return player != null && shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The warehouse WH01's live data on the stand-in. */
    JsonObject wh() {
        return host.server.state().getAsJsonObject("wms_inout").getAsJsonObject("WH01");
    }

    /** The first object of the list whose field has the value. */
    JsonObject find(String list, String field, String value) {
        for (JsonElement e : wh().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The stock on hand at the location of the SKU, owner and lot. */
    int stock(String locationNo, String skuCode, String companyCode, String lotNo) {
        int qty = 0;
        for (JsonElement e : wh().getAsJsonArray("inventory")) {
            JsonObject inv = e.getAsJsonObject();
            if (inv.get("locationNo").getAsString().equals(locationNo) && inv.get("skuCode").getAsString().equals(skuCode)
                    && inv.get("companyCode").getAsString().equals(companyCode) && inv.get("lotNo").getAsString().equals(lotNo)) {
                qty += inv.get("qtyOnHand").getAsInt();
            }
        }
        return qty;
    }
}
