/*
 * Declares the store return endpoints as Retrofit methods, each yielding an RxJava Observable of
 * BaseResponse. The GET calls send their arguments as query parameters, and the POST calls send
 * one body serialised by the Retrofit instance's converter.
 */
package com.quarinex.wms.net.store;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.wms.model.offline.IbdShopReqDto;
import com.quarinex.wms.model.offline.SkuClassModel;
import com.quarinex.wms.model.offline.StoreCartonModel;
import com.quarinex.wms.net.BaseResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * In getDispatchInfoBySkuClass, zsType and isUpdate are primitive ints, so they are always sent,
 * with 0 when the caller passes nothing meaningful. A null skuClass is left out of the query by
 * Retrofit.
 */
public interface WMSStoreApi {
    // 门店退货根据tk单号查询当前tk单的sku大类信息
    @GET("/api/pda/ibdShop/getSkuClass")
    Observable<BaseResponse<List<SkuClassModel>>> getSkuClass(@Query("dispatchNo") @NonNull String dispatchNo);

    // 根据tk单号与商品大类查询整箱或零散或特殊的包裹
    @GET("/api/pda/ibdShop/getDispatchInfoBySkuClass")
    Observable<BaseResponse<StoreCartonModel>> getDispatchInfoBySkuClass(@Query("dispatchNo") @NonNull String dispatchNo, @Query("skuClass") @Nullable String skuClass, @Query("zsType") @Nullable int zsType, @Query("isUpdate") @Nullable int isUpdate);

    /**
     * The whole JSONObject becomes the request body unchanged.
     */
    @POST("/api/pda/ibdShop/dispatchexception/batchadd")
    Observable<BaseResponse<String>> dispatchException(@Body JSONObject jsonObject);

    @POST("/api/pda/ibdShop/updateDispatchStatusBySkuClass")
    Observable<BaseResponse<String>> updateDispatchStatusBySkuClass(@Body @NonNull IbdShopReqDto ibdShopReqDto);

    /**
     * The annotation gives no path, so the target comes entirely from the url argument. A relative
     * url is resolved against the service base URL, and an absolute one replaces it.
     */
    @POST
    Observable<BaseResponse<String>> uploadOrderToAllocate(@Url String url, @Body JSONArray body);
}
