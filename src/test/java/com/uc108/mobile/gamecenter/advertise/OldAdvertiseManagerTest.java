/*
 * Checks that AdvertiseManager picks only adverts whose time window holds the given time. It
 * stores a hall banner list as JSON in the manager's cache and picks from it repeatedly. It then
 * expects an exception once only an expired advert is left.
 */
package com.uc108.mobile.gamecenter.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old advert manager picks only stored adverts whose time window holds now. */
@RunWith(RobolectricTestRunner.class)
public class OldAdvertiseManagerTest {

    @Test
    public void onlyAnAdvertInsideItsTimeWindowIsPicked() throws Exception {
        CtGlobalDataCenter.applicationContext = RuntimeEnvironment.getApplication();
        AdvertiseManager manager = AdvertiseManager.getInstance();
        long now = System.currentTimeMillis();
        // Advert 5 runs from a second ago to a minute ahead; advert 6 ended a second ago.
        String current = advert(5, now - 1000, now + 60000);
        String expired = advert(6, now - 60000, now - 1000);

        manager.cache.saveObjectSync(AdvertiseManager.TYPE_HALL_BANNER, "[{\"AdvertList\":[" + current + "," + expired + "]}]");
        // The pick is random, so ten picks that all return 5 show the expired advert is never
        // drawn.
        for (int i = 0; i < 10; i++) {
            assertEquals(5, manager.pickRandomAdvertisement(AdvertiseManager.TYPE_HALL_BANNER, now).id);
        }

        manager.cache.saveObjectSync(AdvertiseManager.TYPE_HALL_BANNER, "[{\"AdvertList\":[" + expired + "]}]");
        // With no advert inside its window the pick throws, and any exception passes.
        try {
            manager.pickRandomAdvertisement(AdvertiseManager.TYPE_HALL_BANNER, now);
            fail("an expired advert was picked");
        } catch (Exception expectedNoAdvert) {
        }
    }

    private static String advert(int id, long start, long end) {
        // Each advert has a single window, with start and end written as strings of epoch
        // milliseconds.
        return "{\"ID\":" + id + ",\"BannerType\":1,\"Tag\":\"t\",\"ImgUrl\":\"http://i.example/" + id + ".png\","
                + "\"PackageName\":\"com.example.game\",\"URL\":\"\",\"Title\":\"t\",\"AdvertPositionType\":\"10005\","
                + "\"NewsID\":0,\"BusinessCode\":\"\",\"SpecialID\":0,"
                + "\"TimeIntervalList\":[{\"StartTime\":\"" + start + "\",\"EndTime\":\"" + end + "\"}]}";
    }
}
