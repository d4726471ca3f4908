/*
 * Checks that AdConfigProvider.getCommonAdBean builds the ad for position 60002 from the list
 * stored with setMineVipAdvertiseData. A null flag gives the first advert. A flag of true gives
 * the entry carrying IsVip true. Position 60001 gets nothing from the same data.
 */
package com.uc108.mobile.gamecenter.advertise.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.uc108.mobile.api.hall.bean.CommonAdBean;
import com.uc108.mobile.gamecenter.advertise.AdvertisementManager;
import com.uc108.mobile.gamecenter.util.AppPreferences;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A place's ad comes from the adverts stored for its position. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigProviderTest {

    @Test
    public void profileVipImageIsTheFirstStoredAdOfItsPosition() throws Exception {
        // the tests share one process: the lists that an earlier test stored for these positions are emptied first
        AppPreferences.getInstance().setMineVipAdvertiseData(new JSONArray());
        AppPreferences.getInstance().setMineUserinfoRightConfigData(new JSONArray());
        // With both stored lists empty, the position has no advert, and the call returns null
        // instead of throwing.
        assertNull(AdConfigProvider.getCommonAdBean(AdvertisementManager.POSITION_60002, null));

        AppPreferences.getInstance().setMineVipAdvertiseData(new JSONArray(
                "[{\"AdvertList\":[{\"ID\":5,\"ImgUrl\":\"http://i.example/vip.png\",\"URL\":\"http://vip.example\"},"
                        + "{\"ID\":6,\"IsVip\":true,\"ImgUrl\":\"http://i.example/renew.png\"}]}]"));

        CommonAdBean any = AdConfigProvider.getCommonAdBean(AdvertisementManager.POSITION_60002, null);
        assertEquals(5, any.id);
        assertEquals("http://i.example/vip.png", any.imgUrl);
        assertEquals("http://vip.example", any.uRL);
        // Passing true yields ID 6, the only entry with IsVip true; ID 5 carries no IsVip field.
        assertEquals(6, AdConfigProvider.getCommonAdBean(AdvertisementManager.POSITION_60002, true).id);
        // The VIP list stored above is not expected to supply position 60001.
        assertNull(AdConfigProvider.getCommonAdBean(AdvertisementManager.POSITION_60001, null));
    }
}
