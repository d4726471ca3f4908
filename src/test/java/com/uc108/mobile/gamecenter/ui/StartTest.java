package com.uc108.mobile.gamecenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The start: the launcher intent opens the splash; on a fresh install it hands on to the privacy
 * login screen, whose privacy dialog (agree) runs the start-up steps; once the login check answers
 * that the user is signed in, the splash opens the hall home with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String PKG = "com.uc108.mobile.gamecenter";

    @Test
    public void launcherThroughPrivacyDialogToHallHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(PKG + ".ui.SplashActivity", found.get(0).activityInfo.name);
        main.setClassName(app, found.get(0).activityInfo.name);

        // Fresh install: no agreement stored, so the splash goes to the privacy login screen.
        Robolectric.buildActivity(SplashActivity.class, main).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PKG + ".accountmodule.ui.PrivacyLoginActivity", next.getComponent().getClassName());
        start(next);
        shadowOf(Looper.getMainLooper()).idle();

        // Its privacy dialog: agree.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View agree = dialog.findViewById(app.getResources().getIdentifier("btn_positive", "id", PKG));
        agree.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(com.uc108.mobile.gamecenter.util.AppPreferences.getInstance().getBoolean("key_agreewith_privacy_tcy", false));
        assertTrue(com.uc108.mobile.gamecenter.application.AppStartupHelper.appInitialized);

        // With no account stored (and no server), the program stays on the login screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Next start: the agreement is stored and the splash runs its own start-up steps. The login
        // check's answer "signed in" (AppStartupHelper -> finishLoginLogic(true); no account server
        // here) makes the splash open the hall home with its tabs.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
        splash.finishLoginLogic(true);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(PKG + ".ui.HallHomeActivity", home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        FragmentActivity hall = (FragmentActivity) start(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(hall.isFinishing());
        assertTrue(hall.getSupportFragmentManager().getFragments().size() > 0);
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
