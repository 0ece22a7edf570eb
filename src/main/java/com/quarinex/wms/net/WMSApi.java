/*
 * Declares the HTTP endpoints of the warehouse server as a Retrofit interface. Retrofit builds the
 * implementation, and every method returns an RxJava 1 Observable that sends its request when
 * subscribed. Methods are grouped by area: login and authorization checks, receiving, putaway and
 * load cars, replenishment, outbound and real-time picking, in-warehouse moves and rolling counts,
 * distribution and cartons, and lookups. All methods except versionCheck wrap their payload in
 * BaseResponse. Several endpoints are reached by two methods with different parameter sets:
 * pickTaskOut and pickTaskOutOffLine, moveBySku and kwMoveBySku, and addDistribution and
 * addDistributionV2. The two inputLogistics overloads, by contrast, post to different paths.
 */
package com.quarinex.wms.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.wms.model.BaseModel;
import com.quarinex.wms.model.UserModel;
import com.quarinex.wms.model.offline.ObdDispatch;
import com.quarinex.wms.model.request.GoodsLackModel;
import com.quarinex.wms.model.request.InputLogisticsRequestModel;
import com.quarinex.wms.model.request.InvMoveCheckReqDto;
import com.quarinex.wms.model.request.MoveTaskExecuteModel;
import com.quarinex.wms.model.request.PickCompleteModel;
import com.quarinex.wms.model.request.RepTaskExecuteModel;
import com.quarinex.wms.model.request.TaskBean;
import com.quarinex.wms.model.response.AvailAmountResponseModel;
import com.quarinex.wms.model.response.BoxNoInfo;
import com.quarinex.wms.model.response.CarrerListByDeliveryResponse;
import com.quarinex.wms.model.response.CartonDetailModel;
import com.quarinex.wms.model.response.DistributionAddResponseModel;
import com.quarinex.wms.model.response.DistributionBeanResponseModel;
import com.quarinex.wms.model.response.DistributionCarrierResponseModel;
import com.quarinex.wms.model.response.DistributionCartonListResponseModel;
import com.quarinex.wms.model.response.DistributionCompanyResponseModel;
import com.quarinex.wms.model.response.DistributionDeliveryHubResponseModel;
import com.quarinex.wms.model.response.DistributionQueryResponseModel;
import com.quarinex.wms.model.response.InPickDetailModel;
import com.quarinex.wms.model.response.InPickPartionModel;
import com.quarinex.wms.model.response.InRecordListResponseModel;
import com.quarinex.wms.model.response.InnerMoveTaskResponseModel;
import com.quarinex.wms.model.response.InnerPickCcTaskResponseModel;
import com.quarinex.wms.model.response.InnerRepTaskResponseModel;
import com.quarinex.wms.model.response.InvInventory;
import com.quarinex.wms.model.response.InventoryQueryResponseModel;
import com.quarinex.wms.model.response.ListWhResponseModel;
import com.quarinex.wms.model.response.LpnCheckResponseModel;
import com.quarinex.wms.model.response.MoveWhLoadCarModel;
import com.quarinex.wms.model.response.OutSkuCheckResponseModel;
import com.quarinex.wms.model.response.PalletTransferLpnModel;
import com.quarinex.wms.model.response.PickTaskInResponseModel;
import com.quarinex.wms.model.response.PickTaskOutResponseModel;
import com.quarinex.wms.model.response.QueryInvSkuResponse;
import com.quarinex.wms.model.response.ReceiptDetailResponseModel;
import com.quarinex.wms.model.response.ReceiptNoCheckResponseModel;
import com.quarinex.wms.model.response.ReceiptSkuCheckResponse;
import com.quarinex.wms.model.response.ReceiveConfirmResponseModel;
import com.quarinex.wms.model.response.RepCheckcompletedNumModel;
import com.quarinex.wms.model.response.RollCcQtyOnHandResponseModel;
import com.quarinex.wms.model.response.ShopListResponseModel;
import com.quarinex.wms.model.response.SkuByInfoResponseModel;
import com.quarinex.wms.model.response.SkuMoveTypeModel;
import com.quarinex.wms.model.response.ZoneTypeModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit.create turns these declarations into working calls. It needs an RxJava 1 call adapter
 * registered for the Observable return types, and a converter that can write the JSONObject and
 * model bodies. Paths that start with a slash resolve from the host root of the base URL. Paths
 * without one, such as login, pickTaskOut, kwRealTimeSummary and getDispatchInfo, resolve against
 * the base URL's own path, so the two forms reach different addresses when the base URL has a path
 * segment.
 */
public interface WMSApi {

    /*************************************登录模块***********************************/
    /** 登录 */
    @FormUrlEncoded
    @POST("api/pda/login")
    Observable<BaseResponse<UserModel>> login(
            @Field("userId") @NonNull String userId,
            @Field("password") @NonNull String password,
            @Field("deviceId") @NonNull String deviceId,
            @Field("whNo") @Nullable String whNo);

    @GET
    Observable<Response<HashMap<String, Object>>> versionCheck(@Url @NonNull String url);

