package com.uc108.mobile.ctpush.listener;

/** Outcome of a push operation such as registering. */
public interface CtIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
