/*
 * Keeps one Retrofit for ServiceConfig's base address, with Gson conversion and RxJava 2 call
 * adapters over an OkHttp client with 20-second timeouts. getInstance rebuilds it whenever that
 * address changes, and create() makes API interfaces from it.
 */
package com.fenvinia.common.util;

import com.fenvinia.common.base.ServiceConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the modules' NetWorkModel APIs, on ServiceConfig's base address.
 */
public class RetrofitClient {
    /**
     * instance and instanceBaseUrl always change together, under getInstance's lock.
     */
    private static RetrofitClient instance;
    private static String instanceBaseUrl;
    private final Retrofit retrofit;

    private RetrofitClient(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL that doesn't end in "/", so one is added when it is missing.
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** The client of ServiceConfig's current base address. */
    public static synchronized RetrofitClient getInstance() {
        String baseUrl = ServiceConfig.getBaseUrl();
        // Services created earlier keep the old client, so a new address reaches only services
        // created afterwards.
        if (instance == null || !baseUrl.equals(instanceBaseUrl)) {
            instance = new RetrofitClient(baseUrl);
            instanceBaseUrl = baseUrl;
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
