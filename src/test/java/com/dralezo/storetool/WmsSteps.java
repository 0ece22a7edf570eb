package com.dralezo.storetool;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarinex.wms.utils.AudioUtils;

import org.robolectric.shadows.ShadowDialog;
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
 * Steps the WMS function tests share (beside WmsScreens): a function's screen from its
 * home tile, codes entered and buttons tapped until the requests are answered, dialogs, the error
 * sound, the server's state of warehouse WH01.
 */
final class WmsSteps {

    interface Step {
        void run() throws Exception;
    }

    private final AppHost host;
    private Activity home;

    WmsSteps(AppHost host) {
        this.host = host;
    }

    /** The rights (btnAuth keys) of the tiles these tests open. */
    private static final Map<String, String> KEYS = new HashMap<>();

    static {
        String[] pairs = {"收货", "pda_ibd_receipt", "上架", "pda_in_location", "上架分区", "pda_in_location_partition",
            "容器上架", "pda_in_lpn_up_shelf", "托盘搬运", "pda_pallet_transfer", "拣货", "pda_picking", "补货", "pda_inv_rep",
            "补货下架", "pda_req_off_shelf", "商品移动", "pda_sku_move", "储位移动", "pda_location_move", "移动任务", "pda_inv_move"};
        for (int i = 0; i < pairs.length; i += 2) KEYS.put(pairs[i], pairs[i + 1]);
    }

    /**
     * The WMS home of a WH01 user with the rights of the tile (and of the other tiles named), and
     * the screen the tile opens.
     */
    <T extends Activity> T open(String tile, Class<T> screen, String... otherTiles) throws Exception {
        StringBuilder rights = new StringBuilder(KEYS.get(tile));
        for (String other : otherTiles) rights.append(',').append(KEYS.get(other));
        home = WmsScreens.home(host, rights.toString());
        return tile(tile, screen);
    }

    /** Another tile of the home open() opened. */
    <T extends Activity> T tile(String tile, Class<T> screen) throws Exception {
        return WmsScreens.tile(host, home, tile, screen);
    }

    /** Types the code into the field and enters it (the scanner's Enter); runs until the app is idle. */
    void enter(Activity activity, int id, String code) throws Exception {
        WmsScreens.enter(host, activity, id, code);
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

    /** Runs the main looper, starting nothing the app starts, until the condition holds. */
    void idleUntil(BooleanSupplier condition, String what) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** The task browsing table opened shows the texts; back to the screen that opened it. */
    void browse(Class<? extends Activity> table, String... texts) throws Exception {
        Activity browsing = host.runUntilFront(table, 5000);
        List<String> shown = AppHost.texts(browsing);
        for (String text : texts) assertTrue(text + " in " + shown, shown.contains(text));
        browsing.finish();
        host.step();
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
        WmsScreens.result(host, caller, finished);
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
