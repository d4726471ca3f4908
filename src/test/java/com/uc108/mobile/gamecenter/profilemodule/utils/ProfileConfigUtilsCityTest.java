package com.uc108.mobile.gamecenter.profilemodule.utils;

import static org.junit.Assert.assertEquals;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The choose-location screen keeps the user's pick (read by CityUtils.getShowCity, and so by the
 * settings screen and the nearby lists) and a short history of picks shown as buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileConfigUtilsCityTest {

    @Before
    public void setUp() throws Exception {
        if (CtGlobalDataCenter.applicationContext == null) {
            CtGlobalDataCenter.applicationContext = RuntimeEnvironment.getApplication();
        }
    }

    @Test
    public void lastChoiceIsKeptAndClearedWithEmptyStrings() {
        ProfileConfigUtils.getInstance().setLastChoice("江苏", "苏州", "吴中区");
        assertEquals("江苏", ProfileConfigUtils.getInstance().getLastChoiceProvince());
        assertEquals("苏州", ProfileConfigUtils.getInstance().getLastChoiceCity());
        assertEquals("吴中区", ProfileConfigUtils.getInstance().getLastChoiceDistrict());

        ProfileConfigUtils.getInstance().setLastChoice("", "", "");
        assertEquals("", ProfileConfigUtils.getInstance().getLastChoiceCity());
    }

    @Test
    public void historyIsNewestFirstWithoutRepeats() {
        ProfileConfigUtils.getInstance().addHistoryCity("江苏", "苏州", "");
        ProfileConfigUtils.getInstance().addHistoryCity("浙江", "杭州", "西湖区");
        ProfileConfigUtils.getInstance().addHistoryCity("江苏", "苏州", "");

        assertEquals("苏州,杭州", ProfileConfigUtils.getInstance().getHistoryCities());
        assertEquals("江苏,浙江", ProfileConfigUtils.getInstance().getHistoryProvinces());
        assertEquals(",西湖区", ProfileConfigUtils.getInstance().getHistoryDisplayNames());
    }

    @Test
    public void historyKeepsAtMostSixAndSkipsEmptyCities() {
        for (int i = 1; i <= 8; i++) {
            ProfileConfigUtils.getInstance().addHistoryCity("p" + i, "c" + i, "");
        }
        ProfileConfigUtils.getInstance().addHistoryCity("p", "", "");
        assertEquals("c8,c7,c6,c5,c4,c3", ProfileConfigUtils.getInstance().getHistoryCities());
    }

    @Test
    public void commasAreTakenOutOfNames() {
        ProfileConfigUtils.getInstance().addHistoryCity("A,B", "C,D", "");
        assertEquals("CD", ProfileConfigUtils.getInstance().getHistoryCities());
        assertEquals("AB", ProfileConfigUtils.getInstance().getHistoryProvinces());
    }
}
