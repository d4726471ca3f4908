/*
 * Holds a place's names and coordinates as plain fields. Each name getter returns "" instead of
 * null, so callers can concatenate or compare without a null check. The coordinates are primitives
 * and start at 0.
 */
package com.uc108.mobile.api.profile.bean;

import java.io.Serializable;

/** A place by names, with the coordinates it was located at (0 when not located). */
public class City implements Serializable {
    /**
     * The setters store null as given; only the getters map a null name to "", so a stored null
     * and a stored "" read the same.
     */
    private String provinceName;
    private String cityName;
    private String districtName;
    private double longitude;
    private double latitude;

    public String getProvinceName() {
        return provinceName != null ? provinceName : "";
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName != null ? cityName : "";
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName != null ? districtName : "";
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
