/*
 * Pairs a region code with its name as two strings with plain accessors and no checks; both stay
 * null until set.
 */
package com.fenvinia.news.model;

/**
 * A region of the leaders' lists: its code and name.
 */
public class LeaderAreaModel implements java.io.Serializable {

    private String regionCode;
    private String regionName;

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
