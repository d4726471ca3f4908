package com.uc108.mobile.api.hall.listener;

/** The user's answer to the privacy dialog. */
public interface PrivacyDialogListener {
    void onComfirm();

    void onCancel();
}
