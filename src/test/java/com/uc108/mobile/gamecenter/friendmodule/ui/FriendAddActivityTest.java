/*
 * One test sends a request from account TWO through the search screen's add button, then signs in
 * THREE on the same servers. It checks that THREE's new-friend list shows the sender, the message
 * and an accept button. The other test opens the add screen for someone TWO already has as a
 * friend, and checks that it is refused at once with a toast and that no AddUser request reaches
 * the server.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ct108.tcysdk.data.GlobalDataOperator;
import com.ct108.tcysdk.data.struct.SearchUserData;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.friendmodule.Home;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Servers;

/**
 * Asking to be friends: from the search's add button, the request reaches the other account's
 * new-friend list; the screen refuses a friend.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendAddActivityTest {

    @Test
    public void requestFromTheSearchReachesTheOthersNewFriendList() throws Exception {
        Servers servers = Home.signIn(Home.TWO);
        FriendSearchActivity search = Robolectric.buildActivity(FriendSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendSearchActivity.class)).setup().get();
        EditText word = search.findViewById(R.id.search_et);
        word.setText("10003");
        // A key-down ENTER in the search field starts the search.
        word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ListView found = search.findViewById(R.id.lv_search_friend_list);
        StandIn.waitFor(() -> found.getAdapter().getCount() == 1);
        // Tapping the row's add button only records the intent for FriendAddActivity.
        StandIn.tap(Home.shownRow(found, 0).findViewById(R.id.btn_add_friend));
        Intent add = shadowOf(search).getNextStartedActivity();
        // The add screen is built from that recorded intent, so it receives the extras the search
        // put in.
        FriendAddActivity screen = Robolectric.buildActivity(FriendAddActivity.class, add).setup().get();
        ((EditText) screen.findViewById(R.id.et_friend_message)).setText("Hello from two");
        ProfileTab.press(screen.findViewById(R.id.tv_send));
        StandIn.waitFor(screen::isFinishing);
        // The screen finishes with RESULT_OK once the request has gone through.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        Home.signInAgain(Home.THREE);
        // Waits until THREE's invitation list holds exactly the one request.
        StandIn.waitFor(() -> GlobalDataOperator.getAllInviteFriendDataList().size() == 1);
        NewFriendListActivity list = Robolectric.buildActivity(NewFriendListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewFriendListActivity.class)).setup().get();
        // Home.row gives null past the end, so a missing row fails on the next line.
        View row = Home.row(list.findViewById(R.id.rv_new_friend), 0);
        assertEquals("Player Two", ((TextView) row.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("Hello from two", ((TextView) row.findViewById(R.id.tv_add_message)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_accept_friend).getVisibility());
    }

    @Test
    public void askingAFriendAgainIsRefusedBeforeAnyRequest() throws Exception {
        Servers servers = Home.signIn(Home.TWO);
        // The refusal depends on the friend list, so the test waits until 10001 counts as a
        // friend.
        StandIn.waitFor(() -> ApiManager.getFriendApi().isMyFriend("10001"));
        FriendAddActivity screen = addScreen("10001");
        StandIn.tap(screen.findViewById(R.id.tv_send));
        assertEquals(screen.getString(R.string.already_friend), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        // With no AddUser line in the server log, the refusal happened before any request was
        // made.
        assertFalse(servers.log().stream().anyMatch(l -> l.contains("/api/friend/AddUser")));
    }

    /** The add screen for a user, as FriendApi.openFriendAddActivity builds it. */
    private static FriendAddActivity addScreen(String userId) {
        // Only FriendId is filled in; the screen checks this id against the friend list.
        SearchUserData user = new SearchUserData();
        user.FriendId = userId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendAddActivity.class);
        // The fromStr and searchUserData extras are the values the add screen reads from its
        // intent.
        intent.putExtra("fromStr", FriendAddActivity.FROM_USER_HOME);
        intent.putExtra("searchUserData", user);
        return Robolectric.buildActivity(FriendAddActivity.class, intent).setup().get();
    }
}
