/*
 * Drives outbound picking of one pick bill through the claim, preview, execute, box and completion
 * screens, then checks the pick task and stock in the server's warehouse data. The boxes helper
 * does the shared part up to the box screen. completion waits for the box screen to finish, hands
 * its result to the execute screen and returns the completion screen that opens. Two scanned boxes
 * give 24 picked and a single box 12, so each box here counts 12 pieces.
 */
package com.dralezo.storetool;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.activity.offline.OutPickBoxOffLineActivity;
import com.quarinex.wms.ui.activity.outwh.OutCompleteActivity;
import com.quarinex.wms.ui.activity.outwh.OutPickExecuteActivity;
import com.quarinex.wms.ui.activity.outwh.OutPickTaskActivity;
import com.quarinex.wms.ui.activity.outwh.OutTaskPreviewActivity;
import com.quarinex.wms.ui.activity.outwh.OutTaskTableViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Outbound picking of a store delivery in whole boxes: claim by pick bill, preview, location and
 * SKU checks, box codes, commit, summary and completion; a short pick asks for the warehouse's
 * stock-out password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TargetSdk28Toast.class)
public class WmsPickTest {

    @Rule
    public final AppHost host = new AppHost();
    /**
     * Built from host, so it must follow the host field, because initializers run in source order.
     */
    private final WmsSteps steps = new WmsSteps(host);

    @Test
    public void pickTheTaskIntoItsBoxesAndComplete() throws Exception {
        OutPickBoxOffLineActivity boxes = boxes();
        steps.enter(boxes, R.id.boxNoEt, "S9001B0001Z");
        // A box code that does not belong to this task is refused with a toast and is not counted.
        steps.enter(boxes, R.id.boxNoEt, "S9001B0009Z");
        assertEquals("整箱箱码不匹配", WmsSteps.toast());
        steps.enter(boxes, R.id.boxNoEt, "S9001B0002Z");
        steps.click(boxes, R.id.rightButton);
        // Only two boxes reached the commit: the summary shows 24, and boxInfo below has two
        // entries.
        OutCompleteActivity complete = completion(boxes);
        assertTrue(AppHost.texts(complete).contains("24"));
        steps.click(complete, R.id.middleButton);
        steps.until(complete::isFinishing, "the completion closes");

        JsonObject task = task();
        assertEquals(24, task.get("qtyPicked").getAsInt());
        assertEquals(2, task.getAsJsonArray("boxInfo").size());
        assertTrue(steps.wh().getAsJsonArray("pickGroups").get(0).getAsJsonObject().get("completed").getAsBoolean());
        // This is the stock left at the pick location after the 24 picked.
        assertEquals(24, steps.stock("A-01-01", "SKU3001", "C01", "20240101"));
    }

    @Test
    public void aShortPickNeedsTheStockOutPassword() throws Exception {
        OutPickBoxOffLineActivity boxes = boxes();
        steps.enter(boxes, R.id.boxNoEt, "S9001B0001Z");
        // Committing with fewer boxes than the task needs opens the password dialog instead of
        // committing.
        Dialog password = steps.dialog(() -> steps.click(boxes, R.id.leftButton));
        EditText code = password.findViewById(R.id.edtCartonNo);
        code.setText("1234");
        steps.click(password.findViewById(R.id.leftButton));
        // A wrong code commits nothing, so the task's picked quantity stays 0.
        assertEquals("缺货密码验证错误！", WmsSteps.toast());
        assertEquals(0, task().get("qtyPicked").getAsInt());
        // With the accepted code, the short pick commits its single box of 12 pieces.
        code.setText("6666");
        steps.click(password.findViewById(R.id.leftButton));
        completion(boxes);
        assertEquals(12, task().get("qtyPicked").getAsInt());
    }

    /** Claims pick bill PK0001 (store delivery), starts it and checks location and SKU: the box screen. */
    private OutPickBoxOffLineActivity boxes() throws Exception {
        OutPickTaskActivity claim = steps.open("拣货", OutPickTaskActivity.class);
        ((Spinner) claim.findViewById(R.id.typeSpinner)).setSelection(2);
        steps.settle();
        steps.enter(claim, R.id.billNoEt, "PK0001");
        OutTaskPreviewActivity preview = host.runUntilFront(OutTaskPreviewActivity.class, 5000);
        assertTrue(AppHost.texts(preview).contains("PK0001"));
        steps.click(preview, R.id.leftButton);
        // The task table must list the location, the barcode and 2, the number of boxes the full
        // pick takes.
        steps.browse(OutTaskTableViewActivity.class, "A-01-01", "6901000000011", "2");
        steps.click(preview, R.id.rightButton);
        OutPickExecuteActivity execute = host.runUntilFront(OutPickExecuteActivity.class, 5000);
        // The location and then the SKU must match before the box screen opens.
        steps.enter(execute, R.id.et_loc, "A-01-01");
        steps.enter(execute, R.id.et_pro_num, "6901000000011");
        return host.runUntilFront(OutPickBoxOffLineActivity.class, 5000);
    }

    /** The box screen's commit goes back to the execute screen, which opens the completion. */
    private OutCompleteActivity completion(OutPickBoxOffLineActivity boxes) throws Exception {
        steps.until(boxes::isFinishing, "the box screen closes after the commit");
        // Hands the box screen's result to the execute screen, which then opens the completion.
        steps.result(host.front(OutPickExecuteActivity.class), boxes);
        return host.runUntilFront(OutCompleteActivity.class, 5000);
    }

    private JsonObject task() {
        // Returns the first task of the first pick group.
        return steps.wh().getAsJsonArray("pickGroups").get(0).getAsJsonObject().getAsJsonArray("taskList").get(0).getAsJsonObject();
    }
}