    // 密码校验
    @FormUrlEncoded
    @POST("/api/pda/pick-task/pass")
    Observable<BaseResponse<String>> checkPswByWhNo(@Field("whNo") @Nullable String whNo);

    // 密码校验
    @FormUrlEncoded
    @POST("/api/pda/authCode")
    Observable<BaseResponse<String>> checkAuthCode(@Field("authCode") @NonNull String authCode,@Field("orderNo") @Nullable String orderNo);


    /**************************************收货模块**********************************/
    /** 获取收货单明细 */
    @POST("/api/pda/receipt/acceptanceDetail")
    Observable<BaseResponse<ReceiptDetailResponseModel>> acceptanceReceiptDetail(@Body @NonNull JSONObject body);

    /** 扫描明细 */
    @GET("/api/mst-ibd-receipt/receiveRecordList")
    Observable<BaseResponse<List<InRecordListResponseModel>>> getReceiveRecordList(@Query("receiptSysNo") @NonNull long receiptSysNo
            ,@Query("lpnNo") @Nullable String lpnNo
            ,@Query("dispatchNo") @Nullable String dispatchNo);

    /** 库存状态查询 */
    @FormUrlEncoded
    @POST("/api/pda/queryInvSku")
    Observable<BaseResponse<QueryInvSkuResponse>> queryInvSku(@Field("skuCode") @NonNull String skuCode);

    /** 终止收货 */
    @POST("/api/pda/receipt/receiveCancel")
    Observable<BaseResponse<BaseModel>> cancelReceive(@Body @NonNull JSONObject data);

    /** 外包装LPN校验 */
    @POST("/api/pda/receipt/lpnCheck")
    Observable<BaseResponse<LpnCheckResponseModel>> checkLpn(@Body @NonNull JSONObject data);

    /** 确认lpn */
    @POST("/api/pda/receipt/lpnConfirm")
    Observable<BaseResponse<String>> confirmLpn(@Body @NonNull JSONObject data);

    /** 入库交接货位确认 */
    @POST("/api/pda/receipt/locCheck")
    Observable<BaseResponse<Long>> checkLoc(@Body @NonNull JSONObject data);

    /** 收货机 收货 */
    @POST("/api/pda/receipt/receiveConfirm")
    Observable<BaseResponse<ReceiveConfirmResponseModel>> confirmReceive(@Body @NonNull JSONObject data);

    /** 商品校验 */
    @POST("/api/pda/receipt/skuCheck")
    Observable<BaseResponse<ReceiptSkuCheckResponse>> receiptCheckSku(@Body @NonNull JSONObject data);

    /** 收货单号校验 */
    @POST("/api/mst-ibd-receipt/receiptNoCheck")
    Observable<BaseResponse<ReceiptNoCheckResponseModel>> checkReceiptNo(@Body @NonNull JSONObject data);

    /** 卡板收货完成 */
    @POST("/api/pda/receipt/lotCheckComplete")
    Observable<BaseResponse<BaseModel>> checkLotComplete(@Body @NonNull JSONObject data);

    /** 整单收货完成校验 */
    @GET("/api/pda/receipt/checkReceipt")
    Observable<BaseResponse<BaseModel>> checkWholeComplete(@Query("receiptSysNo") @NonNull String receiptSysNo,
                                                           @Query("confirmOutFlag") @NonNull boolean confirmOutFlag);

    /** 更新拣货码状态接口 */
    @POST("/api/pda/box-status/check")
    Observable<BaseResponse<String>> kwBoxStatusCheck(@Body @NonNull JSONObject data);

    /***************************************上架模块**********************************/
    @GET("/api/pda/shelve-task/list")
    /** 内部上/补/移/拣货任务接口*/
    Observable<BaseResponse<PickTaskInResponseModel>> pickInTaskList(@Query("whNo") @NonNull String whNo,
                                                                     @Query("sourceType") @Nullable Integer sourceType,
                                                                     @Query("retrieveValue") @Nullable String retrieveValue);

    /** 上架货位校验 */
    @POST("/api/pda/shelve/locCheck")
    Observable<BaseResponse<Long>> locCheck(@Body @NonNull JSONObject data);

    /** 创建子任务 */
    @POST("/api/pda/shelve/createChildTask")
    Observable<BaseResponse<String>> createChildTask(@Body @NonNull GoodsLackModel goodsLack);

    /** 库存状态查询 */
    @GET("/api/pda/putawayPartitionQuery")
    Observable<BaseResponse<InPickPartionModel>> kwPartitionQuery(@Query("whNo") @NonNull String whNo,
                                                                  @Query("lpnNo") @Nullable String lpnNo);

    /** 库存分区提交 */
    @GET("/api/pda/putawayPartitionSubmit")
    Observable<BaseResponse<String>> kwPartitionSubmit(@Query("whNo") @NonNull String whNo,
                                                       @Query("lpnNo") @Nullable String lpnNo);

    /** 库存状态上架 */
    @GET("/api/pda/getPutawayTask")
    Observable<BaseResponse<InPickDetailModel>> kwGetPutawayTask(@Query("whNo") @NonNull String whNo,
                                                                 @Query("lpnNo") @Nullable String lpnNo);

