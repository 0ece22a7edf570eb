/*
 * Tests four put-away screens against the server's warehouse data. They cover SKU put-away from an
 * LPN with zone checks and task browsing, container put-away onto a location that accepts
 * containers, and partitioning followed by a pallet move. Screens are opened from home tiles
 * through WmsSteps, which also reads records, inventory and LPNs back by key after each flow. A
 * SKU's box count is turned into pieces: 2 boxes give 24. The steps field uses host and must stay
 * after it, because initializers run in source order.
 */
package com.dralezo.storetool;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.activity.inwh.InLpnUpShelfActivity;
import com.quarinex.wms.ui.activity.inwh.InPickDetailActivity;
import com.quarinex.wms.ui.activity.inwh.InPickExecuteActivity;
import com.quarinex.wms.ui.activity.inwh.InPickPartitionActivity;
import com.quarinex.wms.ui.activity.inwh.PalletMoveActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Put-away of received LPNs: by SKU to a location of the SKU's zone, by partition, the whole
 * container onto a container location, and the pallet transfer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TargetSdk28Toast.class)
public class WmsPutawayTest {

    @Rule
    public final AppHost host = new AppHost();
    private final WmsSteps steps = new WmsSteps(host);

    @Test
    public void putAwayASkuOfTheLpnInItsZone() throws Exception {
        InPickExecuteActivity screen = steps.open("上架", InPickExecuteActivity.class);
        // The single scan field takes the LPN, then the SKU barcode, then the location, in turn.
        steps.enter(screen, R.id.edtScan, "LPN900");
        assertEquals("LPN900", WmsSteps.text(screen, R.id.tvLpnNo));
        steps.enter(screen, R.id.edtScan, "6901000000011");
        // The SKU scan shows the suggested location and the 24 pieces waiting.
        assertEquals("A-01-01", WmsSteps.text(screen, R.id.tvRecLoc));
        assertEquals("24", WmsSteps.text(screen, R.id.tvTotalQtyWaitUp));
        // A location of another zone is refused.
        steps.enter(screen, R.id.edtScan, "B-01-01");
        // The refusal shows the server's coded message, plays the error sound and leaves the
        // chosen location empty.
        assertEquals("[3103]储位 B-01-01 不属于上架分区 Z1", WmsSteps.toast());
        assertTrue(steps.errorSound());
        assertEquals("", WmsSteps.text(screen, R.id.tvUpLoc));
        steps.enter(screen, R.id.edtScan, "A-01-03");
        assertEquals("A-01-03", WmsSteps.text(screen, R.id.tvUpLoc));
        ((EditText) screen.findViewById(R.id.edtBoxQtyUp)).setText("2");
        // Two boxes put away the full 24 waiting.
        steps.click(screen, R.id.rightButton);
        assertEquals("提交成功", WmsSteps.toast());
        // Task browsing lists the LPN's SKUs with what is put away and what waits.
        steps.click(screen, R.id.leftButton);
        InPickDetailActivity detail = host.runUntilFront(InPickDetailActivity.class, 5000);
        steps.until(() -> AppHost.texts(detail).contains("苏打饼干(原味)"), "the LPN's SKUs show");
        assertTrue(AppHost.texts(detail).containsAll(Arrays.asList("矿泉水550ml", "24", "0", "10")));

        // The LPN's receipt record gets 24 put away, and the stock appears at the chosen location,
        // not at the suggested A-01-01.
        assertEquals(24, steps.find("records", "sysNo", "90001").get("putawayQty").getAsInt());
        assertEquals(24, steps.stock("A-01-03", "SKU3001", "C01", "20240101"));
    }

    @Test
    public void aDigitTypedIntoAnEmptiedBoxCountCountsOnce() throws Exception {
        InPickExecuteActivity screen = steps.open("上架", InPickExecuteActivity.class);
        steps.enter(screen, R.id.edtScan, "LPN900");
        steps.enter(screen, R.id.edtScan, "6901000000011");
        EditText boxes = screen.findViewById(R.id.edtBoxQtyUp);
        boxes.setText("1");
        // The user deletes the count and types 2 where the cursor stands.
        boxes.getText().clear();
        // Inserting at the cursor mirrors a keystroke into the emptied field, rather than
        // replacing the whole text.
        boxes.getText().insert(boxes.getSelectionStart(), "2");
        // 24 is 2 boxes, the same total as the put-away above, so the typed digit is counted once.
        assertEquals("24", WmsSteps.text(screen, R.id.tvTotalQtyUp));
    }

    @Test
    public void putAwayTheWholeContainerOnAContainerLocation() throws Exception {
        InLpnUpShelfActivity screen = steps.open("容器上架", InLpnUpShelfActivity.class);
        steps.enter(screen, R.id.edtScan, "LPN901");
        // The whole container holds 12 pieces.
        assertEquals("12件", WmsSteps.text(screen, R.id.tvSkuTotal));
        steps.enter(screen, R.id.edtScan, "A-01-03");
        // A-01-03 cannot hold containers, so it is refused with a coded message and the error
        // sound.
        assertEquals("[3106]储位不能存放容器：A-01-03", WmsSteps.toast());
        assertTrue(steps.errorSound());
        steps.enter(screen, R.id.edtScan, "A-03-01");
        assertEquals("A-03-01", WmsSteps.text(screen, R.id.tvLocNo));
        steps.click(screen, R.id.leftButton);
        // Submitting clears the LPN field, which marks the put-away as done before the data is
        // read.
        steps.until(() -> WmsSteps.text(screen, R.id.tvLpnNo).isEmpty(), "the screen is ready for the next LPN");

        assertEquals(12, steps.find("records", "sysNo", "90003").get("putawayQty").getAsInt());
        // The inventory now sits on LPN901 at A-03-01, all 12 pieces of it.
        JsonObject onLpn = steps.find("inventory", "lpnNo", "LPN901");
        assertEquals("A-03-01", onLpn.get("locationNo").getAsString());
        assertEquals(12, onLpn.get("qtyOnHand").getAsInt());
    }

    @Test
    public void partitionAndMoveTheReceivedPallet() throws Exception {
        // Also passes 托盘搬运, whose tile the test opens after this screen closes.
        InPickPartitionActivity partition = steps.open("上架分区", InPickPartitionActivity.class, "托盘搬运");
        steps.enter(partition, R.id.edtLpnNo, "LPN900");
        steps.click(partition, R.id.middleButton);
        assertTrue(steps.find("lpns", "lpnNo", "LPN900").get("partitioned").getAsBoolean());

        // The partition screen is closed before the next tile is opened.
        partition.finish();
        PalletMoveActivity move = steps.tile("托盘搬运", PalletMoveActivity.class);
        steps.enter(move, R.id.edtScan, "LPN900");
        // The pallet is scanned, then its target DOCK-01, and the left button submits the move.
        steps.enter(move, R.id.edtScan, "DOCK-01");
        steps.click(move, R.id.leftButton);
        // Both the LPN and its receipt record now point at DOCK-01.
        assertEquals("DOCK-01", steps.find("lpns", "lpnNo", "LPN900").get("locationNo").getAsString());
        assertEquals("DOCK-01", steps.find("records", "sysNo", "90002").get("locNo").getAsString());
    }
}
