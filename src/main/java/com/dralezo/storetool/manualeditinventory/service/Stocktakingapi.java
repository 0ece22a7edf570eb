/*
 * Retrofit declaration of a GET login that sends the account, password and time value as the
 * user_id, password and dt query parameters on a caller-supplied URL.
 */
package com.dralezo.storetool.manualeditinventory.service;

import com.quarinex.login.model.response.LoginBean;
import com.quarinex.common.model.BaseAppEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface Stocktakingapi {


    @GET
    Observable<BaseAppEntity<LoginBean>> login(@Url String url, @Query("user_id") String loginAccount, @Query("password") String password, @Query("dt") String time);
}
