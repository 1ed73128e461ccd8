/*
 * Static Gson helpers: parsing falls back to a fixed error object when the input fails, and
 * serializing turns null into an empty string.
 */
package com.fenvinia.common.util;

import com.google.gson.Gson;

/**
 * json 工具
 */

public class JsonUtils
{

    public static <T> T gsonToObject(String json,Class clazz)
    {
        Gson gson = new Gson();
        T result = null;
        try {
            result = (T) gson.fromJson(json, clazz);
        } catch (Exception e) {
            String error = "{'isSuccess':'false','code':'-1024','message':'数据迷路了'}";
            result = (T) gson.fromJson(error, clazz);
        }

        return result;
    }

    public static String objectToJson( Object object)
    {
        if (object==null)
            return "";

        Gson gson = new Gson();
        return gson.toJson(object);
    }
}
