/*
 * Holds the names and IDs of a district, its city and its province, plus a spell name, all as
 * strings. Each getter returns "" where its field is null, so a bean with unset fields still
 * yields strings for comparison or display.
 */
package com.uc108.mobile.api.profile.bean;

import java.io.Serializable;

/** A district of the area list, with its city and province. */
public class UserDistrict implements Serializable {
    /**
     * Setters keep null as passed; the "" default lives only in the getters, so an unset field and
     * one set to "" cannot be told apart from outside.
     */
    private String provinceName;
    /**
     * IDs are strings, not numbers, so any comparison against them is a string comparison; "01"
     * and "1" differ.
     */
    private String provinceID;
    private String cityName;
    private String cityID;
    private String districtName;
    private String districtID;
    private String spellName;

    public String getProvinceName() {
        return provinceName != null ? provinceName : "";
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceID() {
        return provinceID != null ? provinceID : "";
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public String getCityName() {
        return cityName != null ? cityName : "";
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityID() {
        return cityID != null ? cityID : "";
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getDistrictName() {
        return districtName != null ? districtName : "";
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictID() {
        return districtID != null ? districtID : "";
    }

    public void setDistrictID(String districtID) {
        this.districtID = districtID;
    }

    public String getSpellName() {
        return spellName != null ? spellName : "";
    }

    public void setSpellName(String spellName) {
        this.spellName = spellName;
    }
}
