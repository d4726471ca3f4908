/*
 * Stores each user's avatar record in the portrait_image table, keyed by user_id, so a write for a
 * known user replaces that user's row. All access goes through db(), which creates the open helper
 * from the global application context on first use. Records without a userId are not written, and
 * a read for an unknown user gives null.
 */
package com.uc108.ctimageloader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.uc108.ctimageloader.data.ImageData;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/** Keeps each user's last known avatar in a small SQLite table, one row per user. */
public class PortraitImageDataOperator {
    private static final String TABLE = "portrait_image";
    private static Helper helper;

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "ct_portrait_image.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (user_id TEXT PRIMARY KEY, url TEXT, local_path TEXT, md5 TEXT,"
                    + " head_frame_url TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Synchronized so only one helper is ever created. The application context must be set before
     * the first call.
     */
    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new Helper(CtGlobalDataCenter.applicationContext);
        }
        return helper.getWritableDatabase();
    }

    /** Stores or replaces the user's avatar. */
    public static void addPortraitImageData(ImageData data) {
        if (data == null || data.userId == null) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put("user_id", data.userId);
        v.put("url", data.url);
        v.put("local_path", data.localPath);
        v.put("md5", data.md5);
        v.put("head_frame_url", data.headFrameUrl);
        // CONFLICT_REPLACE on the primary key makes this an upsert: a second add for the same user
        // overwrites all five columns, nulls included.
        db().insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The user's stored avatar, or null. */
    public static ImageData getUserAvatar(String userId) {
        if (userId == null) {
            return null;
        }
        // The column order here matches getString indexes 0 to 3 below.
        Cursor c = db().query(TABLE, new String[]{"url", "local_path", "md5", "head_frame_url"}, "user_id = ?",
                new String[]{userId}, null, null, null);
        try {
            if (c.moveToFirst()) {
                return new ImageData(userId, c.getString(0), c.getString(1), c.getString(2), c.getString(3));
            }
            return null;
        } finally {
            // The cursor is closed on every path, including the early return.
            c.close();
        }
    }
}
