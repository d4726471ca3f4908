/*
 * Each test signs account TWO in with fresh servers, opens FriendSearchActivity and submits a word
 * with the ENTER key. One test checks the single row for an account that is not yet a friend; the
 * other checks that a word matching nobody shows the no-data line and hides the result area.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.friendmodule.Home;
import com.uc108.mobile.gamecenter.friendmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Servers;

/** The friend search asks the friend server; a word that matches no one shows the no-result line. */
@RunWith(RobolectricTestRunner.class)
public class FriendSearchActivityTest {

    @Test
    public void searchFindsAnAccountThatIsNoFriendYet() throws Exception {
        FriendSearchActivity search = signedInSearch();
        ListView list = search.findViewById(R.id.lv_search_friend_list);
        // The search matches on the account name, and the row shows the user id 10003.
        search(search, "player_three");
        StandIn.waitFor(() -> list.getAdapter().getCount() == 1);
        View row = Home.shownRow(list, 0);
        assertEquals("Player Three", Home.text(row, R.id.tv_nick_name));
        assertEquals("10003", Home.text(row, R.id.tv_user_id));
        // The add button shows because player_three is not a friend of TWO.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_add_friend).getVisibility());
        // The no-data line stays hidden once a result is shown.
        assertEquals(View.GONE, search.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void aWordMatchingNoOneShowsNoResult() throws Exception {
        FriendSearchActivity search = signedInSearch();
        search(search, "nobody-here");
        // Waits for the no-data line, since the answer arrives asynchronously.
        StandIn.waitFor(() -> search.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        // The result area is hidden when nothing matched.
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_result).getVisibility());
    }

    private static FriendSearchActivity signedInSearch() throws Exception {
        // Each test signs in anew, so the search runs against servers with no state left from
        // earlier tests.
        Servers servers = Home.signIn(Home.TWO);
        return Robolectric.buildActivity(FriendSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendSearchActivity.class)).setup().get();
    }

    private static void search(FriendSearchActivity search, String word) {
        EditText input = search.findViewById(R.id.search_et);
        input.setText(word);
        // Only a key-down ENTER is sent; that alone triggers the search.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
