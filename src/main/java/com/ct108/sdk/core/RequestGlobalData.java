package com.ct108.sdk.core;

import java.util.ArrayList;
import java.util.List;

/** Session data shared by the SDK's requests: the cookies of the last login. */
public class RequestGlobalData {
    private static final RequestGlobalData instance = new RequestGlobalData();
    private List<String> userCookiesList = new ArrayList<String>();

    public static RequestGlobalData getInstance() {
        return instance;
    }

    public void setUserCookiesList(List<String> cookies) {
        userCookiesList = cookies != null ? new ArrayList<String>(cookies) : new ArrayList<String>();
    }
}
