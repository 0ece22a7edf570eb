/*
 * Declares the Retrofit endpoints for the random-check (抽检) screens, each returning an RxJava
 * Observable of a BaseResponse. The goods check is form-encoded, with skuPdNo required and skuCode
 * optional. The location, LPN, lot and carton queries post a JSONObject body and return a
 * CheckLocModel, while commit returns a String. The exception-reason list is a GET keyed by a
 * reason type number.
 */
package com.quarinex.wms.check.service;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.wms.check.activity.ExceptionReason;
import com.quarinex.wms.check.model.CheckLocModel;
import com.quarinex.wms.model.response.OutSkuCheckResponseModel;
import com.quarinex.wms.net.BaseResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation from these annotations; each call yields an Observable, and
 * the request is sent when it is subscribed.
 */
public interface RandomCheckApi {

    /**
     * 商品校验
     */
    @FormUrlEncoded
    @POST("/api/pda/skuCheck")
    Observable<BaseResponse<List<OutSkuCheckResponseModel>>> kwCheckSku(@Field("skuPdNo") @NonNull String skuPdNo, @Field("skuCode") @Nullable String skuCode);

    /**
     * 抽检 查询库位
     */
    @POST("/api/pda/inv/locationRandomCheck/queryLocation")
    Observable<BaseResponse<CheckLocModel>> kwRcLocScan(@Body JSONObject body);

    /**
     * 抽检 提交库位信息
     */
    @POST("/api/pda/inv/locationRandomCheck/commit")
    Observable<BaseResponse<String>> kwRcLocCommit(@Body JSONObject body);

    /**
     * 抽检 查询lpn
     */
    @POST("/api/pda/inv/lpnRandomCheck/queryLpn")
    Observable<BaseResponse<CheckLocModel>> kwRcLpnScan(@Body JSONObject body);


    /**
     * 抽检 lot号扫描
     */
    @POST("/api/pda/inv/lotRandomCheck/queryLot")
    Observable<BaseResponse<CheckLocModel>> kwRcLocationNo(@Body JSONObject body);


    /**
     * 抽检 包裹查询
     */
    @POST("/api/pda/inv/cartonRandomCheck/queryCarton")
    Observable<BaseResponse<CheckLocModel>> kwRcCartonScan(@Body JSONObject body);


    /**
     * The reason type goes out as a query parameter, so passing 3 requests
     * /api/mst-reason/list?reasonTypeSysNo=3.
     */
    @GET("/api/mst-reason/list")
    Observable<BaseResponse<List<ExceptionReason>>> kwReasonList(@Query("reasonTypeSysNo") int reasonTypeSysNo);
}
