package com.ct108.sdk.usercenter;

/**
 * A user's area as region codes: two digits each for province, city and district, e.g. "330106"
 * (a province of "00" means none set).
 */
public class UserArea {
    private String province = "";
    private String city = "";
    private String district = "";

    /** Splits an area code "PPCCDD" (shorter codes leave the later parts empty). */
    public void setUserArea(String area) {
        province = city = district = "";
        if (area == null) {
            return;
        }
        area = area.trim();
        if (area.length() >= 2) province = area.substring(0, 2);
        if (area.length() >= 4) city = area.substring(2, 4);
        if (area.length() >= 6) district = area.substring(4, 6);
    }

    public String getUserArea() {
        return province + city + district;
    }

    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province == null ? "" : province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city == null ? "" : city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district == null ? "" : district; }

    @Override
    public String toString() {
        return getUserArea();
    }
}
