/*
 * Declares Retrofit calls that upload one multipart file part and download a file, each at a URL
 * given per call.
 */
package com.quarinex.common.commonapiservice;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CommonApiService {

    @Multipart
    @POST
    Observable uploadFile(@Url String type, @Part MultipartBody.Part file);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
