/*
 * Retrofit service that takes the full address on each call and emits the parsed main tab
 * configuration once through an Observable.
 */
package com.quarinex.main.main.service;

import com.quarinex.main.main.model.MainTabItemModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface MainApi {

    @GET
    Observable<MainTabItemModel> getMainTabConfig(@Url String url);
}
