/*
 * Covers two UserProfile rules and how StringUtil.getSignParmStr handles keys and values.
 */
package com.ct108.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ct108.sdk.profile.UserProfile;
import com.ct108.sdk.util.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Values read from the account answers, and the parameter text that payment signs. */
@RunWith(RobolectricTestRunner.class)
public class AccountValuesTest {

    @Test
    public void profileRules() {
        UserProfile profile = new UserProfile();
        assertFalse(profile.isRealNameAuthention());
        profile.setRealName("张三");
        profile.setCardID("11010519491231002X");
        assertTrue(profile.isRealNameAuthention());
        profile.setRegisteTime("20160303" + "12:30:05");
        // The date and time strings are joined, as in "2016030312:30:05", and the colons are
        // dropped to give the 14-digit number 20160303123005.
        assertEquals(20160303123005L, profile.getRegisteTime());
    }

    @Test
    public void signTextIsSortedWithoutSign() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", 7);
        params.put("app_client_id", "100301");
        params.put("sign", "old");
        params.put("empty", null);
        // Keys come out in sorted order joined by &, the sign key and the null-valued key are left
        // out, and the integer 7 is written as text.
        assertEquals("app_client_id=100301&user_id=7", StringUtil.getSignParmStr(params));
    }
}
