package com.uc108.mobile.gamecenter.accountmodule.ui.baseview;

/** What LoginPresenter reports back to the screen that logs in. */
public interface LoginView {
    void loginSuccess();

    void loginError(int code, String msg);
}
