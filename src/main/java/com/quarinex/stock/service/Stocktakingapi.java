/*
 * Declares the Retrofit endpoints for the stocktaking service. Every call takes its full address
 * through @Url and returns an RxJava Observable wrapping a BaseAppEntity. The Observable carries a
 * typed payload for login and for task loading. For the upload and occupy calls it is raw.
 */
package com.quarinex.stock.service;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.stock.module.LoadInventoryDataBean;
import com.quarinex.login.model.response.LoginBean;
import com.quarinex.stock.module.OccupyTaskBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 新盘点业务接口
 */
public interface Stocktakingapi {
    /**
     * 登录
     */
    @GET
    Observable<BaseAppEntity<LoginBean>> login(@Url String url, @Query("user_id") String userId, @Query("password") String password, @Query("dt") String dt);

    /**
     * 上传盘点数据
     */
    @POST
    Observable<BaseAppEntity> uploadInventoryData(@Url String url, @Body Map mapMap);

    /**
     * 任务状态是否被占用
     */
    @POST
    Observable<BaseAppEntity> occupyTask(@Url String url, @Body OccupyTaskBean taskBean);

    /**
     * Sends an untyped Map as the request body, like uploadInventoryData, so the body fields are
     * whatever the caller puts into the map.
     */
    @POST
    Observable<BaseAppEntity> occupyTaskShelfStatus(@Url String url, @Body Map mapMap);

    /**
     * 获取盘点任务
     */
    @GET
    Observable<BaseAppEntity<LoadInventoryDataBean>> loadInventoryDataUrl(@Url String baseUrl, @Query("dept_code") String deptCode, @Query("inventory_planid") String inventoryPlanId);
}
