package com.uc108.mobile.ctdatacenter.listener;

import java.util.HashMap;

/** Told when the user's data changes: type 1 the user (login), 2 a registration, 11 the portrait. */
public interface UserDataChangeListener {
    void onUserDataChangeListener(int type, String stringValue, HashMap<String, Object> hashMapValue);
}
