/*
 * Robolectric tests of the three ways a distribution is started and shipped: by delivery hub and
 * carrier, by dispatch number, and by continuing an open one found through the distribution query.
 * The tests pick spinner entries with select, enter box numbers, and read counts, toasts and list
 * rows. They then check the distribution records in the host's warehouse JSON: status, kept
 * cartons and carrier or dispatch. Status 2 follows shipping, and 1 is what a continued but
 * unshipped distribution keeps.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.activity.distribution.BeanDistributionActivity;
import com.quarinex.wms.ui.activity.distribution.DistributedListActivity;
import com.quarinex.wms.ui.activity.distribution.NewAddDistributionActivity;
import com.quarinex.wms.ui.activity.distribution.QueryDistributionActivity;
import com.quarinex.wms.ui.activity.distribution.QueryResultDistributionActivity;
import com.quarinex.wms.ui.activity.offline.distribution.BeanDistributionOffLineActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.dralezo.storetool.WmsScreens.click;
import static com.dralezo.storetool.WmsScreens.enter;
import static com.dralezo.storetool.WmsScreens.toast;
import static com.dralezo.storetool.WmsScreens.warehouse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Distribution: by delivery hub and carrier (BeanDistributionActivity, the distributed list),
 * by dispatch (the offline screen), and continued from the distribution query.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp", shadows = TargetSdk28Toast.class)
public class WmsDistributionTest {

    /**
     * Each test gets a fresh host from this rule, so each test finds distributions 501 and 502 in
     * their seeded state.
     */
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void hubAndCarrierDistributionTakesItsPackagesDeletesOneAndShips() throws Exception {
        Activity home = WmsScreens.home(host, "pda_distribution");
        NewAddDistributionActivity add = WmsScreens.tile(host, home, "分拨", NewAddDistributionActivity.class);
        // Each later spinner is filled after the one before is chosen, so select first waits for
        // enough entries; here each spinner takes its entry at position 1.
        select(add, R.id.typeSpinner, 1);
        select(add, R.id.level2Spinner, 1);
        select(add, R.id.level3Spinner, 1);
        click(host, add, R.id.middleButton);
        BeanDistributionActivity bean = host.runUntilFront(BeanDistributionActivity.class, 5000);
        assertTrue(AppHost.texts(bean).containsAll(java.util.Arrays.asList("顺达快运", "浦东分站", "2")));

        enter(host, bean, R.id.cartonNoEditText, "BX0001");
        // The count text rises by one per accepted scan; after two of the expected 2 packages, the
        // unallocated count reads 0.
        host.runUntil(a -> "1".equals(count(bean)), 5000);
        enter(host, bean, R.id.cartonNoEditText, "BX0004");
        host.runUntil(a -> "2".equals(count(bean)), 5000);
        assertEquals("0", ((TextView) bean.findViewById(R.id.unallocatenumTextView)).getText().toString());
        enter(host, bean, R.id.cartonNoEditText, "BX0003");
        // A package from another distribution is refused.
        assertTrue(toast(host, "包裹不属于该分拨单"));

        click(host, bean, R.id.middleButton);
        DistributedListActivity list = host.runUntilFront(DistributedListActivity.class, 5000);
        host.runUntil(a -> shown(a, "包裹总计: 2"), 5000);
        // The delete button is found inside the row that shows the box number, so only that
        // package is removed and the total falls from 2 to 1.
        click(host, deleteButton(list, "BX0004"));
        assertTrue(toast(host, "删除成功"));
        host.runUntil(a -> shown(a, "包裹总计: 1"), 5000);
        click(host, list, R.id.middleButton);
        // The ship confirmation is taken as the latest framework AlertDialog and confirmed with
        // its positive button.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(host, dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(toast(host, "发货成功"));
        // Handing the list's result back to the distribution screen is what finishes that screen.
        WmsScreens.result(host, bean, list);
        assertTrue(bean.isFinishing());

        JsonObject distribution = distribution(502);
        assertEquals(2, distribution.get("distributionStatus").getAsInt());
        // Only the carton left after the delete is kept, and the chosen carrier is stored on the
        // record.
        assertEquals(1, distribution.getAsJsonArray("cartons").size());
        assertEquals("BX0001", distribution.getAsJsonArray("cartons").get(0).getAsString());
        assertEquals("CR01", distribution.get("carrierId").getAsString());
    }

    @Test
    public void dispatchDistributionCompletesOnlyWhenEveryPackageIsScanned() throws Exception {
        Activity home = WmsScreens.home(host, "pda_distribution");
        NewAddDistributionActivity add = WmsScreens.tile(host, home, "分拨", NewAddDistributionActivity.class);
        // Position 2 on the type spinner is the dispatch flow, which takes a typed dispatch
        // number.
        select(add, R.id.typeSpinner, 2);
        ((EditText) add.findViewById(R.id.distributeEditText)).setText("PC20240302");
        click(host, add, R.id.middleButton);
        // A dispatch whose status is not the distribution start is refused, and the valid number
        // is then typed into the same field.
        assertTrue(toast(host, "派车单号状态非分拨开始"));
        ((EditText) add.findViewById(R.id.distributeEditText)).setText("PC20240301");
        click(host, add, R.id.middleButton);
        BeanDistributionOffLineActivity bean = host.runUntilFront(BeanDistributionOffLineActivity.class, 5000);
        host.runUntil(a -> shown(a, "SH010002"), 5000);
        assertTrue(AppHost.texts(bean).contains("人民广场店"));

        enter(host, bean, R.id.cartonNoEditText, "SH010001");
        // A scanned package leaves the list of unscanned ones.
        host.runUntil(a -> !shown(a, "SH010001"), 5000);
        click(host, bean, R.id.rightButton);
        // Shipping is refused while any package is still unscanned.
        assertTrue(toast(host, "请继续扫描未分拨的包裹"));
        enter(host, bean, R.id.cartonNoEditText, "SH010002");
        host.runUntil(a -> !shown(a, "SH010002"), 5000);
        click(host, bean, R.id.rightButton);
        assertTrue(toast(host, "发货成功"));
        assertTrue(bean.isFinishing());

        JsonObject distribution = distribution(502);
        assertEquals("PC20240301", distribution.get("dispatchNo").getAsString());
        assertEquals(2, distribution.get("distributionStatus").getAsInt());
        JsonArray cartons = distribution.getAsJsonArray("cartons");
        assertTrue(cartons.contains(new JsonPrimitive("SH010001")) && cartons.contains(new JsonPrimitive("SH010002")));
    }

    @Test
    public void continuedDistributionFindsTheOpenOneByHubAndCarrierAndAddsToIt() throws Exception {
        Activity home = WmsScreens.home(host, "pda_distribution_query");
        QueryDistributionActivity query = WmsScreens.tile(host, home, "继续分拨", QueryDistributionActivity.class);
        select(query, R.id.typeSpinner, 1);
        // After the type is chosen, the carrier spinner fills to 3 entries; the hub spinner is
        // chosen only once that is done.
        host.runUntil(a -> ((Spinner) a.findViewById(R.id.carrierSpinner)).getCount() == 3, 5000);
        select(query, R.id.deliveryHubSpinner, 1);
        click(host, query, R.id.middleButton);
        QueryResultDistributionActivity result = host.runUntilFront(QueryResultDistributionActivity.class, 5000);
        host.runUntil(a -> shown(a, "FB0501"), 5000);
        // The first checkbox in the results marks the open distribution to continue.
        click(host, (CheckBox) WmsScreens.view(result, v -> v instanceof CheckBox));
        click(host, result, R.id.middleButton);
        BeanDistributionActivity bean = host.runUntilFront(BeanDistributionActivity.class, 5000);
        host.runUntil(a -> shown(a, "BX0002"), 5000);

        enter(host, bean, R.id.cartonNoEditText, "BX0002");
        // A package already in the continued distribution is refused.
        assertTrue(toast(host, "包裹已扫描"));
        enter(host, bean, R.id.cartonNoEditText, "BX0001");
        host.runUntil(a -> "2".equals(count(bean)), 5000);
        JsonArray cartons = distribution(501).getAsJsonArray("cartons");
        assertEquals(2, cartons.size());
        assertTrue(cartons.contains(new JsonPrimitive("BX0001")));
        // The continued distribution keeps both cartons and stays at status 1, since it is not
        // shipped in this test.
        assertEquals(1, distribution(501).get("distributionStatus").getAsInt());
    }

    private void select(Activity activity, int spinnerId, int position) throws Exception {
        // Waits until the spinner has more entries than the index, because entries can arrive
        // after an earlier selection.
        host.runUntil(a -> ((Spinner) activity.findViewById(spinnerId)).getCount() > position, 5000);
        // Robolectric's spinner tells its listener at once and again after the layout; a device's
        // only after the layout.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The property is set only around setSelection and cleared in finally, even if the call
        // throws, so other spinners and tests keep the default behaviour.
        try {
            ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        // The step runs the layout pass that delivers the selection to the listener.
        host.step();
    }

    private static String count(Activity bean) {
        // Reads the running count of packages taken by the distribution screen.
        return ((TextView) bean.findViewById(R.id.countTextView)).getText().toString();
    }

    private static boolean shown(Activity activity, String text) {
        return AppHost.texts(activity).contains(text);
    }

    /** The delete button of the list row of that package. */
    private static View deleteButton(Activity list, String externNo) {
        // Returns the first Button child of the package's row, or null if the row has none.
        ViewGroup row = row(list, externNo);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof Button) return row.getChildAt(i);
        }
        return null;
    }

    private static ViewGroup row(Activity list, String externNo) {
        // The label must exist; its parent view is taken as the row that holds the delete button.
        TextView label = WmsScreens.text(list, externNo);
        assertNotNull(label);
        return (ViewGroup) label.getParent();
    }

    private JsonObject distribution(long sysNo) {
        // Searches the distributions array by sysNo and throws an AssertionError naming the number
        // when it is absent.
        for (JsonElement e : warehouse(host).getAsJsonArray("distributions")) {
            if (e.getAsJsonObject().get("sysNo").getAsLong() == sysNo) return e.getAsJsonObject();
        }
        throw new AssertionError("no distribution " + sysNo);
    }
}
