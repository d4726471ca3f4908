/*
 * Signs in as player_one before each test. Each test then opens either the own info page or
 * another user's page chosen by the friendid extra. waitForName polls until the ID label and a
 * view with the expected name both appear.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;

/** The user pages of the older screens show what the user server answers: the own account, another one. */
@RunWith(RobolectricTestRunner.class)
public class OldUserPagesTest {
    @Before
    public void setUp() throws Exception {
        GlobalApplication.setIsDestroyed(false);
        StandIn.signIn("player_one", "pass1234");
    }

    @Test
    public void ownPageShowsTheAccount() throws Exception {
        // The name strings carry a trailing space and are handed to ProfileTab.find exactly as
        // written.
        waitForName(Robolectric.buildActivity(MySelfUserInfoActivity.class).setup().get(), "Player One ", "ID:10001");
    }

    @Test
    public void otherUsersPageShowsThatAccount() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        // friendid 10002 selects the other account, which is expected as Player Two with ID:10002.
        intent.putExtra("friendid", "10002");
        waitForName(Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get(), "Player Two ", "ID:10002");
    }

    private static void waitForName(Activity activity, String name, String id) throws Exception {
        // Both conditions must hold in the same poll. The ID label is compared as exact text, ID:
        // followed by the number.
        ProfileTab.waitFor(() -> id.equals(((TextView) activity.findViewById(R.id.tv_id)).getText().toString())
                && ProfileTab.find(activity.getWindow().getDecorView(), name) != null);
    }
}
