/*
 * Carries a user's position as plain state: three place names and a coordinate pair, each read and
 * written through its own getter and setter with no checks or conversion. It implements
 * Serializable, so an instance can be written and read back whole with Java serialization.
 */
package com.uc108.mobile.lbs;

import java.io.Serializable;

/** Where a user is: the names of city, district and nearest building, and the coordinates. */
public class PositionData implements Serializable {
    private String cityName;
    private String districtName;
    private String buildingName;
    /**
     * Longitude and latitude are primitives, so a position never set reads as 0.0 for both rather
     * than as missing, while the name fields read as null.
     */
    private double longitude;
    private double latitude;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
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
