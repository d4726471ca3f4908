/*
 * Runs the app's start path against the servers. On a fresh install, the launcher intent resolves
 * to SplashActivity, the privacy screen is passed, and a user-name sign-in must reach
 * HallHomeActivity with its fragments. The second test signs in first and drains the started
 * intents. It then builds the splash again and expects it to finish, open the home and log a new
 * sign-in of player_one.
 */
package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.accountmodule.ui.PrivacyLoginActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.UserNameLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.Servers;

/**
 * The start against the servers' stand-in: the launcher intent opens the splash; on a fresh
 * install it hands on to the privacy login screen (privacy dialog: agree); signing in there with an
 * account of the stand-in's data file opens the hall home with its tabs. The next start signs the
 * last account in by itself and opens the home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String PKG = "com.uc108.mobile.gamecenter";

    @Test
    public void launcherThroughSignInToHallHome() throws Exception {
        StandIn.freshInstall();
        Application app = RuntimeEnvironment.getApplication();
        // Resolving the launcher intent through the package manager checks the manifest, not a
        // class the test picks.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);

        PrivacyLoginActivity privacy = (PrivacyLoginActivity) StandIn.startThroughPrivacy();
        // The agreement is kept in preferences, and nothing is queued yet. The login screen starts
        // only after the checkbox and the login tap below.
        assertTrue(com.uc108.mobile.gamecenter.util.AppPreferences.getInstance().getBoolean("key_agreewith_privacy_tcy", false));
        assertNull(shadowOf(app).getNextStartedActivity());

        ((CheckBox) privacy.findViewById(R.id.checkbox)).setChecked(true);
        // The checkbox is ticked first, and the tap is then expected to start the user-name login
        // screen.
        StandIn.tap(privacy.findViewById(R.id.id_login_iv));
        UserNameLoginActivity login = (UserNameLoginActivity) StandIn.start(shadowOf(app).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.usernameEt)).setText("player_two");
        ((EditText) login.findViewById(R.id.passwordEt)).setText("pass5678");
        StandIn.tap(login.findViewById(R.id.loginBtn));

        Intent[] home = new Intent[1];
        // Each getNextStartedActivity call removes the intent from the queue, so the assignment
        // inside the lambda keeps the first one found.
        StandIn.waitFor(() -> (home[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PKG + ".ui.HallHomeActivity", home[0].getComponent().getClassName());
        FragmentActivity hall = (FragmentActivity) StandIn.start(home[0]);
        // Fragments attach after the activity starts, so the tabs are waited for instead of
        // checked at once.
        StandIn.waitFor(() -> hall.getSupportFragmentManager().getFragments().size() > 0);
        assertFalse(hall.isFinishing());
    }

    @Test
    public void nextStartSignsTheLastAccountIn() throws Exception {
        Servers servers = StandIn.signIn("player_one", "pass1234");
        Application app = RuntimeEnvironment.getApplication();
        // Drains every queued start, so the started intent read below can only come from the new
        // splash.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the first start opened
        }

        // Log entries before this size belong to the first sign-in; only later ones prove that the
        // splash signed in again.
        int before = servers.log().size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup().get();
        Intent[] home = new Intent[1];
        StandIn.waitFor(() -> (home[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PKG + ".ui.HallHomeActivity", home[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(servers.log().subList(before, servers.log().size()).contains("signed in player_one (10001)"));
    }
}
