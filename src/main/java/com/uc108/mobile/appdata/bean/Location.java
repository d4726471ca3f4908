/*
 * Holds a place as three names with plain getters and setters, the type DataCenterHelper stores.
 * Unlike City and UserDistrict, its getters return null for an unset name, so callers need their
 * own null check.
 */
package com.uc108.mobile.appdata.bean;

/** The place the user chose or was located in, by names. */
public class Location {
    private String provinceName;
    private String cityName;
    private String districtName;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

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
}
