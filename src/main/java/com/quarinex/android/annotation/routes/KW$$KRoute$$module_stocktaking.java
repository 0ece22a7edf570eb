/*
 * Maps the 22 stocktaking keys to their activity classes. loadInto creates the map on first use
 * and fills it, and kwFindValueByCmd does a plain HashMap lookup on it. Lookups depend on loadInto
 * having run first, or the null map throws NullPointerException. Calling loadInto again keeps the
 * same map and rewrites each key with the same class.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.component.function.router.IKWCmdValue;
import com.quarinex.router.facade.template.IRouteRoot;
import com.quarinex.stock.activity.Count1Activity;
import com.quarinex.stock.activity.Count2NewActivity;
import com.quarinex.stock.activity.Count2NewDetailActivity;
import com.quarinex.stock.activity.CountCaptureActivity;
import com.quarinex.stock.activity.CountDiffDetailActivity;
import com.quarinex.stock.activity.CountDiffListActivity;
import com.quarinex.stock.activity.CountPeriodActivity;
import com.quarinex.stock.activity.CountRoll1Activity;
import com.quarinex.stock.activity.CountRoll1DetailActivity;
import com.quarinex.stock.activity.CountRoll1UnFinishListActivity;
import com.quarinex.stock.activity.CountRoll2Activity;
import com.quarinex.stock.activity.CountRoll2DetailActivity;
import com.quarinex.stock.activity.CountRollDiffDetailActivity;
import com.quarinex.stock.activity.CountRollDiffListActivity;
import com.quarinex.stock.activity.ExportActivity;
import com.quarinex.stock.activity.InventoryDataSynActivity;
import com.quarinex.stock.activity.InventoryEntryActivity;
import com.quarinex.stock.activity.InventoryMainActivity;
import com.quarinex.stock.activity.InventoryMenuActivity;
import com.quarinex.stock.activity.PeriodUnFinishedTaskListActivity;
import com.quarinex.stock.activity.SettingsActivity;
import com.quarinex.stock.activity.UnFinishedTaskListActivity;

import java.util.HashMap;
import java.util.Map;

public class KW$$KRoute$$module_stocktaking implements IRouteRoot, IKWCmdValue {
    /**
     * This field stays null until loadInto runs, and it is read only through kwFindValueByCmd.
     */
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (this.routes == null) {
            this.routes = new HashMap();
        }

        // Insertion order has no effect, because a HashMap keeps no order.
        this.routes.put("count_1", Count1Activity.class);
        this.routes.put("count_2_new", Count2NewActivity.class);
        this.routes.put("count_2_new_details", Count2NewDetailActivity.class);
        this.routes.put("count_diff_details", CountDiffDetailActivity.class);
        this.routes.put("count_diff_list", CountDiffListActivity.class);
        this.routes.put("count_period", CountPeriodActivity.class);
        this.routes.put("count_roll_1", CountRoll1Activity.class);
        this.routes.put("count_roll_1_details", CountRoll1DetailActivity.class);
        this.routes.put("count_roll_1_unfinish_list", CountRoll1UnFinishListActivity.class);
        this.routes.put("count_roll_2", CountRoll2Activity.class);
        this.routes.put("count_roll_2_details", CountRoll2DetailActivity.class);
        this.routes.put("count_roll_diff_detail", CountRollDiffDetailActivity.class);
        this.routes.put("count_roll_diff_list", CountRollDiffListActivity.class);
        this.routes.put("exportlist", ExportActivity.class);
        this.routes.put("inventory_data_syn", InventoryDataSynActivity.class);
        this.routes.put("inventory_entry", InventoryEntryActivity.class);
        // "inventorymain" and "inventorymenu" have no underscores, unlike most keys here, so a
        // caller must pass them exactly as written.
        this.routes.put("inventorymain", InventoryMainActivity.class);
        this.routes.put("inventorymenu", InventoryMenuActivity.class);
        // The key "scan" does not follow the class name CountCaptureActivity, so a lookup with a
        // name built from the class returns null.
        this.routes.put("scan", CountCaptureActivity.class);
        this.routes.put("settings", SettingsActivity.class);
        // This key and "unfinished_task_list" lead to two different classes,
        // PeriodUnFinishedTaskListActivity and UnFinishedTaskListActivity.
        this.routes.put("unfinished_count_period_task_list", PeriodUnFinishedTaskListActivity.class);
        this.routes.put("unfinished_task_list", UnFinishedTaskListActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        // An unknown or null key returns null rather than throwing, because HashMap accepts a null
        // key on lookup.
        return this.routes.get(cmd);
    }
}
