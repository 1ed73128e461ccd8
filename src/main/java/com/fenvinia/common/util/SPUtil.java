/*
 * Wraps one private SharedPreferences file, app_config, fetched from the application on each call.
 * Plain values go straight in, while objects and lists are stored as fastjson strings and parsed
 * back against a given class. Every write uses apply, which returns before the disk write
 * finishes, but later reads see the new value at once.
 */
package com.fenvinia.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.fenvinia.common.base.BaseApplication;

import java.util.List;

/**
 * The app's SharedPreferences: plain values, and objects / lists kept as JSON.
 */
public class SPUtil {
    private static final String NAME = "app_config";

    /**
     * Fetched per call; the framework returns the same instance for the same name.
     */
    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    /** Keeps an object (or a list) as JSON. */
    public static void putBean(String key, Object bean) {
        // A null bean stores null, which SharedPreferences treats as removing the key.
        sp().edit().putString(key, bean == null ? null : JSON.toJSONString(bean)).apply();
    }

    public static <T> T getBean(String key, Class<T> cls) {
        String json = sp().getString(key, null);
        // A missing, empty or unparseable value all give null.
        if (json == null || json.isEmpty()) return null;
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /** The stored list, or a new empty list when none is stored (callers add to it and save it back). */
    public static <T> List<T> getListBean(String key, Class<T> cls) {
        String json = sp().getString(key, null);
        // A missing key or unreadable JSON gives a fresh mutable list. Changes to it are kept only
        // after it is saved back with putBean.
        if (json == null || json.isEmpty()) return new java.util.ArrayList<>();
        try {
            return JSON.parseArray(json, cls);
        } catch (Exception e) {
            return new java.util.ArrayList<>();
        }
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
