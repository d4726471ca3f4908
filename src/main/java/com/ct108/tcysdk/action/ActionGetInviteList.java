/*
 * Fetches the invitations and, after a successful parse, hands them to GlobalDataOperator and
 * signals INVITE_LIST_CHANGED; a failed request or a parse error leaves the kept invitations
 * untouched.
 */
package com.ct108.tcysdk.action;

import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.data.GlobalDataOperator;
import com.ct108.tcysdk.data.struct.InviteFriendData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Fetches the invitations; listeners hear code 12 when the list was replaced. */
public class ActionGetInviteList {

    public void getInviteList() {
        FriendRequest.post("api/friend/GetInviteList", new JSONObject(), new FriendRequest.Answer() {
            @Override
            public void onDone(boolean success, String message, JSONObject answer) {
                if (!success) {
                    return;
                }
                // A missing "Data" array counts as empty, so the kept invitations are then
                // replaced by an empty list.
                JSONArray data = answer.optJSONArray("Data");
                List<InviteFriendData> list = null;
                try {
                    list = new Gson().fromJson(data == null ? "[]" : data.toString(), new TypeToken<ArrayList<InviteFriendData>>() {
                    }.getType());
                } catch (RuntimeException ignored) {
                }
                // Null only when Gson threw, so listeners hear code 12 only after a replacement.
                if (list != null) {
                    GlobalDataOperator.setInviteList(list);
                    TcysdkListenerWrapper.onCallback(TcysdkListenerWrapper.INVITE_LIST_CHANGED, message, null);
                }
            }
        });
    }
}
