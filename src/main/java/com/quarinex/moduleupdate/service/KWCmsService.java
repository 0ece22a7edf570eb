/*
 * Retrofit service that fetches the update check from a full address given per call and emits the
 * parsed answer once.
 */
package com.quarinex.moduleupdate.service;

import com.quarinex.moduleupdate.model.KidUpdateRespModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface KWCmsService {

    @GET
    Observable<KidUpdateRespModel> kidCheckUpdate(@Url String url);
}
