/*
 * Robolectric tests that receive a purchase order and a transfer order through their list, details
 * and submit screens. The open helper waits for a list row showing a given text, taps it and
 * returns the screen it opens. The receive helper uses open to reach one line's submit screen,
 * types a batch into its second row and hands the result back to the details screen. Each test
 * then confirms the order and checks the stock booked into location 991 with the put-away test's
 * stock helper. Finally it taps search to reload the list and checks that the order is gone.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.view.View;

import com.quarinex.warehouse.R;
import com.quarinex.warehouse.activity.PODetailsActivity;
import com.quarinex.warehouse.activity.POListActivity;
import com.quarinex.warehouse.activity.SubmitPOAcceptInActivity;
import com.quarinex.warehouse.activity.SubmitTransferInActivity;
import com.quarinex.warehouse.activity.TransferInDetailsActivity;
import com.quarinex.warehouse.activity.TransferInListsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Predicate;

import static com.dralezo.storetool.WarehouseHomeTest.dialogTexts;
import static com.dralezo.storetool.WarehouseHomeTest.rows;
import static com.dralezo.storetool.WarehouseHomeTest.type;
import static com.dralezo.storetool.WarehousePutAwayTest.stock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * PO receipt (polists -> podetails -> submitpoacceptin) and transfer receipt
 * (transferinlists -> transferindetails -> submittransferin): the received batches of each line,
 * the receipt into the receiving area 991, the order leaving the open list.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseReceiptTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Taps the list row that shows the text and waits for the screen it opens. */
    private <T extends Activity> T open(Activity list, String text, Class<T> type) throws Exception {
        // A row matches when any of its texts equals the value, so if two rows share the value,
        // the first one in list order is tapped.
        Predicate<View> shows = row -> CountScreens.texts(row).contains(text);
        host.runUntil(a -> rows(list, R.id.rv_content).stream().anyMatch(shows), 10000);
        // get() throws if no row matches at the moment of the tap.
        rows(list, R.id.rv_content).stream().filter(shows).findFirst().get().performClick();
        return host.runUntilFront(type, 5000);
    }

    /** Enters the amounts of the first batch of a line on the submit screen and confirms it. */
    private void receive(Activity details, String goods, Class<? extends Activity> type, String... batch) throws Exception {
        Activity submit = open(details, goods, type);
        // The batch to fill is row 1 of the submit list, so the wait needs at least two rows.
        host.runUntil(a -> rows(submit, R.id.rv_content).size() >= 2, 10000);
        View row = rows(submit, R.id.rv_content).get(1);
        // Values map by position onto these four line views. The first test passes amount, batch
        // number and two dates; a line given only an amount leaves the other three untouched.
        // Passing more than four values would run past this array.
        int[] lines = {R.id.ll_line2, R.id.ll_line3, R.id.ll_line4, R.id.ll_line5};
        for (int i = 0; i < batch.length; i++) {
            type(row, lines[i], batch[i]);
        }
        submit.findViewById(R.id.tv_operation2).performClick();
        WmsScreens.result(host, details, submit);
    }

    @Test
    public void purchaseOrderIsReceivedByBatchAndLeavesTheOpenList() throws Exception {
        Activity list = WarehouseHomeTest.openFromMenu(host, "订单收货", POListActivity.class);
        host.runUntil(a -> AppHost.texts(list).contains("共2单"), 10000);
        Activity details = open(list, "PO20240301", PODetailsActivity.class);
        // The 20 entered here plus the 6 of the next line make the received total of 2 kinds and
        // 26 pieces that the details screen is checked to show.
        receive(details, "可口可乐500ml", SubmitPOAcceptInActivity.class, "20", "B240301", "20240301", "20250301");
        receive(details, "可口可乐2L", SubmitPOAcceptInActivity.class, "6");
        assertTrue(AppHost.texts(details).contains("已收:2种 共26件"));

        details.findViewById(R.id.tv_operation1).performClick();
        host.runUntil(a -> !dialogTexts(details).isEmpty(), 5000);
        // The confirmation quotes 30 expected against 26 received, so a partial receipt is still
        // offered for submission.
        assertTrue(dialogTexts(details).contains("单号PO20240301 应收30件，本次收货26件，确认提交？"));
        CountScreens.confirm(host, details);
        host.runUntil(a -> details.isFinishing(), 10000);
        // Goods 6001 is booked under the batch typed for it. Goods 6002 had only an amount
        // entered, so it is looked up with an empty batch.
        assertEquals("20", stock(host, "991", "6001", "B240301"));
        assertEquals("6", stock(host, "991", "6002", ""));

        // The search tap reloads the open list; the count going from 2 to 1 shows the submitted
        // order left it.
        list.findViewById(R.id.tv_search).performClick();
        host.runUntil(a -> AppHost.texts(list).contains("共1单"), 10000);
        assertFalse(AppHost.texts(list).contains("PO20240301"));
    }

    @Test
    public void transferIsReceivedAndLeavesTheOpenList() throws Exception {
        Activity list = WarehouseHomeTest.openFromMenu(host, "调拨收货", TransferInListsActivity.class);
        Activity details = open(list, "TI20240301", TransferInDetailsActivity.class);
        receive(details, "纸尿裤L码", SubmitTransferInActivity.class, "5");
        details.findViewById(R.id.tv_operation1).performClick();
        CountScreens.confirm(host, details);
        host.runUntil(a -> details.isFinishing(), 10000);
        // Only 5 are received in this test, so the expected 17 includes stock that location 991
        // held before.
        assertEquals("17", stock(host, "991", "6003", ""));

        list.findViewById(R.id.tv_search).performClick();
        // Reloading shows no open transfers, and the next lines check that this order number is
        // gone.
        host.runUntil(a -> AppHost.texts(list).contains("共0单"), 10000);
        List<String> texts = AppHost.texts(list);
        assertFalse(texts.contains("TI20240301"));
    }
}
