/*
 * Offers the province, city, district and coordinates of the last located place through a
 * singleton. Each getter forwards to HallLocationManager's singleton on every call, with no
 * caching here, so it returns whatever that manager holds at that moment.
 */
package com.uc108.mobile.gamecenter.manager;

import com.uc108.mobile.gamecenter.profilemodule.request.HallLocationManager;

/** The device's last located place, from HallLocationManager. */
public class LocationInfoManager {
    private static final LocationInfoManager INSTANCE = new LocationInfoManager();

    public static LocationInfoManager getInstance() {
        return INSTANCE;
    }

    public String getProvince() {
        return HallLocationManager.getInstance().getProvince();
    }

    public String getCity() {
        return HallLocationManager.getInstance().getCity();
    }

    public String getDistrict() {
        return HallLocationManager.getInstance().getDistrict();
    }

    /**
     * The coordinates pass through unchanged, as doubles.
     */
    public double getLongitude() {
        return HallLocationManager.getInstance().getLongitude();
    }

    public double getLatitude() {
        return HallLocationManager.getInstance().getLatitude();
    }
}
