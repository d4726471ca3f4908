/*
 * Opens the log database on construction and gives the open handle to the inherited db field,
 * through which inherited methods such as insert work.
 */
package tcy.log.sdk.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.uc108.mobile.databasemanager.IDaoSupportImpl;

/**
 * 日志数据库：表logs保存待上报的日志（id, etype, log）
 */
public class LogDao extends IDaoSupportImpl {
    public static final String TABLE = "logs";
    private static final String DB_NAME = "tcy_log_sdk.db";

    public LogDao(Context context) {
        db = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                // Runs only when the database file is first created, and IF NOT EXISTS keeps a
                // repeated run harmless.
                database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                        + " (id INTEGER PRIMARY KEY AUTOINCREMENT, etype INTEGER, log BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }
}
