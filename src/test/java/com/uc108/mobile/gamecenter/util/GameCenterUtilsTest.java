/*
 * Checks the text GameCenterUtils builds for player counts and for how long ago a moment was.
 */
package com.uc108.mobile.gamecenter.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the hall shows player counts and comment times. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterUtilsTest {

    @Test
    public void countsAboveTenThousandShowInWan() {
        assertEquals("9999", GameCenterUtils.formatUserCountCn(9999));
        // Up to 9999 the digits are printed plainly. From 10000 the 万 unit is used, with one
        // decimal and no trailing zero: 10000 gives 1 and 12345 gives 1.2. At 250000000 the 亿 unit
        // gives 2.5.
        assertEquals("1万", GameCenterUtils.formatUserCountCn(10000));
        assertEquals("1.2万", GameCenterUtils.formatUserCountCn(12345));
        assertEquals("2.5亿", GameCenterUtils.formatUserCountCn(250000000));
    }

    @Test
    public void recentTimesShowRelative() {
        // Each offset lies well inside its unit, so the short delay before formatRelativeTime
        // reads the clock cannot move the result across a boundary.
        long now = System.currentTimeMillis();
        assertEquals("刚刚", GameCenterUtils.formatRelativeTime(now - 10 * 1000L));
        assertEquals("5分钟前", GameCenterUtils.formatRelativeTime(now - 5 * 60 * 1000L));
        assertEquals("3小时前", GameCenterUtils.formatRelativeTime(now - 3 * 60 * 60 * 1000L));
        assertEquals("2天前", GameCenterUtils.formatRelativeTime(now - 2 * 24 * 60 * 60 * 1000L));
    }
}
