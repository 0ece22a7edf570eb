/*
 * Declares one Retrofit GET whose full address comes from the caller and whose body is emitted as
 * a String.
 */
package com.quarinex.common.cms.service;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CmsApi {
    @GET
    Observable<String> getCmsContent(@Url String url);
}
