/*
 * Declares two login calls for Retrofit. Each returns an RxJava Observable of a wrapped login
 * result, and each takes its full endpoint URL per call through @Url rather than from the
 * annotation.
 */
package com.quarinex.login.retrofitservice;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.login.model.LoginRequest;
import com.quarinex.login.model.response.LoginBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LoginApi {

    /**
     * The user id, password and dt value travel as query parameters of a GET request.
     */
    @GET
    Observable<BaseAppEntity<LoginBean>> login(@Url String url, @Query("user_id") String userId, @Query("password") String password, @Query("dt") String dt);

    @POST
    Observable<BaseAppEntity<LoginBean>> checkPassword(@Url String url, @Body LoginRequest loginRequest);
}
