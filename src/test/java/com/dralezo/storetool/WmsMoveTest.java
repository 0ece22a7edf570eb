/*
 * Runs three move flows against the server's warehouse data and checks the stock they leave
 * behind. The first is a SKU move that picks an owner and lot from a dialog. The second is a
 * location move, with and without a destination container. The third is a move task taken from
 * claim through preview, execution and completion. Each screen is opened from its home tile
 * through WmsSteps, which afterwards also reads stock by location, SKU, owner and lot. The steps
 * field is built from host, so host must stay declared first, because field initializers run in
 * source order.
 */
package com.dralezo.storetool;

import android.widget.EditText;
import android.widget.Spinner;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.activity.inner.LocMoveActivity;
import com.quarinex.wms.ui.activity.inner.MoveTaskCompleteActivity;
import com.quarinex.wms.ui.activity.inner.MoveTaskExecuteActivity;
import com.quarinex.wms.ui.activity.inner.MoveTaskPreviewActivity;
import com.quarinex.wms.ui.activity.inner.MoveTaskTableViewActivity;
import com.quarinex.wms.ui.activity.inner.PickMoveTaskActivity;
import com.quarinex.wms.ui.activity.inner.SkuMoveNewActivity;
import com.quarinex.wms.ui.activity.inner.SkuMoveTypeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Moves: a SKU's stock of a chosen owner and lot, all stock of a location, and a move task from
 * claim to completion.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TargetSdk28Toast.class)
public class WmsMoveTest {

    @Rule
    public final AppHost host = new AppHost();
    private final WmsSteps steps = new WmsSteps(host);

    @Test
    public void moveAnOwnersLotTwiceEachCheckedWithItsOwnQuantity() throws Exception {
        SkuMoveTypeActivity type = steps.open("商品移动", SkuMoveTypeActivity.class);
        // The selection waits until all three move types have loaded; index 1 then leads to the
        // new SKU move screen.
        steps.until(() -> ((Spinner) type.findViewById(R.id.typeSpinner)).getCount() == 3, "the move types load");
        ((Spinner) type.findViewById(R.id.typeSpinner)).setSelection(1);
        steps.click(type, R.id.middleButton);
        SkuMoveNewActivity move = host.runUntilFront(SkuMoveNewActivity.class, 5000);
        // Both moves run on the same screen: first 1 box and 6 pieces, then 0 boxes and 5 pieces.
        moveOwnersLot(move, "1", "6");
        moveOwnersLot(move, "0", "5");
        // The 23 at the destination and the 1 left at the source are the combined result of both
        // moves. The other owner's lot at the source keeps its 48, so only the chosen owner and
        // lot were moved.
        assertEquals(23, steps.stock("A-01-03", "SKU3001", "C02", "20240201"));
        assertEquals(1, steps.stock("A-01-01", "SKU3001", "C02", "20240201"));
        assertEquals(48, steps.stock("A-01-01", "SKU3001", "C01", "20240101"));
    }

    /** Moves boxes and pieces of owner C02's lot (the second of the picker) from A-01-01 to A-01-03. */
    private void moveOwnersLot(SkuMoveNewActivity move, String boxes, String pieces) throws Exception {
        steps.enter(move, R.id.edtSourceLoc, "A-01-01");
        // Entering the barcode opens the owner-and-lot picker, which dialog captures; choosing row
        // 1 selects its second entry.
        steps.choose(steps.dialog(() -> steps.enter(move, R.id.edtSkuBarCode, "SKU3001")), 1);
        // The lot shown confirms which row was taken.
        assertEquals("20240201", WmsSteps.text(move, R.id.tvBatchNo));
        ((EditText) move.findViewById(R.id.edtBoxMove)).setText(boxes);
        ((EditText) move.findViewById(R.id.edtSingleMove)).setText(pieces);
        // The quantities are set directly, without an editor action, while the destination is
        // entered like a scan before the middle button commits.
        steps.enter(move, R.id.edtDesLoc, "A-01-03");
        steps.click(move, R.id.middleButton);
        assertEquals("执行成功", WmsSteps.toast());
    }

