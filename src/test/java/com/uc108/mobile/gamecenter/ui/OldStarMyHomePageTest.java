/*
 * Signs in as player_one and opens the own home page. It polls until the charm and ID fields show
 * the account's values, then taps the gift-ranking row and checks the list on the activity that
 * follows. The values are polled with ProfileTab.waitFor and not asserted once after setup.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The own home page of the older screens shows what the user server answers for the account, and opens its gift ranking. */
@RunWith(RobolectricTestRunner.class)
public class OldStarMyHomePageTest {
    @Before
    public void setUp() {
        GlobalApplication.setIsDestroyed(false);
    }

    @Test
    public void giftRankRowOpensTheGiversOfTheAccount() throws Exception {
        StandIn.signIn("player_one", "pass1234");
        MyHomePageActivity activity = Robolectric.buildActivity(MyHomePageActivity.class).setup().get();
        // Both fields must match in the same poll: charm 56 and ID 10001.
        ProfileTab.waitFor(() -> "56".equals(((TextView) activity.findViewById(R.id.textview_charm_value)).getText().toString())
                && "10001".equals(((TextView) activity.findViewById(R.id.textview_tcy_id_value)).getText().toString()));
        StandIn.tap(activity.findViewById(R.id.gifts_rank_parent_rl));
        // The gift list is read from the activity returned by ProfileTab.next after the tap.
        Activity gifts = ProfileTab.next();
        ListView list = gifts.findViewById(R.id.listview_user_gifts_list);
        ProfileTab.waitFor(() -> ProfileTab.items(list).toString().contains("Player Two"));
        // The first row must name Player Two and contain 5. The message is the whole item list, so
        // a failure shows every row.
        assertTrue(ProfileTab.items(list).toString(), ProfileTab.items(list).get(0).contains("Player Two") && ProfileTab.items(list).get(0).contains("5"));
    }
}
