/*
 * Signs in through the screens that the privacy login screen opens: by user name and password, and
 * by phone number with an SMS code in two steps. Each test starts from a fresh install, ticks the
 * screen's checkbox, taps an entry, and builds each next screen from the intent the application
 * started. Success is read from three things: the home screen being started, the user id in
 * UserDataCenter, and the server log. Refusal is read from a toast with no screen started.
 * FindPasswordTest also uses openUserNameLogin to reach the find-password screens.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

import standin.Servers;

/** Signing in on the screens that the privacy login screen opens (the user-name sign-in that reaches the home: StartTest). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        StandIn.freshInstall();
        Activity screen = openUserNameLogin();
        ((EditText) screen.findViewById(R.id.usernameEt)).setText("player_one");
        ((EditText) screen.findViewById(R.id.passwordEt)).setText("wrong-pass");
        StandIn.tap(screen.findViewById(R.id.loginBtn));

        StandIn.waitFor(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The null shows that the refusal left no started intent in the queue.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void phoneAndSmsCodeReachTheHome() throws Exception {
        Servers servers = StandIn.freshInstall();
        Application app = RuntimeEnvironment.getApplication();
        Activity privacy = StandIn.startThroughPrivacy();
        ((android.widget.CheckBox) privacy.findViewById(R.id.checkbox)).setChecked(true);
        // The SMS login link, tapped with the checkbox ticked, starts the phone step.
        StandIn.tap(privacy.findViewById(R.id.sms_login_tv));
        // This intent is read at once, with no wait.
        Activity step1 = StandIn.start(shadowOf(app).getNextStartedActivity());
        ((EditText) step1.findViewById(R.id.et_phoneNum)).setText("13800000001");
        StandIn.tap(step1.findViewById(R.id.btn_next));

        Intent[] next = new Intent[1];
        // The second step starts only after the server replies, so it is waited for.
        StandIn.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PhoneLoginStep2Activity.class.getName(), next[0].getComponent().getClassName());
        Activity step2 = StandIn.start(next[0]);
        ((EditText) step2.findViewById(R.id.et_verifyCode)).setText(StandIn.smsCodeTo("13800000001"));

        // No button is tapped: the home screen is awaited right after the code is typed.
        StandIn.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("com.uc108.mobile.gamecenter.ui.HallHomeActivity", next[0].getComponent().getClassName());
        assertEquals(10001, UserDataCenter.getInstance().getUserID());
        // The server log confirms the sign-in happened as account 10001.
        assertTrue(servers.log().contains("signed in player_one (10001)"));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        StandIn.freshInstall();
        Application app = RuntimeEnvironment.getApplication();
        Activity privacy = StandIn.startThroughPrivacy();
        ((android.widget.CheckBox) privacy.findViewById(R.id.checkbox)).setChecked(true);
        StandIn.tap(privacy.findViewById(R.id.sms_login_tv));
        Activity step1 = StandIn.start(shadowOf(app).getNextStartedActivity());
        ((EditText) step1.findViewById(R.id.et_phoneNum)).setText("13800000002");
        StandIn.tap(step1.findViewById(R.id.btn_next));
        Intent[] next = new Intent[1];
        StandIn.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        Activity step2 = StandIn.start(next[0]);
        // The typed code is made to differ from the sent one: "000000", unless that was the code,
        // then "111111".
        String code = StandIn.smsCodeTo("13800000002");
        ((EditText) step2.findViewById(R.id.et_verifyCode)).setText(code.equals("000000") ? "111111" : "000000");

        StandIn.waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the refusal the queue of started intents is empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The start, then the user-name sign-in icon of the privacy login screen, as the person taps it. */
    static Activity openUserNameLogin() throws Exception {
        Activity privacy = StandIn.startThroughPrivacy();
        ((android.widget.CheckBox) privacy.findViewById(R.id.checkbox)).setChecked(true);
        // The user-name icon starts the user-name sign-in screen, which is checked by class before
        // it is built.
        StandIn.tap(privacy.findViewById(R.id.id_login_iv));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserNameLoginActivity.class.getName(), next.getComponent().getClassName());
        return StandIn.start(next);
    }
}
