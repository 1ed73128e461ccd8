/*
 * Lazily creates and caches one API client, data storage, uploader and HTTP client for the whole
 * process. Each getter returns the cached object when it is set. Otherwise it creates the object
 * inside a lock on its own class object, checking again inside so concurrent first calls build
 * only one. init must run first, because the API and storage constructors read GlobalImmutable.
 */
package com.calbedor.ta.proguard;

import android.content.Context;

import com.calbedor.ta.TAConfigure;
import com.calbedor.ta.proguard.http.HttpClient;

public class GlobalFactory {
    private static IApi sApi;
    private static IDataStorage sDataStorage;
    private static IDataUpload sDataUpload;
    private static HttpClient sHttpClient;
    
    public static IApi getApi(){
        if(sApi != null){
            return sApi;
        }
        synchronized (IApi.class){
            if(sApi == null){
                // The url and encryption flag are captured once here; later changes to
                // GlobalImmutable do not reach the existing client.
                sApi = new TaAPI(GlobalImmutable.get().url(), GlobalImmutable.get().isEncrypted());
            }
        }
        return sApi;
    }

    public static IDataStorage getDataStorage(){
        if(sDataStorage != null){
            return sDataStorage;
        }
        synchronized (IDataStorage.class){
            if(sDataStorage == null){
                sDataStorage = new TaDataStorage(GlobalImmutable.get().context());
            }
        }
        return sDataStorage;
    }

    public static IDataUpload getDataUpload(){
        if(sDataUpload != null){
            return sDataUpload;
        }
        synchronized (IDataUpload.class){
            if(sDataUpload == null){
                sDataUpload = new TaDataUpload();
            }
        }
        return sDataUpload;
    }

    static HttpClient getHttpClient(){
        if(sHttpClient != null){
            return sHttpClient;
        }
        synchronized (HttpClient.class){
            if (sHttpClient == null){
                sHttpClient = new HttpClient();
            }
        }
        return sHttpClient;
    }

    static void init(Context context, TAConfigure configure) {
        GlobalImmutable.fromConfigure(context, configure);
    }
}
