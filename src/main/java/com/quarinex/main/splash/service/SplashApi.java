/*
 * Retrofit endpoint that fetches splash ad data from a full URL supplied by the caller, as an
 * RxJava Observable.
 */
package com.quarinex.main.splash.service;

import com.quarinex.main.splash.model.SplashAdModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SplashApi {

    @GET
    public Observable<SplashAdModel> getAdData(@Url String url);
}