    /**  校验上架货位*/
    @GET("/api/pda/checkLocation")
    Observable<BaseResponse<String>> kwLocationCheck(@Query("whNo") @NonNull String whNo,
                                                     @Query("receiptType") @Nullable int receiptType,
                                                     @Query("skuCode") @Nullable String skuCode,
                                                     @Query("locationNo") @Nullable String locationNo,
                                                     @Query("companyCode") @NonNull String companyCode,
                                                     @Query("businessType") @NonNull int businessType);


    /**  校验上架商品*/
    @GET("/api/pda/checkSku")
    Observable<BaseResponse<String>> kwSkuCheck(@Query("whNo") @NonNull String whNo,
                                                @Query("receiptType") @Nullable int receiptType,
                                                @Query("lpnNo") @Nullable String lpnNo,
                                                @Query("skuPdNo") @Nullable String skuPdNo);

    /**   校验上架lpn*/
    @GET("/api/pda/checkLpn")
    Observable<BaseResponse<String>> kwLpnCheck(@Query("whNo") @NonNull String whNo,
                                                @Query("lpnNo") @Nullable String lpnNo);


    /**   提交上架任务*/
    @GET("/api/pda/putawaySubmit")
    Observable<BaseResponse<String>> kwPutawaySubmit(@Query("whNo") @NonNull String whNo,
                                                @Query("receiptType") @Nullable int receiptType,
                                                @Query("lpnNo") @Nullable String lpnNo,
                                                @Query("skuCode") @Nullable String skuCode,
                                                @Query("locationNo") @Nullable String locationNo,
                                                @Query("putawayQty") @Nullable int putawayQty,
                                                     @Query("uuid") @NonNull String uuid,
                                                     @Query("companyCode") @NonNull String companyCode,
                                                     @Query("businessType") @NonNull int businessType,
                                                     @Query("putawaySysoNo") @NonNull long putawaySysoNo);

    /**   获取商品loadCar信息*/
    @GET("/api/pda/loadCar/getLoadCarNo")
    Observable<BaseResponse<MoveWhLoadCarModel>> kwGetLoadCarNo(@Query("whNo") @NonNull String whNo);
    /**   移库打印标签*/
    @POST("/api/pda/loadCar/sign/{loadCarNo}")
    Observable<BaseResponse<String>> kwGetLoadCarSign(@Path("loadCarNo") String loadCarNo);
    /** 获取loadCar中lpn信息*/
    @GET("/api/pda/loadCar/check/{loadCarNo}")
    Observable<BaseResponse<List<String>>> kwGetLoadCarData(@Path("loadCarNo") String loadCarNo);
    /** bind lpn*/
    @POST("/api/pda/loadCar/addLpn")
    Observable<BaseResponse<String>> kwLoadCarAddLpn(@Body JSONObject data);
    /** 完成loadcar*/
    @POST("/api/pda/loadCar/complete")
    Observable<BaseResponse<String>> kwCompleteLoadCar(@Body JSONObject data);
    /**取消绑定LPN*/
    @POST("/api/pda/loadCar/deleteLpn")
    Observable<BaseResponse<String>> kwLoadCarDeleteLpn(@Body JSONObject data);
    
    /**
     * 硬装化商品上架
     */
    // lpn 上架校验
    @POST("/api/pda/lpnPutawaySubmit")
    Observable<BaseResponse<String>> kwLpnPutawaySubmit(@Body JSONObject data);
    
    /**
     * 卡板移库增加库位校验
     */
    @POST("/api/pda/palletTransfer/lpnPutAwayLocConfirm")
    Observable<BaseResponse<String>> kwLpnUpLocScan(@Body JSONObject data);

    /**
     * Posts a free-form JSONObject under the receipt path and yields the server's string result.
     * The keys in the body are fixed by the callers and the server, not by this interface. It
     * works with kwUpdateSkuWcsFlag, which posts to updateSkuWcsFlag under the same receipt
     * prefix.
     */
    @POST("/api/pda/receipt/wcsFlagCheck")
    Observable<BaseResponse<String>> kwWcsFlagCheck(@Body JSONObject data);

    /**
     * Sends its JSONObject body as the request body. A key the caller leaves out is simply absent
     * from the JSON, so the server sees no field rather than an explicit null. The payload is a
     * plain string, like most write endpoints in this interface.
     */
    @POST("/api/pda/receipt/updateSkuWcsFlag")
    Observable<BaseResponse<String>> kwUpdateSkuWcsFlag(@Body JSONObject data);

    /*************************************补货模块***********************************/

    /** 获取补货任务*/
    @GET("/api/pda/rep-task/list")
    Observable<BaseResponse<InnerRepTaskResponseModel>> listRepTask(@Query("whNo") @NonNull String whNo,
                                                              @Query("retrieveValue") @Nullable String retrieveValue,
                                                              @Query("repSourceType") @NonNull int repSourceType);

