/*
 * Builds a Retrofit service on each call and sends form posts whose String body reaches a
 * RequestCallBack. create takes an absolute URL, or the shared base from NewHttpUtils, and roots
 * Retrofit at its scheme, host and port. The full URL is then passed with each call through @Url.
 */
package com.eldero.android.utils.http.request;

import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.http.common.RxSchedulers;
import com.eldero.android.utils.http.observer.CallbackObserver;
import com.eldero.android.utils.request.NewHttpUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * A request to a full URL; the services answer the raw body as a String.
 */
public class BaseRequest {
    protected String url;

    public interface ApiService {
        @FormUrlEncoded
        @POST
        Observable<String> postForm(@Url String url, @FieldMap Map<String, Object> forms);

        @FormUrlEncoded
        @POST
        Observable<String> postFormHead(@Url String url, @FieldMap Map<String, Object> forms, @Header("Authorization") String header);

        @Multipart
        @POST
        Observable<String> uploadFiles(@Url String url, @Part List<MultipartBody.Part> parts);
    }

    public BaseRequest() {
    }

    public BaseRequest(String url) {
        this.url = url;
    }

    protected <T> T create(Class<T> service) {
        String base = url != null && url.matches("https?://.*") ? url : NewHttpUtils.getBaseUrl();
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.get(base);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(parsed.scheme() + "://" + parsed.host() + ":" + parsed.port() + "/")
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    protected void post(Map<String, Object> forms, RequestCallBack<String> callBack) {
        // Every post builds a new client with 30 s timeouts; the request runs on io threads and
        // the callback fires on the main thread.
        create(ApiService.class).postForm(url, forms).compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(callBack));
    }
}
