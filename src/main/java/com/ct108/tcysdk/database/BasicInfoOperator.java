/*
 * Keeps one row per user in a local SQLite table holding the friend-list and invite-list timespans
 * taken from GlobalData. setBasicInfo saves the current values in the background by checking for
 * the row and then updating or inserting it, while the two timespan queries read them back
 * synchronously. Each query, update and delete selects the row by GlobalData's userid at call
 * time, while the database file name uses the userid read at construction.
 */
package com.ct108.tcysdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.tools.LogTcy;
import com.ct108.tcysdk.tools.SingleThreadExecutor;

public class BasicInfoOperator {
    /**
     * Stays null if construction fails; each method then fails inside its own try block, so
     * queries return false or 0 and writes do nothing.
     */
    private DataBaseOpenHelper dbOpenHelper = null;

    public BasicInfoOperator(Context context) {
        try {
            // The file name is per user: userid 1001 opens 1001_basicinfo.db at schema version 5.
            dbOpenHelper = new DataBaseOpenHelper(context, GlobalData.getInstance().userid
                    + "_" + "basicinfo" + ".db", 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBasicInfo() {
        // The existence check and the write are queued together on the shared executor, so the
        // caller returns before anything is saved.
        SingleThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean hasbasicinfo = query();
                if (hasbasicinfo) {
                    update();
                } else {
                    insert();
                }
            }
        });
    }

    /**
     * Snapshot of the three GlobalData values at call time; setBasicInfo calls this only after
     * query found no row for the user.
     */
    private void insert() {
        ContentValues cv = new ContentValues();
        cv.put("UserID", GlobalData.getInstance().userid);
        cv.put("FriendListTimespan", GlobalData.getInstance().friendslist_timespan);
        cv.put("InviteListTimespan", GlobalData.getInstance().invitelist_timespan);
        try {
            SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
            if (db == null) {
                LogTcy.LogD("basicinfo insert db == null");
            } else {
                db.insert("basicinfo", null, cv);
                LogTcy.LogD("basicinfo inserted");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * return The record is existed
     */
    public boolean query() {
        // Defaults to false, so a missing database or any exception reads as no record, which
        // sends setBasicInfo down the insert path.
        boolean result = false;
        try {
            SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
            if (db == null) {
                LogTcy.LogD("basicinfo query db == null");
                result = false;
            } else {
                Cursor c = db.query("basicinfo", null, "UserID=?", new String[]{GlobalData.getInstance().userid + ""}, null, null, null);
                // moveToFirst is false for an empty result, so one matching row is enough to
                // report true; the cursor is closed on both paths.
                if (!c.moveToFirst()) {
                    LogTcy.LogD("basicinfo query result = null");
                    c.close();
                    result = false;
                } else {
                    c.close();
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public long queryFriendListTimespan() {
        // Returns 0 for a missing database, a missing row or an exception, so the result cannot
        // tell an unsaved value from a stored 0.
        long result = 0;
        try {
            SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
            if (db == null) {
                LogTcy.LogD("basicinfo queryFriendListTimespan db == null");
                result = 0;
            } else {
                Cursor c = db.query("basicinfo", null, "UserID=?", new String[]{GlobalData.getInstance().userid + ""}, null, null, null);
                if (!c.moveToFirst()) {
                    LogTcy.LogD("basicinfo queryFriendListTimespan result == null");
                    c.close();
                    result = 0;
                } else {
                    result = c.getLong(c.getColumnIndex("FriendListTimespan"));
                    c.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    public long queryInviteListTimespan() {
        // Same lookup as queryFriendListTimespan but reading InviteListTimespan, again giving 0 on
        // every failure.
        long result = 0;
        try {
            SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
            if (db == null) {
                LogTcy.LogD("basicinfo queryInviteListTimespan db == null");
                result = 0;
            } else {
                Cursor c = db.query("basicinfo", null, "UserID=?", new String[]{GlobalData.getInstance().userid + ""}, null, null, null);
                if (!c.moveToFirst()) {
                    LogTcy.LogD("basicinfo queryInviteListTimespan result = null");
                    c.close();
                    result = 0;
                } else {
                    result = c.getLong(c.getColumnIndex("InviteListTimespan"));
                    c.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    /**
     * Rewrites all three columns of the current user's row; if no row matches, nothing is written,
     * which is why setBasicInfo checks with query first.
     */
    public void update() {
        ContentValues cv = new ContentValues();
        cv.put("UserID", GlobalData.getInstance().userid);
        cv.put("FriendListTimespan", GlobalData.getInstance().friendslist_timespan);
        cv.put("InviteListTimespan", GlobalData.getInstance().invitelist_timespan);
        try {
            SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
            if (db == null) {
                LogTcy.LogD("basicinfo update db == null");
            } else {
                db.update("basicinfo", cv, "UserID=?", new String[]{GlobalData.getInstance().userid + ""});
                LogTcy.LogD("basicinfo updated");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete() {
        try {
            SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
            if (db == null) {
                LogTcy.LogD("basicinfo delete db == null");
            } else {
                db.delete("basicinfo", "UserID=?", new String[]{GlobalData.getInstance().userid + ""});
                LogTcy.LogD("basicinfo deleted : userid = " + GlobalData.getInstance().userid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeDB() {
        try {
            // Fetches the writable handle only to close it; if opening fails, the exception is
            // printed and nothing else happens.
            SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
