/*
 * Opens FlowerFriendActivity for account ONE once the friend server lists 10002, and checks the
 * row and the chat intent it starts. The test then deletes the friend through the API and checks
 * the empty view after a resume. Finally it signs in TWO on the same servers and waits for a
 * FRIEND_LIST_CHANGED event before opening the screen again.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.data.struct.FriendData;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.friendmodule.Home;
import com.uc108.mobile.gamecenter.friendmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The friend list of the flower screen comes from the friend server and a row opens the chat; a
 * friend deleted leaves the list, and the other account's list as well.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowerFriendActivityTest {

    @Test
    public void friendsListAndADeletedFriendLeavesBothLists() throws Exception {
        Home.signIn(Home.ONE);
        // The screen builds its list from the friend data, so it opens only once 10002 counts as a
        // friend.
        StandIn.waitFor(() -> ApiManager.getFriendApi().isMyFriend("10002"));
        ActivityController<FlowerFriendActivity> screen = open();
        ListView list = screen.get().findViewById(R.id.lv_flowerfriend);
        View row = Home.shownRow(list, 0);
        assertEquals("Player Two", Home.text(row, R.id.tv_nick_name));
        // The status text is compared exactly as the row shows it.
        assertEquals("离线", Home.text(row, R.id.tv_status));
        StandIn.tap(row);
        // The tap only records the started intent; its target and the friendData extra are checked
        // without starting the chat.
        Intent chat = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", ((FriendData) chat.getSerializableExtra("friendData")).FriendId);

        AtomicBoolean deleted = new AtomicBoolean();
        ApiManager.getFriendApi().deleteFriend("10002", (success, reason) -> deleted.set(success));
        StandIn.waitFor(deleted::get);
        // Pausing and resuming makes the screen read its list again after the deletion, so the
        // empty view rl_null shows.
        screen.pause().resume();
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.rl_null).getVisibility());

        AtomicInteger lists = new AtomicInteger();
        // Counts friend-list change events; it is registered before the second sign-in, so the
        // event it triggers is not missed.
        TcysdkListener listener = (type, message, data) -> {
            if (type == TcysdkListenerWrapper.FRIEND_LIST_CHANGED) lists.incrementAndGet();
        };
        TcysdkListenerWrapper.addListener(listener);
        Home.signInAgain(Home.TWO);
        StandIn.waitFor(() -> lists.get() > 0);
        TcysdkListenerWrapper.removeListener(listener);
        // A fresh screen for account TWO also shows the empty view, so the deletion reached the
        // other side as well.
        assertEquals(View.VISIBLE, open().get().findViewById(R.id.rl_null).getVisibility());
    }

    private static ActivityController<FlowerFriendActivity> open() {
        return Robolectric.buildActivity(FlowerFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlowerFriendActivity.class)).setup();
    }
}
