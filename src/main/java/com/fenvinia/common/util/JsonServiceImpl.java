/*
 * Serializes and parses objects as JSON with Gson for ARouter's SerializationService, which passes
 * objects between routes as strings. Each method builds a fresh default Gson, so calls share no
 * state and init needs no setup.
 */
package com.fenvinia.common.util;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonServiceImpl implements SerializationService {
    /**
     * 将Object对象转换成Json串
     *
     * @param instance 要转换成的对象
     * @return 返回json
     */
    @Override
    public String object2Json(Object instance) {
        Gson gson = new Gson();
        return gson.toJson(instance);
    }

    @Override
    public void init(Context context) {

    }

    /**
     * Takes a reflective Type, so parameterized types such as generic lists can be parsed, which
     * json2Object's plain Class cannot express.
     */
    @Override
    public <T> T parseObject(String input, Type clazz) {
        Gson gson = new Gson();
        return gson.fromJson(input, clazz);
    }

    @Override
    public <T> T json2Object(String json, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }
}
