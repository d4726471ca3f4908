/*
 * Drives AccountManagerHelper against the shared ProfileManager identity and profile and records
 * which AccountManagerListener callbacks it chooses. The listener is a dynamic proxy, so every
 * interface method is logged as its name, its first argument in brackets when there are arguments,
 * and ';'. Each test sets account flags, calls the init and click methods, then compares the whole
 * call log in order.
 */
package com.ct108.sdk.identity.logic;

import static org.junit.Assert.assertEquals;

import com.ct108.sdk.identity.UserIdentity;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.profile.UserProfile;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** Where the account-safety rows lead, from the signed-in account's state. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerHelperTest {
    private final StringBuilder calls = new StringBuilder();
    private AccountManagerHelper helper;
    private UserIdentity identity;
    private UserProfile profile;

    @Before
    public void setUp() {
        CtGlobalDataCenter.applicationContext = RuntimeEnvironment.getApplication();
        // Cleared before the objects are fetched, so each test starts from an account with no
        // flags set.
        ProfileManager.getInstance().clear();
        identity = ProfileManager.getInstance().getUserIdentity();
        profile = ProfileManager.getInstance().getUserProfile();
        // A proxy records any listener method the helper calls without implementing each one by
        // hand.
        AccountManagerHelper.AccountManagerListener listener = (AccountManagerHelper.AccountManagerListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{AccountManagerHelper.AccountManagerListener.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        calls.append(method.getName());
                        if (args != null) {
                            // Only the first argument is logged, enough for the masked texts these
                            // tests compare.
                            calls.append('(').append(args[0]).append(')');
                        }
                        calls.append(';');
                        return null;
                    }
                });
        helper = new AccountManagerHelper(RuntimeEnvironment.getApplication(), listener);
    }

    @Test
    public void accountWithPassword() {
        identity.setMobilePhoneBound(true);
        identity.setMobilePhoneSignInEnabled(true);
        // With the phone bound, this 11-digit number is shown as 138****5678: the first three and
        // last four digits are kept.
        profile.setMobile("13812345678");
        helper.initPhoneTab();
        helper.initPasswordTab();
        helper.onModifyPwdClick();
        helper.onBtnPhoneClick();
        assertEquals("showMobileBound(138****5678);showModifyPasswordAvailable;switchToModifyPwdByLoginState;"
                + "showBindPhoneisBoundMobilePage;", calls.toString());
    }

    @Test
    public void oneKeyAccountNeedsPhoneOrSecurePassword() {
        // A one-key account with no bound phone: the phone tab shows unbound and the password row
        // as not available.
        identity.setRegisteredByOneKey(true);
        identity.setHasSecuredPassword(true);
        helper.initPhoneTab();
        helper.initPasswordTab();
        helper.onModifyPwdClick();
        helper.onBtnPhoneClick();
        // Without a secured password, the modify-password click leads to binding a phone instead
        // of checking that password.
        identity.setHasSecuredPassword(false);
        helper.onModifyPwdClick();
        assertEquals("showMobileUnbound;showModifyPasswordNotAvailable;showCheckSecuredPwdPageForModifyPwd;"
                + "showCheckSecuredPwdPageForBindPhone;showBindPhonePageForModifyPwd;", calls.toString());
    }

    @Test
    public void realNameShowsMaskedOnce() {
        // With no real name yet, the tab shows not-real-name and the click opens the entry dialog.
        helper.initRealNameTab();
        helper.onRealNameClick();
        profile.setRealName("张三丰");
        profile.setCardID("11010519491231002X");
        helper.initRealNameTab();
        helper.onRealNameClick();
        // Once a name and card ID are set, only the last character of the three-character name
        // stays visible, and the second click logs nothing.
        assertEquals("showNotRealName;showRealNameDialog;showRealNameRegister(**丰);", calls.toString());
    }
}
