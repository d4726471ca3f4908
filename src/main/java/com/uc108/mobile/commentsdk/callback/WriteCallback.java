package com.uc108.mobile.commentsdk.callback;

/** Outcome of writing an APK's comment. */
public interface WriteCallback {
    void onSuccess();

    void onError(int code, String msg);
}
