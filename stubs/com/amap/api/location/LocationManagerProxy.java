// Stand-in for the AMap location SDK (com.amap.api): a location request answers that no location is known
// (an AMapLocation whose error code is not 0).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.core.AMapLocException;

public class LocationManagerProxy {
    private static LocationManagerProxy instance;

    private LocationManagerProxy() {
    }

    public static synchronized LocationManagerProxy getInstance(Context context) {
        if (instance == null) instance = new LocationManagerProxy();
        return instance;
    }

    public void requestLocationData(final String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(new AMapLocation(provider, new AMapLocException(
                        AMapLocException.ERROR_CODE_FAILURE_LOCATION, "no location known")));
            }
        });
    }

    public void setGpsEnable(boolean enable) {
    }
}
