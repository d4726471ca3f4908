package com.uc108.mobile.gamecenter.friendmodule.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ct108.tcysdk.data.GlobalData;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.Servers;

/**
 * The tests' signed-in start: an account of the stand-in's data file signed in, and the hall home
 * that the sign-in opens, which signs the account in to friends and chat (friend list, invitations,
 * the chat session receiving its messages).
 */
final class Home {
    static final String[] ONE = {"player_one", "pass1234"};
    static final String[] TWO = {"player_two", "pass5678"};
    static final String[] THREE = {"player_three", "pass0000"};

    private Home() {
    }

    /** The home open for the account signed in last. */
    static HallHomeActivity home;

    /** A fresh stand-in, the account signed in and its home open. */
    static Servers signIn(String[] account) throws Exception {
        Servers servers = StandIn.signIn(account[0], account[1]);
        home = open();
        return servers;
    }

    /** The next account signed in on the same stand-in (what the one before did is kept). */
    static Servers signInAgain(String[] account) throws Exception {
        Servers servers = StandIn.signInAgain(account[0], account[1]);
        home = open();
        return servers;
    }

    private static HallHomeActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the sign-in screens opened
        }
        HallHomeActivity home = Robolectric.buildActivity(HallHomeActivity.class, new Intent(app, HallHomeActivity.class)).setup().get();
        StandIn.waitFor(() -> GlobalData.issnslogined);
        return home;
    }
}
