/*
 * Asks the server to end a friendship. On success every kept entry with that id is removed, the
 * list is saved to the database, and listeners hear FRIEND_LIST_CHANGED. The caller's listener
 * hears the outcome either way.
 */
package com.ct108.tcysdk.action;

import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.database.FriendlistOperator;
import com.ct108.tcysdk.listener.OnActionListener;

import java.util.Iterator;

import org.json.JSONObject;

/** Ends a friendship; after the server agrees the friend leaves the kept list (code 3). */
public class ActionDeleteFriend {
    private final OnActionListener listener;

    public ActionDeleteFriend(OnActionListener listener) {
        this.listener = listener;
    }

    public void deleteFriend(final Integer friendId) {
        JSONObject body = new JSONObject();
        try {
            // A put failure is ignored, leaving the body without FriendId.
            body.put("FriendId", friendId);
        } catch (Exception ignored) {
        }
        FriendRequest.post("api/friend/DeleteFriend", body, new FriendRequest.Answer() {
            @Override
            public void onDone(boolean success, String message, JSONObject answer) {
                if (success && GlobalData.friendlist != null) {
                    // Removal holds the GlobalData class lock; the iterator's remove avoids
                    // ConcurrentModificationException.
                    synchronized (GlobalData.class) {
                        Iterator<FriendData> it = GlobalData.friendlist.iterator();
                        while (it.hasNext()) {
                            // Ids are compared as text, e.g. 42 matches FriendId "42"; duplicate
                            // entries are all removed.
                            if (String.valueOf(friendId).equals(it.next().FriendId)) {
                                it.remove();
                            }
                        }
                    }
                    // Saving and notifying happen after the lock is released.
                    FriendlistOperator.saveAllFriendData(GlobalData.friendlist);
                    TcysdkListenerWrapper.onCallback(TcysdkListenerWrapper.FRIEND_LIST_CHANGED, message, null);
                }
                if (listener != null) {
                    // On failure an empty server message is replaced by a fixed fallback text; on
                    // success the server's message passes through as it is.
                    listener.onActionCompleted(success, success ? message : (message.length() > 0 ? message : "删除好友失败"));
                }
            }
        });
    }
}
