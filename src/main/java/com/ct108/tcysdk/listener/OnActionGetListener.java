package com.ct108.tcysdk.listener;

import java.util.HashMap;

/** Result of a friend request with data (StatusCode of a refusal, search results, ...). */
public interface OnActionGetListener {
    void onActionGetCompleted(boolean success, String message, HashMap<String, Object> data);
}