    /**
     * Reads the same response model as listRepTask, but under the offLine prefix, and it has no
     * repSourceType parameter. A null retrieveValue is left out of the query string, so then only
     * whNo is sent.
     */
    @GET("/api/pda/offLine/rep-task/list")
    Observable<BaseResponse<InnerRepTaskResponseModel>> listRepTaskOffLine(@Query("whNo") @NonNull String whNo,
                                                              @Query("retrieveValue") @Nullable String retrieveValue);

    /** 补货完成*/
    @POST("/api/pda/rep-task/complete")
    Observable<BaseResponse<String>> completeRepTask(@Body @NonNull RepTaskExecuteModel repTask);
    /**
     * Takes the same RepTaskExecuteModel body as completeRepTask, but posts it under the offLine
     * prefix. The offline counterpart of checkcompletedNum likewise differs from its online
     * version: it adds taskSysNo and returns a String instead of RepCheckcompletedNumModel.
     */
    @POST("/api/pda/offLine/rep-task/complete")
    Observable<BaseResponse<String>> completeRepTaskOffLine(@Body @NonNull RepTaskExecuteModel repTask);

    /** 补货完成次数计算*/
    @GET("/api/pda/rep-task/checkcompletedNum")
    Observable<BaseResponse<RepCheckcompletedNumModel>> checkcompletedNum(@Query("inventorySysNo") @NonNull long inventorySysNo
            ,@Query("planQty") @NonNull int planQty
            ,@Query("completedQty") @NonNull int completedQty);
    /** 补货完成次数计算*/
    @GET("/api/pda/offLine/rep-task/checkcompletedNum")
    Observable<BaseResponse<String>> checkcompletedNumOffLine(@Query("inventorySysNo") @NonNull long inventorySysNo
            ,@Query("planQty") @NonNull int planQty
            ,@Query("completedQty") @NonNull int completedQty
            ,@Query("taskSysNo") @NonNull long taskSysNo);

    /** 杂品补货源库位扫描校验*/
    @FormUrlEncoded
    @POST("/api/pda/rep-task/checkInventory")
    Observable<BaseResponse<String>> checkInventory(@Field("inventorySysNo") @NonNull long inventorySysNo
            , @Field("repLotNo") @NonNull String repLotNo);

    /**
     * Posts a single nested PdaRepTaskSimpleDtoListBean instead of the whole RepTaskExecuteModel,
     * so one entry of the model's list can be completed on its own. Like the other offline
     * replenishment calls, it lives under the offLine prefix.
     */
    @POST("/api/pda/offLine/rep-task/singleTaskComplete")
    Observable<BaseResponse<String>> singleTaskComplete(@Body @NonNull RepTaskExecuteModel.PdaRepTaskSimpleDtoListBean pdaRepTaskSimpleDtoListBean);

    /*************************************外部拣货模块******************************/

    /** 获取出库任务列表 */
    @GET("api/pda/pick-task/list")
    Observable<BaseResponse<PickTaskOutResponseModel>> pickTaskOut(@Query("whNo") @NonNull String whNo
            ,@Query("sourceType") @Nullable String sourceType
            ,@Query("retrieveValue") @Nullable String retrieveValue
            ,@Query("realTimePick") @NonNull int realTimePick);

    /**
     * Uses the same relative path as pickTaskOut, but sends taskGroupNo where pickTaskOut sends
     * retrieveValue. The server can tell the two requests apart only by which query names arrive.
     * A null sourceType or taskGroupNo is omitted, while the primitive realTimePick is always
     * sent, for example realTimePick=0.
     */
    @GET("api/pda/pick-task/list")
    Observable<BaseResponse<PickTaskOutResponseModel>> pickTaskOutOffLine(@Query("whNo") @NonNull String whNo
            ,@Query("sourceType") @Nullable String sourceType
            ,@Query("taskGroupNo") @Nullable String taskGroupNo
            ,@Query("realTimePick") @NonNull int realTimePick);

    /**
     * moveSource is a boxed Integer, so a null value drops it from the query string, and null
     * moveNo or lpnNo are dropped in the same way. With all three null, the request carries only
     * whNo. The tasks listed here are completed through completeMoveTask under the same move-task
     * prefix.
     */
    @GET("/api/pda/move-task/list")
    Observable<BaseResponse<InnerMoveTaskResponseModel>> pickMoveTask(@Query("whNo") @NonNull String whNo,
                                                           @Query("moveNo") @Nullable String moveNo,
                                                           @Query("lpnNo") @Nullable String lpnNo,
                                                           @Query("moveSource") @Nullable Integer moveSource);

    /**
     * Serializes the whole TaskBean as the JSON request body for the real-time-pick commit. A null
     * argument makes Retrofit fail with an IllegalArgumentException when the request is built,
     * before anything is sent.
     */
    @POST("/api/pda/real-time-pick/commit")
    Observable<BaseResponse<String>> kwRealTimePickCommit(@Body @NonNull TaskBean taskBean);

