/*
 * Switches the shared handle between per-user database files: init closes the open file before
 * opening the one named after the new user id, so callers reach only the latest user's data.
 */
package com.uc108.mobile.databasemanager;

import android.database.sqlite.SQLiteDatabase;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/** The signed-in user's own database, one file per user id; init switches to the given user's. */
public class UserDaoSupportImpl extends IDaoSupportImpl {
    private static final UserDaoSupportImpl INSTANCE = new UserDaoSupportImpl();
    private String userId;

    public static UserDaoSupportImpl getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String userId) {
        // Returns early for a null id, or for the same id while the database is open; && binds
        // tighter than ||.
        if (userId == null || userId.equals(this.userId) && db != null) {
            return;
        }
        if (db != null) {
            db.close();
        }
        this.userId = userId;
        // Example: init("42") opens or creates tcyapp_user_42.db in the app's private storage; the
        // global application context must be set before this line runs.
        db = CtGlobalDataCenter.applicationContext.openOrCreateDatabase("tcyapp_user_" + userId + ".db",
                android.content.Context.MODE_PRIVATE, null);
    }
}
