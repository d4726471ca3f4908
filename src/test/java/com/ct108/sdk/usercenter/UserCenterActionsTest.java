package com.ct108.sdk.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.plugin.TcyPlugin;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

        // signed out as the settings screen does: its switch-account entry, the sign-out row, confirmed
        Activity settings = StandIn.start(new Intent(privacy, com.uc108.mobile.gamecenter.profilemodule.ui.SettingsActivity.class));
        StandIn.tap(settings.findViewById(com.uc108.mobile.gamecenter.profilemodule.R.id.btn_switchAccount));
        RecyclerView list = StandIn.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).findViewById(R.id.accountRecyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.tap(list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.exitButton));
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));

        // Each sign-in: the user center's action (1 for the first, 18 for the switch), then the sign-in's own 1; the sign-out 20.
        assertEquals("1;1;18;1;20;", codes.toString());
    }
}
