/*
 * Declares generic calls for any URL: the GETs put the map into the query string, the POSTs send
 * it as a form-urlencoded body, and each has an overload that also sends the heads map as request
 * headers.
 */
package com.eldero.android.utils.httputils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RequestService {
    @GET
    Call<String> getRequest(@Url String url, @QueryMap Map<String, String> map);

    @GET
    Call<String> getRequest(@HeaderMap Map<String, String> heads, @Url String url, @QueryMap Map<String, String> map);

    @POST
    @FormUrlEncoded
    Call<String> postRequest(@Url String url, @FieldMap Map<String, String> map);

    @POST
    @FormUrlEncoded
    Call<String> postRequest(@HeaderMap Map<String, String> heads, @Url String url, @FieldMap Map<String, String> map);
}
