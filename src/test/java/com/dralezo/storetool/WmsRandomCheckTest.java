/*
 * Drives each random-check screen of the app under Robolectric, the way a user would. `open`
 * reaches a screen through the home screen and the check menu. Each test then scans and types,
 * checks toasts and on-screen text, and finally reads the check's committed lines from the
 * warehouse JSON through `results`, keyed by `invSysNo`. A scan's effect only shows after the host
 * has run further, so `host.runUntil` polls each expected text, giving up after 5000. `lpn` holds
 * the pallet-scan steps shared by three tests, and `count` does the scan-then-type step of the
 * location count.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarinex.wms.R;
import com.quarinex.wms.check.activity.EffectiveMaintainActivity;
import com.quarinex.wms.check.activity.ExceptionRecordActivity;
import com.quarinex.wms.check.activity.RandomCheckBoxActivity;
import com.quarinex.wms.check.activity.RandomCheckEffectiveActivity;
import com.quarinex.wms.check.activity.RandomCheckLocActivity;
import com.quarinex.wms.check.activity.RandomCheckLpnActivity;
import com.quarinex.wms.check.activity.RandomCheckMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static com.dralezo.storetool.WmsScreens.click;
import static com.dralezo.storetool.WmsScreens.enter;
import static com.dralezo.storetool.WmsScreens.toast;
import static com.dralezo.storetool.WmsScreens.warehouse;
import static com.dralezo.storetool.WmsSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Random check: a location counted by SKU (and one checked right or wrong as a whole), an LPN
 * with an exception record and with maintained dates, a carton, and the dates of a location's lots.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp", shadows = TargetSdk28Toast.class)
public class WmsRandomCheckTest {

    /**
     * JUnit builds a new test-class instance for every test, so each test gets its own host and
     * its own warehouse state; check numbers such as RC0001 can be reused across tests.
     */
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void locationCheckCountsScannedSkusAndCommitsTheDifference() throws Exception {
        // `open` already waits until this screen is in front, so the scan below reaches the
        // location check and not the menu.
        RandomCheckLocActivity loc = open(R.id.tvCheckLoc, RandomCheckLocActivity.class);
        enter(host, loc, R.id.edtScan, "A-01-02");
        // `enter` returns before the location's contents arrive, so the test waits for `tvLocNo`
        // to show the scanned location before reading `tvSkuSort`.
        host.runUntil(a -> "A-01-02".equals(text(loc, R.id.tvLocNo)), 5000);
        assertEquals("3", text(loc, R.id.tvSkuSort));
        enter(host, loc, R.id.edtScan, "6901004");
        // A code the location does not hold is refused with a toast and counts nothing, so the
        // total below is only the two counted SKUs.
        assertTrue(toast(host, "商品不在储位中，请检查"));
        count(loc, "6901001", "72");
        count(loc, "6901002", "10");
        // The running total is the sum of the quantities typed on each row: 72 + 10 = 82.
        assertEquals("82", text(loc, R.id.tvSkuTotal));
        // The middle button only asks for confirmation; `Wms.confirm` accepts that dialog, and
        // only then is the commit sent and the completion toast shown.
        click(host, loc, R.id.middleButton);
        Wms.confirm(host);
        assertTrue(toast(host, "储位抽检完成"));

        // Exactly two lines are committed, one per counted SKU. `differentQty` behaves as counted
        // minus held: 72 with 0 means 72 were held, and 10 with -2 means 12 were held.
        Map<Integer, JsonObject> results = results("RC0001");
        assertEquals(2, results.size());
        assertEquals(72, results.get(5003).get("checkQty").getAsInt());
        assertEquals(0, results.get(5003).get("differentQty").getAsInt());
        assertEquals(10, results.get(5006).get("checkQty").getAsInt());
        assertEquals(-2, results.get(5006).get("differentQty").getAsInt());

        // A location of type 2 is only checked right or wrong as a whole.
        enter(host, loc, R.id.edtScan, "B-01-01");
        // Waiting for the new location on `tvLocNo` ensures the right button acts on B-01-01 and
        // not on the location just committed.
        host.runUntil(a -> "B-01-01".equals(text(loc, R.id.tvLocNo)), 5000);
        // Unlike the counted location, this commit is not preceded by a confirmation dialog.
        click(host, loc, R.id.rightButton);
        assertTrue(toast(host, "储位抽检完成"));
        // This commit lands in a second check, RC0002. Its line has `checkQty` 0 and
        // `differentQty` -10, which is the whole held quantity.
        assertEquals(0, results("RC0002").get(5005).get("checkQty").getAsInt());
        assertEquals(-10, results("RC0002").get(5005).get("differentQty").getAsInt());
    }

    /**
     * Scans a code, then types `qty` into the quantity field that scan enabled. The predicate
     * matches only an enabled `edtSkuNum`, so fields left disabled on other rows are not picked.
     */
    private void count(RandomCheckLocActivity loc, String code, String qty) throws Exception {
        enter(host, loc, R.id.edtScan, code);
        // The enabled field only exists once the scan has been processed, so typing straight after
        // `enter` could find nothing and cast null.
        host.runUntil(a -> WmsScreens.view(loc, v -> v.getId() == R.id.edtSkuNum && v.isEnabled()) != null, 5000);
        enter(host, (EditText) WmsScreens.view(loc, v -> v.getId() == R.id.edtSkuNum && v.isEnabled()), qty);
    }

    @Test
    public void lpnCheckRecordsExceptionReasonsWithEachSku() throws Exception {
        // The helper scans pallet LPN0001, waits for its two pages and types 3 boxes on page one;
        // 72 is the total shown for those 3 boxes.
        RandomCheckLpnActivity lpn = lpn("LPN0001", "1/2", "3");
        assertEquals("72", text(lpn, R.id.tvTotalQtyUp));

        // The left button opens the exception record screen for the current line.
        click(host, lpn, R.id.leftButton);
        ExceptionRecordActivity record = host.runUntilFront(ExceptionRecordActivity.class, 5000);
        // The reason types load after the screen opens, so the test waits for all four before
        // choosing position 1; selecting earlier would act on an empty spinner.
        host.runUntil(a -> ((Spinner) record.findViewById(R.id.spinnerType)).getCount() == 4, 5000);
        ((Spinner) record.findViewById(R.id.spinnerType)).setSelection(1);
        // The add button creates a row for the chosen reason, and that row is then found by its
        // label text.
        click(host, record, R.id.ivAddBtn);
        enter(host, (EditText) WmsScreens.inRow(record, "破损", R.id.edtSkuNum), "73");
        // 73 is refused because it is more than the 72 pieces of this line; the row is then typed
        // again with 2.
        assertTrue(toast(host, "输入数量不可大于商品数量"));
        enter(host, (EditText) WmsScreens.inRow(record, "破损", R.id.edtSkuNum), "2");
        click(host, record, R.id.rightButton);
        // Passes the record screen's result back to the LPN screen, so the exception is attached
        // to this line before paging on.
        WmsScreens.result(host, lpn, record);

        // On page one the right button only moves to the next page; nothing is committed yet.
        click(host, lpn, R.id.rightButton);
        host.runUntil(a -> "2/2".equals(text(lpn, R.id.tvPageIndex)), 5000);
        assertEquals("SKU1003", text(lpn, R.id.tvSkuCode));
        ((EditText) lpn.findViewById(R.id.edtBoxQtyUp)).setText("2");
        // On the last page the same button commits the whole pallet and closes the screen.
        click(host, lpn, R.id.rightButton);
        assertTrue(toast(host, "托盘抽检完成"));
        assertTrue(lpn.isFinishing());

        Map<Integer, JsonObject> results = results("RC0001");
        // The exception is sent inside inventory 5003's line. The reason selected at position 1
        // arrives as `exceptionReasonSysNo` 1 with the typed quantity 2.
        JsonArray exceptions = results.get(5003).getAsJsonArray("exceptionList");
        assertEquals(1, exceptions.size());
        assertEquals(1, exceptions.get(0).getAsJsonObject().get("exceptionReasonSysNo").getAsInt());
        assertEquals(2, exceptions.get(0).getAsJsonObject().get("exceptionQty").getAsInt());
        assertEquals(40, results.get(5004).get("checkQty").getAsInt());
        // A line without exceptions leaves out the `exceptionList` key entirely rather than
        // sending an empty list.
        assertTrue(!results.get(5004).has("exceptionList"));
    }

    @Test
    public void aPalletScannedMidwayStartsAtItsFirstLine() throws Exception {
        // Starts on pallet LPN0001 and moves to its second page, so that scanning another pallet
        // mid-way can be checked for resetting the page.
        RandomCheckLpnActivity lpn = lpn("LPN0001", "1/2", "3");
        click(host, lpn, R.id.rightButton);
        host.runUntil(a -> "2/2".equals(text(lpn, R.id.tvPageIndex)), 5000);
        enter(host, lpn, R.id.edtScan, "LPN0002");
        // After the second pallet loads, paging restarts at its first line; LPN0002 has a single
        // page, "1/1".
        host.runUntil(a -> "LPN0002".equals(text(lpn, R.id.tvLpnNo)), 5000);
        assertEquals("1/1", text(lpn, R.id.tvPageIndex));
    }

    @Test
    public void lpnCheckSendsTheDatesMaintainedForALot() throws Exception {
        // LPN0002 has one line, and 1 box is typed on it.
        RandomCheckLpnActivity lpn = lpn("LPN0002", "1/1", "1");
        // The middle button opens date maintenance for the current lot.
        click(host, lpn, R.id.middleButton);
        EffectiveMaintainActivity maintain = host.runUntilFront(EffectiveMaintainActivity.class, 5000);
        enter(host, maintain, R.id.edtProductionTime, "20240301");
        enter(host, maintain, R.id.edtExpiryTime, "20240828");
        // The shelf life is computed from the two dates: 1 March to 28 August 2024 is
        // 31+30+31+30+31+27 = 180 days.
        assertEquals("180", text(maintain, R.id.edtShelfLife));
        click(host, maintain, R.id.middleButton);
        // The maintained dates must come back to the LPN screen before the commit, or the
        // committed line would lack them.
        WmsScreens.result(host, lpn, maintain);
        click(host, lpn, R.id.rightButton);
        assertTrue(toast(host, "托盘抽检完成"));

        // One box commits as 12 pieces. The typed dates travel both as
        // `checkProduceTime`/`checkExpireTime` and as `expireTime`, and the computed 180 travels
        // as `checkQtyDate`.
        JsonObject result = results("RC0001").get(5006);
        assertEquals(12, result.get("checkQty").getAsInt());
        assertEquals("20240301", result.get("checkProduceTime").getAsString());
        assertEquals("20240828", result.get("checkExpireTime").getAsString());
        assertEquals("180", result.get("checkQtyDate").getAsString());
        assertEquals("20240828", result.get("expireTime").getAsString());
    }

    @Test
    public void cartonCheckCommitsEachLineAndRefusesAnUnknownCarton() throws Exception {
        RandomCheckBoxActivity box = open(R.id.tvCheckBox, RandomCheckBoxActivity.class);
        enter(host, box, R.id.edtScan, "BX0404");
        // An unknown carton only produces a toast; the next scan on the same screen still works.
        assertTrue(toast(host, "包裹不存在"));
        enter(host, box, R.id.edtScan, "BX0001");
        host.runUntil(a -> "1/1".equals(text(box, R.id.tvPageIndex)), 5000);
        ((EditText) box.findViewById(R.id.edtCheckQty)).setText("11");
        click(host, box, R.id.rightButton);
        // As with the location count, the commit waits behind a confirmation dialog that the test
        // accepts.
        Wms.confirm(host);
        assertTrue(toast(host, "箱码抽检完成"));
        JsonObject result = results("RC0001").get(60101);
        assertEquals(11, result.get("checkQty").getAsInt());
        assertEquals(-1, result.get("differentQty").getAsInt());
    }

    @Test
    public void effectiveDateCheckTakesTheLotsOfALocationAndChecksItsDates() throws Exception {
        RandomCheckEffectiveActivity effective = open(R.id.tvCheckEffective, RandomCheckEffectiveActivity.class);
        enter(host, effective, R.id.edtScan, "A-01-01");
        // Scanning a location loads its lots as pages; A-01-01 has one, for SKU1002.
        host.runUntil(a -> "1/1".equals(text(effective, R.id.tvPageIndex)), 5000);
        assertEquals("SKU1002", text(effective, R.id.tvSkuCode));
        ((EditText) effective.findViewById(R.id.edtCheckQty)).setText("24");
        ((EditText) effective.findViewById(R.id.edtProductionTime)).setText("20240101");
        ((EditText) effective.findViewById(R.id.edtExpiryTime)).setText("20240629");
        ((EditText) effective.findViewById(R.id.edtShelfLife)).setText("181");
        click(host, effective, R.id.rightButton);
        // 1 January to 29 June 2024 is 180 days (31+29+31+30+31+28, 2024 being a leap year), so
        // 181 fails the date check and nothing is committed.
        assertTrue(toast(host, "输入的日期或保质期存在计算错误"));
        ((EditText) effective.findViewById(R.id.edtShelfLife)).setText("180");
        // With the matching 180 the same button commits the line.
        click(host, effective, R.id.rightButton);
        assertTrue(toast(host, "效期抽检完成"));

        JsonObject result = results("RC0001").get(5002);
        assertEquals(24, result.get("checkQty").getAsInt());
        assertEquals("20240101", result.get("checkProduceTime").getAsString());
        assertEquals("20240629", result.get("checkExpireTime").getAsString());
        assertEquals("180", result.get("checkQtyDate").getAsString());
    }

    /** The LPN check with the pallet scanned, its pages loaded ("1/2") and boxes typed on the first line. */
    private RandomCheckLpnActivity lpn(String lpnNo, String pages, String boxes) throws Exception {
        // Scans the pallet and waits until the page indicator equals `pages`, which proves its
        // lines loaded, then types `boxes` on the first line.
        RandomCheckLpnActivity lpn = open(R.id.tvCheckLpn, RandomCheckLpnActivity.class);
        enter(host, lpn, R.id.edtScan, lpnNo);
        host.runUntil(a -> pages.equals(text(lpn, R.id.tvPageIndex)), 5000);
        ((EditText) lpn.findViewById(R.id.edtBoxQtyUp)).setText(boxes);
        return lpn;
    }

    private <T extends Activity> T open(int tile, Class<T> screen) throws Exception {
        // Opens the home screen with the `pda_random_check` entry, then takes the menu tile
        // labelled for the random check.
        Activity home = WmsScreens.home(host, "pda_random_check");
        RandomCheckMainActivity main = WmsScreens.tile(host, home, "抽检", RandomCheckMainActivity.class);
        click(host, main, tile);
        // Clicking a tile starts the chosen screen; waiting for it in front returns that screen
        // typed as `T`.
        return host.runUntilFront(screen, 5000);
    }

    /** The committed lines of a check, by inventory (or carton line) number. */
    private Map<Integer, JsonObject> results(String checkNo) {
        // Reads `randomChecks.<checkNo>.results` from the warehouse JSON. A check number not yet
        // stored fails with an exception rather than giving an empty map. Lines sharing an
        // `invSysNo` keep only the last one read.
        Map<Integer, JsonObject> results = new HashMap<>();
        for (JsonElement e : warehouse(host).getAsJsonObject("randomChecks").getAsJsonObject(checkNo).getAsJsonArray("results")) {
            results.put(e.getAsJsonObject().get("invSysNo").getAsInt(), e.getAsJsonObject());
        }
        return results;
    }
}
