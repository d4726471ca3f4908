/*
 * Checks the double-click guard against its interval, the clock-time and full-date forms of
 * message times, and phone masking.
 */
package com.uc108.hallcommonutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Double-click guard and the message times of the message lists. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsInHallTest {

    @Test
    public void secondClickWithinIntervalIsDropped() throws InterruptedException {
        // The guard keeps the time of the last click between calls, so the first call passes and
        // an immediate second call inside 200 ms is reported as a fast double click.
        assertFalse(CommonUtilsInHall.isFastDouleClick(200));
        assertTrue(CommonUtilsInHall.isFastDouleClick(200));
        Thread.sleep(250);
        // After 250 ms, which is more than the 200 ms interval, a click passes again.
        assertFalse(CommonUtilsInHall.isFastDouleClick(200));
    }

    @Test
    public void messageTimes() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 5);
        long today = c.getTimeInMillis();
        // A time from today shows only as hours and minutes.
        assertEquals("00:05", CommonUtilsInHall.getShowTime(today));
        // A time a year back shows as a full yyyy-MM-dd date.
        c.add(Calendar.YEAR, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime()),
                CommonUtilsInHall.getShowTime(c.getTimeInMillis()));
    }

    @Test
    public void phoneNumbersAreMasked() {
        assertEquals("138****5678", CommonUtilsInHall.hidePhoneNum("13812345678"));
    }
}