    /**
     * Posts a MoveTaskExecuteModel to move-task/complete, the write side of the list fetched by
     * pickMoveTask. The result is a plain string inside BaseResponse, and failure is reported
     * through that wrapper or through the Observable's error.
     */
    @POST("/api/pda/move-task/complete")
    Observable<BaseResponse<String>> completeMoveTask(@Body @NonNull MoveTaskExecuteModel moveTask);

    /**
     * Completes real-time picking with a PickCompleteModel body. The sibling calls under
     * real-time-pick are kwRealTimePickCommit for TaskBean bodies and kwRealTimeSummary, which
     * reads a summary by task group number.
     */
    @POST("/api/pda/real-time-pick/complete")
    Observable<BaseResponse<String>> kwRealTimePickComplete(@Body @NonNull PickCompleteModel completeModel);

    /**
     * The path has no leading slash, so it resolves against the base URL's path. taskGroupSysNo is
     * a primitive long and is always sent as its decimal value; passing 0 produces
     * taskGroupSysNo=0, not an omitted parameter.
     */
    @GET("api/pda/real-time-pick/summary")
    Observable<BaseResponse<String>> kwRealTimeSummary(@Query("taskGroupSysNo") long taskGroupSysNo);



    /*************************************库内拣货模块******************************/
    /** 出库商品校验 */
    @FormUrlEncoded
    @POST("/api/pda/skuCheck")
    Observable<BaseResponse<List<OutSkuCheckResponseModel>>> outCheckSku(@Field("skuPdNo") @NonNull String skuPdNo,
                                                                          @Field("skuCode") @Nullable String skuCode);

    /**
     * Form-encoded, so Retrofit sends whNo, locationNo and destLocation in the request body.
     * destLocation is a primitive boolean written as the text true or false and is always present.
     * Null string fields are left out of the form even though they are marked NonNull, because
     * Retrofit does not enforce those annotations.
     */
    @FormUrlEncoded
    @POST("/api/pda/inv/locationMoveCheck")
    Observable<BaseResponse<String>> checkMoveLoc(@Field("whNo") @NonNull String whNo,
                                                  @Field("locationNo") @NonNull String locationNo,
                                                  @Field("destLocation") @NonNull boolean destLocation);

    /** 获取可用商品数量*/
    @GET("/api/pda/inv/availAmount")
    Observable<BaseResponse<List<AvailAmountResponseModel>>> availAmount(@Query("whNo") @NonNull String whNo,
                                                                         @Query("skuCode") @NonNull String skuCode,
                                                                         @Query("fromLocationNo") @Nullable String fromLocationNo,
                                                                         @Query("fromLpnNo") @Nullable String fromLpnNo);

    /** 普通移库 */
    @FormUrlEncoded
    @POST("/api/pda/inv/moveByLocation")
    Observable<BaseResponse<String>> moveByLoc(@Field("whNo") @NonNull String whNo,
                                               @Field("fromLocationNo") @NonNull String locationNo,
                                               @Field("toLocationNo") @NonNull String destLocationNo,
                                               @Field("toLpnNo") @NonNull String lpn);



    /**
     * 卡板移库增加lpn 和 sku 商品查询商品
     */
    @FormUrlEncoded
    @POST("/api/pda/inv/moveBySku")
    Observable<BaseResponse<String>> kwMoveBySku(@Field("whNo") @NonNull String whNo,
                                             @Field("moveType") @NonNull int moveType,
                                             @Field("skuCode") @NonNull String skuCode,
                                             @Field("fromLocationNo") @Nullable String fromLocationNo,
                                             @Field("qty") @NonNull int qty,
                                             @Field("toLocationNo") @NonNull String destLocationNo,
                                             @Field("lpnNo") @NonNull String lpnNo,
                                                @Field("inventorySysNo") @NonNull String inventorySysNo,
                                                @Field("uuid") @NonNull String uuid,
                                                @Field("companyCode") @NonNull String companyCode);




    /**
     * Checks an LPN for a location move with two form fields. If either value is null, Retrofit
     * omits that field rather than failing, so the server receives an incomplete form instead of
     * the client raising an error.
     */
    @FormUrlEncoded
    @POST("/api/pda/inv/locationMoveLpnCheck")
    Observable<BaseResponse<String>> kwLocationMoveLpnCheck(
                                               @Field("whNo") @NonNull String whNo,
                                               @Field("lpnNo") @NonNull String lpnNo);

    /** 按商品移库*/
    @FormUrlEncoded
    @POST("/api/pda/inv/moveBySku")
    Observable<BaseResponse<String>> moveBySku(@Field("whNo") @NonNull String whNo,
                                               @Field("skuCode") @NonNull String skuCode,
                                               @Field("fromLocationNo") @Nullable String fromLocationNo,
                                               @Field("fromLpnNo") @Nullable String fromLpnNo,
                                               @Field("qtyMove") @NonNull int qtyMove,
                                               @Field("toLocationNo") @NonNull String destLocationNo,
                                               @Field("toLpnNo") @NonNull String lpn,
                                               @Field("sysNo") @NonNull String sysNo);

