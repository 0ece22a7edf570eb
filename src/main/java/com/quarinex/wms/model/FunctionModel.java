/*
 * Defines the PDA home menu, where each entry pairs a type code from Constants, a Chinese title,
 * the activity class to open and an event id. getMenu builds a fresh ordered map of every entry on
 * each call, keyed by permission code. ListBuilder.build reads the current user's btnAuth string
 * from UserManager and keeps, in menu order, only the entries whose key hasKey finds there as a
 * whole code. The result depends on the user model at the time build is called.
 */
package com.quarinex.wms.model;

import com.quarinex.wms.app.Constants;
import com.quarinex.wms.check.activity.RandomCheckMainActivity;
import com.quarinex.wms.controller.UserManager;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.activity.distribution.CartonCollectActivity;
import com.quarinex.wms.ui.activity.distribution.CartonQueryActivity;
import com.quarinex.wms.ui.activity.distribution.NewAddDistributionActivity;
import com.quarinex.wms.ui.activity.distribution.QueryDistributionActivity;
import com.quarinex.wms.ui.activity.exchange.ExchangeCartonMainActivity;
import com.quarinex.wms.ui.activity.inner.InventoryQueryActivity;
import com.quarinex.wms.ui.activity.inner.LocMoveActivity;
import com.quarinex.wms.ui.activity.inner.MoveWhLoadCarActivity;
import com.quarinex.wms.ui.activity.inner.MoveWhSignInActivity;
import com.quarinex.wms.ui.activity.inner.PickCcTaskActivity;
import com.quarinex.wms.ui.activity.inner.PickMoveTaskActivity;
import com.quarinex.wms.ui.activity.inner.ReqOffShelfActivity;
import com.quarinex.wms.ui.activity.inner.SkuMoveTypeActivity;
import com.quarinex.wms.ui.activity.inwh.InLpnUpShelfActivity;
import com.quarinex.wms.ui.activity.inwh.InPickExecuteActivity;
import com.quarinex.wms.ui.activity.inwh.InPickPartitionActivity;
import com.quarinex.wms.ui.activity.inwh.PalletMoveActivity;
import com.quarinex.wms.ui.activity.offline.PickRepOffLineActivity;
import com.quarinex.wms.ui.activity.offline.store.StoreReceiptMainActivity;
import com.quarinex.wms.ui.activity.outwh.OutPickTaskActivity;
import com.quarinex.wms.ui.activity.receive.ReceiveRecordActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FunctionModel extends BaseModel {
    /**
     * Several entries share a code, for example IN_PICK_TASK for both 上架 and 上架分区, so type alone
     * does not identify an entry.
     */
    private int type;
    private String title;
    private Class<? extends BaseActivity> cls;
    /**
     * In every menu entry this equals the map key.
     */
    private String eventId;

    /**
     * Private, so instances come only from getMenu.
     */
    private FunctionModel(int type, String title, Class<? extends BaseActivity> cls, String eventId) {
        this.type = type;
        this.title = title;
        this.cls = cls;
        this.eventId = eventId;
    }

    public int getType() {
        return type;
    }

    public Class<? extends BaseActivity> getCls() {
        return cls;
    }

    public String getTitle() {
        return title;
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * A LinkedHashMap keeps insertion order, and that order becomes the display order in build.
     */
    private static Map<String, FunctionModel> getMenu(){
        Map<String, FunctionModel> map = new LinkedHashMap<>();
        map.put("pda_picking", new FunctionModel(Constants.OUT_PICK_TASK, "拣货", OutPickTaskActivity.class, "pda_picking"));
        map.put("pda_ibd_receipt", new FunctionModel(Constants.IN_RECORD,"收货",  ReceiveRecordActivity.class, "pda_ibd_receipt"));
        map.put("pda_in_location", new FunctionModel(Constants.IN_PICK_TASK,"上架",  InPickExecuteActivity.class, "pda_in_location"));
        map.put("pda_in_location_partition", new FunctionModel(Constants.IN_PICK_TASK,"上架分区",  InPickPartitionActivity.class, "pda_in_location_partition"));
        map.put("pda_distribution", new FunctionModel(Constants.OUT_ADD_DISTRIBUTION, "分拨", NewAddDistributionActivity.class, "pda_distribution"));
        map.put("pda_distribution_query", new FunctionModel(Constants.OUT_QUERY_DISTRIBUTION, "继续分拨", QueryDistributionActivity.class, "pda_distribution_query"));
        map.put("pda_inv_rep", new FunctionModel(Constants.INNER_REP_TASK, "补货", PickRepOffLineActivity.class, "pda_inv_rep"));
        map.put("pda_sku_move", new FunctionModel(Constants.INNER_MOVE_SKU, "商品移动", SkuMoveTypeActivity.class, "pda_sku_move"));
        map.put("pda_location_move", new FunctionModel(Constants.INNER_MOVE_LOC, "储位移动", LocMoveActivity.class, "pda_location_move"));
        map.put("pda_inv_move", new FunctionModel(Constants.INNER_MOVE_TASK, "移动任务",  PickMoveTaskActivity.class, "pda_inv_move"));
        map.put("pda_inv_cc", new FunctionModel(Constants.INNER_CC, "盘点",  PickCcTaskActivity.class, "pda_inv_cc"));
        map.put("pda_inventory", new FunctionModel(Constants.INNER_INVENTORY_QUERY, "库存查询", InventoryQueryActivity.class, "pda_inventory"));
        map.put("pda_store_receipt", new FunctionModel(Constants.STORE_RECEIVE, "门店收货", StoreReceiptMainActivity.class, "pda_store_receipt"));
        map.put("pda_carton_query", new FunctionModel(Constants.CARTON_QUERY_DEATIL, "包裹查询", CartonQueryActivity.class, "pda_carton_query"));
        map.put("pda_carton_exchange", new FunctionModel(Constants.CARTON_EXCHANGE, "换箱", ExchangeCartonMainActivity.class, "pda_carton_exchange"));
        map.put("pda_pallet_transfer", new FunctionModel(Constants.PALLET_MOVE, "托盘搬运", PalletMoveActivity.class, "pda_pallet_transfer"));
        map.put("pda_req_off_shelf", new FunctionModel(Constants.INNER_BUHUO_XIAJIA, "补货下架", ReqOffShelfActivity.class, "pda_req_off_shelf"));
        map.put("pda_move_wh_load_car", new FunctionModel(Constants.INNER_MOVE_WH_LOAD_CAR, "搬仓装车", MoveWhLoadCarActivity.class, "pda_move_wh_load_car"));
        map.put("pda_move_wh_sign_in", new FunctionModel(Constants.INNER_MOVE_WH_SIGN_IN, "搬仓签收", MoveWhSignInActivity.class, "pda_move_wh_sign_in"));
        map.put("pda_in_lpn_up_shelf", new FunctionModel(Constants.IN_LPN_UP_SHELF, "容器上架", InLpnUpShelfActivity.class, "pda_in_lpn_up_shelf"));
        map.put("pda_random_check", new FunctionModel(Constants.RANDOM_CHECK, "抽检", RandomCheckMainActivity.class, "pda_random_check"));
        map.put("pda_carton_collect", new FunctionModel(Constants.CARTON_COLLECT, "包裹集货", CartonCollectActivity.class, "pda_carton_collect"));
        return map;
    }

    public static class ListBuilder{
        /**
         * The result follows menu order, not the order of codes in btnAuth, and is empty when
         * btnAuth is null or matches no key.
         */
        public static List<FunctionModel> build(){
            // btnAuth is a single string, and keys are found only as whole codes, so granting
            // pda_in_location_partition does not also show pda_in_location.
            String btnAuth = UserManager.getInstance().getUserModel().getBtnAuth();
            List<FunctionModel> list = new ArrayList<>();
            for (Map.Entry<String, FunctionModel> entry: getMenu().entrySet()) {
                String key = entry.getKey();
                FunctionModel value = entry.getValue();
                // A null btnAuth skips every entry, so hasKey is only ever given a non-null
                // string.
                if(btnAuth != null && hasKey(btnAuth, key)){
                    list.add(value);
                }
            }
            return list;
        }

        private static boolean hasKey(String btnAuth, String key){
            // Tries each place the key occurs. With btnAuth
            // "pda_in_location_partition,pda_picking" and key "pda_in_location", the match at 0
            // ends at 15, where '_' follows, so it fails and no later match exists. The key
            // "pda_picking" is found at 26: the ',' at 25 passes the start check, and the end 37
            // equals the string length, so it returns true.
            int i = btnAuth.indexOf(key);
            while (i >= 0) {
                int end = i + key.length();
                boolean startOk = i == 0 || !isKeyChar(btnAuth.charAt(i - 1));
                boolean endOk = end == btnAuth.length() || !isKeyChar(btnAuth.charAt(end));
                if (startOk && endOk) {
                    return true;
                }
                // Searching again from i + 1 rather than from end also checks occurrences that
                // overlap the rejected one.
                i = btnAuth.indexOf(key, i + 1);
            }
            return false;
        }

        /**
         * Letters, digits and '_' count as part of a code, so any other character, such as a comma
         * or space, separates codes in btnAuth.
         */
        private static boolean isKeyChar(char c){
            return Character.isLetterOrDigit(c) || c == '_';
        }
    }

}
