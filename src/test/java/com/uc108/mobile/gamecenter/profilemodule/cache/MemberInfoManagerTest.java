/*
 * Sets the member type with MemberInfoManager.setUserType, runs the main looper until idle, then
 * reads isVip and getUserInfoType back. Idling after each set lets work posted to the main looper
 * finish before the reads.
 */
package com.uc108.mobile.gamecenter.profilemodule.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Member types: -1 none, 2 week, 3/4 month, 5 year; the vip layouts and ads rest on isVip. */
@RunWith(RobolectricTestRunner.class)
public class MemberInfoManagerTest {

    @Test
    public void onlyMemberTypesCountAsVip() {
        MemberInfoManager.setUserType(-1, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MemberInfoManager.isVip());
        assertEquals(-1, MemberInfoManager.getUserInfoType());

        // 3 is one of the member types, so isVip turns true; -1 above left it false.
        MemberInfoManager.setUserType(3, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MemberInfoManager.isVip());
        assertEquals(3, MemberInfoManager.getUserInfoType());
    }
}
