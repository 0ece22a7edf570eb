/*
 * Each test opens a put-away screen from the warehouse menu as zhangsan. entry searches the goods
 * and returns its input row, and type fills the row's labelled lines: amount, batch and two dates.
 * After submitting, a test reads the server's warehouse_stock through stockRow and stock. Local
 * checks, such as the due date and the reserved location, happen without waiting. Remote ones,
 * such as an unknown location or the final success, are waited for.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.activity.SubmitGoodsIn992Acitivty;
import com.quarinex.warehouse.activity.SubmitGoodsInAcitivty;
import com.quarinex.warehouse.view.ScanableEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dralezo.storetool.WarehouseHomeTest.dialogTexts;
import static com.dralezo.storetool.WarehouseHomeTest.rows;
import static com.dralezo.storetool.WarehouseHomeTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Put-away (submitgoodsin, submitgoodsin992, submitgoodsin993): goods, amount and batch onto
 * the target location through submitGoodsIn.do.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehousePutAwayTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Searches the goods and returns its entry row (after the goods header). */
    private View entry(Activity screen, String goods) throws Exception {
        ((ScanableEditText) screen.findViewById(R.id.sEditText)).setText(goods);
        screen.findViewById(R.id.tv_search).performClick();
        // Row 0 of rv_content is the goods header, so the entry row is at index 1.
        host.runUntil(a -> rows(screen, R.id.rv_content).size() == 2, 10000);
        return rows(screen, R.id.rv_content).get(1);
    }

    /** The stand-in's stock row of the goods and batch at the location, or null. */
    static JsonObject stockRow(AppHost host, String location, String goods, String batch) {
        // Scans the stock array in order and returns the first row matching all three keys
        // exactly. Goods without batches are matched with an empty batch string.
        for (JsonElement e : host.server.state().getAsJsonArray("warehouse_stock")) {
            JsonObject row = e.getAsJsonObject();
            // Every row must carry location_code, goods_code and batch_num. Gson's get returns
            // null for a missing key, and getAsString would then throw.
            if (row.get("location_code").getAsString().equals(location) && row.get("goods_code").getAsString().equals(goods)
                    && row.get("batch_num").getAsString().equals(batch)) {
                return row;
            }
        }
        return null;
    }

    static String stock(AppHost host, String location, String goods, String batch) {
        JsonObject row = stockRow(host, location, goods, batch);
        // The amount is returned as a string so tests compare against texts such as "4". A null
        // result means no row, unlike a row holding 0.
        return row == null ? null : row.get("amount").getAsString();
    }

    @Test
    public void batchGoodsGoIntoTheDefectsLocation() throws Exception {
        Activity screen = WarehouseHomeTest.openFromMenu(host, "不良品上架", SubmitGoodsIn992Acitivty.class);
        // The defects screen fixes the location at 992 and disables the field.
        assertEquals("992", ((android.widget.TextView) screen.findViewById(R.id.chuwei_edit)).getText().toString());
        assertFalse(screen.findViewById(R.id.chuwei_edit).isEnabled());
        View row = entry(screen, "6001");
        type(row, R.id.ll_line2, "4");
        type(row, R.id.ll_line3, "B240301");
        type(row, R.id.ll_line4, "20240301");
        type(row, R.id.ll_line5, "2025");
        screen.findViewById(R.id.tv_operation1).performClick();
        assertEquals(screen.getString(R.string.warehouse_submit_goods_due_date_invalid), ShadowToast.getTextOfLatestToast());

        type(row, R.id.ll_line5, "20250301");
        // Lets over a second pass before tapping operation again.
        host.runUntil(a -> false, 1100);
        screen.findViewById(R.id.tv_operation1).performClick();
        host.runUntil(a -> screen.getString(R.string.warehouse_submit_goods_in_success).equals(ShadowToast.getTextOfLatestToast()), 10000);
        // A new row for 6001 batch B240301 appears at 992 with 4. The request names 992 as its
        // target.
        assertEquals("4", stock(host, "992", "6001", "B240301"));
        assertTrue(host.server.received("/pwm-web/api/goodsIn/submitGoodsIn.do").get(0).contains("\"t_location_code\":\"992\""));
    }

    @Test
    public void reservedAndUnknownTargetLocationsAreRefused() throws Exception {
        Activity screen = WarehouseHomeTest.openFromMenu(host, "商品上架", SubmitGoodsInAcitivty.class);
        EditText location = screen.findViewById(R.id.chuwei_edit);
        // Typing 993 alone raises the reserved-location dialog after one looper step and clears
        // the field.
        location.setText("993");
        host.step();
        assertTrue(dialogTexts(screen).contains("不可录入储位：993 退货整理"));
        assertEquals("", location.getText().toString());

        type(entry(screen, "6003"), R.id.ll_line2, "2");
        location.setText("Z99");
        screen.findViewById(R.id.tv_operation1).performClick();
        // The unknown Z99 is only caught once the submit reaches the server, so this waits. No
        // stock row is created for it.
        host.runUntil(a -> dialogTexts(screen).contains("储位Z99不存在"), 10000);
        assertTrue(dialogTexts(screen).contains("储位Z99不存在"));
        assertEquals(null, stock(host, "Z99", "6003", ""));
    }
}
