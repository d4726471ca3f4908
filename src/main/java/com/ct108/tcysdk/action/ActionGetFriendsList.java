/*
 * Fetches the friend list and, on a successful parse, replaces the kept list, saves it, and
 * signals FRIEND_LIST_CHANGED. A failed request changes nothing.
 */
package com.ct108.tcysdk.action;

import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.database.FriendlistOperator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Fetches the friend list; the fresh list replaces the kept one and listeners hear code 3. */
public class ActionGetFriendsList {

    public void getAllFriends() {
        FriendRequest.post("api/friend/GetFriendList", new JSONObject(), new FriendRequest.Answer() {
            @Override
            public void onDone(boolean success, String message, JSONObject answer) {
                if (!success) {
                    return;
                }
                // A missing "Data" array is parsed as "[]", so a successful answer without it
                // clears the kept list.
                JSONArray data = answer.optJSONArray("Data");
                List<FriendData> list = null;
                try {
                    list = new Gson().fromJson(data == null ? "[]" : data.toString(), new TypeToken<ArrayList<FriendData>>() {
                    }.getType());
                } catch (RuntimeException ignored) {
                }
                // Malformed data throws inside Gson and is swallowed, leaving the kept list and
                // the database as they were.
                if (list == null) {
                    return;
                }
                // Kept as a new ArrayList, so the kept list is a separate list object from the one
                // passed to the database save.
                GlobalData.friendlist = new ArrayList<FriendData>(list);
                FriendlistOperator.saveAllFriendData(list);
                TcysdkListenerWrapper.onCallback(TcysdkListenerWrapper.FRIEND_LIST_CHANGED, message, null);
            }
        });
    }
}
