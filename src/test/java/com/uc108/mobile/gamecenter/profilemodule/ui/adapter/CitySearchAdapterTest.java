package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import static org.junit.Assert.assertEquals;

import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search rows of the choose-location screen read "province city [district]". */
@RunWith(RobolectricTestRunner.class)
public class CitySearchAdapterTest {

    @Test
    public void cityAndDistrictRows() {
        UserCity city = new UserCity();
        city.setProvinceName("江苏");
        city.setCityName("苏州");
        assertEquals("江苏 苏州", CitySearchAdapter.getDisplayText(city));

        UserDistrict district = new UserDistrict();
        district.setProvinceName("江苏");
        district.setCityName("苏州");
        district.setDistrictName("吴中区");
        assertEquals("江苏 苏州 吴中区", CitySearchAdapter.getDisplayText(district));
    }

    @Test
    public void municipalityNameIsShownOnce() {
        UserCity city = new UserCity();
        city.setProvinceName("北京");
        city.setCityName("北京");
        assertEquals("北京", CitySearchAdapter.getDisplayText(city));
    }

    @Test
    public void coinsLoseATrailingZero() {
        assertEquals("60", HappyCoinItemAdapter.formatCoin(60.0));
        assertEquals("60.5", HappyCoinItemAdapter.formatCoin(60.5));
    }
}
