/*
 * Caches area data for the profile screens in a lazily created singleton. The province list and
 * the default city are read from assets once and then kept in memory. The ditui city is stored as
 * JSON in the package-named SharedPreferences and parsed again on every read. Both asset reads are
 * synchronized, so concurrent first calls parse only once.
 */
package com.uc108.mobile.gamecenter.profilemodule.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.mobile.api.constants.Constants;
import com.uc108.mobile.api.profile.bean.City;
import com.uc108.mobile.api.profile.bean.UserProvince;

import java.util.ArrayList;
import java.util.List;

/**
 * Area data of the profile module: the province/city/district list (assets/userprovince.json),
 * the package's default city (assets/defaultlocation.json) and the last ground-promotion (ditui)
 * located city.
 */
public class ProfileCacheManager {
    private static final String PROVINCE_ASSET = "userprovince.json";
    private static final String KEY_DITUI_CITY = "key_ditui_city";

    private List<UserProvince> provinces;
    private City defaultCity;
    /**
     * Kept apart from defaultCity being null, so a missing or unparsable asset is read only once
     * and null is then returned each time.
     */
    private boolean defaultCityRead;

    public static ProfileCacheManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        static ProfileCacheManager instance = new ProfileCacheManager();
    }

    /** Read once; empty when the asset is missing or unreadable. */
    public synchronized List<UserProvince> getUserProvinceList(Context context) {
        if (provinces == null) {
            // Assigned before parsing, so a failed or empty read still counts as loaded; the empty
            // list is returned from then on.
            provinces = new ArrayList<>();
            String json = PackageUtilsInCommon.getAssetsString(PROVINCE_ASSET);
            if (!TextUtils.isEmpty(json)) {
                try {
                    List<UserProvince> list = new Gson().fromJson(json, new TypeToken<List<UserProvince>>() {
                    }.getType());
                    if (list != null) {
                        provinces = list;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return provinces;
    }

    /** The city the package is made for, or null. */
    public synchronized City getDefaultCity() {
        if (!defaultCityRead) {
            defaultCityRead = true;
            defaultCity = parseCity(PackageUtilsInCommon.getAssetsString(Constants.DEFAULT_LOCATION));
        }
        return defaultCity;
    }

    public City getDituiCity() {
        // Null when nothing was stored or when the stored JSON fails to parse.
        return parseCity(prefs().getString(KEY_DITUI_CITY, null));
    }

    /** Kept by HallLocationManager after each ditui locate. */
    public void setDituiCity(City city) {
        // A null city is written by Gson as "null", which reads back as null. apply writes to disk
        // later, but the next getDituiCity already sees the new value.
        prefs().edit().putString(KEY_DITUI_CITY, new Gson().toJson(city)).apply();
    }

    private static SharedPreferences prefs() {
        return CtGlobalDataCenter.applicationContext.getSharedPreferences(
                CtGlobalDataCenter.applicationContext.getPackageName(), Context.MODE_PRIVATE);
    }

    private static City parseCity(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Any parse failure maps to null, just like an empty string, so callers only need to
            // check for null.
            return new Gson().fromJson(json, City.class);
        } catch (Exception e) {
            return null;
        }
    }
}
