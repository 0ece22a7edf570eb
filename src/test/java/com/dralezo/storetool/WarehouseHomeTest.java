package com.dralezo.storetool;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.encrypt.MD5Utils;
import com.quarinex.router.Router;
import com.quarinex.stock.activity.InventoryMainActivity;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.activity.BuHuoChukuActivity;
import com.quarinex.warehouse.activity.HouCangHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 后仓作业 from the main menu logs in again with the saved account, shows the current store
 * and the server's menu of that store; a tap opens the item's route.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseHomeTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Opens 后仓作业 from the stock main menu with the account the login saved. */
    static HouCangHomeActivity openHome(AppHost host, String name, String password) throws Exception {
        PreferencesUtils.putString("ACC_NAME", name);
        PreferencesUtils.putString("ACC_PWD", MD5Utils.getMD5Str(password));
        Router.getInstance().build("inventorymain").navigation(AppHost.app());
        Activity main = host.runUntil(a -> a instanceof InventoryMainActivity && StockMenuTest.titles(a).size() == 5, 5000);
        StockMenuTest.item(main, "后仓作业").performClick();
        return host.runUntilFront(HouCangHomeActivity.class, 5000);
    }

    /** Opens 后仓作业 as zhangsan and taps the menu item of that name; returns the screen it opens. */
    static <T extends Activity> T openFromMenu(AppHost host, String item, Class<T> type) throws Exception {
        HouCangHomeActivity home = openHome(host, "zhangsan", "123456");
        host.runUntil(a -> cells(home).contains(item), 10000);
        cell(home, item).performClick();
        return host.runUntilFront(type, 5000);
    }

    @Test
    public void homeShowsTheStoreAndItsMenuAndOpensARoute() throws Exception {
        HouCangHomeActivity home = openHome(host, "zhangsan", "123456");
        host.runUntil(a -> !cells(home).isEmpty(), 10000);
        assertTrue(AppHost.texts(home).containsAll(Arrays.asList("9001朝阳门店", "工号:zhangsan", "姓名:张三")));
        // Group headers span the row; each group is filled up to whole rows of three; the store
        // count group is left out.
        assertEquals(Arrays.asList("收货", "订单收货", "调拨收货", "", "出库", "补货出库", "调拨出库", "退供应商",
                "上架与移库", "商品上架", "不良品上架", "退货整理上架", "储位间移动", "收货区移出", "不良品移出",
                "查询", "商品库存", "储位库存", "库存调整"), cells(home));

        cell(home, "库存调整").performClick();
        assertEquals(home.getString(R.string.warehouse_feature_not_yet_implemented), ShadowToast.getTextOfLatestToast());
        cell(home, "补货出库").performClick();
        assertTrue(host.runUntilFront(BuHuoChukuActivity.class, 5000) != null);
    }

    @Test
    public void storeWithoutMenuToastsAndItsRetryLoadsAgain() throws Exception {
        HouCangHomeActivity home = openHome(host, "lisi", "654321");
        host.runUntil(a -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals("当前门店未开通后仓作业", ShadowToast.getTextOfLatestToast());
        assertTrue(cells(home).isEmpty());

        JsonObject menus = host.server.state().getAsJsonObject("warehouse_menus");
        menus.add("9002", menus.get("9001"));
        ArrayList<View> retry = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(retry, "点击重试", View.FIND_VIEWS_WITH_TEXT);
        retry.get(0).performClick();
        host.runUntil(a -> !cells(home).isEmpty(), 10000);
        assertTrue(cells(home).contains("补货出库"));
        assertFalse(AppHost.texts(home).contains("点击重试"));
    }

    /** The texts of the menu grid (header titles and entry names), laid out as the screen shows them. */
    static List<String> cells(Activity home) {
        List<String> cells = new ArrayList<>();
        for (View cell : rows(home, R.id.recycler_view)) {
            TextView text = cell.findViewById(cell.findViewById(R.id.title) != null ? R.id.title : R.id.name);
            cells.add(text.isShown() ? text.getText().toString() : "");
        }
        return cells;
    }

    /** The rows of a list of the screen, laid out as the screen shows them. */
    static List<View> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The texts of the dialogs the screen shows. */
    static List<String> dialogTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                texts.addAll(CountScreens.texts((DialogFragment) f));
            }
        }
        return texts;
    }

    /** Types the text into the value field of one labelled line of a row view. */
    static void type(View row, int lineId, String text) {
        ((TextView) row.findViewById(lineId).findViewById(R.id.tv_right)).setText(text);
    }

    static View cell(Activity home, String text) {
        return rows(home, R.id.recycler_view).get(cells(home).indexOf(text));
    }
}
