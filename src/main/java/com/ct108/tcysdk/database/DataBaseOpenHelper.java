/*
 * Creates the SQLite table basicinfo, one row per user id with a friend list and an invite list
 * timespan.
 */
package com.ct108.tcysdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The user's friend SDK database: table basicinfo, the list timespans of each user. */
public class DataBaseOpenHelper extends SQLiteOpenHelper {

    public DataBaseOpenHelper(Context context, String name, int version) {
        // A null cursor factory makes SQLite use its default cursors.
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS basicinfo (UserID INTEGER PRIMARY KEY, "
                + "FriendListTimespan INTEGER, InviteListTimespan INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and rebuilds it empty, so the stored timespans are
        // lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS basicinfo");
        onCreate(db);
    }
}
