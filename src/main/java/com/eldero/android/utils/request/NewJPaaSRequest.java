/*
 * Sends a signed form post to a JPaaS gateway and returns the unwrapped data field. Callers set
 * business fields with upForms or supply a ready JSON string, optionally pass a header, and then
 * call execute. Execute builds and signs the envelope, gateway posts it and checks the success
 * flag, and the wrapper in execute can pass the data through EncryptUtils.decryptRSA before
 * handing it to the caller.
 */
package com.eldero.android.utils.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.http.common.RxSchedulers;
import com.eldero.android.utils.http.observer.CallbackObserver;
import com.eldero.android.utils.http.request.BaseRequest;
import com.eldero.android.utils.request.jags.CreateSign;
import com.eldero.android.utilslibrary.EncryptUtils;
import com.eldero.android.utilslibrary.StringUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class NewJPaaSRequest extends BaseRequest {
    private final String jpaasUrl;
    /**
     * Business fields that are serialised into biz_content the first time execute runs, unless a
     * ready string was set.
     */
    private final Map<String, Object> forms = new HashMap<>();
    private final String appId;
    private final String interfaceId;
    private final String secret;
    private final boolean decryptRSA ;
    /**
     * Once this is set, either by upForms(String) or by the first execute, every later execute
     * reuses it, so fields added to forms afterwards are not sent.
     */
    private String bizContent;
    /**
     * Header value that is kept across calls; when it is non-empty, requests go through
     * postFormHead instead of postForm.
     */
    private String header;

    public NewJPaaSRequest(String jpaasUrl, String appId, String interfaceId, String secret,boolean decryptRSA) {
        this.jpaasUrl = jpaasUrl;
        this.appId = appId;
        this.interfaceId = interfaceId;
        this.secret = secret;
        this.decryptRSA = decryptRSA;
    }

    private Observable<String> execute(Map<String, Object> forms) {
        if (!StringUtils.isEmpty(header)){
            return create(ApiService.class).postFormHead(url, forms,header);
        }
        return create(ApiService.class).postForm(url, forms);
    }

    private void execute(Map<String, Object> forms, RequestCallBack<String> callBack) {
        execute(forms).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver(callBack));
    }

    public void execute(RequestCallBack<String> callBack) {
        // An empty head leaves in place any header stored by an earlier call.
        execute("",callBack);
    }
    public void execute(String head, RequestCallBack<String> callBack) {
        // Defaults are added only for keys the caller has not set, so a caller's value for
        // mobileId, siteid, siteId, clienttype or version wins. This version sits inside
        // biz_content and is separate from the envelope version 1.0 below.
        if (bizContent == null){
            if (!forms.containsKey("mobileId")) forms.put("mobileId", "YOUR_MOBILE_ID");
            if (!forms.containsKey("siteid")) forms.put("siteid", "YOUR_SITE_ID");
            if (!forms.containsKey("siteId")) forms.put("siteId", "YOUR_SITE_ID");
            if (!forms.containsKey("clienttype")) forms.put("clienttype", "3");
            if (!forms.containsKey("version")) {
                forms.put("version", "1.0.0");
            }
            bizContent = JSON.toJSONString(forms);
        }
        Map<String, Object> params = new HashMap<>();
        if (!StringUtils.isEmpty(head)){
            header = head;
        }
        // Each call takes a new timestamp and recomputes the signature over the same values placed
        // in params, so the sign call must mirror any change to those values.
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put("app_id", appId);
        params.put("interface_id", interfaceId);
        params.put("version", "1.0");
        params.put("biz_content", bizContent);
        params.put("charset", "UTF-8");
        params.put("timestamp", timestamp);
        params.put("origin", "1");
        String sign = CreateSign.getGatewaySign(appId, interfaceId, "1.0", bizContent, "UTF-8", timestamp);
        // An empty signature ends the call with failure -1, and no request is sent.
        if (!StringUtils.isEmpty(sign)) {
            params.put("sign", sign);
            gateway(params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String response) {
                    // Decryption runs on the data string that gateway has already extracted, with
                    // secret as the key; when decryptRSA is false, the data passes through
                    // unchanged.
                    if (decryptRSA && callBack != null){
                        callBack.onSuccess(EncryptUtils.decryptRSA(response,secret));
                    }else if (callBack != null) {
                        callBack.onSuccess(response);
                    }
                }

                @Override
                public void onFail(int errorNo, String errorMsg) {
                    if (callBack != null) {
                        callBack.onFail(errorNo, errorMsg);
                    }
                }
            });
        } else if (callBack != null) {
            callBack.onFail(-1, "加签失败");
        }
    }

    public void gateway(Map<String, Object> forms, RequestCallBack<String> callBack) {
        // Posts to the gateway path, without the .do suffix that JPaaSUpload uses.
        this.url = jpaasUrl + "gateway";
        execute(forms, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    String msg = jsonObject.getString("msg");
                    // The null check avoids unboxing a missing success field; a missing or false
                    // success goes to onFail with the server msg. Example:
                    // {"success":true,"data":"x"} yields x, and {"success":false,"msg":"denied"}
                    // yields onFail(-1, denied).
                    if (jsonObject.get("success") != null && jsonObject.getBoolean("success")) {
                        String data = jsonObject.getString("data");
                        if (callBack != null) {
                            callBack.onSuccess(data);
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onFail(-1, msg);
                        }
                    }
                } catch (Exception e) {
                    if (callBack != null) {
                        callBack.onFail(-1, "请求失败");
                    }
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                if (callBack != null) {
                    callBack.onFail(errorNo, errorMsg);
                }
            }
        });
    }

    public NewJPaaSRequest upForms(Map<String, Object> forms) {
        if (forms != null) {
            this.forms.putAll(forms);
        }
        return this;
    }

    public NewJPaaSRequest upForms(String key, Object value) {
        if (key != null && value != null) {
            forms.put(key, value);
        }
        return this;
    }

    /**
     * Sets biz_content directly, so execute then skips forms and its defaults entirely.
     */
    public NewJPaaSRequest upForms(String bizContent) {
        if (bizContent != null) {
            this.bizContent = bizContent;
        }
        return this;
    }
}
