package com.uc108.mobile.gamecenter.accountmodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Signing in by user name and password on the screen that the privacy login screen opens. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void nameAndPasswordReachTheHome() throws Exception {
        StandIn.fresh();
        Activity screen = openUserNameLogin();
        ((EditText) screen.findViewById(R.id.usernameEt)).setText("player_one");
        ((EditText) screen.findViewById(R.id.passwordEt)).setText("pass1234");
        screen.findViewById(R.id.loginBtn).performClick();

        Application app = RuntimeEnvironment.getApplication();
        StandIn.waitFor(() -> UserDataCenter.getInstance().getUserID() == 10001);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals("com.uc108.mobile.gamecenter.ui.HallHomeActivity", home.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        StandIn.fresh();
        Activity screen = openUserNameLogin();
        ((EditText) screen.findViewById(R.id.usernameEt)).setText("player_one");
        ((EditText) screen.findViewById(R.id.passwordEt)).setText("wrong-pass");
        screen.findViewById(R.id.loginBtn).performClick();

        StandIn.waitFor(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The start, then the user-name sign-in icon of the privacy login screen, as the person taps it. */
    static Activity openUserNameLogin() throws Exception {
        Activity privacy = StandIn.startThroughPrivacy();
        ((android.widget.CheckBox) privacy.findViewById(R.id.checkbox)).setChecked(true);
        privacy.findViewById(R.id.id_login_iv).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserNameLoginActivity.class.getName(), next.getComponent().getClassName());
        return StandIn.start(next);
    }
}
