/*
 * Fetches portrait data for the given user id, or for the signed-in user when the id is null.
 */
package com.ct108.tcysdk.action;

import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.PortraitData;
import com.google.gson.Gson;

import org.json.JSONObject;

/** Fetches a user's portrait; without a user id the signed-in user's, which becomes "mine". */
public class ActionGetPortraitInfo {

    public void getPortraitInfo(final String userId) {
        JSONObject body = new JSONObject();
        try {
            // A null id asks for the signed-in user's id, taken from GlobalData as text.
            body.put("UserId", userId != null ? userId : String.valueOf(GlobalData.UserBasicInfo.getUserID()));
        } catch (Exception ignored) {
        }
        FriendRequest.post("api/portrait/GetPortraitInfo", body, new FriendRequest.Answer() {
            @Override
            public void onDone(boolean success, String message, JSONObject answer) {
                JSONObject data = success ? answer.optJSONObject("Data") : null;
                // Only a request for the signed-in user is kept: other users' answers, failures
                // and a missing "Data" object are dropped, and no caller hears the result.
                if (data == null || userId != null) {
                    return;
                }
                try {
                    PortraitData portrait = new Gson().fromJson(data.toString(), PortraitData.class);
                    if (portrait != null) {
                        // A Gson parse error is swallowed, keeping the previous portrait.
                        GlobalData.setMyPortraitData(portrait);
                    }
                } catch (RuntimeException ignored) {
                }
            }
        });
    }
}
