/*
 * Keeps one process-wide handle to the common database: the eager INSTANCE holds nothing until
 * init builds a Helper from the global application context and stores the Helper's writable
 * database in the inherited db field. The Helper creates every table in TABLES on first open and
 * re-runs the same statements on an upgrade, so the list is the single schema definition.
 */
package com.uc108.mobile.databasemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * The hall's common database (games, launches, downloads, ignored updates, searches, messages,
 * advertisements). Until init has opened it, reads give nothing and writes fail with -1.
 */
public class CommonDaoSupportImpl extends IDaoSupportImpl {
    private static final String DB_NAME = "tcyapp_common.db";
    private static final int DB_VERSION = 1;
    /**
     * Every statement uses IF NOT EXISTS, so re-running the list adds only missing tables and
     * leaves existing tables and rows unchanged; advertisement has no primary key and so accepts
     * duplicate rows, while search_count is keyed by keyword and type together.
     */
    private static final String[] TABLES = {
            "CREATE TABLE IF NOT EXISTS launch (packagename TEXT PRIMARY KEY, launch_times INTEGER, launch_timemillis INTEGER)",
            "CREATE TABLE IF NOT EXISTS download_times (packagename TEXT PRIMARY KEY, download_times INTEGER)",
            "CREATE TABLE IF NOT EXISTS ignore_update (packagename TEXT PRIMARY KEY, app_type INTEGER, old_version TEXT,"
                    + " new_version TEXT)",
            "CREATE TABLE IF NOT EXISTS game_bean (package_name TEXT PRIMARY KEY, serialized_data BLOB)",
            "CREATE TABLE IF NOT EXISTS play_app_bean (package_name TEXT PRIMARY KEY, app_id TEXT, serialized_data BLOB)",
            "CREATE TABLE IF NOT EXISTS search_count (keyword TEXT, type TEXT, count INTEGER, PRIMARY KEY (keyword, type))",
            "CREATE TABLE IF NOT EXISTS loginNoUpgrade (userId TEXT PRIMARY KEY, times INTEGER, timeMills INTEGER)",
            "CREATE TABLE IF NOT EXISTS tcyapp_message (id TEXT PRIMARY KEY, title TEXT, content TEXT, create_time TEXT,"
                    + " show_time TEXT, is_read TEXT)",
            "CREATE TABLE IF NOT EXISTS advertisement (AdvertPositionType TEXT, data TEXT)"};
    /**
     * Built when the class loads, but opens no file until init runs.
     */
    private static final CommonDaoSupportImpl INSTANCE = new CommonDaoSupportImpl();

    public static CommonDaoSupportImpl getInstance() {
        return INSTANCE;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String sql : TABLES) {
                db.execSQL(sql);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Reached when DB_VERSION is raised: tables missing from the old file are added, but
            // the columns of existing tables are not changed.
            onCreate(db);
        }
    }

    /** Opens the database; later calls keep the open one. */
    public synchronized void init() {
        // Without an application context the call does nothing and db stays null, so a later init
        // can still open it; an exception from getWritableDatabase is not caught and reaches the
        // caller.
        if (db == null && CtGlobalDataCenter.applicationContext != null) {
            db = new Helper(CtGlobalDataCenter.applicationContext).getWritableDatabase();
        }
    }
}
