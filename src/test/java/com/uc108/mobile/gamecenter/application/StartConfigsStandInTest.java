package com.uc108.mobile.gamecenter.application;

import static org.junit.Assert.assertEquals;

import com.uc108.mobile.gamecenter.ui.HomeStart;
import com.uc108.mobile.gamecenter.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The config a signed-in start keeps from the stand-in: the ad placement that the ad stand-ins are asked with. */
@RunWith(RobolectricTestRunner.class)
public class StartConfigsStandInTest {

    @Test
    public void startKeepsTheAdConfig() throws Exception {
        HomeStart.signedIn();
        Map<?, ?> adConfig = (Map<?, ?>) HomeStart.home().get("adConfig");
        HomeStart.waitFor(() -> AppPreferences.getInstance().getInt("key_adconfig_adtype", 0) == ((Long) adConfig.get("AdType")).intValue());
        assertEquals(adConfig.get("Position"), AppPreferences.getInstance().getString("key_adconfig_adposition"));
    }
}
