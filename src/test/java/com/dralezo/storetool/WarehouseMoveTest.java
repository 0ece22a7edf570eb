/*
 * Each test opens its screen as zhangsan through WarehouseHomeTest.openFromMenu, types locations
 * and a goods code, and submits. It then reads the server's warehouse_stock through
 * WarehousePutAwayTest.stock. The same server state lasts through a whole test, so amounts after a
 * move are the earlier amounts plus or minus the moved quantity.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.widget.EditText;

import com.quarinex.warehouse.R;
import com.quarinex.warehouse.activity.SubmitLocationMoveFrom991Acitivty;
import com.quarinex.warehouse.activity.SubmitLocationMoveOtherAcitivty;
import com.quarinex.warehouse.view.ScanableEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dralezo.storetool.WarehouseHomeTest.dialogTexts;
import static com.dralezo.storetool.WarehouseHomeTest.rows;
import static com.dralezo.storetool.WarehousePutAwayTest.stock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Location move (submitlocationmoveother, submitlocationmove991, submitlocationmove992): the
 * goods' stock at the source, the amount moved to the target through submitLocationMove.do.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseMoveTest {

    @Rule
    public final AppHost host = new AppHost();

    /**
     * Fills the goods field and taps search. The results arrive later, so callers wait on the
     * list.
     */
    private void search(Activity screen, String goods) {
        ((ScanableEditText) screen.findViewById(R.id.sEditText)).setText(goods);
        screen.findViewById(R.id.tv_search).performClick();
    }

    private void submit(Activity screen, String amount) throws Exception {
        host.runUntil(a -> rows(screen, R.id.rv_content).size() == 2, 10000);
        WarehouseHomeTest.type(rows(screen, R.id.rv_content).get(1), R.id.ll_line1, amount);
        screen.findViewById(R.id.tv_operation1).performClick();
        // Success is judged only by the toast text. A refused submit leaves the wait to time out.
        host.runUntil(a -> screen.getString(R.string.warehouse_submit_location_move_success)
                .equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void goodsMoveBetweenTwoTypedLocations() throws Exception {
        Activity screen = WarehouseHomeTest.openFromMenu(host, "储位间移动", SubmitLocationMoveOtherAcitivty.class);
        EditText source = screen.findViewById(R.id.chuwei_layout).findViewById(R.id.chuwei_edit);
        EditText target = screen.findViewById(R.id.chuwei_layout2).findViewById(R.id.chuwei_edit);
        source.setText("A01");
        search(screen, "6002");
        target.setText("A01");
        screen.findViewById(R.id.tv_operation1).performClick();
        // Typing the source location again as the target opens a dialog when operation is tapped,
        // and the target field is cleared.
        host.runUntil(a -> dialogTexts(screen).contains("目标储位不能和原储位相同"), 5000);
        assertTrue(dialogTexts(screen).contains("目标储位不能和原储位相同"));
        assertEquals("", target.getText().toString());

        target.setText("A02");
        // Lets a little over one second pass between two taps of the same operation button.
        host.runUntil(a -> false, 1100);
        submit(screen, "6");
        // A01 held 15 of 6002. Moving 6 leaves 15 − 6 = 9, and A02 ends at 6.
        assertEquals("9", stock(host, "A01", "6002", ""));
        assertEquals("6", stock(host, "A02", "6002", ""));
    }

    @Test
    public void receivingAreaMovesOnlyGoodsItHolds() throws Exception {
        Activity screen = WarehouseHomeTest.openFromMenu(host, "收货区移出", SubmitLocationMoveFrom991Acitivty.class);
        // 6001 is not stocked in the receiving area 991, so the search ends in the not-exist toast
        // and no entry row.
        search(screen, "6001");
        host.runUntil(a -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals(screen.getString(R.string.warehouse_submit_location_move_goods_not_exist_in_current_location),
                ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.chuwei_edit)).setText("A02");
        // Lets over a second pass before tapping search a second time.
        host.runUntil(a -> false, 1100);
        search(screen, "6003");
        submit(screen, "5");
        // 6003 drops from 12 to 7 in 991 and rises from 40 to 45 at A02, a move of 5. The request
        // carries 991 as the source even though only the target was typed.
        assertEquals("7", stock(host, "991", "6003", ""));
        assertEquals("45", stock(host, "A02", "6003", ""));
        assertTrue(host.server.received("/pwm-web/api/locationMove/submitLocationMove.do").get(0)
                .contains("\"s_location_code\":\"991\""));
    }
}
