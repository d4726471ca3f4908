/*
 * Defines the SQLite schema of the hall database and keeps one shared open-helper for it. Table
 * and column names are public constants that HallDbManager reads, while the four CREATE statements
 * spell the same names out literally, so both must change together. onCreate builds all four
 * tables on a fresh install. onUpgrade adds only the tables an older version lacks, and
 * onDowngrade drops everything and rebuilds.
 */
package com.uc108.mobile.gamecenter.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.uc108.mobile.gamecenter.application.HallApplication;

public class HallDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this triggers onUpgrade on existing installs, and each increase needs its own
     * oldVersion branch there.
     */
    public static final int DATABASE_VERSION = 4;

    /**
     * Not final, and read only in the constructor, so a new name must be set before getInstance
     * first builds the helper.
     */
    public static String DATABASE_NAME = "hall_db";

    // app_bean表
    public static final String TABLE_APP_BEAN = "app_bean";

    public static final String FIELD_TAB_PACKAGE_NAME = "package_name";
    public static final String FIELD_TAB_SERIALIZED_DATA = "serialized_data";

    public static final String TABLE_DT_RECORD = "dt_record";

    public static final String FILED_TDR_UID = "uid";

    public static final String TABLE_APP_LAUNCH = "launch";
    public static final String FIELD_TAL_PKGNAME = "packagename";
    public static final String FIELD_TAL_LAUNCH_TIMES = "launch_times";
    public static final String FIELD_TAL_LAUNCH_TIMEMILLIS = "launch_timemillis";

    public static final String TABLE_CT_EVENT = "ct_event";
    public static final String FIELD_TCE_ID = "id";
    public static final String FIELD_TCE_PACKAGENAME = "packagename";
    public static final String FIELD_TCE_EVENT = "event";

    public static final String sql_create_tab = " CREATE TABLE app_bean (package_name VARCHAR PRIMARY KEY, serialized_data VARCHAR)";
    public static final String sql_create_tdr = " CREATE TABLE dt_record (uid VARCHAR PRIMARY KEY)";
    public static final String sql_create_tal = " CREATE TABLE launch (packagename VARCHAR PRIMARY KEY,launch_timemillis VARCHAR, launch_times VARCHAR)";
    public static final String sql_create_tce = " CREATE TABLE ct_event (id VARCHAR PRIMARY KEY,packagename VARCHAR, event VARCHAR)";
    private static HallDbHelper mHallDbHelper;

    public HallDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Lazily builds the single helper from the application-wide context, so callers need no
     * Context of their own.
     */
    public static HallDbHelper getInstance() {
        if (mHallDbHelper == null) {
            mHallDbHelper = new HallDbHelper(HallApplication.getGlobalContext());
        }
        return mHallDbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(sql_create_tab);
        db.execSQL(sql_create_tdr);
        db.execSQL(sql_create_tal);
        db.execSQL(sql_create_tce);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each branch creates the table added in that version. For example, upgrading from 2 to 4
        // skips dt_record, creates launch and ct_event, and keeps existing app_bean rows.
        if (oldVersion < 2) {
            db.execSQL(sql_create_tdr);
        }
        if (oldVersion < 3) {
            db.execSQL(sql_create_tal);
        }
        if (oldVersion < 4) {
            db.execSQL(sql_create_tce);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade discards every stored row: all four tables are dropped, then onCreate
        // rebuilds the current schema empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_APP_LAUNCH);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_APP_BEAN);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DT_RECORD);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CT_EVENT);
        onCreate(db);
    }
}
