/*
 * Chains three asynchronous steps through nested callbacks. Register creates the account, and its
 * success passes the reported name and password to UserLoginHelper. A successful login then
 * fetches the real-name config for the login scene, and next picks the follow-up dialog. A failed
 * register or login hides loading and shows the message on the view. A failed config fetch is not
 * shown and falls back to the nickname dialog.
 */
package com.ct108.sdk.identity.presenter;

import android.content.Context;

import com.ct108.bean.RealNameConfigInfo;
import com.ct108.sdk.callback.ObtainRealNameConfigCallBack;
import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.identity.listener.RegisterCompleted;
import com.ct108.sdk.identity.logic.RealNameHelper;
import com.ct108.sdk.identity.logic.Register;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.ct108.sdk.identity.view.IRegisterDialog;

import java.util.HashMap;

/**
 * Registration by user name in the SDK's dialog: register, sign in, then ask for the real name
 * when the login scene's rule is open, else for a nickname. Failures show on the screen.
 */
public class RegisterPersenter {
    private final Context context;
    private final IRegisterDialog view;

    public RegisterPersenter(Context context, IRegisterDialog view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The view's loading indicator is hidden at every end of this chain but is never shown here.
     */
    public void register(String userName, String password) {
        Register register = new Register(context, userName, password, null, 0, null);
        register.setRegisterCompleted(new RegisterCompleted() {
            @Override
            public void onRegisterSucceed(String name, String pwd) {
                // Signs in with the name and password that Register reports rather than the typed
                // arguments.
                login(name, pwd);
            }

            @Override
            public void onRegisterFailed(int code, String message) {
                view.hideLoading();
                view.setTextError(message);
            }

            @Override
            public void onDestroy() {
            }
        });
        register.register();
    }

    private void login(String name, String password) {
        UserLoginHelper helper = new UserLoginHelper(context);
        helper.setLoginCompleted(new OnLoginCompletedListener() {
            @Override
            public void onLoginCompleted(int code, String message, HashMap<String, Object> data) {
                if (code != 0) {
                    view.hideLoading();
                    view.setTextError(message);
                    return;
                }
                // Reached only after a successful login; the config's isOpen decides which dialog
                // follows.
                new RealNameHelper().obtainRealNameConfig(RealNameHelper.SCENE_LOGIN, new ObtainRealNameConfigCallBack() {
                    @Override
                    public void onSuccess(RealNameConfigInfo info) {
                        next(info.isOpen());
                    }

                    @Override
                    public void onFailed(int code, String desc) {
                        // A failed config request counts as closed, so the user still gets the
                        // nickname dialog.
                        next(false);
                    }
                });
            }
        });
        helper.login(name, password);
    }

    /**
     * Hides loading and closes the register view first, then opens exactly one follow-up dialog.
     */
    private void next(boolean realName) {
        view.hideLoading();
        view.close();
        if (realName) {
            view.showRealNameDialog();
        } else {
            view.showNickNameDialog();
        }
    }
}
