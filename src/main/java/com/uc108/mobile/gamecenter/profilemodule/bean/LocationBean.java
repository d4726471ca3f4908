package com.uc108.mobile.gamecenter.profilemodule.bean;

import java.io.Serializable;

/** A position by latitude and longitude. */
public class LocationBean implements Serializable {
    private double latitude;
    private double longitude;

    public LocationBean() {
    }

    public LocationBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }

    /**
     * The distance from this position to other as LocationUtils.getDistance formats it ("1.2km",
     * "350m"), or "" when either side has no position.
     */
    public String getDistance(LocationBean other) {
        return com.uc108.mobile.gamecenter.profilemodule.utils.LocationUtils.getDistance(this, other);
    }
}
