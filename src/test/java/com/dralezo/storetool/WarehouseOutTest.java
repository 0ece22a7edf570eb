package com.dralezo.storetool;

import android.view.View;
import android.widget.EditText;

import com.quarinex.warehouse.R;
import com.quarinex.warehouse.activity.BuHuoChukuActivity;
import com.quarinex.warehouse.view.PickItemView;
import com.quarinex.warehouse.view.ScanableEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.dralezo.storetool.WarehouseHomeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Replenishment out (buhuochuku): location and goods lookups, the stock of the goods at the
 * location by batch, the picked amounts sent to submitGoodsOut.do.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseOutTest {

    private static final String SUBMIT = "/pwm-web/api/goodsOut/submitGoodsOut.do";

    @Rule
    public final AppHost host = new AppHost();

    /** Types the location and the goods key and searches; returns the screen. */
    private BuHuoChukuActivity search(String location, String goods) throws Exception {
        BuHuoChukuActivity out = WarehouseHomeTest.openFromMenu(host, "补货出库", BuHuoChukuActivity.class);
        ((EditText) out.findViewById(R.id.chuwei_edit)).setText(location);
        ((ScanableEditText) out.findViewById(R.id.sEditText)).setText(goods);
        out.findViewById(R.id.tv_search).performClick();
        return out;
    }

    @Test
    public void pickedBatchesLeaveTheLocation() throws Exception {
        BuHuoChukuActivity out = search("A01", "可口");
        // Two goods match: the list to choose from, then the stock of the chosen one at A01.
        host.runUntil(a -> rows(out, R.id.recycler_view).size() == 2, 10000);
        rows(out, R.id.recycler_view).get(0).performClick();
        host.runUntil(a -> rows(out, R.id.recycler_view).size() == 4, 10000);
        List<View> rows = rows(out, R.id.recycler_view);
        assertTrue(AppHost.texts(out).containsAll(java.util.Arrays.asList("可口可乐500ml", "30", "B240101", "B240201")));
        ((EditText) rows.get(2).findViewById(R.id.jianhuo)).setText("5");
        ((EditText) rows.get(3).findViewById(R.id.jianhuo)).setText("3");
        host.step();
        out.findViewById(R.id.tv_operation1).performClick();
        host.runUntil(a -> "出库成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("出库成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.server.received(SUBMIT).get(0).contains("\"s_location_code\":\"A01\""));

        // A later query of the same goods at the same location shows what is left.
        host.step();
        ((ScanableEditText) out.findViewById(R.id.sEditText)).setText("6001");
        out.findViewById(R.id.tv_search).performClick();
        host.runUntil(a -> rows(out, R.id.recycler_view).size() == 4, 10000);
        rows = rows(out, R.id.recycler_view);
        assertEquals("15", ((android.widget.TextView) rows.get(2).findViewById(R.id.keyong)).getText().toString());
        assertEquals("7", ((android.widget.TextView) rows.get(3).findViewById(R.id.keyong)).getText().toString());
        assertTrue(rows.get(2) instanceof PickItemView);
    }

    @Test
    public void unknownLocationAndAmountOverStockAreRefused() throws Exception {
        BuHuoChukuActivity out = search("Z99", "6002");
        host.runUntil(a -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals("储位Z99不存在", ShadowToast.getTextOfLatestToast());

        // Goods without batches: one pick row bounded by the stock the screen loaded; the stock
        // shrinks on the server before the submit arrives.
        ((EditText) out.findViewById(R.id.chuwei_edit)).setText("A01");
        out.findViewById(R.id.tv_search).performClick();
        host.runUntil(a -> rows(out, R.id.recycler_view).size() == 3, 10000);
        ((EditText) rows(out, R.id.recycler_view).get(2).findViewById(R.id.jianhuo)).setText("12");
        WarehousePutAwayTest.stockRow(host, "A01", "6002", "").addProperty("amount", "10");
        host.step();
        out.findViewById(R.id.tv_operation1).performClick();
        host.runUntil(a -> "储位A01可用库存不足".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("储位A01可用库存不足", ShadowToast.getTextOfLatestToast());
    }
}
