package com.uc108.mobile.gamecenter.bean;

import com.uc108.mobile.api.profile.bean.UserDistrict;

import java.io.Serializable;
import java.util.List;

public class UserCity implements Serializable{
    private String provinceName;

    private String provinceID;

    private String cityID;

    private String cityName;

    private String spellName;

    /**
     * Unlike the string getters, which never return null, getDistrictList can return null, since
     * this list has no initial value.
     */
    private List<UserDistrict> districtList;

    public UserCity() {
    }

    /**
     * Every string getter maps null to an empty string, so callers cannot tell an unset value from
     * an empty one.
     */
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

    public String getCityID() {
        return cityID != null ? cityID : "";
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName != null ? cityName : "";
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSpellName() {
        return spellName != null ? spellName : "";
    }

    public void setSpellName(String spellName) {
        this.spellName = spellName;
    }

    public List<UserDistrict> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<UserDistrict> districtList) {
        this.districtList = districtList;
    }
}
