/*
 * Drives the older login screen through Messages. The screen gets messages from
 * obtainActionMessage or obtainPageMessage and sends them, and handleMessage, on the main looper,
 * turns them into view calls or a login. attachView must run first, because it creates the
 * UserLoginHelper that login uses. login checks the fields, shows progress, registers a completion
 * listener and then calls the SDK. After a failed login that needs a verify code, loadVerifyImage
 * fetches the image and keeps its CodeID for the next attempt.
 */
package com.uc108.mobile.gamecenter.login;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.ct108.sdk.identity.logic.VerifyImageHelper;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.accountmodule.ui.UIHelper;
import com.uc108.mobile.gamecenter.ui.NewLoginActivity;

import java.util.HashMap;

/**
 * Logic of the older login screen. The screen sends its clicks as messages: actions (1 back,
 * 2 log in; 3, the saved-account list, has no list on this screen) and pages (1 register,
 * 2 forgot password, 3 phone register). Login goes through the account SDK's UserLoginHelper;
 * when the server asks for a verify code its image is fetched and shown.
 */
public class LoginPresenter implements Handler.Callback {
    /**
     * These are the message kinds; arg1 carries the action or page number.
     */
    private static final int WHAT_ACTION = 1;
    private static final int WHAT_PAGE = 2;

    /**
     * The main looper makes every click message run on the UI thread, whatever thread sent it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private NewLoginActivity view;
    private UserLoginHelper loginHelper;
    private String verifyCodeId;

    /**
     * Each attach replaces the helper and forgets any earlier code id, so a new screen never sends
     * an old image's id.
     */
    public void attachView(NewLoginActivity view) {
        this.view = view;
        loginHelper = new UserLoginHelper(view);
        verifyCodeId = null;
    }

    public Message obtainActionMessage(int action) {
        return handler.obtainMessage(WHAT_ACTION, action, 0);
    }

    public Message obtainPageMessage(int page) {
        return handler.obtainMessage(WHAT_PAGE, page, 0);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A message that arrives after the screen has gone is consumed and ignored; returning true
        // marks it as handled.
        if (view == null || view.isFinishing()) {
            return true;
        }
        if (msg.what == WHAT_ACTION) {
            // Action 3 and unknown numbers match no branch and do nothing.
            if (msg.arg1 == 1) {
                view.finishToLogin();
            } else if (msg.arg1 == 2) {
                login();
            }
        } else if (msg.what == WHAT_PAGE) {
            if (msg.arg1 == 1) {
                view.openRegister();
            } else if (msg.arg1 == 2) {
                view.openForgotPassword();
            } else if (msg.arg1 == 3) {
                view.openPhoneRegister();
            }
        }
        return true;
    }

    private void login() {
        // Fields 1, 2 and 3 hold the user name, the password and the verify code.
        String userName = view.getEtContent(1);
        String password = view.getEtContent(2);
        String verifyCode = view.getEtContent(3);
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToastNoRepeat(R.string.username_can_not_be_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastNoRepeat(R.string.password_hint1);
            return;
        }
        // A verify code is demanded only while the helper says one is needed; otherwise even an
        // empty code is passed on.
        if (loginHelper.isNeedVerifyCode() && TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToastNoRepeat(R.string.verifycode_can_not_be_empty);
            return;
        }
        // The callback works on the screen that started this login, even if attachView later swaps
        // in another view.
        final NewLoginActivity loginView = view;
        loginView.showProgressDialog(loginView.getString(R.string.dilaog_tips_logining), false);
        loginHelper.setLoginCompleted(new OnLoginCompletedListener() {
            @Override
            public void onLoginCompleted(int code, String message, HashMap<String, Object> data) {
                loginView.dismissProgressDialog();
                // The opener's listener hears every result, success or failure, before this screen
                // reacts.
                OnLoginCompletedListener listener = AppSession.getInstance().loginListener;
                if (listener != null) {
                    listener.onLoginCompleted(code, message, data);
                }
                // Code 0 is success: it opens the hall home, closes the login screens and shows a
                // toast.
                if (code == 0) {
                    UIHelper.showHallHomeActivity(loginView);
                    loginView.finishAllLoginActivity();
                    ToastUtils.showToastNoRepeat(R.string.login_success);
                } else {
                    if (loginHelper.isNeedVerifyCode()) {
                        loadVerifyImage(loginView);
                    }
                    ToastUtils.showToastNoRepeat(message);
                }
            }
        });
        // verifyCodeId stays null until a verify image has been fetched.
        loginHelper.login(10000, userName, password, verifyCode, verifyCodeId, CommonUtilsInHall.getSdkLoginExtInfo());
    }

    private void loadVerifyImage(final NewLoginActivity loginView) {
        new VerifyImageHelper().getLoginVerifyImage(new MCallBack() {
            @Override
            public void onCompleted(int code, String message, HashMap<String, Object> data) {
                // The image counts only with code 0 and a Bitmap; the stored CodeID goes with the
                // next login's typed code.
                if (code == 0 && data != null && data.get("VerifyImage") instanceof Bitmap) {
                    verifyCodeId = (String) data.get("CodeID");
                    loginView.showVerifyImage((Bitmap) data.get("VerifyImage"));
                } else {
                    ToastUtils.showLongToastNoRepeat(R.string.get_verify_code_fail);
                }
            }
        });
    }
}