    /**
     * Posts only whNo and locationNo to inv/locationCheck. checkMoveLoc posts to
     * inv/locationMoveCheck and adds destLocation, and toLocationCheck adds task source, SKU, lot
     * and company, so each check sends a different field set.
     */
    @FormUrlEncoded
    @POST("/api/pda/inv/locationCheck")
    Observable<BaseResponse<String>> checkInnerLoc(@Field("whNo") @NonNull String whNo,
                                                   @Field("locationNo") @NonNull String locationNo);

    /** 明细*/
    @GET("/api/pda/inventoryQuery")
    Observable<BaseResponse<List<InventoryQueryResponseModel>>> inventoryQuery(
            @Query("skuCode") @Nullable String skuCode,
            @Query("locationNo") @Nullable String locationNo);

    /** 库内移库类型获取*/
    @GET("/api/pda/inv-move/getMoveType")
    Observable<BaseResponse<List<SkuMoveTypeModel>>> kwGetMoveType();

    /**
     * Sends six form fields, one of them the primitive int taskSourceType, which is always
     * included. This form-encoded endpoint under inv is separate from kwToLocationCheck, which
     * posts an InvMoveCheckReqDto as JSON to inv-move/toLocationCheck.
     */
    @FormUrlEncoded
    @POST("/api/pda/inv/toLocationCheck")
    Observable<BaseResponse<String>> toLocationCheck(@Field("whNo") @NonNull String whNo,
                                                               @Field("locationNo") @NonNull String locationNo,
                                                               @Field("taskSourceType") @NonNull int taskSourceType,
                                                               @Field("skuCode") @NonNull String skuCode,
                                                               @Field("lotNo") @NonNull String lotNo,
                                                               @Field("companyCode") @NonNull String companyCode);

    /*************************************库内滚动盘点模块***************************/
    @POST("/api/pda/inv/cc/task/acquire")
    /** 获取库内滚动盘点任务 */
    Observable<BaseResponse<InnerPickCcTaskResponseModel>> kwPickCcTask(@Body JSONObject body);

    /**
     * Passing a null JSONObject makes Retrofit throw IllegalArgumentException when the request is
     * built, because a Body parameter value must not be null. With the Rx adapter, that happens at
     * subscription. The payload is a plain string.
     */
    @POST("/api/pda/inv/cc/rc/submit")
    /** 滚动盘点-提交 */
    Observable<BaseResponse<String>> submitCcRollTask(@Body JSONObject body);

    /**
     * Posts under the same inv/cc/rc prefix as submitCcRollTask, but its payload is a list that
     * the converter maps element by element into InvInventory objects, not a string.
     */
    @POST("/api/pda/inv/cc/rc/sku/list")
    /** 滚动盘点-查询 */
    Observable<BaseResponse<List<InvInventory>>> kwRcSkuList(@Body @NonNull JSONObject body);

    /**
     * Takes the same six values as repeatCcCheck, but sends them as GET query parameters instead
     * of form fields. Any null string is left out of the URL, and the answer is a
     * RollCcQtyOnHandResponseModel.
     */
    @GET("/api/pda/inv/cc/sku/inventory")
    /** 拣货-滚动盘点SKU库存明细查询 */
    Observable<BaseResponse<RollCcQtyOnHandResponseModel>> rollCcQtyOnHand(@Query("companyCode") @NonNull String companyCode,
                                                                           @Query("locationNo") @NonNull String locationNo,
                                                                           @Query("lpnNo") @NonNull String lpnNo,
                                                                           @Query("skuCode") @NonNull String skuCode,
                                                                           @Query("whNo") @NonNull String whNo,
                                                                           @Query("userCode") @NonNull String userCode);

    /**
     * The path segment is spelled task/Check with a capital C. URL paths are case-sensitive, so
     * this spelling must match the server exactly. The same six values that rollCcQtyOnHand sends
     * as query parameters travel here as a form-encoded POST body.
     */
    @FormUrlEncoded
    @POST("/api/pda/inv/cc/rc/task/Check")
    /** 滚动盘点SKU/LPN/批次/货位扫描 */
    Observable<BaseResponse<String>> repeatCcCheck(@Field("companyCode") @NonNull String companyCode,
                                                   @Field("locationNo") @NonNull String locationNo,
                                                   @Field("lpnNo") @NonNull String lpnNo,
                                                   @Field("skuCode") @NonNull String skuCode,
                                                   @Field("whNo") @NonNull String whNo,
                                                   @Field("userCode") @NonNull String userCode);

    /**
     * Posts to inv/cc/task/complete, the closing counterpart of kwPickCcTask, which obtains a task
     * from inv/cc/task/acquire. A null body fails at request build time with
     * IllegalArgumentException.
     */
    @POST("/api/pda/inv/cc/task/complete")
    /** 滚动盘点-提交 */
    Observable<BaseResponse<String>> kwCcComplete(@Body @NonNull JSONObject body);

    /**
     * Carries no nullability annotations; a null whNo or locationNo is simply omitted from the
     * query. This location scan sits under palletTransfer together with kwPtLpnScan, kwPtComplete
     * and kwLpnUpLocScan.
     */
    @GET("/api/pda/palletTransfer/locationScan")
    Observable<BaseResponse<String>> kwPtLocScan(@Query("whNo") String whNo,@Query("locationNo") String locationNo);

