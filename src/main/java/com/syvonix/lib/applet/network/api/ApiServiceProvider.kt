/*
 * Builds one Retrofit ApiService lazily on first use. Its client has 30-second connect and read
 * timeouts and the StoreConfigInterceptor. Every accessor returns that same instance, including
 * both top-level functions.
 */
package com.syvonix.lib.applet.network.api

import com.syvonix.lib.applet.network.StoreConfigInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.syvonix.lib.applet.modules.common.gSon
import java.util.concurrent.TimeUnit

/**
 * The store API. Requests are built against a placeholder host; StoreConfigInterceptor sends each to
 * the apiServer of the store config it carries (the part before "/api/v1/mop/" is replaced).
 */
internal object ApiServiceProvider {

    /**
     * Retrofit needs an absolute base URL that ends in "/", and this value meets that.
     */
    private const val BASE_URL = "http://localhost/api/v1/mop/"

    /**
     * The default lazy mode is synchronized, so concurrent first calls still build a single client
     * and service.
     */
    private val service: ApiService by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(StoreConfigInterceptor())
            .build()
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gSon))
            .build()
            .create(ApiService::class.java)
    }

    @JvmStatic
    fun getApiService(): ApiService = service

    @JvmStatic
    fun instance(): ApiService = service
}

/** The store API (plain replies). */
internal fun getApiService(): ApiService = ApiServiceProvider.getApiService()

/** The store API, for the calls whose replies come encrypted (the same service). */
internal fun getEncryptedApiService(): ApiService = ApiServiceProvider.getApiService()
