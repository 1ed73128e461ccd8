/*
 * Declares two Retrofit GET calls that report statistics to whatever URL is passed as the first
 * argument, each returning the raw response body. Both calls use the same fixed User-Agent header.
 * Retrofit omits a @Query parameter whose value is null, so a null String field drops out of the
 * URL, while the int and long fields are always sent, even when they are zero.
 */
package com.eldero.android.utils.httputils;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 数据统计
 *
 */
public interface CountService {


    /**
     * Carries one statistics event: the page number, the start and end times, and the error type,
     * time and reason all travel in the same request.
     */
    @GET
    @Headers("User-Agent: Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0)")
    Call<String> check(@Url String ip, @Query("key") String key, @Query("secret") String secret,
                       @Query("statisticsType") int statisticsType, @Query("uuid") String uuid,
                       @Query("region") String region, @Query("terminalType") String terminalType,
                       @Query("netWork") String netWork, @Query("networkoperators") String networkoperators,
                       @Query("channel") String channel, @Query("isPreview") String isPreview,
                       @Query("pageNumber") int pageNumber, @Query("starttime") long starttime,
                       @Query("endtime") long endtime, @Query("errorType") int errorType,
                       @Query("errorTime") long errorTime, @Query("errorReason") String errorReason,
                       @Query("udid") String udid, @Query("uniquecode") String uniquecode,
                       @Query("tokenuuid") String tokenuuid);



    /**
     * Sends visitor details; every field is a String, so any of them may be left null and is then
     * left out of the query string.
     */
    @GET
    @Headers("User-Agent: Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0)")
    Call<String> checkSN(@Url String ip, @Query("age") String age, @Query("gender") String gender,
                         @Query("ename") String ename, @Query("appname") String appname,
                         @Query("location") String location, @Query("phone") String phone,
                         @Query("datetimes") String datetimes, @Query("visitduration") String visitduration,
                         @Query("userno") String userno);

}
