package com.uc108.mobile.gamecenter.friendmodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ct108.tcysdk.data.GlobalDataOperator;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.friendmodule.Home;
import com.uc108.mobile.gamecenter.friendmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.Servers;

/** Accepting a pending request makes the two friends and hands over the flowers it carried. */
@RunWith(RobolectricTestRunner.class)
public class NewFriendListActivityTest {

    @Test
    public void acceptingARequestMakesFriendsAndTakesItsFlowers() throws Exception {
        Servers servers = Home.signIn(Home.ONE);
        // Exactly one invite must be loaded before the screen is built, so row 0 is that request.
        StandIn.waitFor(() -> GlobalDataOperator.getAllInviteFriendDataList().size() == 1);
        NewFriendListActivity list = Robolectric.buildActivity(NewFriendListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewFriendListActivity.class)).setup().get();
        View row = Home.shownRow((RecyclerView) list.findViewById(R.id.rv_new_friend), 0);
        // "+5" is the flower count the request carries, which the later total includes.
        assertEquals("+5", ((android.widget.TextView) row.findViewById(R.id.tv_flower)).getText().toString());

        StandIn.tap(row.findViewById(R.id.btn_accept_friend));
        // The same row view is polled, since accepting updates it in place.
        StandIn.waitFor(() -> row.findViewById(R.id.tv_add_accepted).getVisibility() == View.VISIBLE);
        StandIn.waitFor(() -> ApiManager.getFriendApi().isMyFriend("10003"));
        Map<?, ?> flowers = (Map<?, ?>) servers.store.<Map<String, Object>>section("friends").get("flowers");
        StandIn.waitFor(() -> ((Number) flowers.get("10001")).intValue() == 30); // 20 held, 5 of the home's daily sign, 5 the request carried
        // Once accepted, 10003 is also recorded as accepted in the invite list.
        assertTrue(ApiManager.getFriendApi().isInInviteListAccept("10003"));
    }
}
