/*
 * Replenishment tests under Robolectric, each started from a home tile through `steps.open`. The
 * first claims a task group, checks the preview and its table, and executes the task with a
 * source, SKU, box count and destination. It then submits the group from the completion screen and
 * checks the group flag in the warehouse JSON. The second claims an off-shelf task and submits it
 * straight to its destination. Both end by reading stock through `steps.stock` at the source and
 * the destination, to prove the quantity moved.
 */
package com.dralezo.storetool;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.activity.inner.RepPreviewActivity;
import com.quarinex.wms.ui.activity.inner.RepTableViewActivity;
import com.quarinex.wms.ui.activity.inner.ReqOffShelfActivity;
import com.quarinex.wms.ui.activity.inner.ReqOffShelfExecuteActivity;
import com.quarinex.wms.ui.activity.offline.PickRepOffLineActivity;
import com.quarinex.wms.ui.activity.offline.RepTaskCompleteOffLineActivity;
import com.quarinex.wms.ui.activity.offline.RepTaskExecuteOffLineActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Replenishment: a task group from claim to its completion screen, and the replenishment
 * off-shelf task taken directly to its destination.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TargetSdk28Toast.class)
public class WmsReplenishTest {

    /**
     * A new host per test, as JUnit creates a new instance for each test; `steps` wraps the same
     * host.
     */
    @Rule
    public final AppHost host = new AppHost();
    private final WmsSteps steps = new WmsSteps(host);

    @Test
    public void replenishThePickFaceAndCompleteTheGroup() throws Exception {
        PickRepOffLineActivity claim = steps.open("补货", PickRepOffLineActivity.class);
        // The middle button claims work, and the preview that opens lists the claimed group
        // RL0001.
        steps.click(claim, R.id.middleButton);
        RepPreviewActivity preview = host.runUntilFront(RepPreviewActivity.class, 5000);
        assertTrue(AppHost.texts(preview).contains("RL0001"));
        steps.click(preview, R.id.leftButton);
        // The left button opens the task table; `browse` checks that it shows the barcode and both
        // locations.
        steps.browse(RepTableViewActivity.class, "6901000000011", "A-01-01", "P-01-01");
        steps.click(preview, R.id.rightButton);
        RepTaskExecuteOffLineActivity execute = host.runUntilFront(RepTaskExecuteOffLineActivity.class, 5000);
        steps.enter(execute, R.id.fromLocationNoEditText, "A-01-01");
        steps.enter(execute, R.id.skuNoEditText, "6901000000011");
        ((EditText) execute.findViewById(R.id.boxQtyEditText)).setText("1");
        // Another destination than the task's is refused on the screen.
        steps.enter(execute, R.id.toLocationNoEditText, "P-01-02");
        assertFalse(execute.findViewById(R.id.rightButton).isEnabled());
        steps.enter(execute, R.id.toLocationNoEditText, "P-01-01");
        steps.click(execute, R.id.rightButton);

        // The last task confirmed, the group's completion follows.
        RepTaskCompleteOffLineActivity complete = host.runUntilFront(RepTaskCompleteOffLineActivity.class, 5000);
        // The completion screen shows 12, the quantity one box moved. The group is still open
        // until its middle button submits it.
        assertTrue(AppHost.texts(complete).contains("12"));
        assertFalse(group().get("completed").getAsBoolean());
        steps.click(complete, R.id.middleButton);
        steps.until(complete::isFinishing, "the completion closes");
        assertEquals("提交成功", WmsSteps.toast());

        assertTrue(group().get("completed").getAsBoolean());
        // After the submit, the 12 pieces sit on the pick face P-01-01 and 36 remain at A-01-01
        // for the same SKU and keys.
        assertEquals(36, steps.stock("A-01-01", "SKU3001", "C01", "20240101"));
        assertEquals(12, steps.stock("P-01-01", "SKU3001", "C01", "20240101"));
    }

    @Test
    public void takeAnOffShelfTaskDirectlyToItsDestination() throws Exception {
        ReqOffShelfActivity claim = steps.open("补货下架", ReqOffShelfActivity.class);
        // Claiming opens the execute screen directly with task RO0001, with no preview step.
        steps.click(claim, R.id.middleButton);
        ReqOffShelfExecuteActivity execute = host.runUntilFront(ReqOffShelfExecuteActivity.class, 5000);
        assertEquals("RO0001", WmsSteps.text(execute, R.id.tvTaskNo));
        steps.enter(execute, R.id.edtOffLocation, "A-02-01");
        steps.enter(execute, R.id.edtBarCode, "SKU3003");
        ((EditText) execute.findViewById(R.id.edtBoxQtyOff)).setText("1");
        // The destination is scanned into the container field, and the left button submits the
        // move in one step.
        steps.enter(execute, R.id.edtContainer, "P-01-02");
        steps.click(execute, R.id.leftButton);
        assertEquals("提交成功", WmsSteps.toast());

        // The task is marked done, 10 pieces now sit at P-01-02 and 20 remain at A-02-01.
        assertTrue(steps.find("offShelfTasks", "taskNo", "RO0001").get("done").getAsBoolean());
        assertEquals(20, steps.stock("A-02-01", "SKU3003", "C01", "20240105"));
        assertEquals(10, steps.stock("P-01-02", "SKU3003", "C01", "20240105"));
    }

    /**
     * Reads the first task group from the warehouse JSON on every call, so each assert sees the
     * `completed` flag as stored at that moment.
     */
    private JsonObject group() {
        return steps.wh().getAsJsonArray("repGroups").get(0).getAsJsonObject();
    }
}
