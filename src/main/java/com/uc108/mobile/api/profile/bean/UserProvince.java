/*
 * Top level of the area hierarchy: a serializable province with its id, name and spell name and
 * the UserCity list under it; each string getter turns null into an empty string.
 */
package com.uc108.mobile.api.profile.bean;

import java.io.Serializable;
import java.util.List;

public class UserProvince implements Serializable{

    private String provinceID;
    private String provinceName;
    private String spellName;
    private List<UserCity> cityList;


    public UserProvince() {
    }

    public String getProvinceID() {
        return provinceID != null ? provinceID : "";
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public String getProvinceName() {
        return provinceName != null ? provinceName : "";
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getSpellName() {
        return spellName != null ? spellName : "";
    }

    public void setSpellName(String spellName) {
        this.spellName = spellName;
    }

    public List<UserCity> getCityList() {
        // May return null, because no default list is created and the field is returned as is.
        return cityList;
    }

    public void setCityList(List<UserCity> cityList) {
        this.cityList = cityList;
    }
}
