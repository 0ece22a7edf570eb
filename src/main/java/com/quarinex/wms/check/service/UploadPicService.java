/*
 * One process-wide instance wraps an OkHttpClient that passes every request through
 * ServerSettingInterceptor. uploadFile returns a deferred Observable, so nothing is sent until
 * subscription. Each subscription posts the file again as a multipart form, with part "file" typed
 * image/jpeg, and emits the whole response body as one string.
 */
package com.quarinex.wms.check.service;

import com.quarinex.basic.network.client.ServerSettingInterceptor;

import java.io.File;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

/**
 * Uploads a photo to the picture store (multipart, part "file") and gives its answer as text.
 */
public class UploadPicService {

    private static UploadPicService instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new ServerSettingInterceptor())
            .build();

    public static UploadPicService getInstance() {
        if (instance == null) {
            instance = new UploadPicService();
        }
        return instance;
    }

    public Observable<String> uploadFile(final String url, final File file) {
        // fromCallable runs the blocking call on whatever Scheduler the subscriber chooses, and
        // sends a thrown exception to onError.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                RequestBody body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                        .build();
                // try-with-resources closes the Response after the body is read, which releases
                // its connection. An IOException reaches onError, but a non-2xx status does not
                // throw: its body is still emitted as the result.
                try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                    return response.body().string();
                }
            }
        });
    }
}
