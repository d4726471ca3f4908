package com.uc108.mobile.gamecenter.api;

import com.uc108.mobile.gamecenter.profilemodule.request.HallLocationManager;

import ct.tcy.location.TcyLocation;

/**
 * Locating for the older screens, on the current profilemodule HallLocationManager. Each request
 * locates anew; on success onAddressResult and onCityResult hear the area, on failure
 * onLocationResult hears the failed fix (its errorCode and errorInfo).
 */
public class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public abstract static class LocationCallback {
        public void onLocationResult(TcyLocation location) {
        }

        public void onAddressResult(String province, String city, String district, String address) {
        }

        /** processCode "0" on success; the province id is not known from a fix and comes as "". */
        public void onCityResult(String processCode, String cityName, String province, String provinceId) {
        }

        /** The choose-location screen's names: a fix's province, city and address, and its latitude. */
        public void onLocationSuccess(String province, String city, String address, String latitude) {
        }

        public void onLocationFailed(TcyLocation location) {
        }
    }

    public void requestLocation(final LocationCallback callback) {
        HallLocationManager.getInstance().getLocationForResult(new HallLocationManager.HallLocationListener() {
            @Override
            public void onResult(String province, String city, String district, String address) {
                if (callback != null) {
                    callback.onAddressResult(province, city, district, address);
                    callback.onCityResult("0", city, province, "");
                }
            }

            @Override
            public void onError(TcyLocation errorTcyLocation) {
                if (callback != null) {
                    callback.onLocationResult(errorTcyLocation);
                }
            }
        });
    }

    public void startLocation(LocationCallback callback) {
        requestLocation(callback);
    }

    public double getLatitude() {
        return HallLocationManager.getInstance().getLatitude();
    }

    public double getLongitude() {
        return HallLocationManager.getInstance().getLongitude();
    }

    public String getCityName() {
        return HallLocationManager.getInstance().getCity();
    }

    /** Answers from the last fix when there is one, else locates. */
    public void setLocationCallback(final LocationCallback callback) {
        HallLocationManager.getInstance().getLocation(new HallLocationManager.HallLocationListener() {
            @Override
            public void onResult(String province, String city, String district, String address) {
                callback.onLocationSuccess(province, city, address, String.valueOf(getLatitude()));
            }

            @Override
            public void onError(TcyLocation errorTcyLocation) {
                callback.onLocationFailed(errorTcyLocation);
            }
        });
    }
}