    /**
     * Unlike kwPtLocScan, which only yields a string, this LPN scan returns a structured
     * PalletTransferLpnModel. Both send whNo as a query parameter alongside the scanned value.
     */
    @GET("/api/pda/palletTransfer/lpnScan")
    Observable<BaseResponse<PalletTransferLpnModel>> kwPtLpnScan(@Query("whNo") String whNo,@Query("lpnNo") String lpnNo);

    /**
     * Takes only whNo and returns a list of ZoneTypeModel read from the inv/repTask zone list.
     * This path belongs to the inv/repTask endpoints, not the rep-task endpoints used by
     * listRepTask.
     */
    @GET("/api/pda/inv/repTask/zone/list")
    Observable<BaseResponse<List<ZoneTypeModel>>> kwGetZoneList(@Query("whNo") @NonNull String whNo);

    /**
     * Posts a free-form JSONObject to palletTransfer/transferComplete. Its keys are set by the
     * caller, and the result is a plain string.
     */
    @POST("/api/pda/palletTransfer/transferComplete")
    Observable<BaseResponse<String>> kwPtComplete(@Body JSONObject body);

    /** 补货上架选择货主重新校验库位 */
    @POST("/api/pda/inv/chooseLocationCheck")
    Observable<BaseResponse<String>> chooseLocationCheck(@Body JSONObject body);



    /**
     * Posts a JSONObject to inv/repTask/acquire. This family is separate from the rep-task
     * endpoints earlier in the file, even though both sit under replenishment.
     */
    @POST("/api/pda/inv/repTask/acquire")
    Observable<BaseResponse<String>> kwRepTaskAcquire(@Body JSONObject body);

    /**
     * Commits through inv/repTask/commit with a JSONObject body and gets a string back, in the
     * same inv/repTask family as kwRepTaskAcquire.
     */
    @POST("/api/pda/inv/repTask/commit")
    Observable<BaseResponse<String>> kwRepTaskCommit(@Body JSONObject body);

    /**移库模块 托盘/点对点*/
    @POST("/api/pda/inv-move/fromLocationCheck")
    Observable<BaseResponse<String>> kwFromLocationCheck(@Body @NonNull InvMoveCheckReqDto dto);

    /**
     * Uses the same InvMoveCheckReqDto type as kwFromLocationCheck and kwToLpnCheck. One DTO
     * serves all three inv-move checks, and the path alone tells the server which check to run.
     */
    @POST("/api/pda/inv-move/toLocationCheck")
    Observable<BaseResponse<String>> kwToLocationCheck(@Body @NonNull InvMoveCheckReqDto dto);

    /**
     * Sends the shared InvMoveCheckReqDto to inv-move/toLpnCheck. A null DTO makes Retrofit fail
     * before sending, as with every Body parameter.
     */
    @POST("/api/pda/inv-move/toLpnCheck")
    Observable<BaseResponse<String>> kwToLpnCheck(@Body @NonNull InvMoveCheckReqDto dto);



    /********************************************分销模块********************************************/
    //列出批次号
    @GET("/api/mst-obd-allocate/list")
    Observable<BaseResponse<DistributionCartonListResponseModel>> listCarton(@Query("sysNo") @NonNull long sysNo);

    //新增批次号
    @GET("/api/mst-obd-distribution/add")
    Observable<BaseResponse<DistributionAddResponseModel>> addDistribution(@Query("companySysNo") @NonNull String companySysNo
            ,@Query("deliveryHubSysNo") @NonNull String deliveryHubSysNo
            ,@Query("carrierSysNo") @NonNull String carrierSysNo);

    //新增批次号校验
    @GET("/api/mst-obd-distribution/add")
    Observable<BaseResponse<DistributionAddResponseModel>> addDistributionV2(@QueryMap @NonNull Map<String,String> params);

    //获取承运商
    @GET("/api/mst-carrier/list")
    Observable<BaseResponse<List<DistributionCarrierResponseModel>>> getCarrierList(@Query("whNo") @NonNull String whNo);

    //获取公司
    @GET("/api/mst-company/list")
    Observable<BaseResponse<List<DistributionCompanyResponseModel>>> getCompanyList();

    //获取配送中心
    @GET("/api/mst-deliveryhub/list")
    Observable<BaseResponse<List<DistributionDeliveryHubResponseModel>>> getDeliveryHubList(@Query("whNo") @NonNull String whNo);

    //列出批次批次信息
    @GET("/api/mst-obd-distribution/list")
    Observable<BaseResponse<List<DistributionQueryResponseModel>>> queryDistribution(
            @Query("companySysNo") @Nullable String companySysNo
            ,@Query("carrierSysNo") @Nullable String carrierSysNo
            ,@Query("deliveryHubSysNo") @Nullable String deliveryHubSysNo
            ,@Query("distributionNo") @Nullable String distributionNo
            ,@Query("distributionStatus") @Nullable Integer distributionStatus
            ,@Query("loadNo") @Nullable String loadNo
            ,@Query("dispatchNo") @Nullable String dispatchNo
            ,@Query("distributeTime_start") @Nullable String distributeTime_start
            ,@Query("distributeTime_end") @Nullable String distributeTime_end);

