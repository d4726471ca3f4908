package com.uc108.hallcommonutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** When the hall's red dots show. */
@RunWith(RobolectricTestRunner.class)
public class RedPointMessageUtilsTest {

    @Before
    public void setUp() {
        CtGlobalDataCenter.applicationContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void featureDotsShowUntilSeen() {
        assertTrue(RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.PAGE_MINE_INFO_AVATAR));
        assertTrue(RedPointMessageUtils.isShowTabMinePoint());
        RedPointMessageUtils.setRedPointNeverShow(RedPointMessageUtils.PAGE_MINE_INFO_AVATAR);
        assertFalse(RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.PAGE_MINE_INFO_AVATAR));
    }

    @Test
    public void messageDotsFollowTheirTypeAndSettings() {
        assertFalse(RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MSG_FOR_SYSTEM));
        RedPointMessageUtils.putPointNeedShow(RedPointMessageUtils.TAB_MSG_FOR_SYSTEM, true);
        RedPointMessageUtils.putPointNeedShow(RedPointMessageUtils.TAB_MSG_FOR_VIP, true);
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(2), RedPointMessageUtils.tabMessageCounts.getValue());
        RedPointMessageUtils.setIgnoreMessageType(true, RedPointMessageUtils.TAB_MSG_FOR_VIP);
        ShadowLooper.idleMainLooper();
        assertFalse(RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MSG_FOR_VIP));
        assertEquals(Integer.valueOf(1), RedPointMessageUtils.tabMessageCounts.getValue());
    }

    @Test
    public void homeTabDotForAnyHomeTab() {
        assertFalse(RedPointMessageUtils.isShowTabHomePoint());
        RedPointMessageUtils.putPointNeedShow(RedPointMessageUtils.TAB_HOME_SORT_BY_ID_ + 7, true);
        assertTrue(RedPointMessageUtils.isShowTabHomePoint());
    }
}
