/*
 * Thin model that builds a NetworkServiceI proxy from the shared Retrofit client on each call and
 * returns the request as a raw Observable; callers cast the response and pick the threads.
 */
package com.fenvinia.ad.network;

import com.fenvinia.common.base.BaseModel;
import com.fenvinia.common.util.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class NetWorkModel extends BaseModel {
    public Observable adDataGet(Map<String,String> queryMap){
        return RetrofitClient.getInstance().create(NetworkServiceI.class).adDataGet(queryMap);
    }

    public Observable wakeAdDataGet(Map<String,String> queryMap){
        return RetrofitClient.getInstance().create(NetworkServiceI.class).wakeAdDataGet(queryMap);
    }

    public Observable addEvent(String id, Map<String,String> params){
        return RetrofitClient.getInstance().create(NetworkServiceI.class).addEvent(id,  params);
    }
}
