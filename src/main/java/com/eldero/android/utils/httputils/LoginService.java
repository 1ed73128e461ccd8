/*
 * Declares Retrofit GET calls for logging in and fetching a ticket, each aimed at the URL in the
 * first argument and returning the body as a String.
 */
package com.eldero.android.utils.httputils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 用户登录相关请求
 *
 */
public interface LoginService {
    @GET
    Call<String> userLogin(@Url String url, @Query("loginname") String loginname, @Query("password") String password,
                           @Query("type") int type, @Query("udid") String udid, @Query("uniquecode") String uniquecode,
                           @Query("tokenuuid") String tokenuuid);
    @GET
    Call<String> dologin(@Url String url, @Query("loginname") String loginname, @Query("password") String password,
                         @Query("udid") String udid, @Query("uniquecode") String uniquecode,
                         @Query("tokenuuid") String tokenuuid);
    /**
     * Sends only the token, with no identifiers.
     */
    @GET
    Call<String> getTicket(@Url String url, @Query("token") String token);
    /**
     * Merges every params entry into the query string alongside the three identifiers.
     */
    @GET
    Call<String> getTicket(@Url String url, @QueryMap Map<String, String> params, @Query("udid") String udid, @Query("uniquecode") String uniquecode, @Query("tokenuuid") String tokenuuid);
}
