/*
 * Profile request callback: the JSON answer, else error code and message.
 */
package com.uc108.mobile.gamecenter.profilemodule.listener;

import org.json.JSONObject;

public interface DataGetListener {
    void onDataGetSuccess(JSONObject response);

    void onDataGetError(int code, String msg);
}
