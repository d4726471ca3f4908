package com.uc108.mobile.ctsharesdk.listener;

import java.util.HashMap;

/** Outcome of a share; override the outcomes of interest. */
public abstract class CtShareListener {
    public void onComplete(int action, HashMap<String, Object> result) {
    }

    public void onError(int code, String msg) {
    }

    public void onCancel() {
    }
}
