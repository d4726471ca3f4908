/*
 * Checks VipWebActivity's URL tests. A URL under HallRequestUtils' VIP base counts as a VIP page,
 * while another site, an empty string and null are all rejected without throwing.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.uc108.hallcommonutils.utils.HallRequestUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Member-site links open in the member web page, all other links in the event page. */
@RunWith(RobolectricTestRunner.class)
public class VipWebActivityTest {

    @Test
    public void onlyMemberSiteLinksAreVipPages() {
        assertTrue(VipWebActivity.Companion.isVipUrl(HallRequestUtils.getVipBaseUrl() + "index.html"));
        // isVipWebUrl is a separate check; here it only has to accept a path under the same base.
        assertTrue(VipWebActivity.Companion.isVipWebUrl(HallRequestUtils.getVipBaseUrl() + "renew"));
        assertFalse(VipWebActivity.Companion.isVipUrl("http://event.example/vip"));
        assertFalse(VipWebActivity.Companion.isVipUrl(""));
        assertFalse(VipWebActivity.Companion.isVipUrl(null));
    }
}
