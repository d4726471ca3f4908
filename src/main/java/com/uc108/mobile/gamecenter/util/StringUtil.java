package com.uc108.mobile.gamecenter.util;

import android.text.TextUtils;

import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.api.profile.bean.UserProvince;
import com.uc108.mobile.gamecenter.profilemodule.utils.CityUtils;

import java.util.List;

/**
 * Area lookups of the older screens, by name; the current forms are in profilemodule CityUtils.
 */
public class StringUtil {
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /** Whether the name is one of the municipalities (city and district are shown for them). */
    public static boolean isMunicipality(String name) {
        return CityUtils.isDirectlyCity(name);
    }

    public static UserProvince findProvince(String province, List<UserProvince> provinces) {
        return CityUtils.getProvinceByName(province, provinces);
    }

    public static UserCity findCity(String province, String city, List<UserProvince> provinces) {
        return CityUtils.getCityByName(province, city, provinces);
    }

    public static UserDistrict findDistrict(String province, String city, String district, List<UserProvince> provinces) {
        return CityUtils.getDistrictByName(province, city, district, provinces);
    }

    /** The city and district shown as the user's location (chosen, ditui or last located). */
    public static List<String> getLocation() {
        return CityUtils.getShowCity();
    }

    /** True for a name that is neither null nor empty. */
    public static boolean isValid(String s) {
        return !isEmpty(s);
    }
}
