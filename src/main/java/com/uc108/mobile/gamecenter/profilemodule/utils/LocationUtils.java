package com.uc108.mobile.gamecenter.profilemodule.utils;

import android.location.Location;

import com.uc108.mobile.gamecenter.profilemodule.bean.LocationBean;

import java.util.Locale;

/** Distances between two positions, as shown on a user's page. */
public class LocationUtils {
    private static final double NO_POSITION = 0.00001;

    /**
     * "1.2km" at 1 km or more, else "350m"; "" when either side has no position (missing, NaN or
     * 0,0).
     */
    public static String getDistance(LocationBean from, LocationBean to) {
        if (!hasPosition(from) || !hasPosition(to)) {
            return "";
        }
        float[] result = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), result);
        float meters = result[0];
        return meters >= 1000 ? String.format(Locale.US, "%.1fkm", meters / 1000f) : Math.round(meters) + "m";
    }

    private static boolean hasPosition(LocationBean bean) {
        return bean != null && !Double.isNaN(bean.getLatitude()) && !Double.isNaN(bean.getLongitude())
                && (Math.abs(bean.getLatitude()) > NO_POSITION || Math.abs(bean.getLongitude()) > NO_POSITION);
    }
}
