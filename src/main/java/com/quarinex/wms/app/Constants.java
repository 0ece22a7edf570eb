/*
 * Holds app-wide constants: numeric codes for stock-check stages and check kinds, task source
 * types, intent extra keys, server error codes, screen request codes, and Chinese labels for order
 * types. Most are plain literals, but mApplication, DEVICE_ID and INNER_FILE_DIR are computed when
 * the class is first loaded, in textual order. AppContextWrapper must therefore already return a
 * context by then, or class initialisation fails. The two label maps are filled by a static block
 * that runs after those fields.
 */
package com.quarinex.wms.app;

import android.content.Context;
import android.provider.Settings;

import com.jkyeo.toolkits.MD5;
import com.quarinex.common.app.AppContextWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants for the application
 */
public class Constants {

    public static final String VER_CHECK_URL = "http://cms.example/publish/986/wms/version.json";

    /**
     * Stock-check lifecycle codes: first-count release, start and complete are 2, 3 and 4, and the
     * recount mirrors them with 5, 6 and 7.
     */
    public static final int CONSTANT_CC_CHUPAN_RELEASE = 2;//初盘下发

    public static final int CONSTANT_CC_CHUPAN_START = 3;//初盘开始盘点

    public static final int CONSTANT_CC_CHUPAN_COMPLETE = 4;//初盘盘点完成

    public static final int CONSTANT_CC_FUPAN_RELEASE = 5;//复盘下发

    public static final int CONSTANT_CC_FUPAN_START = 6;//复盘开始盘点

    public static final int CONSTANT_CC_FUPAN_COMPLETE = 7;//复盘盘点完成

    /**
     * Check kind codes are 0 and 1, while discrepancy reporting uses 99, outside that pair.
     */
    public static final int CONSTANT_CRUDE_CHECK = 0;//粗检盘点

    public static final int CONSTANT_DETAIL_CHECK = 1;//详检盘点

    public static final int CONSTANT_DIFF_UPLOAD = 99;//盘点差异上报

    public static final int CONSTANT_POINT_AFTER = 2;

    public static final double CONSTANT_LOGISTICS_MIN = 0.01;

    public static final String CONSTANT_LOCATION_TYPE_STORE = "2";

    public static final String DEFAULT_LOT = "99999999";

    /**
     * Keys for Intent extras and saved values shared between screens; the sender and the receiver
     * must use the same string.
     */
    public static final String SOURCE_TYPE = "source_type";
    public static final String MODEL_TAG = "model_tag";

    public static final String IS_ID_BROKE = "isIdBroke";
    public static final String ID_TYPE = "id_type";
    public static final String RE_LOGIN_TAG = "relogin_tag";
    public static final String PACK_RATE = "packRate";

    public static final String USER_MODEL_SAVE_TAG = "useModel_save_model";

    /**
     * Inbound task source types 1 to 4, numbered the same as the keys of kwInPickTypeMap below.
     */
    public static final int IN_TASK_SOURCE_TYPE_CGRK = 1;   //采购入库
    public static final int IN_TASK_SOURCE_TYPE_DBRK = 2;   //调拨入库
    public static final int IN_TASK_SOURCE_TYPE_THRKXX = 3; //退货入库 线下
    public static final int IN_TASK_SOURCE_TYPE_THRKXS = 4; //退货入库 线上

    /**
     * Outbound source types use their own numbering (7, 8, 9, 18), separate from the 1 to 4 keys
     * of kwOrderTypeMap.
     */
    public static final int OUT_TASK_SOURCETYPE_XSXS = 7;//线上销售
    public static final int OUT_TASK_SOURCETYPE_DBCK = 8;//调拨出库
    public static final int OUT_TASK_SOURCETYPE_TGYS = 9;//退供应商
    public static final int OUT_TASK_SOURCETYPE_MDPS = 18;//门店配送

    public static final int DISTRIBUTION_TYPE_MDPS = 2;//门店配送数据类型
    public static final int DISTRIBUTION_TYPE_DBCK = 3;//调拨出库数据类型

    public static final String DEBUG_BASE_URL = "https://test.wms.example/";  //线下环境
    public static final String BASE_URL = "https://wms.example/";   //线上环境地址

    public static final String UN_LOGIN_ERROR = "4001";

