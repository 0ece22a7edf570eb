/*
 * Exercises receiving end to end under Robolectric. `receiving` opens the screen from its home
 * tile and enters a receipt and an LPN. Each test then scans SKUs, fills boxes and pieces through
 * `quantities`, and handles the side screens or dialogs a scan or button raises: SKU chooser, lot,
 * box or SKU logistics, robot type, LPN confirmation, received records and receipt detail.
 * `WmsSteps` wraps the shared host: it enters text, clicks, captures raised dialogs, waits for
 * conditions, passes a closed screen's result back, and reads the last toast, the error sound and
 * the warehouse JSON. The tests assert against that JSON to prove what was stored, not only what
 * was shown. Lot dates come from the current clock, so the lot rules always see the same age.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.activity.inwh.InputLotActivity;
import com.quarinex.wms.ui.activity.receive.BoxLogisticsActivity;
import com.quarinex.wms.ui.activity.receive.LpnConfirmActivity;
import com.quarinex.wms.ui.activity.receive.ReceiptDetailActivity;
import com.quarinex.wms.ui.activity.receive.ReceiptTableViewActivity;
import com.quarinex.wms.ui.activity.receive.ReceivedInLpnActivity;
import com.quarinex.wms.ui.activity.receive.SkuLogisticsActivity;
import com.quarinex.wms.ui.activity.receive.ReceiveRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Receiving: receipt, LPN, SKU (the chooser for a shared barcode), lot, quantities, confirm,
 * LPN confirmation and the whole-receipt completion with its short-receipt retry ("2181").
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TargetSdk28Toast.class)
public class WmsReceiveTest {

    /**
     * A new host per test, because JUnit creates a new instance for each test; `steps` wraps that
     * same host, so its reads and clicks reach the app the rule runs.
     */
    @Rule
    public final AppHost host = new AppHost();
    private final WmsSteps steps = new WmsSteps(host);

    @Test
    public void receiveOnAnLpnConfirmItAndCompleteTheReceiptShort() throws Exception {
        // With the receipt and LPN already entered, the next scan goes straight to the SKU field.
        ReceiveRecordActivity screen = receiving("RC0001", "LPN001");
        // Two biscuits share one barcode: the chooser offers both, the second is taken.
        steps.choose(steps.dialog(() -> steps.enter(screen, R.id.skuCodeEditText, "6901000000035")), 1);
        assertEquals("苏打饼干(葱香)", WmsSteps.text(screen, R.id.skuNameTextView));
        // `quantities` only sets the text (1 box, 0 pieces); the right button below is what sends
        // the confirmation.
        quantities(screen, "1", "0");
        steps.click(screen, R.id.rightButton);
        assertEquals("收货确认成功", WmsSteps.toast());

        // The milk keeps a shelf life: its production date is collected as the lot.
        steps.enter(screen, R.id.skuCodeEditText, "SKU3002");
        // Scanning the milk opens the lot screen instead of filling the quantities directly.
        InputLotActivity lot = host.runUntilFront(InputLotActivity.class, 5000);
        // Two days before now, at 86400000 ms per day, formatted as yyyyMMdd in the default time
        // zone. This stays within the lot rules, unlike the 20-day lot of the authorisation test.
        String produced = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 2 * 86400000L));
        steps.enter(lot, R.id.productionTimeEditText, produced);
        steps.click(lot, R.id.rightButton);
        // The lot must be passed back to the receiving screen before the quantities are confirmed,
        // so the record carries it.
        steps.result(screen, lot);
        quantities(screen, "2", "0");
        steps.click(screen, R.id.rightButton);
        assertEquals("收货确认成功", WmsSteps.toast());

        // The middle button opens LPN confirmation. Its left button confirms, and the result
        // returns to the receiving screen before the whole-receipt completion.
        steps.click(screen, R.id.middleButton);
        LpnConfirmActivity confirm = host.runUntilFront(LpnConfirmActivity.class, 5000);
        steps.click(confirm, R.id.leftButton);
        assertEquals("栈板确认成功", WmsSteps.toast());
        steps.result(screen, confirm);

        // Whole completion: the server finds it short (2181); the retry accepts the shortfall.
        Dialog sure = steps.dialog(() -> steps.click(screen, R.id.wholeCompleteButton));
        Dialog shortfall = steps.dialog(() -> steps.button(sure, DialogInterface.BUTTON_POSITIVE));
        steps.button(shortfall, DialogInterface.BUTTON_POSITIVE);
        // The screen closes after the retry succeeds, and only then is the success toast checked.
        steps.until(screen::isFinishing, "the screen closes after the completion");
        assertEquals("整单完验成功", WmsSteps.toast());

        JsonObject receipt = steps.find("receipts", "receiptNo", "RC0001");
        assertTrue(receipt.get("closed").getAsBoolean());
        // Sums only LPN001's SKU3004 records, the biscuit chosen at index 1. One box yields 10
        // pieces.
        int biscuits = 0;
        String milkLot = null;
        for (JsonElement e : steps.wh().getAsJsonArray("records")) {
            JsonObject rec = e.getAsJsonObject();
            // Records from other LPNs are skipped, so the asserts cover only what this test
            // received.
            if (!"LPN001".equals(rec.get("lpnNo").getAsString())) continue;
            // Every record on the LPN must have status 1 once the LPN has been confirmed.
            assertEquals(1, rec.get("recordStatus").getAsInt());
            if ("SKU3004".equals(rec.get("skuCode").getAsString())) biscuits += rec.get("qty").getAsInt();
            // Joins lot and quantity: the lot equals the typed production date, and 2 boxes became
            // 12 pieces.
            if ("SKU3002".equals(rec.get("skuCode").getAsString())) milkLot = rec.get("lotNo").getAsString() + "/" + rec.get("qty").getAsInt();
        }
        assertEquals(10, biscuits);
        assertEquals(produced + "/12", milkLot);
    }

    @Test
    public void refusedChecksShowTheServersMessageWithTheErrorSound() throws Exception {
        ReceiveRecordActivity screen = steps.open("收货", ReceiveRecordActivity.class);
        steps.enter(screen, R.id.receiptNoEditText, "RC9999");
        // A refusal shows the server's code in brackets before its message, and plays the error
        // sound.
        assertEquals("[2001]收货单不存在：RC9999", WmsSteps.toast());
        assertTrue(steps.errorSound());
        // A valid receipt is then entered, so the next refusal comes from the LPN check alone.
        steps.enter(screen, R.id.receiptNoEditText, "RC0001");
        steps.enter(screen, R.id.lpnNoEditText, "LPN777");
        assertEquals("[2101]栈板号不存在：LPN777", WmsSteps.toast());
        assertTrue(steps.errorSound());
        // Three boxes of twelve are over the 24 expected: refused, nothing received.
        steps.enter(screen, R.id.lpnNoEditText, "LPN001");
        // Three boxes at 12 pieces each is 36 against 24 expected. The server refuses the whole
        // confirmation.
        steps.enter(screen, R.id.skuCodeEditText, "6901000000011");
        quantities(screen, "3", "0");
        steps.click(screen, R.id.rightButton);
        assertEquals("[2197]收货数量超过预期数量，预期 24，已收 0", WmsSteps.toast());
        assertTrue(steps.errorSound());
        // After the refusal the SKU field is still enabled for another scan, and the receipt
        // line's `receivedQty` stays 0.
        assertTrue(screen.findViewById(R.id.skuCodeEditText).isEnabled());
        assertEquals(0, steps.find("receipts", "receiptNo", "RC0001").getAsJsonArray("lines").get(0).getAsJsonObject().get("receivedQty").getAsInt());
    }

    @Test
    public void cancelReceivedRecordsAndReadTheReceiptDetail() throws Exception {
        ReceiveRecordActivity screen = receiving("RC0001", "LPN001");
        // Receives 2 boxes of the first SKU (24 pieces) and 1 box of SKU3003 on LPN001.
        receive(screen, "6901000000011", "2");
        receive(screen, "SKU3003", "1");

        steps.click(screen, R.id.leftButton);
        ReceivedInLpnActivity received = host.runUntilFront(ReceivedInLpnActivity.class, 5000);
        // The list loads after the screen opens, so the test waits for a record's name before
        // scanning.
        steps.until(() -> AppHost.texts(received).contains("苏打饼干(原味)"), "the LPN's records show");
        // Scanning SKU3003 selects its record, whose quantity reads 10; the left button cancels
        // that record.
        steps.enter(received, R.id.skuCodeEditText, "SKU3003");
        assertEquals("10", WmsSteps.text(received, R.id.qtyTextView));
        steps.click(received, R.id.leftButton);
        assertEquals("单品取消成功", WmsSteps.toast());
        steps.until(() -> !AppHost.texts(received).contains("苏打饼干(原味)"), "the cancelled record leaves the list");
        // The records screen is closed by hand so that the detail button acts on the receiving
        // screen again.
        received.finish();

        steps.click(screen, R.id.detailButton);
        ReceiptDetailActivity detail = host.runUntilFront(ReceiptDetailActivity.class, 5000);
        steps.until(() -> "LPN001".equals(WmsSteps.text(detail, R.id.lpnsTextView)), "the detail loads");
        // Expected counts cover all 4 SKUs and 56 pieces. Received shows 1 SKU and 24 pieces
        // because the SKU3003 record was cancelled.
        assertEquals("4 品 56 个", WmsSteps.text(detail, R.id.expectedQtyInfoTextView));
        assertEquals("1 品 24 个", WmsSteps.text(detail, R.id.receivedSkuQtyInfoTextView));
        steps.click(detail, R.id.middleButton);
        // The record table lists only SKU3001; the cancelled SKU3003 is gone, and its receipt line
        // (index 2) is back to 0 received.
        List<String> records = AppHost.texts(host.runUntilFront(ReceiptTableViewActivity.class, 5000));
        assertTrue(records.contains("SKU3001"));
        assertFalse(records.contains("SKU3003"));
        assertEquals(0, steps.find("receipts", "receiptNo", "RC0001").getAsJsonArray("lines").get(2).getAsJsonObject().get("receivedQty").getAsInt());
    }

    @Test
    public void aLotPastAThirdOfItsShelfLifeNeedsTheAuthorisationCode() throws Exception {
        ReceiveRecordActivity screen = receiving("RC0001", "LPN001");
        steps.enter(screen, R.id.skuCodeEditText, "SKU3002");
        InputLotActivity lot = host.runUntilFront(InputLotActivity.class, 5000);
        // A production date 20 days back makes the lot too old, so the right button stays disabled
        // and only the pass link can go on.
        String produced = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 20 * 86400000L));
        steps.enter(lot, R.id.productionTimeEditText, produced);
        assertFalse(lot.findViewById(R.id.rightButton).isEnabled());
        // The pass link raises the authorisation dialog. A wrong code gets the server's 2170
        // refusal, and the link must be clicked again for a new dialog.
        Dialog code = steps.dialog(() -> steps.click(lot, R.id.passTextView));
        ((EditText) code.findViewById(R.id.codeEditText)).setText("1111");
        steps.button(code, DialogInterface.BUTTON_POSITIVE);
        assertEquals("[2170]授权码错误", WmsSteps.toast());
        code = steps.dialog(() -> steps.click(lot, R.id.passTextView));
        ((EditText) code.findViewById(R.id.codeEditText)).setText("8888");
        steps.button(code, DialogInterface.BUTTON_POSITIVE);
        // A correct code closes the lot screen by itself. Its result is then handed to the
        // receiving screen, which shows the capture toast.
        steps.until(lot::isFinishing, "the lot screen closes with the lot");
        steps.result(screen, lot);
        assertEquals("效期采集成功", WmsSteps.toast());
    }

    @Test
    public void captureTheBoxLogisticsTheSkuAsksForThenCompleteTheBatch() throws Exception {
        // Receipt DS0002 on LPN002; this SKU's scan opens box logistics before any quantities.
        ReceiveRecordActivity screen = receiving("DS0002", "LPN002");
        steps.enter(screen, R.id.skuCodeEditText, "6901000000059");
        BoxLogisticsActivity box = host.runUntilFront(BoxLogisticsActivity.class, 5000);
        steps.enter(box, R.id.productSkuPdNoEditText, "16901000000059");
        steps.enter(box, R.id.lengthEditText, "40");
        steps.enter(box, R.id.widthEditText, "30");
        steps.enter(box, R.id.heightEditText, "20");
        steps.enter(box, R.id.grossWeightEditText, "4.5");
        ((EditText) box.findViewById(R.id.productPackRateEditText)).setText("10");
        // The box screen is submitted with a direct click and then waited on with `idleUntil`, not
        // with `steps.click`.
        box.findViewById(R.id.rightButton).performClick();
        // The box screen goes back to the receiving screen already open (clear top, single top).
        steps.idleUntil(box::isFinishing, "the box screen closes");
        // Submitting starts ReceiveRecordActivity again, which the shadow records as the next
        // started activity, instead of only finishing.
        assertEquals(ReceiveRecordActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
        // The captured pack rate of 10 must reach the open receiving screen.
        steps.until(() -> "10".equals(WmsSteps.text(screen, R.id.packRateTextView)), "the captured pack rate reaches the screen");
        JsonObject sku = steps.find("skus", "skuCode", "SKU3005");
        assertEquals(10, sku.get("packRate").getAsInt());
        assertEquals("16901000000059", sku.get("boxCode").getAsString());
        // The SKU stores the pack rate and box code, and its `inputLogistics` flag drops to 0 so
        // the capture is not asked again.
        assertEquals(0, sku.get("inputLogistics").getAsInt());

        quantities(screen, "2", "0");
        steps.click(screen, R.id.rightButton);
        assertEquals("收货确认成功", WmsSteps.toast());
        steps.click(screen, R.id.middleButton);
        LpnConfirmActivity confirm = host.runUntilFront(LpnConfirmActivity.class, 5000);
        steps.click(confirm, R.id.leftButton);
        steps.result(screen, confirm);
        // Batch completion goes through `lotCompleteButton` with one confirmation, and raises
        // `lotsCompleted` to 1 on RC0002.
        Dialog sure = steps.dialog(() -> steps.click(screen, R.id.lotCompleteButton));
        steps.button(sure, DialogInterface.BUTTON_POSITIVE);
        steps.until(screen::isFinishing, "the screen closes after the batch completion");
        assertEquals("批次完验成功", WmsSteps.toast());
        assertEquals(1, steps.find("receipts", "receiptNo", "RC0002").get("lotsCompleted").getAsInt());
    }

    @Test
    public void theSkuLogisticsScreenGoesBackToReceivingWhenSubmitted() throws Exception {
        ReceiveRecordActivity screen = receiving("RC0002", "LPN002");
        steps.enter(screen, R.id.skuCodeEditText, "6901000000066");
        SkuLogisticsActivity logistics = host.runUntilFront(SkuLogisticsActivity.class, 5000);
        // The logistics screen opens prefilled, with a height of 20.00. Position 1 of the type is
        // chosen before the middle button submits.
        assertEquals("20.00", WmsSteps.text(logistics, R.id.heightEditText));
        ((Spinner) logistics.findViewById(R.id.typeSpinner)).setSelection(1);
        steps.click(logistics, R.id.middleButton);
        assertEquals("采集成功", WmsSteps.toast());
        steps.until(logistics::isFinishing, "the logistics screen closes");
        // After the submit the SKU's `inputLogistics` flag is 0, and receiving goes on with 1 box.
        assertEquals(0, steps.find("skus", "skuCode", "SKU3006").get("inputLogistics").getAsInt());
        quantities(screen, "1", "0");
        steps.click(screen, R.id.rightButton);
        assertEquals("收货确认成功", WmsSteps.toast());
    }

    @Test
    public void theDetailCountsPiecesOfASkuWithoutPackRate() throws Exception {
        ReceiveRecordActivity screen = receiving("RC0003", "LPN002");
        steps.enter(screen, R.id.skuCodeEditText, "6901000000059");
        // The box logistics are not captured: the SKU keeps no pack rate, the screen takes 1.
        BoxLogisticsActivity box = host.runUntilFront(BoxLogisticsActivity.class, 5000);
        // Leaving with the left button captures nothing, so SKU3005 keeps `packRate` 0 in the
        // warehouse.
        box.findViewById(R.id.leftButton).performClick();
        steps.idleUntil(box::isFinishing, "the box screen closes");
        // Takes the started receiving screen off the shadow's queue without checking it.
        shadowOf(AppHost.app()).getNextStartedActivity();
        // With no stored pack rate, the screen shows 1.
        steps.until(() -> "1".equals(WmsSteps.text(screen, R.id.packRateTextView)), "the screen takes pack rate 1");
        // With pack rate 1, the 7 loose pieces count as 7 pieces, and the detail below shows 7 on
        // the box line too.
        quantities(screen, "0", "7");
        steps.click(screen, R.id.rightButton);
        assertEquals(0, steps.find("skus", "skuCode", "SKU3005").get("packRate").getAsInt());

        steps.click(screen, R.id.detailButton);
        ReceiptDetailActivity detail = host.runUntilFront(ReceiptDetailActivity.class, 5000);
        steps.until(() -> "LPN002".equals(WmsSteps.text(detail, R.id.lpnsTextView)), "the detail loads");
        assertEquals("1 品 7 个", WmsSteps.text(detail, R.id.receivedSkuQtyInfoTextView));
        assertEquals("7", WmsSteps.text(detail, R.id.boxQtyTextView));
    }

    @Test
    public void aSkuForTheRobotStoreAsksItsTypeAndKeepsTheChosenOne() throws Exception {
        ReceiveRecordActivity screen = receiving("RC0003", "LPN002");
        // This SKU's scan raises the robot-store dialog instead of a screen. The dialog's type
        // spinner starts at position 1.
        Dialog robot = steps.dialog(() -> steps.enter(screen, R.id.skuCodeEditText, "6901000000073"));
        assertEquals("该商品可入机器人仓", ((TextView) robot.findViewById(R.id.tvTips)).getText().toString());
        Spinner type = (Spinner) robot.findViewById(R.id.typeSpinner);
        assertEquals(1, type.getSelectedItemPosition());
        type.setSelection(0);
        steps.click(robot.findViewById(R.id.middleButton));
        assertFalse(robot.isShowing());
        assertEquals(0, steps.find("skus", "skuCode", "SKU3007").get("wcsFlag").getAsInt());
        JsonObject line = steps.find("receipts", "receiptNo", "RC0003").getAsJsonArray("lines").get(1).getAsJsonObject();
        assertEquals("0/402", line.get("wcsFlag").getAsString() + "/" + line.get("wcsLpnSysNo").getAsString());
    }

    /** The receiving screen with the receipt and the LPN entered. */
    private ReceiveRecordActivity receiving(String receiptNo, String lpnNo) throws Exception {
        // Opens receiving from the home tile, then enters the receipt and the LPN, each through
        // `enter` so their checks run.
        ReceiveRecordActivity screen = steps.open("收货", ReceiveRecordActivity.class);
        steps.enter(screen, R.id.receiptNoEditText, receiptNo);
        steps.enter(screen, R.id.lpnNoEditText, lpnNo);
        return screen;
    }

    /** Scans the SKU, enters the boxes and confirms. */
    private void receive(ReceiveRecordActivity screen, String code, String boxes) throws Exception {
        // Scans the SKU, sets boxes with 0 pieces and confirms. It asserts success, so it suits
        // only SKUs that raise no side screen.
        steps.enter(screen, R.id.skuCodeEditText, code);
        quantities(screen, boxes, "0");
        steps.click(screen, R.id.rightButton);
        assertEquals("收货确认成功", WmsSteps.toast());
    }

    /**
     * Only sets the text of the box and piece fields; nothing is sent until a button is clicked.
     */
    private static void quantities(Activity screen, String boxes, String pieces) {
        ((EditText) screen.findViewById(R.id.boxQtyEditText)).setText(boxes);
        ((EditText) screen.findViewById(R.id.partQtyEditText)).setText(pieces);
    }
}
