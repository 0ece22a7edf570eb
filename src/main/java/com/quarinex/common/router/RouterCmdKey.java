/*
 * Defines the string keys used to name routing commands across the app, grouped by business area
 * under short labels. The class holds only constants and no logic.
 */
package com.quarinex.common.router;

/**
 * Every field is a public static final String with a literal value, so each one is a compile-time
 * constant that gets inlined into callers. Changing a value requires recompiling every class that
 * uses it.
 */
public class RouterCmdKey {

    /**
     * The values are all lowercase, but some use underscores and some do not, so a key's value
     * can't be derived from its constant name by any rule. Copy the exact string when matching.
     */
    public static final String CMD_MAIN = "main";
    public static final String CMD_LOGIN= "login";
    public static final String CMD_SETTINGS = "settings";
    public static final String CMD_GUIDE = "guide";
    public static final String CMD_INVENTORY_MAIN = "inventorymain";
    public static final String CMD_INVENTORY_ENTRY = "inventory_entry";
    public static final String CMD_KWMS_ENTRY = "kwms_entry";
    public static final String CMD_STOCK_QUERY = "stockquery";
    public static final String CMD_LOCATION_STOCK_QUERY= "locationstockquery";
    public static final String CMD_SUBMIT_GOODS_IN = "submitgoodsin";
    /**
     * The 992 and 993 variants are separate keys with their own values, so routing them differs
     * from routing CMD_SUBMIT_GOODS_IN.
     */
    public static final String CMD_SUBMIT_GOODS_IN_992 = "submitgoodsin992";
    public static final String CMD_SUBMIT_GOODS_IN_993 = "submitgoodsin993";
    //移位入库
    public static final String CMD_SUBMIT_TRANSFER_IN = "submittransferin";
    public static final String CMD_TRANSFER_IN_DETAILS = "transferindetails";
    public static final String CMD_TRANSFER_IN_LISTS = "transferinlists";

    //移位
    public static final String CMD_SUBMIT_LOCATION_MOVE_OTHER = "submitlocationmoveother";
    public static final String CMD_SUBMIT_LOCATION_MOVE_991 = "submitlocationmove991";
    public static final String CMD_SUBMIT_LOCATION_MOVE_992 = "submitlocationmove992";
    public static final String CMD_PO_DETAILS = "podetails";
    public static final String CMD_PO_LISTS = "polists";
    //滚动盘
    public static final String CMD_COUNT_ROLL_1 = "count_roll_1";
    public static final String CMD_COUNT_ROLL_2 = "count_roll_2";
    public static final String CMD_MANUAL_EDIT_INVENTORY = "manual_edit_inventory";//修改数量
    /**
     * This value alone carries a "cmd_" prefix, which a lookup on "choose_stores" would miss.
     */
    public static final String CMD_CHOOSE_STORES = "cmd_choose_stores";//选择门店
    public static final String CMD_INVENTORY_DATA_SYN = "inventory_data_syn";//数据同步
    public static final String CMD_BARCODE_STATISTICS = "barcode_statistics";//条形码统计
    public static final String CMD_SUBMIT_PO_ACCEPT_IN = "submitpoacceptin";//提交承接入库
    public static final String CMD_SCAN = "scan";//扫条形码


    //差异盘点
    public static final String CMD_COUNT_2_NEW = "count_2_new";
    public static final String CMD_COUNT_2_NEW_DETAILS = "count_2_new_details";
    public static final String CMD_COUNT_DIFF_DETAILS = "count_diff_details";
    public static final String CMD_COUNT_DIFF_LIST = "count_diff_list";
    /**
     * The value spells "unfinish", while other keys use "unfinished"; the exact spelling is what
     * must match.
     */
    public static final String CMD_COUNT_ROLL_1_UNFINISH_LIST = "count_roll_1_unfinish_list";
    public static final String CMD_COUNT_1 = "count_1";//初盘、复盘
    public static final String CMD_COUNT_ROLL_1_DETAILS = "count_roll_1_details";//初盘、复盘商品信息
    public static final String CMD_COUNT_ROLL_2_DETAILS = "count_roll_2_details";//初盘、复盘实物录入
    /**
     * This value ends in singular "detail", unlike the other "_details" keys.
     */
    public static final String CMD_COUNT_ROLL_DIFF_DETAIL = "count_roll_diff_detail";//滚动盘实物录入；滚动盘初盘、复盘差异
    public static final String CMD_COUNT_ROLL_DIFF_LIST = "count_roll_diff_list";//滚动盘初盘、复盘差异
    public static final String CMD_COUNT_PERIOD = "count_period";//周期盘
    /**
     * The word order in this value differs from the constant name, reading
     * "unfinished_count_period_task_list".
     */
    public static final String CMD_COUNT_PERIOD_UNFINISHEDTASK_LIST = "unfinished_count_period_task_list";//周期盘未完成任务列表
    public static final String CMD_INVENTORY_MENU = "inventorymenu";
    public static final String CMD_UNFINISHEDTASK_LIST = "unfinished_task_list";
    //补货出库
    public static final String CMD_BUHUOCHUKU = "buhuochuku";
    //后仓首页
    public static final String CMD_HOUCANG_HOME = "houcang_home";

    //调拨出库
    public static final String CMD_DIAOBOCHUKU = "diaobochukulist";
    public static final String CMD_DIAOBOCHUKU_DETAILS = "diaobochukudetails";
    public static final String CMD_DIAOBOCHUKU_EDIT = "diaobochukuedit";
    //退供退厂出库
    public static final String CMD_SUPPLIERCHUKU_LIST = "supplierchukulist";
    public static final String CMD_SUPPLIERCHUKU_DETAILS = "supplierchukudetails";
    public static final String CMD_SUPPLIERCHUKU_EDIT = "supplierchukuedit";
    /**
     * The 51 values in this class are all distinct. A new key must not reuse an existing value, or
     * two commands would compare as equal strings.
     */
    public static final String CMD_EXPORT_LIST = "exportlist";
}
