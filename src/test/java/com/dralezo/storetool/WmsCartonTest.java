/*
 * Robolectric tests of the carton query, carton exchange and carton collect screens, each opened
 * from a WMS home tile for one permission key. The tests drive the screens with the shared enter
 * and click helpers and check toasts and on-screen texts. They then read the host's warehouse JSON
 * through the carton and taskGroup helpers to check what the screens changed: the merged box and
 * its sources, the collecting user, and the committed task group.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.activity.distribution.CartonCollectActivity;
import com.quarinex.wms.ui.activity.distribution.CartonQueryActivity;
import com.quarinex.wms.ui.activity.exchange.CartonDetailActivity;
import com.quarinex.wms.ui.activity.exchange.ExchangeCartonMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;

import static com.dralezo.storetool.WmsScreens.click;
import static com.dralezo.storetool.WmsScreens.enter;
import static com.dralezo.storetool.WmsScreens.toast;
import static com.dralezo.storetool.WmsScreens.warehouse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cartons: query, exchange into a new box, and collect (the spoken destination, the task group).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp", shadows = TargetSdk28Toast.class)
public class WmsCartonTest {

    /**
     * Each test gets a fresh host from this rule, so the warehouse JSON read at the end starts
     * from its seeded state.
     */
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void cartonQueryShowsDestinationAndContentsOrRefusesAnUnknownOne() throws Exception {
        Activity home = WmsScreens.home(host, "pda_carton_query");
        CartonQueryActivity query = WmsScreens.tile(host, home, "包裹查询", CartonQueryActivity.class);
        enter(host, query, R.id.boxNoEditText, "NOPE01");
        // An unknown box number is refused by toast before the known one is looked up in the same
        // field.
        assertTrue(toast(host, "包裹不存在"));
        enter(host, query, R.id.boxNoEditText, "BX0001");
        host.runUntil(a -> AppHost.texts(a).contains("矿泉水550ml"), 5000);
        assertTrue(AppHost.texts(query).containsAll(Arrays.asList("王女士", "13800000001", "zhangsan", "12", "6901001")));
    }

    @Test
    public void aRefusedCartonQueryClearsTheCartonShownBefore() throws Exception {
        Activity home = WmsScreens.home(host, "pda_carton_query");
        CartonQueryActivity query = WmsScreens.tile(host, home, "包裹查询", CartonQueryActivity.class);
        // The known carton is shown first, so the later refusal can be checked to clear it, not
        // merely to leave the screen empty.
        enter(host, query, R.id.boxNoEditText, "BX0001");
        host.runUntil(a -> AppHost.texts(a).contains("王女士"), 5000);
        enter(host, query, R.id.boxNoEditText, "NOPE01");
        assertTrue(toast(host, "包裹不存在"));
        assertFalse(AppHost.texts(query).contains("王女士"));
    }

    @Test
    public void exchangeMergesTwoCartonsOfOneDestinationIntoAnUnusedLooseBox() throws Exception {
        Activity home = WmsScreens.home(host, "pda_carton_exchange");
        ExchangeCartonMainActivity exchange = WmsScreens.tile(host, home, "换箱", ExchangeCartonMainActivity.class);
        // Tapping merge with no cartons scanned is refused; at least two cartons are needed.
        click(host, exchange, R.id.middleButton);
        assertTrue(toast(host, "需满足2个箱子，才能换箱"));
        enter(host, exchange, R.id.edtCartonNo, "SH010001");
        // rows counts carton-number views across the whole window, so it gives one per accepted
        // carton.
        host.runUntil(a -> rows(a) == 1, 5000);
        enter(host, exchange, R.id.edtCartonNo, "WH020001");
        // A carton of another type is refused. The wait for two rows after the next scan shows
        // that it was not added.
        assertTrue(toast(host, "箱类型不一致请检查！"));
        enter(host, exchange, R.id.edtCartonNo, "SH010002");
        host.runUntil(a -> rows(a) == 2, 5000);
        assertTrue(AppHost.texts(exchange).contains("人民广场店"));

        click(host, WmsScreens.view(exchange, v -> v.getId() == R.id.tvCartonDetail));
        CartonDetailActivity detail = host.runUntilFront(CartonDetailActivity.class, 5000);
        assertTrue(AppHost.texts(detail).containsAll(Arrays.asList("SH010001", "矿泉水550ml", "10")));
        // Finishing the detail screen and stepping brings the exchange screen back before its
        // middle button is tapped.
        detail.finish();
        host.step();

        click(host, exchange, R.id.middleButton);
        AlertDialog dialog = Wms.dialog(host);
        ((EditText) dialog.findViewById(R.id.edtCartonNo)).setText("SH01B002");
        // The new box number comes from a dialog. A number already in use is refused and the
        // dialog stays open, so the second number is typed into the same field.
        click(host, dialog.findViewById(R.id.leftButton));
        assertTrue(toast(host, "箱号已使用！"));
        ((EditText) dialog.findViewById(R.id.edtCartonNo)).setText("SH01B001");
        click(host, dialog.findViewById(R.id.leftButton));
        assertTrue(toast(host, "合箱成功，请将商品换到新箱中！"));
        // A successful merge finishes the exchange screen.
        assertTrue(exchange.isFinishing());

        JsonObject box = carton("SH01B001");
        // The new box holds one detail per source carton and takes its shop from them. Each source
        // records the new box under mergedInto.
        assertEquals(2, box.getAsJsonArray("details").size());
        assertEquals("S9001", box.get("shopNo").getAsString());
        assertEquals("SH01B001", carton("SH010001").get("mergedInto").getAsString());
        assertEquals("SH01B001", carton("SH010002").get("mergedInto").getAsString());
    }

    @Test
    public void collectSpeaksTheDestinationOfACartonAndCommitsATaskGroup() throws Exception {
        Activity home = WmsScreens.home(host, "pda_carton_collect");
        CartonCollectActivity collect = WmsScreens.tile(host, home, "包裹集货", CartonCollectActivity.class);
        enter(host, collect, R.id.boxNoEditText, "BX0001");
        host.runUntil(a -> AppHost.texts(a).contains("13800000001王女士"), 5000);
        // The spoken text is the destination number that the screen shows, and the carton records
        // the logged-in user as its collector.
        assertEquals("13800000001", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        assertEquals("zhangsan", carton("BX0001").get("collectUser").getAsString());

        enter(host, collect, R.id.boxNoEditText, "TG0001");
        AlertDialog dialog = Wms.dialog(host);
        // A task group code asks for confirmation first; the message lists the group's destination
        // and its total of 2 cartons.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("目的地：S9001 人民广场店\n总箱数：2"));
        click(host, dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(toast(host, "集货成功"));
        assertTrue(taskGroup().get("committed").getAsBoolean());
        // Committing the group also sets the collector on its cartons, checked here for one of
        // them.
        assertEquals("zhangsan", carton("SH010002").get("collectUser").getAsString());

        enter(host, collect, R.id.boxNoEditText, "TG0001");
        // Entering the same group again after it is committed is refused.
        assertTrue(toast(host, "拣货单已集货"));
    }

    private static int rows(Activity exchange) {
        return WmsScreens.views(exchange.getWindow().getDecorView(), v -> v.getId() == R.id.tvCartonNo).size();
    }

    /**
     * Searches the cartons array by externNo. It throws an AssertionError naming the number, so a
     * missing carton fails the test with that number rather than a null pointer.
     */
    private JsonObject carton(String externNo) {
        for (JsonElement e : warehouse(host).getAsJsonArray("cartons")) {
            if (externNo.equals(e.getAsJsonObject().get("externNo").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no carton " + externNo);
    }

    private JsonObject taskGroup() {
        // Takes the first task group only; get(0) throws if the array is empty.
        return warehouse(host).getAsJsonArray("taskGroups").get(0).getAsJsonObject();
    }
}
