/*
 * Holds endpoint URLs as static strings, each built by joining a host prefix from AppUrlHost to a
 * path. There are three families: the app host for login, the PWM web API with ".do" paths for
 * goods, stock, location and menu operations, and the warehouse host with bare operation names for
 * SCM purchase-order, transfer and delivery documents.
 */
package com.quarinex.warehouse.host;

import com.quarinex.common.net.host.ServerUrl;

public class WareHouseHost extends ServerUrl {
    /**
     * Plain concatenation inserts no separator, so each host prefix must end where the path can
     * follow directly.
     */
    public static final String URL_LOGIN = AppUrlHost.APP_HOST+"login.do";

    /**
     * Static fields are initialized in textual order, so this base must stay above every constant
     * built from it.
     */
    private static final String URL_PWM_WEB_API = AppUrlHost.PWM_HOST+"pwm-web/api/";

    /**
     * The goods export queries below share the goodsExport segment of the PWM base.
     */
    public static final String URL_GET_GOODS_INFO = URL_PWM_WEB_API+"goodsExport/getGoodsInfo.do";                  // 单商品
    public static final String URL_GET_GOODS_LIST_INFO = URL_PWM_WEB_API+"goodsExport/getGoodsLists.do";             //多商品
    public static final String URL_GET_GOODS_PERIOD_BATCH_NUM = URL_PWM_WEB_API+"goodsExport/getGoodsPeriodBatchNum.do";    //商品的批次、有限期
    public static final String URL_GET_GOODS_LOCATION_STOCKS = URL_PWM_WEB_API+"goodsExport/getGoodsLocationStocks.do";       //商品货位明细
    public static final String URL_GET_LOCATION_STOCK_GOODS_LIST = URL_PWM_WEB_API+"goodsExport/getLocationStockGoodsLists.do";       //查询货位上的商品列表
    public static final String URL_GET_GOODS_STOCKS = URL_PWM_WEB_API+"goodsExport/getGoodsStocks.do";        //商品库存明细
    public static final String URL_GET_PROPOSAL_LOCATION_LIST = URL_PWM_WEB_API+"goodsExport/getProposalLocationList.do";      // 查询提货建议
    public static final String URL_SUBMIT_GOODS_OUT = URL_PWM_WEB_API+"goodsOut/submitGoodsOut.do";         //电商出库
    public static final String URL_SUBMIT_GOODS_IN = URL_PWM_WEB_API+"goodsIn/submitGoodsIn.do";

    public static final String URL_SUBMIT_LOCATION_MOVE  = URL_PWM_WEB_API+"locationMove/submitLocationMove.do";                                                                //货位移动
    public static final String URL_GET_MENUS_INFO = URL_PWM_WEB_API+"menus/getMenus.do";

    /**
     * Warehouse host endpoints append the operation name directly, with no ".do" suffix.
     */
    public static final String URL_GET_SCM_NONPERFORM_PLUS_PO_LISTS = AppUrlHost.WAREHOUSE_HOST+"getSCMNonPerformPlusPOLists";//非B2B的PO单
    public static final String URL_GET_SCM_NONPERFORM_PLUS_PO_DETAILS = AppUrlHost.WAREHOUSE_HOST+"getSCMNonPerformPlusPODetails";
    public static final String URL_SUBMIT_PO_ACCEPT_IN = AppUrlHost.WAREHOUSE_HOST+"submitPOAcceptIn";//非B2B的PO的验收入库

    public static final String URL_GET_SCM_TRANSFER_IN_LISTS = AppUrlHost.WAREHOUSE_HOST+"getSCMTransferInLists";//SCM调拨单列表
    public static final String URL_GET_SCM_TRANSFER_IN_DETAILS = AppUrlHost.WAREHOUSE_HOST+"getSCMTransferInDetails";//SCM调拨单详情
    public static final String URL_SUBMIT_TRANSFER_IN = AppUrlHost.WAREHOUSE_HOST+"submitTransferIn";//调拨单入库

    public static final String URL_GET_SCM_NONPERFORM_DO_LISTS = AppUrlHost.WAREHOUSE_HOST+"getSCMNonPerformDOLists";//B2B出库列表
    public static final String URL_GET_SCM_NONPERFORM_DO_DETAILS = AppUrlHost.WAREHOUSE_HOST+"getSCMNonPerformPODetails";// B2B出库详情
    public static final String URL_GET_SCM_NON_PERFORM_MINUS_PO_LISTS = AppUrlHost.WAREHOUSE_HOST+"getSCMNonPerformMinusPOLists";

    /**
     * Location lookup is on the PWM web API, even though it sits among the warehouse host
     * endpoints.
     */
    public static final String URL_GET_LOCATION_INFO = URL_PWM_WEB_API+"location/getLocationInfo.do"; //扫码得到货位信息
    public static final String URL_GET_SCM_NONPERFORM_MINUS_PO_DETAILS = AppUrlHost.WAREHOUSE_HOST+"getSCMNonPerformMinusPODetails";
    public static final String URL_SUBMIT_PO_ACCEPT_RETURN_OUT = AppUrlHost.WAREHOUSE_HOST+"submitPOAcceptReturnOut";


}
