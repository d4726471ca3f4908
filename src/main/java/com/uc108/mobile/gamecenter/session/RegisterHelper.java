/*
 * Drives the username register screen through a main-looper Handler: the screen posts messages
 * from obtainMessage, and handleMessage acts only while a view is attached. A register message
 * reads the three inputs and validates them with checkInput. It then creates the account through
 * the SDK Register and, on success, signs in with UserLoginHelper using the returned id and
 * session. The view is captured when registering starts, so detach blocks new messages but not the
 * callbacks of a registration already under way.
 */
package com.uc108.mobile.gamecenter.session;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.identity.listener.RegisterCompleted;
import com.ct108.sdk.identity.logic.Register;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.uc108.gamecenter.commonutils.utils.ByteUtil;
import com.uc108.gamecenter.commonutils.utils.StringUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.NewUserNameRegisterActivity;

import java.util.HashMap;

/**
 * Logic of the older username register screen. The screen sends 1 back, 2 service terms,
 * 3 register. Registering checks the input as the current register screen does, registers
 * through the account SDK and logs the new account in; the screen then completes.
 */
public class RegisterHelper implements Handler.Callback {
    private static final String SERVICE_TERMS_URL = "http://user.service.example/serviceitem.html";

    /**
     * Bound to the main looper, so every message is handled on the UI thread whichever thread sent
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private NewUserNameRegisterActivity view;
    private String account;

    public void attach(NewUserNameRegisterActivity view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    public Message obtainMessage(int what) {
        return handler.obtainMessage(what);
    }

    /** The user name last registered and signed in. */
    public String getAccount() {
        return account;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // After detach, messages are consumed and dropped so they never reach a closed screen.
        if (view == null) {
            return true;
        }
        if (msg.what == 1) {
            view.finish();
            view.overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        } else if (msg.what == 2) {
            view.openUri(Uri.parse(SERVICE_TERMS_URL));
        } else if (msg.what == 3) {
            // Fields 1, 2 and 3 are passed as user name, password and repeated password, the order
            // checkInput expects.
            register(view.getInputText(1), view.getInputText(2), view.getInputText(3));
        }
        return true;
    }

    /** The message of the first rule the input breaks, or null. */
    static String checkInput(Context context, String userName, String password, String passwordAgain) {
        // Rules are tried in order and only the first failing one is reported, with 0 meaning none
        // failed. Example: the name "abc" returns the length message whatever the password, since
        // 3 is below 4.
        int error = 0;
        if (TextUtils.isEmpty(userName)) {
            error = R.string.username_can_not_be_empty;
        } else if (userName.length() < 4 || userName.length() > 16) {
            // This rule returns its text directly instead of setting a resource id.
            return "请将登录名长度控制在4到16位";
        } else if (TextUtils.isEmpty(password)) {
            error = R.string.password_hint1;
        } else if (password.length() < 6 || password.length() > 16) {
            error = R.string.toast_tips_pws_regulation;
        } else if (!ByteUtil.isUTF8(password.getBytes())) {
            error = R.string.toast_tips_pwd_not_regulation;
        } else if (TextUtils.isEmpty(passwordAgain)) {
            error = R.string.password_hint3;
        } else if (!password.equals(passwordAgain)) {
            error = R.string.password_hint4;
        } else if (StringUtils.isPhoneNumber(userName)) {
            error = R.string.phone_please_user_phoneregister;
        }
        return error == 0 ? null : context.getString(error);
    }

    private void register(final String userName, String password, String passwordAgain) {
        String error = checkInput(view, userName, password, passwordAgain);
        if (error != null) {
            ToastUtils.showToastNoRepeat(error);
            return;
        }
        // Captured so the SDK callbacks still reach this screen after detach clears view.
        final NewUserNameRegisterActivity registerView = view;
        registerView.showProgressDialog(registerView.getString(R.string.userdata_submiting), false);
        String nickName = ApiManager.getHallApi().getMyNickname(1);
        // An empty nickname is sent to Register as null.
        Register register = new Register(registerView, userName, password, TextUtils.isEmpty(nickName) ? null : nickName,
                0, CommonUtilsInHall.getSdkLoginExtInfo());
        register.setRegisterCompleted(new RegisterCompleted() {
            @Override
            public void onDestroy() {
            }

            @Override
            public void onRegisterSucceed(String userId, String sessionId) {
                EventUtil.onEvent("registersuccess");
                // The progress dialog stays up after registration; login closes it when sign-in
                // finishes.
                login(registerView, userName, userId, sessionId);
            }

            @Override
            public void onRegisterFailed(int errorCode, String errorMessage) {
                // On failure the dialog is closed and the SDK's message is shown; account is not
                // changed.
                registerView.dismissProgressDialog();
                ToastUtils.showToastNoRepeat(errorMessage);
                EventUtil.onEvent("register_fail");
            }
        });
        register.register();
    }

    /** Signs the new account in with the id and session that registration returned. */
    private void login(final NewUserNameRegisterActivity registerView, final String userName, String userId, String sessionId) {
        UserLoginHelper loginHelper = new UserLoginHelper(registerView);
        loginHelper.setLoginCompleted(new OnLoginCompletedListener() {
            @Override
            public void onLoginCompleted(int code, String message, HashMap<String, Object> data) {
                registerView.dismissProgressDialog();
                if (code == 0) {
                    // account is set only when login returns code 0, so it holds a name only after
                    // both registration and sign-in succeeded.
                    account = userName;
                    registerView.completeRegistration();
                    ToastUtils.showToastNoRepeat(R.string.register_success);
                } else {
                    ToastUtils.showToastNoRepeat(message);
                }
            }
        });
        // userId and sessionId come straight from onRegisterSucceed.
        loginHelper.login(10000, userId, sessionId, CommonUtilsInHall.getSdkLoginExtInfo());
    }
}
