/*
 * Checks that picking a stored account on the switch-account screen signs that account in. Two
 * sign-ins store player_one and player_two, and the settings' switch entry opens the list. A tap
 * on the second row must then add a sign-in of player_one to the server log.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import standin.Servers;

/** Switching to another stored account, from the settings' switch-account entry. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountTest {

    @Test
    public void tappingAStoredAccountSignsItIn() throws Exception {
        Servers servers = StandIn.freshInstall();
        Activity privacy = StandIn.startThroughPrivacy();
        StandIn.signInAgain(privacy, "player_one", "pass1234");
        StandIn.signInAgain(privacy, "player_two", "pass5678");
        Activity settings = StandIn.start(new Intent(privacy, com.uc108.mobile.gamecenter.profilemodule.ui.SettingsActivity.class));
        StandIn.tap(settings.findViewById(com.uc108.mobile.gamecenter.profilemodule.R.id.btn_switchAccount));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = StandIn.start(intent);

        RecyclerView list = screen.findViewById(R.id.accountRecyclerView);
        // Running the main looper's pending tasks lets the list lay out its rows, so position 1
        // has a view holder to tap.
        shadowOf(Looper.getMainLooper()).idle();
        // Newest sign-in first: player_two (the current one), then player_one.
        int before = signIns(servers).size();
        StandIn.tap(list.findViewHolderForAdapterPosition(1).itemView);

        // Counting sign-ins before the tap lets the wait and the check look only at the entry the
        // tap adds.
        StandIn.waitFor(() -> signIns(servers).size() > before);
        assertEquals("signed in player_one (10001)", signIns(servers).get(before));
    }

    private static List<String> signIns(Servers servers) {
        // Keeps the server log's sign-in lines in their logged order.
        return servers.log().stream().filter(l -> l.startsWith("signed in ")).collect(Collectors.toList());
    }
}
