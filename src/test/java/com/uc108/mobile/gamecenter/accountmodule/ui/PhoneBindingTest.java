/*
 * Exercises the signed-in account's phone screens. It binds a first number from the account-safety
 * screen, moves a bound phone to a new number with a code to each, unbinds it, and refuses a
 * number another account holds. Each test signs in with StandIn, walks the screens as a person
 * would, reads SMS codes through Screens.codeTo, and checks both the toast and the account's
 * Mobile field in the server store. Taps on the bound-phone screen's buttons go through
 * Screens.tapGuarded, because the program drops a tap that comes too soon after the last guarded
 * one. Every test lets the code waits run out after it.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.profilemodule.ProfileTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.Servers;

/** The signed-in account's phone: binding one from the account-safety screen, changing it, unbinding it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindingTest {

    @After
    public void tearDown() {
        Screens.letCodeWaitsRunOut();
    }

    @Test
    public void anAccountWithoutPhoneBindsOneWithItsCode() throws Exception {
        Servers servers = StandIn.signIn("player_three", "pass0000");
        // The controller is kept so the screen can be paused and resumed later, which refreshes
        // its rows.
        ActivityController<NewAccountSafeActivity> safe = openAccountSafety();
        TextView phoneRow = safe.get().findViewById(R.id.bind_mobile_content);
        // player_three starts with no phone, so the row offers binding.
        assertEquals(safe.get().getString(R.string.click_to_bind), phoneRow.getText().toString());

        // the phone row's word, as a person taps the row
        ProfileTab.click(safe.get(), "手机号");
        // Tapping the row's label starts the first bind step, which takes the new number.
        Activity step1 = Screens.open(UpgradeAccountStep1Activity.class);
        ((EditText) step1.findViewById(R.id.et_phoneNum)).setText("13800000009");
        StandIn.tap(step1.findViewById(R.id.btn_next));
        Activity step2 = Screens.open(UpgradeAccountStep2Activity.class);
        ((EditText) step2.findViewById(R.id.et_verifyCode)).setText(Screens.codeTo("13800000009"));

        // No submit tap follows the code; the success toast is awaited straight away.
        Screens.toast(step2.getString(R.string.toast_bind_account_success));
        // Only after a pause and resume does the row show the new number.
        safe.pause().resume();
        // The row masks the middle four digits, so 13800000009 shows as "138****0009".
        assertEquals("138****0009", phoneRow.getText().toString());
        assertEquals("13800000009", servers.store.account(10003).get("Mobile"));
    }

    @Test
    public void theBoundPhoneMovesToANewNumberWithBothCodes() throws Exception {
        Servers servers = StandIn.signIn("player_one", "pass1234");
        Activity bound = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), MyBindPhoneActivity.class));
        Screens.tapGuarded(bound.findViewById(R.id.modifyPhoneBtn));

        Activity step1 = Screens.open(ModifyPhoneStep1Activity.class);
        // Step one asks for a code to the current number 13800000001, so the person proves they
        // still hold it.
        StandIn.tap(step1.findViewById(R.id.tv_getVerifyCode));
        ((EditText) step1.findViewById(R.id.et_verifyCode)).setText(Screens.codeTo("13800000001"));
        StandIn.tap(step1.findViewById(R.id.btn_next));

        Activity step2 = Screens.open(ModifyPhoneStep2Activity.class);
        ((EditText) step2.findViewById(R.id.et_phoneNum)).setText("13800000008");
        // Step two sends a second code, this time to the new number.
        StandIn.tap(step2.findViewById(R.id.tv_getVerifyCode));
        ((EditText) step2.findViewById(R.id.et_verifyCode)).setText(Screens.codeTo("13800000008"));
        StandIn.tap(step2.findViewById(R.id.btn_submit));

        Screens.toast("修改绑定手机成功！");
        assertEquals("13800000008", servers.store.account(10001).get("Mobile"));
    }

    @Test
    public void theBoundPhoneIsUnboundWithItsCode() throws Exception {
        Servers servers = StandIn.signIn("player_two", "pass5678");
        Activity bound = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), MyBindPhoneActivity.class));
        // player_two's bound number is shown masked in the same way.
        assertEquals("当前绑定手机号：138****0002", ((TextView) bound.findViewById(R.id.mobileTv)).getText().toString());
        Screens.tapGuarded(bound.findViewById(R.id.unbindBtn));
        // The unbind button first opens a confirm dialog, read as Robolectric's latest dialog; its
        // positive button leads on to the unbind step.
        Dialog confirm = ShadowDialog.getLatestDialog();
        StandIn.tap(confirm.findViewById(R.id.btn_positive));

        Activity unbind = Screens.open(UnbindPhoneStepActivity.class);
        StandIn.tap(unbind.findViewById(R.id.tv_getVerifyCode));
        ((EditText) unbind.findViewById(R.id.et_verifyCode)).setText(Screens.codeTo("13800000002"));
        StandIn.tap(unbind.findViewById(R.id.btn_unbind));

        Screens.toast("解绑手机号成功！");
        Map<String, Object> account = servers.store.account(10002);
        // Unbinding empties Mobile and also turns off phone sign-in for the account.
        assertEquals("", account.get("Mobile"));
        assertEquals(false, account.get("IsOpenMobileLogon"));
    }

    @Test
    public void aNumberThatAnotherAccountHoldsIsRefused() throws Exception {
        Servers servers = StandIn.signIn("player_one", "pass1234");
        // This step is started directly, not through the bound-phone screen.
        Activity step1 = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), ModifyPhoneStep1Activity.class));
        StandIn.tap(step1.findViewById(R.id.tv_getVerifyCode));
        ((EditText) step1.findViewById(R.id.et_verifyCode)).setText(Screens.codeTo("13800000001"));
        StandIn.tap(step1.findViewById(R.id.btn_next));

        Activity step2 = Screens.open(ModifyPhoneStep2Activity.class);
        ((EditText) step2.findViewById(R.id.et_phoneNum)).setText("13800000002");
        StandIn.tap(step2.findViewById(R.id.tv_getVerifyCode));
        Screens.toast("该手机号已被其他账号绑定");
        ((EditText) step2.findViewById(R.id.et_verifyCode)).setText("123456");
        // Submitting anyway with an arbitrary code is refused again, and the account keeps its old
        // number.
        StandIn.tap(step2.findViewById(R.id.btn_submit));

        Screens.toast("该手机号已被绑定");
        assertEquals("13800000001", servers.store.account(10001).get("Mobile"));
    }

    /** The account-safety screen as the program opens it (AccountApi.showNewAccountSafeActivity), kept to be resumed. */
    private static ActivityController<NewAccountSafeActivity> openAccountSafety() throws Exception {
        // The program's own entry point starts the screen, and Screens.started catches the intent
        // it fired. buildActivity(...).setup() then creates, starts and resumes a screen from that
        // intent, under a controller the test keeps.
        ApiManager.getAccountApi().showNewAccountSafeActivity(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(NewAccountSafeActivity.class, Screens.started(NewAccountSafeActivity.class)).setup();
    }
}
