/*
 * Collects form fields into one map and, on execute, hands that map and the callback to the post
 * method inherited from BaseRequest.
 */
package com.eldero.android.utils.http.request;

import com.eldero.android.utils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class PostRequest extends BaseRequest {
    /**
     * Fields build up across upForms calls, and a later value for the same key overwrites an
     * earlier one.
     */
    private final Map<String, Object> forms = new HashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upForms(Map<String, Object> forms) {
        // A null map is ignored, so the builder chain still goes on.
        if (forms != null) {
            this.forms.putAll(forms);
        }
        return this;
    }

    public void execute(RequestCallBack<String> callBack) {
        post(forms, callBack);
    }
}
