/*
 * Reads and writes the four hall tables through one writable database, opened from HallDbHelper
 * when the shared instance is built. App beans are stored as one string per package and converted
 * back to objects on read. dt_record holds a set of uids, and launch keeps a start count and last
 * start time per package. ct_event rows are read one at a time by getCTEvent and deleted by id.
 * The app-bean and uid methods catch failures and report them through their return value, while
 * the launch and event methods let database exceptions reach the caller.
 */
package com.uc108.mobile.gamecenter.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.util.CommonUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HallDbManager {

    private static HallDbManager mHallDbManager;

    private SQLiteDatabase mSqLiteDatabase;

    public static HallDbManager getInstance() {
        if (mHallDbManager == null) {
            mHallDbManager = new HallDbManager();
        }
        return mHallDbManager;
    }

    public HallDbManager() {

        // Opening the writable database runs HallDbHelper's onCreate or onUpgrade, so the schema
        // is current before any method below uses it.
        mSqLiteDatabase = HallDbHelper.getInstance().getWritableDatabase();
    }

    public boolean replaceAppBean(List<AppBean> appBeans) {

        boolean result = true;
        try {
            // REPLACE keys on the package_name primary key, so a bean whose package is already
            // stored overwrites the old row instead of adding a second.
            String sql = "REPLACE INTO " + HallDbHelper.TABLE_APP_BEAN + "(package_name,serialized_data) VALUES(?, ?)";
            // The whole batch is one transaction. If any insert or conversion throws,
            // endTransaction runs without setTransactionSuccessful, none of the batch is kept, and
            // false is returned. An empty list commits nothing and returns true, and a null list
            // throws in the loop and also returns false.
            mSqLiteDatabase.beginTransaction();
            try {
                for (AppBean bean : appBeans) {
                    mSqLiteDatabase.execSQL(sql, new Object[]{bean.gamePackageName, CommonUtil.object2String(bean)});
                }
                mSqLiteDatabase.setTransactionSuccessful();
            } finally {
                mSqLiteDatabase.endTransaction();
            }
        } catch (Exception e) {
            result = false;
            LogUtil.e(e);
        }
        return result;
    }


    /**
     * Same upsert for a single bean, run outside any transaction.
     */
    public boolean replaceAppBean(AppBean appBean) {

        boolean result = true;
        try {
            String sql = "REPLACE INTO " + HallDbHelper.TABLE_APP_BEAN + "(package_name,serialized_data) VALUES(?, ?)";
            mSqLiteDatabase.execSQL(sql, new Object[]{appBean.gamePackageName, CommonUtil.object2String(appBean)});
        } catch (Exception e) {
            result = false;
            LogUtil.e(e);
        }
        return result;
    }

    public AppBean getAppBean(String packagename) {

        AppBean bean = null;
        try {
            String sql = "SELECT * FROM " + HallDbHelper.TABLE_APP_BEAN + " WHERE " + HallDbHelper.FIELD_TAB_PACKAGE_NAME + " = ?";
            Cursor cursor = mSqLiteDatabase.rawQuery(sql, new String[]{packagename});
            try {
                // package_name is the primary key, so at most one row matches. The result stays
                // null when the package is absent or reading fails.
                while (cursor.moveToNext()) {
                    bean = (AppBean) CommonUtil.string2Object(cursor.getString(cursor.getColumnIndex(HallDbHelper.FIELD_TAB_SERIALIZED_DATA)));
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            LogUtil.e(e);
            bean = null;
        }
        return bean;
    }

    public List<AppBean> getAppBeans() {

        List<AppBean> appBeans = null;

        try {
            // An empty table gives an empty list, but any query or conversion failure gives null,
            // so callers must tell the two apart.
            appBeans = new ArrayList<>();
            String sql = "SELECT * FROM " + HallDbHelper.TABLE_APP_BEAN;
            Cursor cursor = mSqLiteDatabase.rawQuery(sql, null);

            try {
                while (cursor.moveToNext()) {
                    appBeans.add((AppBean) CommonUtil.string2Object(cursor.getString(cursor.getColumnIndex(HallDbHelper.FIELD_TAB_SERIALIZED_DATA))));
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            LogUtil.e(e);
            appBeans = null;
        }

        return appBeans;
    }

    /**
     * 获取dt_record中的所有uid
     */
    public List<Integer> getDTRecordUids() {

        List<Integer> appBeans = null;

        try {
            String sql = "SELECT * FROM " + HallDbHelper.TABLE_DT_RECORD;
            Cursor cursor = mSqLiteDatabase.rawQuery(sql, null);
            // Unlike the app-bean readers, a failure here yields an empty list rather than null,
            // and the error is not logged.
            appBeans = new ArrayList<Integer>();
            while (cursor.moveToNext()) {
                appBeans.add(cursor.getInt(cursor.getColumnIndex(HallDbHelper.FILED_TDR_UID)));
            }
            cursor.close();
        } catch (Exception e) {
            appBeans = new ArrayList<Integer>();
        }

        return appBeans;
    }

    public boolean addDTRecordUid(Integer uid) {

        boolean result = true;

        try {
            // uid is the primary key, so adding an existing uid still leaves one row, which makes
            // the table behave as a set.
            String sql = "REPLACE INTO " + HallDbHelper.TABLE_DT_RECORD + "(" + HallDbHelper.FILED_TDR_UID + ") VALUES(?)";
            mSqLiteDatabase.execSQL(sql, new Object[]{uid});
        } catch (Exception e) {
            LogUtil.e(e);
            result = false;
        }

        return result;
    }

    public boolean deleteDTRecordUid(Integer uid) {

        boolean result = true;

        try {
            // Deleting an absent uid is not an error and returns true. Failures return false
            // without logging.
            String sql = "DELETE FROM " + HallDbHelper.TABLE_DT_RECORD + " WHERE uid=?";
            mSqLiteDatabase.execSQL(sql, new Object[]{uid});
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * 增加或替换一条Launch记录
     */
    public boolean replaceLaunch(String packagename) {
        // Values are positional and must follow the column order of the CREATE statement:
        // packagename, launch_timemillis, launch_times.
        String sql = "REPLACE INTO " + HallDbHelper.TABLE_APP_LAUNCH + " VALUES(?,?,?)";
        // The count is read first and written back plus one. A package seen 3 times is stored as 4
        // with the current time, and an unseen package starts at 1.
        mSqLiteDatabase.execSQL(sql, new Object[]{
                packagename
                , System.currentTimeMillis()
                , (getLaunchTimes(packagename) + 1)});
        return true;
    }

    public int getLaunchTimes(String packagename) {
        // Stays 0 when the package has no launch row, which is what lets replaceLaunch start
        // counting at 1.
        int result = 0;
        String sql = "SELECT * FROM " + HallDbHelper.TABLE_APP_LAUNCH + " WHERE " + HallDbHelper.FIELD_TAL_PKGNAME + "=?";
        Cursor cursor = mSqLiteDatabase.rawQuery(sql, new String[]{packagename});
        while (cursor.moveToNext()) {
            result = cursor.getInt(cursor.getColumnIndex(HallDbHelper.FIELD_TAL_LAUNCH_TIMES));
        }
        cursor.close();
        return result;
    }

    public long getLaunchTimeMillis(String packagename) {
        long result = 0l;
        String sql = "SELECT * FROM " + HallDbHelper.TABLE_APP_LAUNCH + " WHERE " + HallDbHelper.FIELD_TAL_PKGNAME + "=?";
        Cursor cursor = mSqLiteDatabase.rawQuery(sql, new String[]{packagename});
        while (cursor.moveToNext()) {
            result = cursor.getLong(cursor.getColumnIndex(HallDbHelper.FIELD_TAL_LAUNCH_TIMEMILLIS));
        }
        cursor.close();
        return result;
    }

    /**
     * Maps every package in launch to its count. An empty table gives an empty map, never null.
     */
    public HashMap<String, Integer> getLaunchTimesMap() {
        HashMap<String, Integer> result = new HashMap<>();
        String sql = "SELECT * FROM " + HallDbHelper.TABLE_APP_LAUNCH;
        Cursor cursor = mSqLiteDatabase.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            result.put(cursor.getString(cursor.getColumnIndex(HallDbHelper.FIELD_TAL_PKGNAME))
                    , cursor.getInt(cursor.getColumnIndex(HallDbHelper.FIELD_TAL_LAUNCH_TIMES)));
        }
        cursor.close();
        return result;
    }

    public HashMap<String, Long> getLaunchTimeMillisMap() {
        HashMap<String, Long> result = new HashMap<>();
        String sql = "SELECT * FROM " + HallDbHelper.TABLE_APP_LAUNCH;
        Cursor cursor = mSqLiteDatabase.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            result.put(cursor.getString(cursor.getColumnIndex(HallDbHelper.FIELD_TAL_PKGNAME))
                    , cursor.getLong(cursor.getColumnIndex(HallDbHelper.FIELD_TAL_LAUNCH_TIMEMILLIS)));
        }
        cursor.close();
        return result;
    }

    /**
     * 存入一条打点
     *
     * @param id 时间戳
     */
    public boolean replaceCTEvent(final long id, final String packagename, final String event) {

        // id is the primary key, so an event stored under an id already present replaces that
        // event.
        String sql = "REPLACE INTO " + HallDbHelper.TABLE_CT_EVENT + " VALUES (?,?,?)";
        mSqLiteDatabase.execSQL(sql, new Object[]{id, packagename, event});
        return true;
    }

    /**
     * 删除一条打点
     */
    public boolean removeCTEvent(long key) {

        String sql = "DELETE FROM " + HallDbHelper.TABLE_CT_EVENT + " WHERE id=?";
        mSqLiteDatabase.execSQL(sql, new Object[]{key});
        return true;
    }

    /**
     * sortKey, packagename, stringEvent
     */
    public Object[] getCTEvent() {
        Object[] result = null;
        // LIMIT 1 without ORDER BY leaves the choice of row to SQLite, and null is returned when
        // the table is empty. The array holds a Long id, the package name and the event string,
        // and element 0 is the key removeCTEvent expects.
        String sql = "SELECT * FROM " + HallDbHelper.TABLE_CT_EVENT + " LIMIT 1";
        Cursor cursor = mSqLiteDatabase.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndex(HallDbHelper.FIELD_TCE_ID));
            String packagename = cursor.getString(cursor.getColumnIndex(HallDbHelper.FIELD_TCE_PACKAGENAME));
            String event = cursor.getString(cursor.getColumnIndex(HallDbHelper.FIELD_TCE_EVENT));
            result = new Object[]{id, packagename, event};
        }
        cursor.close();
        return result;
    }
}
