/*
 * Posts the keyword to the friend server's SearchUser path through FriendRequest, then turns the
 * answer's Data array into SearchUserData objects with Gson. The listener gets the server's
 * success flag and message with a map holding "UserDataBySearch". That list is empty when the
 * request failed, Data was absent or the entries could not be parsed.
 */
package com.ct108.tcysdk.action;

import com.ct108.tcysdk.data.struct.SearchUserData;
import com.ct108.tcysdk.listener.OnActionGetListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/** Searches users by id or name; the found users come as "UserDataBySearch" (a list). */
public class ActionSearchFriend {
    private final OnActionGetListener listener;

    public ActionSearchFriend(OnActionGetListener listener) {
        this.listener = listener;
    }

    public void searchFriend(String keyword) {
        JSONObject body = new JSONObject();
        try {
            body.put("Keyword", keyword);
        } catch (Exception ignored) {
        }
        FriendRequest.post("api/friend/SearchUser", body, new FriendRequest.Answer() {
            @Override
            public void onDone(boolean success, String message, JSONObject answer) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                ArrayList<SearchUserData> users = new ArrayList<SearchUserData>();
                if (success) {
                    // A missing or non-array Data is parsed as "[]", which gives an empty list.
                    JSONArray data = answer.optJSONArray("Data");
                    try {
                        // Entries that do not fit SearchUserData make Gson throw a
                        // RuntimeException; it is caught, and users stays empty.
                        ArrayList<SearchUserData> found = new Gson().fromJson(data == null ? "[]" : data.toString(),
                                new TypeToken<ArrayList<SearchUserData>>() {
                                }.getType());
                        // Gson can return null, so the pre-made empty list is only replaced by a
                        // real result.
                        if (found != null) {
                            users = found;
                        }
                    } catch (RuntimeException ignored) {
                    }
                }
                map.put("UserDataBySearch", users);
                // On failure, message is FriendRequest's own network or no-answer text rather than
                // a server Message.
                listener.onActionGetCompleted(success, message, map);
            }
        });
    }
}
