package com.ct108.sdk.usercenter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.plugin.TcyPlugin;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in, switch and sign-out reach the hall's plugin and the games' listeners (1, 18, 20). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActionsTest {

    @Test
    public void signInSwitchAndSignOutReachThePluginAndTheGames() throws Exception {
        StandIn.freshInstall();
        Activity privacy = StandIn.startThroughPrivacy();
        StringBuilder codes = new StringBuilder();
        TcyListenerWrapper.getInstance().addListener(privacy, (code, msg, data) -> codes.append(code).append(';'));

        StandIn.signInAgain(privacy, "player_one", "pass1234");
        StandIn.waitFor(() -> TcyPlugin.getInstance().getUserId() == 10001);
        StandIn.signInAgain(privacy, "player_two", "pass5678");
        // the user SDK tells the plugin after the sign-in screen's own answer
        StandIn.waitFor(() -> "player_two".equals(TcyPlugin.getInstance().getUserName()));
        ApiManager.getAccountApi().setLoginOutFlag(true);
        // In order: the sign-in (1), the switch (18, with the new account's sign-in, 1) and the sign-out (20);
        // each start-up of the tests' shared process adds one more sign-in listener, so a 1 may repeat.
        assertTrue(codes.toString(), codes.toString().matches("(1;)+18;(1;)+20;"));
    }
}
