/*
 * Holds analytics event identifiers and click labels as string constants, next to static tracking
 * hooks for startup, events from native or script code, and activity resume and pause. Every hook
 * body is empty, so calling any of them records nothing and has no other effect, and the constants
 * carry no behavior of their own.
 */
package com.quarinex.wms.utils;

import android.content.Context;

/**
 * @desc umeng统计工具类
 */

public class UmHelper {
    public static final String TAG = "UmHelper";

    /**
     * Event identifiers share the pda_ prefix and are all distinct; the trailing notes name the
     * operation each one tags.
     */
    public static final String EVENT_ID_IBD_RECEIPT        = "pda_ibd_receipt";  // 供应商收货
    public static final String EVENT_ID_STORE_RECEIPT        = "pda_store_receipt";  // 门店配货
    public static final String EVENT_ID_INV_MOVE        = "pda_inv_move";  // 库存移动
    public static final String EVENT_ID_LOCATION_MOVE        = "pda_location_move";  // 货位移动
    public static final String EVENT_ID_SKU_MOVE        = "pda_sku_move";  // 单品移动
    public static final String EVENT_ID_INV_REP        = "pda_inv_rep";  // 库存补充
    public static final String EVENT_ID_INV_CC        = "pda_inv_cc";  // 循环盘点
    public static final String EVENT_ID_RANDOM_CHECK        = "pda_random_check";  // 随机抽检
    public static final String EVENT_ID_MOVE_WH_SIGN_IN        = "pda_move_wh_sign_in";  // 入场签到
    public static final String EVENT_ID_MOVE_WH_LOAD_CAR        = "pda_move_wh_load_car";  // 装车出库
    public static final String EVENT_ID_DISTRIBUTION        = "pda_distribution";  // 快速配送
    public static final String EVENT_ID_OUT_PICK        = "pda_picking";  // 补货拣货
    public static final String EVENT_ID_IN_LOCATION_PARTITION        = "pda_in_location_partition";  // 上架
    public static final String EVENT_ID_REQ_OFF_SHELF        = "pda_req_off_shelf";  // 拣货下架
    public static final String EVENT_ID_INVENTORY        = "pda_inventory";  // 盘点作业
    public static final String EVENT_ID_DISTRIBUTION_QUERY        = "pda_distribution_query";    // 配货查询
    public static final String EVENT_ID_PALLET_TRANSFER        = "pda_pallet_transfer";    // 托盘搬运
    public static final String EVENT_ID_IN_LOCATION        = "pda_in_location";    // 移库作业
    public static final String EVENT_ID_LPN_UP_SHELF        = "pda_in_lpn_up_shelf";    // 预留
    public static final String EVENT_ID_CARTON_EXCHANGE        = "pda_carton_exchange";
    public static final String EVENT_ID_CARTON_COLLECT        = "pda_carton_collect";
    public static final String EVENT_ID_CARTON_QUERY        = "pda_carton_query";

    /**
     * Click labels are display text rather than pda_ identifiers, so changing the wording changes
     * the value recorded.
     */
    public static final String CLICK_IN_LOCATION_COMPLETE        = "上架完成";
    public static final String CLICK_OUT_PICK_TASK        = "拣货任务领取";
    public static final String CLICK_OUT_PICK_COMPLETE        = "拣货完成";

    public static void init(Context context){
    }


    /**
     * keyValue is a variable-length list that is accepted but not read; context and eventID are
     * unused as well.
     */
    public static void trackNative(Context context, String eventID, String... keyValue){
    }

    public static void trackJS(String eventID, String... keyValue){
    }

    /**
     * The resume and pause hooks take a Context and, like the other hooks, do nothing.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }




}
