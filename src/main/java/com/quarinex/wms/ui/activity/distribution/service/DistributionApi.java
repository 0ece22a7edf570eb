/*
 * Declares Retrofit POST endpoints for goods collection; each sends a fastjson JSONObject body and
 * returns an Observable of BaseResponse.
 */
package com.quarinex.wms.ui.activity.distribution.service;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.wms.model.response.CartonDetailModel;
import com.quarinex.wms.net.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface DistributionApi {

    /**
     * The leading slash makes each path resolve from the base URL's host root.
     */
    @POST("/api/obd-goods-collect/task-group-no-scan")
    Observable<BaseResponse<JSONObject>> kwGetTaskGroupInfo(
            @Body JSONObject jo);

    @POST("/api/obd-goods-collect/carton-scan")
    Observable<BaseResponse<CartonDetailModel.ObdCarton>> kwCollectCarton(
            @Body JSONObject jo);

    @POST("/api/obd-goods-collect/task-group-commit")
    Observable<BaseResponse<String>> collectAllCarton(
            @Body JSONObject jo);
}
