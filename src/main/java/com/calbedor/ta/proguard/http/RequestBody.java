/*
 * HTTP request body that pairs a content type with a content string; create wraps a fixed string
 * in an anonymous subclass, while FormBuilder collects URL-encoded name/value pairs and hands them
 * to a FormRequestBody.
 */
package com.calbedor.ta.proguard.http;

import android.text.TextUtils;

import com.calbedor.ta.proguard.utils.Logger;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Title: RequestBody
 * Description: Http请求的消息实体
 */
public abstract class RequestBody {
    private String contentType;

    public RequestBody(String contentType) {
        this.contentType = contentType;
    }

    public static RequestBody create(String contentType, final String content) {
        return new RequestBody(contentType) {
            @Override
            public String getContent() {
                return content;
            }
        };
    }

    public String getContentType() {
        return contentType;
    }

    public abstract String getContent();

    public static final class FormBuilder {
        private List<String> names;
        private List<String> values;

        public FormBuilder() {
            names = new ArrayList<>();
            values = new ArrayList<>();
        }

        public FormBuilder add(String name, String value) {
            // An empty or null name adds no pair at all.
            if (TextUtils.isEmpty(name)) {
                return this;
            }
            try {
                // Both parts are encoded as UTF-8 form data, so a space becomes + and & becomes
                // %26, keeping the joined body parseable.
                names.add(URLEncoder.encode(name, "UTF-8"));
                if (value == null) {
                    // A null value becomes an empty string, producing name= in the body.
                    value = "";
                }
                values.add(URLEncoder.encode(value, "UTF-8"));
            } catch (Exception e) {
                Logger.w("addHeader(String name, String value)", e);
            }
            return this;
        }

        public RequestBody build() {
            FormRequestBody formRequestBody = new FormRequestBody();
            // The builder's own lists are handed over by reference, so add calls made on this
            // builder after build also change the built body.
            formRequestBody.setEncodedNames(names);
            formRequestBody.setEncodedValues(values);
            return formRequestBody;
        }
    }

}
