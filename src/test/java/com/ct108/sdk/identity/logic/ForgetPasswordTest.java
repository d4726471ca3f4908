package com.ct108.sdk.identity.logic;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a forgotten password is reset, by what the account lookup found. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    private final StringBuilder log = new StringBuilder();

    private final AccountHelper.ForgetPwdListener listener = new AccountHelper.ForgetPwdListener() {
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showErrorMsg(int code, String message) { log.append("error;"); }
        @Override public void showChoosePhoneRegisterDialog(String mobile) { log.append("phoneLogin ").append(mobile).append(';'); }
        @Override public void showModifyPwdByPhonePage(String userId, String username, String mobile) {
            log.append("byPhone ").append(userId).append(' ').append(mobile).append(';');
        }
        @Override public void showModifyPwdDirectPage(String userId, String username) { log.append("direct;"); }
        @Override public void showModifyPwdByThirdPage(String username) { log.append("service ").append(username).append(';'); }
    };

    @Test
    public void boundPhoneComesFirst() throws Exception {
        AccountHelper helper = new AccountHelper();
        helper.onAccountFound("user1", new JSONObject("{\"UserID\":7,\"UserName\":\"user1\",\"IsBindMobile\":true,\"Mobile\":\"13800000000\"}"), listener);
        helper.onAccountFound("13800000001", new JSONObject("{\"UserID\":8,\"IsBindMobile\":false}"), listener);
        helper.onAccountFound("wxuser", new JSONObject("{\"UserID\":9,\"UserName\":\"wxuser\",\"UserType\":64}"), listener);
        assertEquals("byPhone 7 13800000000;phoneLogin 13800000001;service wxuser;", log.toString());
    }
}
