/*
 * Drives the find-password screens through Robolectric against the accounts that StandIn provides,
 * and checks which route the program picks: a code sent to the bound phone, a direct reset on the
 * account's own device, or the service screen. Most tests begin with lookUp, which types a name on
 * the user-name sign-in screen and taps through to "next" on the find-password screen. The route
 * is then read from the screen the program starts. Every test ends by letting the SMS code waits
 * run out, since a later test may ask for a code of the same kind.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Servers;

/** Finding a lost password from the sign-in screen: by the bound phone's code, on the account's own device, else through service. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so one test's code wait never blocks the next
        // test's code request.
        Screens.letCodeWaitsRunOut();
    }

    @Test
    public void theCodeSentToTheBoundPhoneSetsANewPasswordAndSignsIn() throws Exception {
        Servers servers = StandIn.freshInstall();
        lookUp("player_one");
        Activity byMobile = Screens.open(FindPwdByMobileActivity.class);
        // The tip puts the masked bound number between two string resources, with the middle four
        // digits hidden, so 13800000001 shows as "138 **** 0001".
        assertEquals(byMobile.getString(R.string.text_forphone) + "138 **** 0001" + byMobile.getString(R.string.text_sendmessage_pleasecheck),
                ((TextView) byMobile.findViewById(R.id.tv_getCodeTip)).getText().toString());

        ((EditText) byMobile.findViewById(R.id.et_verifyCode)).setText(Screens.codeTo("13800000001"));
        ((EditText) byMobile.findViewById(R.id.et_password)).setText("newpass99");
        // One submit both resets and signs in: the program starts the home screen, shows its
        // success toast, and the store then holds the new password for account 10001.
        StandIn.tap(byMobile.findViewById(R.id.btn_submit));

        Screens.started(com.uc108.mobile.gamecenter.ui.HallHomeActivity.class);
        Screens.toast(byMobile.getString(R.string.toast_modifypsw_and_lgoin_success));
        assertEquals("newpass99", servers.store.account(10001).get("Password"));
    }

    @Test
    public void theAccountsOwnDeviceSetsANewPasswordDirectly() throws Exception {
        Servers servers = StandIn.signIn("player_three", "pass0000");
        // Signing in first as player_three is what makes this device the account's own; the name
        // arrives as the USERNAME extra instead of through lookUp.
        Activity find = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), FindPwdActivity.class)
                .putExtra(FindPwdActivity.USERNAME, "player_three"));
        StandIn.tap(find.findViewById(R.id.btn_next));

        // Here "next" leads to the screen that sets a password with no SMS code.
        Activity direct = Screens.open(FindPwdByHardInfoActivity.class);
        ((EditText) direct.findViewById(R.id.et_new_password)).setText("newpass33");
        StandIn.tap(direct.findViewById(R.id.btn_submit));

        Screens.toast(direct.getString(R.string.toast_mofifypsw_success));
        assertEquals("newpass33", servers.store.account(10003).get("Password"));
    }

    @Test
    public void anAccountWithoutPhoneOnAnotherDeviceGoesToService() throws Exception {
        StandIn.freshInstall();
        // A fresh install is not the account's device, and player_three has no bound phone, so the
        // program starts the service screen.
        lookUp("player_three");
        Screens.started(FindPwdByServiceActivity.class);
    }

    @Test
    public void anUnknownAccountIsWordedByWhatWasTyped() throws Exception {
        StandIn.freshInstall();
        Activity find = lookUp("nobody_here");
        Screens.toast(find.getString(R.string.toast_username_not_exit));

        ((EditText) find.findViewById(R.id.et_username)).setText("13900000000");
        StandIn.tap(find.findViewById(R.id.btn_next));
        Screens.toast(find.getString(R.string.toast_tips_account_not_with_phone));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        Servers servers = StandIn.freshInstall();
        lookUp("player_one");
        Activity byMobile = Screens.open(FindPwdByMobileActivity.class);
        // The wrong code is picked from the sent one so the two always differ: a code ending in 1
        // gets "000000", any other gets "111111", e.g. "482937" gives "111111".
        String code = Screens.codeTo("13800000001");
        ((EditText) byMobile.findViewById(R.id.et_verifyCode)).setText(code.endsWith("1") ? "000000" : "111111");
        ((EditText) byMobile.findViewById(R.id.et_password)).setText("newpass99");
        StandIn.tap(byMobile.findViewById(R.id.btn_submit));

        Screens.toast("验证码错误");
        // The password keeps its value from before the attempt.
        assertEquals("pass1234", servers.store.account(10001).get("Password"));
    }

    /** The user-name sign-in screen's "forgot password" with the name typed, then "next" on the find-password screen. */
    private static Activity lookUp(String name) throws Exception {
        Activity login = SignInTest.openUserNameLogin();
        ((EditText) login.findViewById(R.id.usernameEt)).setText(name);
        StandIn.tap(login.findViewById(R.id.forgetPasswordTv));
        // Waits for the program to start the find-password screen after the forgot-password tap,
        // then builds it.
        Activity find = Screens.open(FindPwdActivity.class);
        StandIn.tap(find.findViewById(R.id.btn_next));
        // The find-password screen is returned so callers can wait for the toasts it shows.
        return find;
    }
}
