/*
 * Holds three location Strings with plain accessors. Nothing validates or links them, so an adcode
 * and an area name can disagree. All three are null until their setters run.
 */
package com.fenvinia.news.network.entity;

public class LocationData {
    private String adcode;
    private String area_name;
    private String area_province;

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getArea_province() {
        return area_province;
    }

    public void setArea_province(String area_province) {
        this.area_province = area_province;
    }
}
