/*
 * Builds a new list on every call, so a caller that changes it does not affect later checks.
 */
package com.eldero.android.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Packages licensed to open JS SDK pages (WebviewCountActivity checks the running app against it).
 */
public class Packagemanager {
    public static List<String> getAuthAppList() {
        List<String> list = new ArrayList<>();
        list.add("com.quavanex.xhbycm");
        list.add("com.eldero.android.toolsjssdk");
        return list;
    }
}
