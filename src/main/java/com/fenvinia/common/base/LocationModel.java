/*
 * Serializable bean holding one chosen location: an id, two address strings, a region code and
 * coordinates, with plain getters and setters.
 */
package com.fenvinia.common.base;

import java.io.Serializable;

/**
 * The place the user picked (or was located at) for local news.
 */
public class LocationModel implements Serializable {
    /**
     * String fields stay null until set, and no setter validates or trims its input.
     */
    private String id;
    private String address;
    private String regionCode;
    private String locationAddress;
    /**
     * The coordinates are primitives, so an instance that was never given them reports 0.0 for
     * both rather than null.
     */
    private double latitude;
    private double longitude;

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
