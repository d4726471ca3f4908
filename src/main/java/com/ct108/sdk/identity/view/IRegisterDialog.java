package com.ct108.sdk.identity.view;

/** What the registration presenter asks of its screen. */
public interface IRegisterDialog {
    void setTextError(String text);

    void hideLoading();

    void showRealNameDialog();

    void showNickNameDialog();

    void close();
}
