/*
 * Sends a friend's new remark and, on success, writes it into each kept entry with that id and
 * saves the friend list. The caller's listener hears the outcome.
 */
package com.ct108.tcysdk.action;

import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.database.FriendlistOperator;
import com.ct108.tcysdk.listener.OnActionListener;

import org.json.JSONObject;

/** Sets the remark (the name the user gives a friend); the kept list follows the server. */
public class ActionModifyRemark {
    private final OnActionListener listener;

    public ActionModifyRemark(OnActionListener listener) {
        this.listener = listener;
    }

    public void modifyRemark(final int friendId, final String remark) {
        JSONObject body = new JSONObject();
        try {
            body.put("FriendId", friendId);
            body.put("Remark", remark);
        } catch (Exception ignored) {
        }
        FriendRequest.post("api/friend/ModifyRemark", body, new FriendRequest.Answer() {
            @Override
            public void onDone(boolean success, String message, JSONObject answer) {
                if (success && GlobalData.friendlist != null) {
                    // Matching compares text ids, e.g. 7 with "7"; every entry with that id
                    // returned by getCopyFriendList gets the new remark.
                    for (FriendData data : GlobalData.getCopyFriendList()) {
                        if (String.valueOf(friendId).equals(data.FriendId)) {
                            data.Remark = remark;
                        }
                    }
                    // Saves GlobalData.friendlist itself, not the list that was iterated.
                    FriendlistOperator.saveAllFriendData(GlobalData.friendlist);
                }
                if (listener != null) {
                    // On failure an empty server message is replaced by a fixed fallback text; on
                    // success the server's message is passed on unchanged.
                    listener.onActionCompleted(success, success ? message : (message.length() > 0 ? message : "修改备注失败"));
                }
            }
        });
    }
}
