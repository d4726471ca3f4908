/*
 * Checks from a fresh stored state when feature red dots and the Mine and Home tab dots show, and
 * that marking a feature as seen hides its dot.
 */
package com.uc108.hallcommonutils.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** When the hall's red dots show. */
@RunWith(RobolectricTestRunner.class)
public class RedPointMessageUtilsTest {

    @Before
    public void setUp() {
        // The stored flags need the application context to be set first.
        CtGlobalDataCenter.applicationContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void featureDotsShowUntilSeen() {
        // Before it is seen, the avatar dot shows and so does the Mine tab dot.
        assertTrue(RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.PAGE_MINE_INFO_AVATAR));
        assertTrue(RedPointMessageUtils.isShowTabMinePoint());
        RedPointMessageUtils.setRedPointNeverShow(RedPointMessageUtils.PAGE_MINE_INFO_AVATAR);
        assertFalse(RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.PAGE_MINE_INFO_AVATAR));
    }

    @Test
    public void homeTabDotForAnyHomeTab() {
        assertFalse(RedPointMessageUtils.isShowTabHomePoint());
        // The key is the prefix plus a tab id, here 7; setting any such key lights the Home tab
        // dot.
        RedPointMessageUtils.putPointNeedShow(RedPointMessageUtils.TAB_HOME_SORT_BY_ID_ + 7, true);
        assertTrue(RedPointMessageUtils.isShowTabHomePoint());
    }
}