    /**完成分货*/
    @GET("/api/mst-obd-allocate/completeallocate")
    Observable<BaseResponse<String>> completeAllocate(@Query("sysNo") @NonNull long sysNo
            ,@Query("dispatchNo") @NonNull String dispatchNo);

    /**删除箱号*/
    @GET("/api/mst-obd-allocate/deletecarton")
    Observable<BaseResponse<String>> deleteCarton(@Query("sysNo") @NonNull long sysNo
            ,@Query("cartonNo") @NonNull String  cartonNo);

    /**箱号合并*/
    @GET("/api/mst-obd-carton/merge")
    Observable<BaseResponse<String>> cartonMerge(@Query("cartonNoArray") @Nullable String  cartonNoArray
            ,@Query("targetCartonNo") @Nullable String targetCartonNo
            ,@Query("mergeType") @Nullable int  mergeType);

    /**箱号校验*/
    @GET("/api/mst-obd-allocate/checkcartonno")
    Observable<BaseResponse<String>> checkCartonNo(@Query("cartonNo") @NonNull String cartonNo
            ,@Query("deliveryHubNo") @NonNull String deliveryHubNo
            ,@Query("carrierId") @NonNull String carrierId
            ,@Query("sysNo") @NonNull String sysNo
            ,@Query("distributionNo") @NonNull String distributionNo
            ,@Query("dispatchNo") @NonNull String dispatchNo);

    /**合并箱号信息*/
    @GET("/api/mst-obd-carton/carton-detail")
    Observable<BaseResponse<CartonDetailModel>> getCartonDetail(@Query("cartonNo") @Nullable String cartonNo);

    /**合单箱号检验*/
    @GET("/api/mst-obd-carton/checkCarton4Merge")
    Observable<BaseResponse<CartonDetailModel>> checkCarton4Merge(@Query("cartonNo") @Nullable String cartonNo);

    /**周转箱编号检验*/
    @GET("/api/mst-obd-carton/checkBoxNo4CartonMerge")
    Observable<BaseResponse<BoxNoInfo>> checkBoxNo4CartonMerge(@Query("boxNo") @Nullable String boxNo);

    /**悲观校验离线任务*/
    @GET("api/pda/offLine/obd-dispatch/{dispatchNo}")
    Observable<BaseResponse<ObdDispatch>> getDispatchInfo(@Path("dispatchNo") String dispatchNo);

    /**获取离线箱号列表*/
    @GET("/api/mst-obd-allocate-offline/list")
    Observable<BaseResponse<DistributionCartonListResponseModel>> getCartonListOffLine(@Query("dispatchSysNo") @Nullable String dispatchSysNo
            ,@Query("dispatchNo") @Nullable String  dispatchNo
            ,@Query("cartonStatus") @Nullable int  cartonStatus);

    /********************************************查询模块********************************************/
    /** 商品全量信息查询 */
    @GET("/api/mst-wh-sku-product/getSkuByInfo")
    Observable<BaseResponse<SkuByInfoResponseModel>> getSkuByInfo(@Query("skuCode") @NonNull String skuCode
            ,@Query("type") @NonNull int type
            ,@Query("isBarCode") @NonNull int isBarCode);

    /**商品量纲新增*/
    @POST("/api/mst-ibd-sku/update")
    Observable<BaseResponse<BaseModel>> inputLogistics(@Body @NonNull InputLogisticsRequestModel request);

    /** 获取配送批次*/
    @GET("/api/mst-obd-distribution/bean")
    Observable<BaseResponse<DistributionBeanResponseModel>> beanDistribution(@Query("sysNo") @NonNull String sysNo
                                                                             ,@Query("dispatchNo") @NonNull String dispatchNo);

    /**商品量纲补录*/
    @POST("/api/mst-sku/update")
    Observable<BaseResponse<BaseModel>> inputLogistics(@Body @NonNull JSONObject data);

    /** 门店列表*/
    @GET("/api/mst-shop/list")
    Observable<BaseResponse<List<ShopListResponseModel>>> listShop();

    /** 获取用户仓库接口*/
    @GET("/api/mst-wh/list")
    Observable<BaseResponse<List<ListWhResponseModel>>>listWh();

    /** 车辆码查询车辆信息*/
    @GET("/api/mst-carrier/listbydelivery")
    Observable<BaseResponse<CarrerListByDeliveryResponse>> listByDelivery(@Query("deliverySysNo") @NonNull String deliverySysNo);

    /**
     * The payload is an Integer, not the String most checks return, so callers read a number out
     * of BaseResponse. skuCode is the only form field, and a null value would leave the form
     * empty.
     */
    @FormUrlEncoded
    @POST("/api/pda/inv/cc/sku/lot/check")
    /** 盘点商品批次管理校验 */
    Observable<BaseResponse<Integer>> skuLotManageCheck(@Field("skuCode") @NonNull String skuCode);

}
