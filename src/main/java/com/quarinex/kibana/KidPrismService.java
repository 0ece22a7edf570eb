/*
 * Posts a request body to the full URL given with each call and returns the reply as an Observable
 * of KibanaRespModel.
 */
package com.quarinex.kibana;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface KidPrismService {

    @POST
    Observable<KibanaRespModel> kwPostKibana(@Url String url, @Body RequestBody body);

    @POST
    Observable<KibanaRespModel> kwPostLaunchTime2Kibana(@Url String url, @Body RequestBody body);

    @POST
    Observable<KibanaRespModel> kwPostRequestTime2Kibana(@Url String url, @Body RequestBody body);
}
