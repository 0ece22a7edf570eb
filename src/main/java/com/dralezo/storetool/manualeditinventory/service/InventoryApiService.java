/*
 * Retrofit declarations for inventory calls whose full URL is supplied by each caller through
 * @Url, so no base path is fixed here.
 */
package com.dralezo.storetool.manualeditinventory.service;

import com.dralezo.storetool.manualeditinventory.model.ManualEditInventoryRequest;
import com.dralezo.storetool.manualeditinventory.model.RKGetSkuListByBarCodeModel;
import com.quarinex.common.model.BaseAppEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface InventoryApiService {

    /**
     * Sends the request object as the body; the response wrapper carries no type parameter.
     */
    @POST
    Observable<BaseAppEntity> pdaOtherInOutInfo(@Url String url, @Body ManualEditInventoryRequest inventoryRequest);

    /**
     * Each map entry becomes one query parameter on the GET.
     */
    @GET
    Observable<RKGetSkuListByBarCodeModel> getSkuListByBarCode(@Url String url, @QueryMap Map<String, String> params);
}
