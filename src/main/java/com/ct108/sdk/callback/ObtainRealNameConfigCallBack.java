/*
 * Receives the real-name configuration, or a failure code and description.
 */
package com.ct108.sdk.callback;

import com.ct108.bean.RealNameConfigInfo;

public interface ObtainRealNameConfigCallBack {
    void onSuccess(RealNameConfigInfo info);

    void onFailed(int code, String desc);
}
