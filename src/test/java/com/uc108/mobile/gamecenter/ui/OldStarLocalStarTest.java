package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local-star screen locates first (no location provider here): with a city picked before it
 * loads the stars that the user server ranks (the stand-in: its accounts by charm). (With no city
 * to fall back on it asks to turn location on; that case is not tested: the location manager keeps
 * an earlier test's fix for the whole test process.)
 */
@RunWith(RobolectricTestRunner.class)
public class OldStarLocalStarTest {
    @Before
    public void setUp() {
        GlobalApplication.setIsDestroyed(false);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ProfileConfigUtils.getInstance().setLastChoice("", "", "");
    }

    @Test
    public void pickedCityLoadsTheStarsThatTheUserServerRanks() throws Exception {
        StandIn.fresh();
        ProfileConfigUtils.getInstance().setLastChoice("江苏", "苏州", "");
        LocalStarActivity activity = Robolectric.buildActivity(LocalStarActivity.class).setup().get();
        ProfileTab.waitFor(() -> ProfileTab.find(activity.getWindow().getDecorView(), "Player One") != null);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_gps_not_open).getVisibility());
    }
}
