/*
 * Wraps one private SharedPreferences file, opened through the Application held by UtilsInit. Each
 * init call makes a new wrapper, but wrappers with the same name read and write the same file.
 */
package com.eldero.android.utilslibrary;

import android.content.Context;
import android.content.SharedPreferences;

/** One SharedPreferences file of the JS SDK ("spUtils" when no name is given). */
public class SPUtils {
    private final SharedPreferences sp;

    private SPUtils(String name) {
        // Needs UtilsInit.init to have run first, because getApp must return an Application here.
        sp = UtilsInit.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils init() {
        return new SPUtils("spUtils");
    }

    public static SPUtils init(String name) {
        return new SPUtils(name);
    }

    public String getString(String key) {
        // A missing key reads as an empty string, not null.
        return sp.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, and reads through the same preferences see the
        // new value at once.
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        // Removes every key in the file, not only the keys this wrapper wrote.
        sp.edit().clear().apply();
    }
}
