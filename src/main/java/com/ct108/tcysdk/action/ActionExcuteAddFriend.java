/*
 * Sends the user's answer to an invitation and, on success, updates the kept invitation. Only an
 * acceptance ("1") also notifies FRIEND_ADDED and starts a fresh friend-list fetch.
 */
package com.ct108.tcysdk.action;

import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.data.GlobalDataOperator;
import com.ct108.tcysdk.listener.OnActionGetListener;

import org.json.JSONObject;

/**
 * Answers friendId's invitation (result "1" accept, "2" refuse). An acceptance marks the
 * invitation accepted, tells listeners (code 8) and fetches the friend list again.
 */
public class ActionExcuteAddFriend {
    private final OnActionGetListener listener;

    public ActionExcuteAddFriend(OnActionGetListener listener) {
        this.listener = listener;
    }

    public void excuteAddFriend(final Integer friendId, final String result) {
        JSONObject body = new JSONObject();
        try {
            body.put("FriendId", friendId);
            body.put("Result", result);
        } catch (Exception ignored) {
        }
        FriendRequest.post("api/friend/ExcuteAddFriend", body, new FriendRequest.Answer() {
            @Override
            public void onDone(boolean success, String message, JSONObject answer) {
                if (success) {
                    // The invitation's state follows the sent result for both accept and refuse.
                    GlobalDataOperator.updateInviteData(String.valueOf(friendId), result);
                    if ("1".equals(result)) {
                        TcysdkListenerWrapper.onCallback(TcysdkListenerWrapper.FRIEND_ADDED, message, null);
                        // Listeners hear FRIEND_ADDED before the new list arrives;
                        // FRIEND_LIST_CHANGED follows when that fetch succeeds.
                        new ActionGetFriendsList().getAllFriends();
                    }
                }
                if (listener != null) {
                    // The answer's JSON is handed on as a map; a missing answer gives null data.
                    listener.onActionGetCompleted(success, message, answer == null ? null : FriendRequest.toMap(answer));
                }
            }
        });
    }
}
