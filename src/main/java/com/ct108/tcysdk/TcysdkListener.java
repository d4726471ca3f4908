package com.ct108.tcysdk;

import java.util.HashMap;

/**
 * Events of the friend SDK: 1 signed in, 2 sign-in failed, 3 friend list changed, 6 new message
 * ("NewMessage"), 7 message sent, 8 friend added, 9 new invitation ("InviteFriendData"),
 * 12 invitation list changed.
 */
public interface TcysdkListener {
    void onCallback(int type, String message, HashMap<String, Object> data);
}
