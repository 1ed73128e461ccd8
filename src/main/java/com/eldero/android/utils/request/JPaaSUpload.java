/*
 * Sends files and form fields to a JPaaS gateway as one multipart request. Callers chain addFile,
 * addImageFile and upForms to collect parts and business fields, then call execute. That call
 * wraps the fields in a signed gateway envelope, appends the envelope entries as text parts after
 * the collected file parts, and posts everything to the gateway.do endpoint. The gateway reply is
 * unwrapped, so the caller's callback gets only the data field or a failure.
 */
package com.eldero.android.utils.request;

import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.http.common.RxSchedulers;
import com.eldero.android.utils.http.observer.CallbackObserver;
import com.eldero.android.utils.http.request.BaseRequest;
import com.eldero.android.utils.request.jags.CreateSign;
import com.eldero.android.utilslibrary.StringUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class JPaaSUpload extends BaseRequest {
    private final String jpaasUrl;
    private final String appId;
    private final String interfaceId;
    /**
     * Accumulates every part sent in the upload: file parts from addFile or addImageFile, and text
     * parts added by uploadFile. Nothing clears this list.
     */
    private final List<MultipartBody.Part> multipartBodyParts = new ArrayList<>();
    /**
     * Business fields that execute serialises into biz_content.
     */
    private final Map<String, Object> forms = new HashMap<>();

    public JPaaSUpload(String jpaasUrl,String appId, String interfaceId) {
        this.jpaasUrl = jpaasUrl;
        this.appId = appId;
        this.interfaceId = interfaceId;
    }

    private <T> Observable<String> execute() {
        return create(ApiService.class).uploadFiles(url, multipartBodyParts);
    }

    private <T> Observable<String> execute(Map<String, Object> forms) {
        return create(ApiService.class).postForm(url, forms);
    }

    private void execute(Map<String, Object> forms, RequestCallBack<String> callBack) {
        execute(forms).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver(callBack));
    }

    private void uploadExecute(RequestCallBack<String> callBack) {
        execute().compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver(callBack));
    }

    /**
     * The signature is computed over the same app id, interface id, version, content, charset and
     * timestamp that go into params, so any change to one of those values must be made in both
     * places. A fresh millisecond timestamp is taken on each call.
     */
    public void execute(RequestCallBack<String> callBack) {
        // These three defaults overwrite any values the caller put in forms under the same keys.
        forms.put("mobileId", "YOUR_MOBILE_ID");
        forms.put("siteid", "YOUR_SITE_ID");
        forms.put("clienttype", "3");
        Map<String, Object> params = new HashMap<>();
        String bizContent = new JSONObject(forms).toString();
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put("app_id", appId);
        params.put("interface_id", interfaceId);
        params.put("version", "1.0");
        params.put("biz_content", bizContent);
        params.put("charset", "UTF-8");
        params.put("timestamp", timestamp);
        params.put("origin", "1");
        String sign = CreateSign.getGatewaySign(appId, interfaceId, "1.0", bizContent, "UTF-8", timestamp);
        // An empty signature stops the request and reports failure -1 without contacting the
        // server.
        if (!StringUtils.isEmpty(sign)) {
            params.put("sign", sign);
            uploadFile(params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String response) {
                    if (callBack != null) {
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

    private void uploadFile(Map<String, Object> forms, final RequestCallBack<String> callBack) {
        // Posts to gateway.do, which is a different endpoint from the gateway path that
        // NewJPaaSRequest uses.
        this.url = jpaasUrl + "gateway.do";
        // Each envelope entry becomes a text part. The value is turned into text by string
        // concatenation, so the numeric text 3 is sent as 3.
        for (Map.Entry<String, Object> entry : forms.entrySet()) {
            addParam(entry.getKey(), entry.getValue() + "");
        }
        // The file parts are already in the list, so they travel in the same request as these
        // envelope fields.
        uploadExecute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Example: {"code":"200","data":"ok"} delivers ok to onSuccess, while
                    // {"code":"200","data":""} or {"code":"500","msg":"busy"} call onFail with -1
                    // and the msg, which is empty when the msg is absent. optString coerces a
                    // numeric 200 to the string 200 as well.
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg", "");
                    String code = jsonObject.optString("code");
                    // On code "200" the data field becomes the result.
                    if ("200".equals(code)) {
                        response = jsonObject.optString("data", "");
                    }
                    // Any other code, or a blank result, counts as failure and reports the server msg.
                    if (!"200".equals(code) || StringUtils.isSpace(response)) {
                        if (callBack != null) {
                            callBack.onFail(-1, msg);
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onSuccess(response);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFail(-1, e.getMessage());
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

    /**
     * Copies the entries into forms, where a repeated key replaces the earlier value; a null map
     * is ignored.
     */
    public JPaaSUpload upForms(Map<String, Object> forms) {
        if (forms != null) {
            this.forms.putAll(forms);
        }
        return this;
    }

    public JPaaSUpload upForms(String key, Object value) {
        if (key != null && value != null) {
            forms.put(key, value);
        }
        return this;
    }

    /**
     * Skips a null name or value; otherwise adds the pair as a plain form-data text part.
     */
    private void addParam(String name, String value) {
        if (name != null && value != null) {
            multipartBodyParts.add(MultipartBody.Part.createFormData(name, value));
        }
    }

    public JPaaSUpload addFiles(Map<String, File> files) {
        if (files == null) return this;
        for (Map.Entry<String, File> fileEntry : files.entrySet()) {
            addFile(fileEntry.getKey(), fileEntry.getValue());
        }
        return this;
    }

    public JPaaSUpload addFile(String name, File file) {
        if (name != null && file != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(name, file.getName(), requestBody);
            multipartBodyParts.add(part);

        }
        return this;
    }

    public JPaaSUpload addImageFiles(Map<String, File> imageFiles) {
        if (imageFiles == null) return this;
        for (Map.Entry<String, File> fileEntry : imageFiles.entrySet()) {
            addImageFile(fileEntry.getKey(), fileEntry.getValue());
        }
        return this;
    }

    public JPaaSUpload addImageFile(String name, File file) {
        if (name != null && file != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(name, file.getName(), requestBody);
            multipartBodyParts.add(part);
        }
        return this;
    }
}
