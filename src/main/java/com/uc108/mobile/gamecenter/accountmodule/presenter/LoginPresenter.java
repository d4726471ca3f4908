/*
 * Runs an account-and-password login through the SDK's UserLoginHelper and reports the outcome to
 * a LoginView. login shows a progress dialog, registers a completion listener, then starts the
 * request. The listener closes the dialog and calls either loginSuccess or loginError.
 */
package com.uc108.mobile.gamecenter.accountmodule.presenter;

import android.content.Context;

import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.accountmodule.R;
import com.uc108.mobile.gamecenter.accountmodule.ui.baseview.LoginView;

import java.util.HashMap;

public class LoginPresenter {
    private UserLoginHelper userLoginHelper;
    private LoginView loginView;

    public LoginPresenter(Context context, LoginView view) {
        loginView = view;
        userLoginHelper = new UserLoginHelper(context);
    }

    public void login(final BaseActivity baseActivity, final String account, final String psw) {
        baseActivity.showProgressDialog(baseActivity.getString(R.string.dilaog_tips_logining), false);

        // The listener is set before login is called, so the completion reaches the activity and
        // view of this call; a later login call replaces it.
        userLoginHelper.setLoginCompleted(new OnLoginCompletedListener() {
            @Override
            public void onLoginCompleted(int errorCode, String message, HashMap<String, Object> outParam) {
                baseActivity.dismissProgressDialog();
                if (errorCode == 0) {
                    loginView.loginSuccess();
                } else {
                    // A failure whose message contains the Chinese word for network is reported as
                    // code -1 with a fixed no-network text. Every other failure passes the SDK's
                    // code and message through unchanged, including a null message.
                    if (message != null && message.contains("网络")) {
                        loginView.loginError(-1, "当前无网络，请检查网络设置");
                    } else {
                        loginView.loginError(errorCode, message);
                    }
                }
            }
        });
        userLoginHelper.login(10000, account, psw, "",
                null, CommonUtilsInHall.getSdkLoginExtInfo());
    }
}
