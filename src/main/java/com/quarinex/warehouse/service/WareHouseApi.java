package com.quarinex.warehouse.service;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.warehouse.model.BillsBean;
import com.quarinex.warehouse.model.GoodsBaseResponse;
import com.quarinex.warehouse.model.GoodsListResponse;
import com.quarinex.warehouse.model.GoodsLocationStocksResponse;
import com.quarinex.warehouse.model.GoodsPeriodBatchResponse;
import com.quarinex.warehouse.model.HomeItemResponse;
import com.quarinex.warehouse.model.LocationInfoResponse;
import com.quarinex.warehouse.model.LocationStockGoodsListsResponse;
import com.quarinex.login.model.response.LoginBean;
import com.quarinex.warehouse.model.PODetailsBean;
import com.quarinex.warehouse.model.POListsBean;
import com.quarinex.warehouse.model.SubmitGoodsOut;
import com.quarinex.warehouse.model.SubmitPOAcceptInRequestBean;
import com.quarinex.warehouse.model.SupplierOrderDetailsInfo;
import com.quarinex.warehouse.model.SupplierOrderListInfo;
import com.quarinex.warehouse.model.TransferInDetailsBean;
import com.quarinex.warehouse.model.TransferInLists;
import com.quarinex.warehouse.model.WareHouseRequestBody;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface WareHouseApi {
    /**
     * //登录
     *
     * @param url
     * @return
     */
    @GET
    Observable<BaseAppEntity<LoginBean>> login(@Url String url, @Query("user_id") String username, @Query("password") String password, @Query("dt") String dt);

    /**
     * //获取菜单列表
     *
     * @param url
     * @return
     */
    @GET
    Observable<BaseAppEntity<HomeItemResponse>> getMenusListInfo(@Url String url, @QueryMap Map<String, String> params);


    /**
     * 获取商品信息
     *
     * @param url
     * @param requestBody
     * @return
     */
    @POST
    Observable<BaseAppEntity<GoodsBaseResponse>> getGoodsBaseInfo(@Url String url, @Body WareHouseRequestBody requestBody);

    /**
     * 获取商品列表信息
     *
     * @param url
     * @param requestBody
     * @return
     */
    @POST
    Observable<BaseAppEntity<GoodsListResponse>> getGoodsListInfo(@Url String url, @Body WareHouseRequestBody requestBody);

    /**
     * 通过库位获取当前商品库存
     *
     * @param url
     * @param requestBody
     * @return
     */
    @POST
    Observable<BaseAppEntity<GoodsLocationStocksResponse>> getGoodsLocationStocks(@Url String url, @Body WareHouseRequestBody requestBody);

    /**
     * 获取商品效期批次信息
     *
     * @param url
     * @param requestBody
     * @return
     */
    @POST
    Observable<BaseAppEntity<GoodsPeriodBatchResponse>> getGoodsPeriodBatchInfo(@Url String url, @Body WareHouseRequestBody requestBody);


    /**
     * 通过商品码获取当前库存
     *
     * @param url
     * @param requestBody
     * @return
     */
    @POST
    Observable<BaseAppEntity<GoodsLocationStocksResponse>> getGoodsStocks(@Url String url, @Body WareHouseRequestBody requestBody);


    /**
     * 通过库位码获取当前库位信息
     *
     * @param url
     * @param requestBody
     * @return
     */
    @POST
    Observable<BaseAppEntity<LocationInfoResponse>> getLocationInfo(@Url String url, @Body WareHouseRequestBody requestBody);


    /**
     * 通过库位获取当前库位上商品
     *
     * @param url
     * @param requestBody
     * @return
     */
    @POST
    Observable<BaseAppEntity<LocationStockGoodsListsResponse>> getLocationStockGoodsLists(@Url String url, @Body WareHouseRequestBody requestBody);

    /**
     * 返回订单详情
     *
     * @param url
     * @param params
     * @return
     */
    @GET
    Observable<BaseAppEntity<BillsBean>> getSCMNonPerformPODetails(@Url String url, @QueryMap Map<String, String> params);


    /**
     * 返回单据补数列表
     *
     * @param url
     * @param params
     * @return
     */
    @GET
    Observable<BaseAppEntity<SupplierOrderListInfo>> getSCMNonPerformMinusPOLists(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 返回补数单据详情
     *
     * @param url
     * @param params
     * @return
     */
    @GET
    Observable<BaseAppEntity<SupplierOrderDetailsInfo>> getSCMNonPerformMinusPODetails(@Url String url, @QueryMap Map<String, String> params);



    /**
     * 返回PLUS单据列表
     *
     * @param url
     * @param params
     * @return
     */
    @GET
    Observable<BaseAppEntity<POListsBean>> getSCMNonPerformPlusPOLists(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 返回PLUS单据详情
     *
     * @param url
     * @param params
     * @return
     */
    @GET
    Observable<BaseAppEntity<PODetailsBean>> getSCMNonPerformPlusPODetails(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 返回调出调入列表
     *
     * @param url
     * @param params
     * @return
     */
    @GET
    Observable<BaseAppEntity<TransferInLists>> getSCMTransferInLists(@Url String url, @QueryMap Map<String, String> params);


    /**
     * 返回调出调入详情
     *
     * @param url
     * @param params
     * @return
     */
    @GET
    Observable<BaseAppEntity<TransferInDetailsBean>> getSCMTransferInDetails(@Url String url, @QueryMap Map<String, String> params);


    /**
     * 返回出库未执行列表
     *
     * @param url
     * @param params
     * @return
     */
    @GET
    Observable<BaseAppEntity<TransferInLists>> getSCMNonPerformDOLists(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 供应商直接收货提交
     *
     * @param url
     * @param requestBody
     * @return
     */
    @POST
    Observable<BaseAppEntity> submitPOAcceptIn(@Url String url, @Body SubmitPOAcceptInRequestBean requestBody);


    /**
     * 调拨单提交
     *
     * @param url
     * @param requestBody
     * @return
     */
    @POST
    Observable<BaseAppEntity> submitTransferIn(@Url String url, @Body SubmitPOAcceptInRequestBean requestBody);


    /**
     * 未执行单据提交
     *
     * @param url
     * @param requestBody
     * @return
     */
    @POST
    Observable<BaseAppEntity> submitGoodsIn(@Url String url, @Body SubmitPOAcceptInRequestBean requestBody);

/**
 * 库位移动提交
 *
 * @param url
 * @param requestBody
 * @return
 */
@POST
Observable<BaseAppEntity> submitLocationMove(@Url String url, @Body SubmitPOAcceptInRequestBean requestBody);


    /**
     * 未执行出库提交
     *
     * @param url
     * @param requestBody
     * @return
     */
    @POST
    Observable<BaseAppEntity> submitGoodsOut(@Url String url, @Body SubmitGoodsOut requestBody);
}