    @Test
    public void moveALocationOntoAContainerThenAnotherToAPlainLocation() throws Exception {
        LocMoveActivity move = steps.open("储位移动", LocMoveActivity.class);
        steps.enter(move, R.id.edtFromLocationNo, "B-01-01");
        steps.enter(move, R.id.edtToLocationNo, "B-01-02");
        // This move names the container LPN950 to put the stock on at B-01-02.
        steps.enter(move, R.id.edtLpnNo, "LPN950");
        steps.click(move, R.id.middleButton);
        assertEquals("移动成功", WmsSteps.toast());
        // The next move goes to a location without containers: no container is sent with it.
        steps.enter(move, R.id.edtFromLocationNo, "A-02-01");
        steps.enter(move, R.id.edtToLocationNo, "A-01-03");
        steps.click(move, R.id.middleButton);
        assertEquals("移动成功", WmsSteps.toast());

        // The stock from B-01-01 now sits on LPN950 at B-01-02: its inventory record carries the
        // LPN, with 20 at that location.
        assertEquals("LPN950", steps.find("inventory", "skuCode", "SKU3004").get("lpnNo").getAsString());
        assertEquals(20, steps.stock("B-01-02", "SKU3004", "C01", "20240106"));
        assertEquals(30, steps.stock("A-01-03", "SKU3003", "C01", "20240105"));
        // Zero left at A-02-01 shows that the whole location's stock moved, all 30 of SKU3003.
        assertEquals(0, steps.stock("A-02-01", "SKU3003", "C01", "20240105"));
    }

    @Test
    public void aDestinationChangedToOneWithContainersWaitsForTheContainer() throws Exception {
        LocMoveActivity move = steps.open("储位移动", LocMoveActivity.class);
        steps.enter(move, R.id.edtFromLocationNo, "A-02-01");
        steps.enter(move, R.id.edtToLocationNo, "A-01-03");
        // The destination is entered again, this time as a location that holds containers.
        steps.enter(move, R.id.edtToLocationNo, "B-01-02");
        // The submit button stays disabled until a container is given for the new destination,
        // even though the first destination needed none.
        assertFalse(move.findViewById(R.id.middleButton).isEnabled());
    }

    @Test
    public void executeAMoveTaskToItsCompletion() throws Exception {
        PickMoveTaskActivity claim = steps.open("移动任务", PickMoveTaskActivity.class);
        // Claiming by task number opens the preview directly.
        steps.enter(claim, R.id.retrieveValueEditText, "MV0001");
        MoveTaskPreviewActivity preview = host.runUntilFront(MoveTaskPreviewActivity.class, 5000);
        steps.click(preview, R.id.leftButton);
        // The left button opens the task table, and browse waits for it to list the item with its
        // quantity of 6.
        steps.browse(MoveTaskTableViewActivity.class, "鲜牛奶1L", "6");
        steps.click(preview, R.id.rightButton);
        MoveTaskExecuteActivity execute = host.runUntilFront(MoveTaskExecuteActivity.class, 5000);
        steps.enter(execute, R.id.fromLocationNoEditText, "A-01-02");
        steps.enter(execute, R.id.skuNoEditText, "6901000000028");
        steps.enter(execute, R.id.qtyCompletedEditText, "6");
        steps.enter(execute, R.id.toLocationNoEditText, "A-01-03");
        steps.click(execute, R.id.middleButton);
        MoveTaskCompleteActivity complete = host.runUntilFront(MoveTaskCompleteActivity.class, 5000);
        steps.click(complete, R.id.middleButton);
        // Completion finishes in the background, so the test waits before reading the data.
        steps.until(complete::isFinishing, "the completion closes");

        // The move group is marked completed, and 6 moved from A-01-02 to A-01-03, leaving 12 at
        // the source.
        assertTrue(steps.wh().getAsJsonArray("moveGroups").get(0).getAsJsonObject().get("completed").getAsBoolean());
        assertEquals(6, steps.stock("A-01-03", "SKU3002", "C01", "20240301"));
        assertEquals(12, steps.stock("A-01-02", "SKU3002", "C01", "20240301"));
    }
}
