/*
 * Bean for one city in an area list, carrying the city and province ids, a spell name and the
 * districts beneath it; each string getter substitutes an empty string for null.
 */
package com.uc108.mobile.api.profile.bean;

import java.util.List;

/** A city of the area list, with its province; a City by its names. */
public class UserCity extends City {
    private String provinceID;

    private String cityID;

    private String spellName;

    private List<UserDistrict> districtList;

    public UserCity() {
    }



    public String getProvinceID() {
        return provinceID != null ? provinceID : "";
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public String getCityID() {
        return cityID != null ? cityID : "";
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }



    public String getSpellName() {
        return spellName != null ? spellName : "";
    }

    public void setSpellName(String spellName) {
        this.spellName = spellName;
    }

    public List<UserDistrict> getDistrictList() {
        // Not defaulted: this returns null until setDistrictList stores a list, unlike the string
        // getters.
        return districtList;
    }

    public void setDistrictList(List<UserDistrict> districtList) {
        this.districtList = districtList;
    }
}