    /**
     * Resolved once at class load; DEVICE_ID and INNER_FILE_DIR read it, and the declaration order
     * makes sure it is set before they are computed.
     */
    static Context mApplication = AppContextWrapper.getInstance().getContext();

    /**
     * MD5 of the device's Settings.Secure.ANDROID_ID, computed once per process when the class
     * loads.
     */
    public static final String DEVICE_ID = MD5.encode(Settings.Secure.getString(mApplication.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));

    /**
     * 应用内部文件目录
     */
    public static final String INNER_FILE_DIR = mApplication.getFilesDir().getAbsolutePath();

    //出库任务来源类型 1:线上销售 2:门店配送 3:调拨出库 4:退厂出库
    public static Map<Integer, String> kwOrderTypeMap = new HashMap<>(4);

    //入库任务下单类型 1:采购入库  2:调拨入库 3:退货入库（线下） 4:退货入库（线上）
    public static Map<Integer, String> kwInPickTypeMap = new HashMap<>(4);

    static {
        // Outbound order-type labels keyed 1 to 4: online sale, store delivery, transfer out,
        // return to factory.
        kwOrderTypeMap.put(1, "线上销售");
        kwOrderTypeMap.put(2, "门店配送");
        kwOrderTypeMap.put(3, "调拨出库");
        kwOrderTypeMap.put(4, "退厂出库");

        kwInPickTypeMap.put(1, "采购入库");
        kwInPickTypeMap.put(2, "调拨入库");
        kwInPickTypeMap.put(3, "退货入库（线下）");
        kwInPickTypeMap.put(4, "退货入库（线上）");
    }

    public static final int STORE_RECEIVE = 4001;

    public static final String PDA_UPLOAD_PIC_URL = "http://pic.example/pic/stream/uploadV2.do?bucket=wmspic";

    //非法令牌，重新登录
    public static final String NEED_RE_LOGIN = "4002";

    public static final boolean IS_DEBUG = false;

    public static final String PDA_RECEIVE = "http://allocate.example/allocate-web/receiveTask/pdaReceive.do";

    public static final int SKU_LOGISTICS_UNKNOW = 0;

    public static final int SKU_LOGISTICS_BIG = 1;

    public static final int SKU_LOGISTICS_SECOND = 2;

    public static final int SKU_LOGISTICS_SMALL = 3;

    /**
     * Screen request codes grouped by leading digit: 1xxx for outbound and carton screens, 2xxx
     * for inbound, 3xxx for in-warehouse operations.
     */
    public static final int IN_PICK_TASK = 2002;
    public static final int OUT_PICK_TASK = 1001;
    public static final int OUT_ADD_DISTRIBUTION = 1002;
    public static final int OUT_QUERY_DISTRIBUTION = 1003;
    public static final int CARTON_QUERY_DEATIL = 1004;
    public static final int CARTON_EXCHANGE = 1005;

    public static final int TASK_LEVEL_1 = 1;
    public static final int TASK_LEVEL_2 = 2;

    /**
     * ID handling modes: 0 is normal, 1 exchanges an ID for a full carton, and 2 exchanges it for
     * loose pieces.
     */
    public static final int ID_TYPE_NORMAL = 0;
    public static final int ID_TYPE_ENTIRE = 1;//用id换整箱
    public static final int ID_TYPE_DISCRETE = 2;//用id换散件

    public static final int IN_RECORD = 2001;

    public static final int INNER_REP_TASK = 3001;
    public static final int INNER_MOVE_SKU = 3002;
    public static final int INNER_MOVE_LOC = 3003;
    public static final int INNER_CC = 3004;
    public static final int INNER_MOVE_TASK = 3005;
    public static final int INNER_INVENTORY_QUERY = 3006;
    public static final int PALLET_MOVE = 3007;
    public static final int INNER_BUHUO_XIAJIA = 3008;//补货下架
    public static final int INNER_MOVE_WH_LOAD_CAR = 3009; //仓库内部周转装车
    public static final int INNER_MOVE_WH_SIGN_IN = 3010; //仓库内部周转签到
    public static final int IN_LPN_UP_SHELF = 3011; //上架
    public static final int RANDOM_CHECK = 3012; //随机抽查
    public static final int CARTON_COLLECT = 3013; //箱码采集

}
