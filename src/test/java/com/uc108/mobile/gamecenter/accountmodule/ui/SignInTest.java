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

/** Signing in on the screens that the privacy login screen opens (the user-name sign-in that reaches the home: StartTest). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        StandIn.freshInstall();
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
