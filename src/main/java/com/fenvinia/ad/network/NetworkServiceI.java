/*
 * Retrofit declarations of the ad endpoints: two GET calls return lists of start items for the
 * launch and wake screens, and a POST reports an event on one ad.
 */
package com.fenvinia.ad.network;

import com.fenvinia.common.http.BaseResponse;
import com.fenvinia.news.network.entity.AdsData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface NetworkServiceI {

    /**
     * 开机广告
     */
    @GET("v4/api/startup_page")
    Observable<BaseResponse<List<AdsData.AdsStartItem>>> adDataGet(@QueryMap Map<String,String> queryMap);

    /**
     * 唤醒广告
     */
    @GET("v4/api/wake_page")
    Observable<BaseResponse<List<AdsData.AdsStartItem>>> wakeAdDataGet(@QueryMap Map<String,String> queryMap);

    /**
     * The ad id fills the path segment, and every map entry is sent as a query parameter even on
     * this POST.
     */
    @POST("v4/api/ads_click/{id}")
    Observable<BaseResponse> addEvent(@Path("id") String id, @QueryMap Map<String,String> params);

}
