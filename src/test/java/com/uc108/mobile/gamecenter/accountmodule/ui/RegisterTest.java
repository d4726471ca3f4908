/*
 * Registers new accounts through the screens: by user name on one screen, and by phone in three
 * steps (number, SMS code with password, nickname). Each next screen is taken through next() from
 * the intents the application starts. The account is then checked both in the server store and as
 * the user id the program now holds in UserDataCenter.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import java.util.Map;

import standin.Servers;

/** Registering a new account, by user name and by phone in three steps, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * The home screen's class name as text, compared with the started intent's component.
     */
    private static final String HOME = "com.uc108.mobile.gamecenter.ui.HallHomeActivity";

    @Test
    public void byUserNameSignsTheNewAccountIn() throws Exception {
        Servers servers = StandIn.freshInstall();
        Activity screen = openUserNameRegister("new_player", "secret66");
        StandIn.tap(screen.findViewById(R.id.btn_register));

        // A successful registration goes straight to the home screen with the new account signed
        // in.
        Intent home = next();
        assertEquals(HOME, home.getComponent().getClassName());
        Map<String, Object> account = servers.store.accountByName("new_player");
        assertNotNull(account);
        // The user id the program keeps is the one the store gave the new account.
        assertEquals(((Number) account.get("UserID")).intValue(), UserDataCenter.getInstance().getUserID());
    }

    @Test
    public void takenUserNameIsRefused() throws Exception {
        Servers servers = StandIn.freshInstall();
        Activity screen = openUserNameRegister("player_two", "secret66");
        StandIn.tap(screen.findViewById(R.id.btn_register));

        // The refusal shows only as a toast, which is waited for because the reply may come after
        // the tap returns.
        StandIn.waitFor(() -> "用户名已存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Three accounts in the store means the refused name added none.
        assertEquals(3, servers.store.accounts.size());
    }

    @Test
    public void byPhoneInThreeSteps() throws Exception {
        Servers servers = StandIn.freshInstall();
        Activity privacy = StandIn.startThroughPrivacy();
        // The login screen is opened as the program opens it, from the privacy screen.
        UIHelper.showLoginActivity(privacy);
        Activity login = StandIn.start(next());
        // The phone-register link on the login screen starts step one.
        StandIn.tap(login.findViewById(R.id.regPhoneTv));
        Activity step1 = StandIn.start(next());
        ((EditText) step1.findViewById(R.id.et_phoneNum)).setText("13900000007");
        StandIn.tap(step1.findViewById(R.id.btn_next));

        Intent intent = next();
        // Step one has started step two, which is checked by class before it is built.
        assertEquals(PhoneRegisterStep2Activity.class.getName(), intent.getComponent().getClassName());
        Activity step2 = StandIn.start(intent);
        ((EditText) step2.findViewById(R.id.et_verifyCode)).setText(StandIn.smsCodeTo("13900000007"));
        ((EditText) step2.findViewById(R.id.et_password)).setText("phone666");
        StandIn.tap(step2.findViewById(R.id.btn_register));

        intent = next();
        assertEquals(PhoneRegisterStep3Activity.class.getName(), intent.getComponent().getClassName());
        Activity step3 = StandIn.start(intent);
        ((EditText) step3.findViewById(R.id.et_username)).setText("Phone Player");
        StandIn.tap(step3.findViewById(R.id.btn_submit));

        intent = next();
        assertEquals(HOME, intent.getComponent().getClassName());
        // The phone number becomes the account's user name.
        Map<String, Object> account = servers.store.accountByName("13900000007");
        assertEquals("phone666", account.get("Password"));
        // The nickname is stored without its space: "Phone Player" becomes "PhonePlayer".
        assertEquals("PhonePlayer", account.get("NickName"));
        assertTrue(UserDataCenter.getInstance().getUserID() == ((Number) account.get("UserID")).intValue());
    }

    private static Activity openUserNameRegister(String name, String password) throws Exception {
        // The privacy screen is passed first, before the register screen is built.
        StandIn.startThroughPrivacy();
        Activity screen = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), UserNameRegisterActivity.class));
        ((EditText) screen.findViewById(R.id.et_username)).setText(name);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_password_again)).setText(password);
        return screen;
    }

    private static Intent next() throws Exception {
        // A one-slot array lets the lambda store the intent it finds, since a lambda cannot assign
        // a local variable.
        Intent[] next = new Intent[1];
        // Each getNextStartedActivity call takes an intent off the queue, so the intent is kept
        // from the very call that returned it. The wait repeats until one appears.
        StandIn.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
