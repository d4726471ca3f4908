package com.uc108.mobile.gamecenter.accountmodule.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.StandIn;
import com.uc108.mobile.gamecenter.profilemodule.ui.NewMyUserinfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Servers;

/** The signed-in account's password, names, real name and sex, changed on the screens that the program opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    /**
     * JUnit makes a new instance for each test, so this is the application of the test being run.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, failed ones included, so the code waits that a test started are run
     * out before the next test.
     */
    @After
    public void tearDown() {
        Screens.letCodeWaitsRunOut();
    }

    @Test
    public void thePasswordChangesWithTheOldOne() throws Exception {
        Servers servers = StandIn.signIn("player_one", "pass1234");
        // Opened as the program opens it; Screens.open then returns the NewAccountSafeActivity
        // that this call started.
        ApiManager.getAccountApi().showNewAccountSafeActivity(app);
        Activity safe = Screens.open(NewAccountSafeActivity.class);
        Screens.tapGuarded(safe.findViewById(R.id.modify_password));

        Activity change = Screens.open(ModifyPasswordActivity.class);
        ((EditText) change.findViewById(R.id.et_old_password)).setText("pass1234");
        ((EditText) change.findViewById(R.id.et_new_password)).setText("newpass11");
        StandIn.tap(change.findViewById(R.id.btn_submit));

        Screens.toast("密码修改成功！");
        // The stored password is checked as well, so a success toast without a saved change fails
        // the test.
        assertEquals("newpass11", servers.store.account(10001).get("Password"));
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        Servers servers = StandIn.signIn("player_one", "pass1234");
        Activity change = StandIn.start(new Intent(app, ModifyPasswordActivity.class));
        ((EditText) change.findViewById(R.id.et_old_password)).setText("pass4321");
        ((EditText) change.findViewById(R.id.et_new_password)).setText("newpass11");
        StandIn.tap(change.findViewById(R.id.btn_submit));

        Screens.toast("当前密码输入有误");
        // The refused change leaves the stored password as it was at sign-in.
        assertEquals("pass1234", servers.store.account(10001).get("Password"));
    }

    @Test
    public void thePasswordChangesWithTheBoundPhonesCode() throws Exception {
        Servers servers = StandIn.signIn("player_two", "pass5678");
        Activity change = StandIn.start(new Intent(app, ModifyPwdByMobileActivity.class));
        // The code goes to the phone bound to player_two, and Screens.codeTo reads it back for
        // that number.
        StandIn.tap(change.findViewById(R.id.tv_getVerifyCode));
        ((EditText) change.findViewById(R.id.et_verifyCode)).setText(Screens.codeTo("13800000002"));
        ((EditText) change.findViewById(R.id.et_password)).setText("newpass22");
        StandIn.tap(change.findViewById(R.id.btn_submit));

        // The toast is read from the app's string resource rather than written out.
        Screens.toast(change.getString(R.string.toast_modify_psw));
        assertEquals("newpass22", servers.store.account(10002).get("Password"));
    }

    @Test
    public void theNicknameChangesOnTheLastUpgradeStep() throws Exception {
        Servers servers = StandIn.signIn("player_three", "pass0000");
        Activity step3 = StandIn.start(new Intent(app, UpgradeAccountStep3Activity.class).putExtra("canUpdateNickname", 0));
        ((EditText) step3.findViewById(R.id.et_username)).setText("三号玩家");
        StandIn.tap(step3.findViewById(R.id.btn_submit));

        // No toast is checked here; success is the step finishing, polled for up to 20 s.
        StandIn.waitFor(step3::isFinishing);
        assertEquals("三号玩家", servers.store.account(10003).get("NickName"));
    }

    @Test
    public void theUserNameChangesOnce() throws Exception {
        Servers servers = StandIn.signIn("player_three", "pass0000");
        Activity rename = openRename();
        ((EditText) rename.findViewById(R.id.et_username)).setText("third_player");
        StandIn.tap(rename.findViewById(R.id.btn_submit));
        Screens.toast("登录名修改成功！");

        Activity again = openRename();
        ((EditText) again.findViewById(R.id.et_username)).setText("player_3rd");
        StandIn.tap(again.findViewById(R.id.btn_submit));
        // The second change is refused, and the first new name stays stored.
        Screens.toast("登录名已被修改过，不能再修改了");
        assertEquals("third_player", servers.store.account(10003).get("UserName"));
    }

    @Test
    public void aTakenUserNameIsRefused() throws Exception {
        Servers servers = StandIn.signIn("player_three", "pass0000");
        Activity rename = openRename();
        ((EditText) rename.findViewById(R.id.et_username)).setText("player_one");
        StandIn.tap(rename.findViewById(R.id.btn_submit));

        // player_one is already the user name of account 10001.
        Screens.toast("用户名已存在");
        assertEquals("player_three", servers.store.account(10003).get("UserName"));
    }

    @Test
    public void theRealNameIsAddedFromTheAccountSafetyScreen() throws Exception {
        Servers servers = StandIn.signIn("player_one", "pass1234");
        ApiManager.getAccountApi().showNewAccountSafeActivity(app);
        Activity safe = Screens.open(NewAccountSafeActivity.class);
        TextView realName = safe.findViewById(R.id.real_name_content);
        // Before the change, the row shows the app's unauthorized text.
        assertEquals(safe.getString(R.string.unauthorized), realName.getText().toString());

        Screens.tapGuarded(safe.findViewById(R.id.real_name_register_rl));
        Dialog card = ShadowDialog.getLatestDialog();
        ((EditText) card.findViewById(R.id.et_name)).setText("张三");
        ((EditText) card.findViewById(R.id.et_idcard)).setText("11010119900101123X");
        StandIn.tap(card.findViewById(R.id.btn_submit));

        StandIn.waitFor(() -> !card.isShowing());
        // The name is shown masked: for "张三" the first character becomes an asterisk, giving "*三".
        assertEquals("*三", realName.getText().toString());
        assertEquals("11010119900101123X", servers.store.account(10001).get("IDCard"));
    }

    @Test
    public void theSexChangesOnTheUserInfoScreen() throws Exception {
        Servers servers = StandIn.signIn("player_two", "pass5678");
        Activity info = StandIn.start(new Intent(app, NewMyUserinfoActivity.class));
        TextView sex = info.findViewById(R.id.tv_sex);
        assertEquals("男", sex.getText().toString());
        StandIn.tap(info.findViewById(R.id.rl_sex));
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_female));

        StandIn.waitFor(() -> "女".equals(sex.getText().toString()));
        // The stored value is compared as a Long: an int 1 would box to Integer, which never
        // equals a Long.
        assertEquals(1L, servers.store.account(10002).get("Sex"));
    }

    /** The user-name screen as the program opens it (AccountApi.openModifyUsernameActivity). */
    private Activity openRename() throws Exception {
        ApiManager.getAccountApi().openModifyUsernameActivity(app);
        return Screens.open(ModifyUsernameActivity.class);
    }
}
