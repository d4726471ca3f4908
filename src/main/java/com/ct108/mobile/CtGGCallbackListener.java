package com.ct108.mobile;

/**
 * Ad results. The full form carries (result, ad type, message); listeners that only need the
 * result override the short form, which the full form calls.
 */
public abstract class CtGGCallbackListener {

    public void onAdCallBack(int result, int adType, String message) {
        onAdCallBack(result, message);
    }

    protected void onAdCallBack(int result, String message) {
    }
}
