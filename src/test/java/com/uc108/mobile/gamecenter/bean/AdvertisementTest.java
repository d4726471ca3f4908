/*
 * Checks two things about Advertisement: its natural ordering by startTime, and how
 * getGameLoadingAdvertise parses stored JSON into a single ad or null.
 */
package com.uc108.mobile.gamecenter.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Ads: their order by start time and the stored game-loading ad. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementTest {

    @Test
    public void adsSortByStartTime() {
        List<Advertisement> ads = new ArrayList<>();
        ads.add(ad("300"));
        ads.add(ad("100"));
        ads.add(ad("200"));
        // The natural ordering is ascending startTime, so "300", "100", "200" become "100", "200",
        // "300"; only the ends are checked.
        Collections.sort(ads);
        assertEquals("100", ads.get(0).startTime);
        assertEquals("300", ads.get(2).startTime);
    }

    @Test
    public void gameLoadingAdIsTheFirstAdWithItsFirstInterval() {
        // Only the first entry of the first AdvertList is read, and its first TimeInterval
        // supplies startTime and endTime; entry ID 8 is ignored.
        String json = "[{\"AdvertList\":[{\"ID\":7,\"ImgUrl\":\"http://i.example/a.png\",\"Title\":\"a\","
                + "\"TimeIntervalList\":[{\"StartTime\":\"2020-01-01T00:00:00\",\"EndTime\":\"2030-01-01T00:00:00\"}]},"
                + "{\"ID\":8}]}]";
        Advertisement ad = Advertisement.getGameLoadingAdvertise(json);
        assertEquals(7, ad.id);
        assertEquals("http://i.example/a.png", ad.imgUrl);
        assertEquals("2020-01-01T00:00:00", ad.startTime);
        assertEquals("2030-01-01T00:00:00", ad.endTime);

        // An empty string, an empty array and unparseable text each give null rather than an
        // exception.
        assertNull(Advertisement.getGameLoadingAdvertise(""));
        assertNull(Advertisement.getGameLoadingAdvertise("[]"));
        assertNull(Advertisement.getGameLoadingAdvertise("not json"));
    }

    private static Advertisement ad(String startTime) {
        Advertisement ad = new Advertisement();
        ad.startTime = startTime;
        return ad;
    }
}
