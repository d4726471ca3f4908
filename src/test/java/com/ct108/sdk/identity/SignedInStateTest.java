/*
 * Checks sign-in state through shared singletons: ProfileManager holds the identity and profile,
 * and IdentityManager, AppProtocol and UserData all reflect what is set there. setUp clears that
 * state and the stored app data, then registers a plugin listener that appends each callback code
 * to events, which the login test reads.
 */
package com.ct108.sdk.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ct108.plugin.AppProtocol;
import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.plugin.callback.TcySDKListener;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Hashtable;

/** Signed in means holding an access token; a login without a stored account fails at once. */
@RunWith(RobolectricTestRunner.class)
public class SignedInStateTest {
    /**
     * Each code is followed by ';', so two callbacks with code 2 read as "2;2;".
     */
    private final StringBuilder events = new StringBuilder();

    @Before
    public void setUp() {
        CtGlobalDataCenter.applicationContext = RuntimeEnvironment.getApplication();
        // The singletons outlive a single test, so their state is cleared before each one.
        ProfileManager.getInstance().clear();
        com.uc108.mobile.gamecenter.StandIn.clearAppData();
        TcyListenerWrapper.getInstance().addListener(RuntimeEnvironment.getApplication(), new TcySDKListener() {
            @Override
            public void onCallback(int code, String msg, Hashtable<String, String> data) {
                events.append(code).append(';');
            }
        });
    }

    @Test
    public void tokenMakesSignedIn() {
        assertFalse(IdentityManager.getInstance().hasSignedIn());
        assertFalse(AppProtocol.getInstance().isLogined());
        ProfileManager.getInstance().getUserIdentity().setAccessToken("t1");
        // The user id is set on its own; UserData.getUserId must then report this 42.
        ProfileManager.getInstance().getUserProfile().setUserId(42);
        assertTrue(IdentityManager.getInstance().hasSignedIn());
        assertTrue(AppProtocol.getInstance().isLogined());
        assertEquals(42, UserData.getInstance().getUserId());
        // Clearing the profile drops the token, so hasSignedIn goes back to false.
        ProfileManager.getInstance().clear();
        assertFalse(IdentityManager.getInstance().hasSignedIn());
    }

    @Test
    public void loginWithoutStoredAccountFails() {
        new UserLoginHelper(RuntimeEnvironment.getApplication()).loginLastUser();
        AppProtocol.getInstance().login(10000, null);
        // Each of the two calls must report exactly one code 2, with no wait, since no stored
        // account exists.
        assertEquals("2;2;", events.toString());
    }
}
