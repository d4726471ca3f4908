/*
 * Checks that LocationUtils.getDistance returns an empty string when a position is missing, NaN or
 * null, and otherwise a whole-metre or one-decimal kilometre string.
 */
package com.uc108.mobile.gamecenter.profilemodule.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.uc108.mobile.gamecenter.profilemodule.bean.LocationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The distance shown on a user's page. */
@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {

    @Test
    public void noDistanceWithoutBothPositions() {
        LocationBean here = new LocationBean(30.0, 120.0);
        // A LocationBean built with no coordinates counts as missing in the first argument, and
        // NaN coordinates count as missing in the second.
        assertEquals("", LocationUtils.getDistance(new LocationBean(), here));
        assertEquals("", LocationUtils.getDistance(here, new LocationBean(Double.NaN, Double.NaN)));
        assertEquals("", LocationUtils.getDistance(null, here));
    }

    @Test
    public void metersBelowOneKilometerElseKilometers() {
        LocationBean here = new LocationBean(30.0, 120.0);
        // 0.001° of latitude is about 111 m, under one kilometre, so it gives metres. 0.1° is
        // about 11 km, so it gives kilometres with one decimal, such as "11.1km".
        String near = LocationUtils.getDistance(here, new LocationBean(30.001, 120.0));
        String far = LocationUtils.getDistance(here, new LocationBean(30.1, 120.0));
        assertTrue(near, near.matches("\\d+m"));
        assertTrue(far, far.matches("\\d+\\.\\dkm"));
    }
}
