/*
 * Acts as the entry point for building requests. The static factories return fresh request
 * objects, and the lazily created singleton only holds the base URL that the JPaaS factories use.
 */
package com.eldero.android.utils.request;

import com.eldero.android.utils.Constant;
import com.eldero.android.utils.http.request.BaseRequest;
import com.eldero.android.utils.http.request.DownloadListener;
import com.eldero.android.utils.http.request.DownloadRequest;
import com.eldero.android.utils.http.request.GetRequest;
import com.eldero.android.utils.http.request.PostRequest;
import com.eldero.android.utils.http.request.UploadRequest;
import com.eldero.android.utilslibrary.StringUtils;

public class NewHttpUtils {
    /**
     * The volatile field works with the double-checked lock in getInstance so that another thread
     * never sees a half-built instance.
     */
    private static volatile NewHttpUtils singleton;
    private String mBaseUrl = Constant.JPAAS_URL;

    private NewHttpUtils() {
    }

    public static NewHttpUtils getInstance() {
        if (singleton == null) {
            synchronized (NewHttpUtils.class) {
                if (singleton == null) {
                    singleton = new NewHttpUtils();
                }
            }
        }
        return singleton;
    }

    /**
     * Empty values are ignored, so the base URL can never be cleared. Each request copies the URL
     * when it is built, so a change affects only requests created afterwards.
     */
    public void setBaseUrl(String baseUrl) {
        if (!StringUtils.isEmpty(baseUrl)) {
            mBaseUrl = baseUrl;
        }
    }

    public static String getBaseUrl() {
        return getInstance().mBaseUrl;
    }

    public static BaseRequest custom() {
        return new BaseRequest();
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static NewJPaaSRequest jpaasPost(String url, String appId, String interfaceId, String secret,boolean decryptRSA) {
        return new NewJPaaSRequest(url, appId, interfaceId, secret,decryptRSA);
    }

    /**
     * Uses the stored base URL with an empty secret and decryption off, so the caller receives the
     * data field just as gateway extracts it.
     */
    public static NewJPaaSRequest jpaasPost(String appId, String interfaceId) {
        return new NewJPaaSRequest(getBaseUrl(), appId, interfaceId, "",false);
    }
    public static UploadRequest upload(String url) {
        return new UploadRequest(url);
    }
    public static JPaaSUpload jpaasUpload(String appId, String interfaceId) {
        return new JPaaSUpload(getBaseUrl(),appId, interfaceId);
    }

    /**
     * Passes a null listener to the two-argument overload.
     */
    public static DownloadRequest downLoad(String url) {
        return downLoad(url, null);
    }

    public static DownloadRequest downLoad(String url, DownloadListener listener) {
        return new DownloadRequest(url, listener);
    }
}
