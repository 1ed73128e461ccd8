/*
 * Form parameter that skips null values and sends the collected pairs as a JSON object body
 * instead of form encoding.
 */
package com.fenvinia.network.util;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rxhttp.wrapper.entity.KeyValuePair;
import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.Method;

public class PostEncryptFormParam extends FormParam {

    public PostEncryptFormParam(String url) {
        super(url, Method.POST);
    }

    public PostEncryptFormParam(Method method, String url) {
        super(url, method);
    }

    /**
     * 添加普通key-value参数，会过滤null
     *
     * @param key   参数名
     * @param value 参数值
     * @return FormParam
     */
    @Override
    public FormParam add(String key, Object value) {
        if (value == null) {
            return this;
        }
        return super.add(key, value);
    }

    @Override
    public RequestBody getRequestBody() {

        List<KeyValuePair> list = getBodyParam();
        // With no pairs, the parent's form body is sent unchanged.
        if (list == null || list.size() == 0) {
            return super.getRequestBody();
        }

        // A HashMap keeps the last value for a repeated key, so add("a",1) then add("a",2) sends
        // {"a":2}; field order follows the map, not the add calls.
        Map<String, Object> map = new HashMap<>();

        for (KeyValuePair pair : list) {
            map.put(pair.getKey(), pair.getValue());
        }

        String json = JSON.toJSONString(map);
        // The content type is JSON with UTF-8, even though the class extends FormParam.
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
    }
}
