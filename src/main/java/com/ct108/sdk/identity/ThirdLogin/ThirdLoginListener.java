package com.ct108.sdk.identity.ThirdLogin;

import java.util.HashMap;

/** Result of a third-party authorization: OpenID, AccessToken, ... on success. */
public interface ThirdLoginListener {
    void onSucceed(HashMap<String, Object> params);

    void onFailed(String msg);

    void onCancel();
}
