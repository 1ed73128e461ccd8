/*
 * Holds the current user's account exactly as given: nothing is checked or copied, so later
 * changes to the caller's extras map show through here.
 */
package com.calbedor.ta.entity;

import java.util.Map;

/**
 * The account of the current user, reported on login and on change.
 */
public class TRSUserAccount {
    private String uid;
    private String name;
    private Map<String, Object> extras;

    public TRSUserAccount(String uid, String name, Map<String, Object> extras) {
        this.uid = uid;
        this.name = name;
        this.extras = extras;
    }

    public String uid() {
        return uid;
    }

    public String name() {
        return name;
    }

    public Map<String, Object> extras() {
        return extras;
    }
}
