/*
 * Wraps an Android SQLiteDatabase behind IDaoSupport, turning BaseBean objects into ContentValues
 * for writes and query rows back into beans or ContentValues maps for reads. Every public method
 * first checks the protected db field and returns a failure value (-1, null, an empty list or
 * nothing) while it is unset. Exceptions are caught in each method and sent to CtStatistics as a
 * stack-trace string rather than thrown. Batch writes go through one synchronized insertOrReplace,
 * which wraps lists longer than NEED_TRANS_SIZE in a single transaction. Writes synchronize on
 * this instance; reads do not.
 */
package com.uc108.mobile.databasemanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.uc108.mobile.ctstatistics.CtStatistics;
import com.uc108.mobile.databasemanager.bean.BaseBean;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class IDaoSupportImpl implements IDaoSupport {

    /**
     * Never assigned in this class, so it must be set before use; while it is null every operation
     * returns its failure value.
     */
    protected SQLiteDatabase     db;

    /**
     * Mode flags for insertOrReplace; any other value makes the loop write nothing and return 1.
     */
    private static final int REPLACE      = 2;
    private static final int INSERT       = 1;

    /**
     * Lists with more rows than this, for example 16, are written in one transaction; 15 or fewer
     * rows are committed one statement at a time.
     */
    private static final int NEED_TRANS_SIZE = 15;

    /** 崩溃统计日志标记 */
    private final static String LOG_ID = "tcyappCrash";

    /**
     * 上传崩溃记录
     */
    private void updaloadCrachInfo(Exception e) {
        // Reporting is itself guarded so that a failure while building or sending the report never
        // escapes into the DAO caller.
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            CtStatistics.reportError(LOG_ID, sw.toString());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 when db or bean is null, the insert
     * fails, or anything throws.
     */
    @Override
    public synchronized <T extends BaseBean> long insert(String table, T bean) {
        try {
            if (db == null) {
                return -1;
            }

            if (bean == null) {
                return -1;
            }
            return db.insert(table, null, bean.getContentValues());
        } catch (Exception e) {
            updaloadCrachInfo(e);
            return -1;
        }
    }

   /**
    * Same as insert, but conflictAlgorithm is passed straight to insertWithOnConflict, so a row
    * ignored under CONFLICT_IGNORE also yields -1.
    */
   @Override
    public synchronized <T extends BaseBean> long insertWithOnConflict(String table, T bean, int conflictAlgorithm) {
        try {
            if (db == null) {
                return -1;
            }

            if (bean == null) {
                return -1;
            }
            return db.insertWithOnConflict(table, null, bean.getContentValues(), conflictAlgorithm);
        } catch (Exception e) {
            updaloadCrachInfo(e);
            return -1;
        }
    }

    /**
     * Not synchronized itself; the locking happens in insertOrReplace. Returns 1 if every row was
     * stored, 0 otherwise, and -1 for a null db or list.
     */
    @Override
    public <T extends BaseBean> long insert(String table, List<T> lst) {
        try {
            return insertOrReplace(table, lst, INSERT);
        } catch (Exception e) {
            updaloadCrachInfo(e);
            return -1;
        }
    }
   

    /**
     * Unlike the one-argument list insert, a caller passing CONFLICT_IGNORE gets 1 even when some
     * rows were skipped as duplicates.
     */
    @Override
    public <T extends BaseBean> long insertWithOnConflict(String table, List<T> lst, int conflictAlgorithm) {
        try {
            return insertOrReplace(table, lst, INSERT, conflictAlgorithm);
        } catch (Exception e) {
            updaloadCrachInfo(e);
            return -1;
        }
    }

    /**
     * SQLiteDatabase.replace deletes any row that clashes on a unique key and inserts the bean,
     * returning the new row id or -1.
     */
    @Override
    public synchronized <T extends BaseBean> long replace(String table, T bean) {
        try {
            if (db == null) {
                return -1;
            }
            if (bean == null) {
                return -1;
            }
            return db.replace(table, null, bean.getContentValues());
        } catch (Exception e) {
            updaloadCrachInfo(e);
            return -1;
        }
    }

    /**
     * Returns 1, 0 or -1 with the same meaning as the list insert.
     */
    @Override
    public synchronized <T extends BaseBean> long replace(String table, List<T> lst) {
        try {
            return insertOrReplace(table, lst, REPLACE);
        } catch (Exception e) {
            updaloadCrachInfo(e);
            return -1;
        }
    }

    /**
     * Returns the number of deleted rows, or -1 for no database or an exception; a null
     * whereClause deletes every row.
     */
    @Override
    public synchronized int delete(String table, String whereClause, String[] whereArgs) {
        try {
            if (db == null) {
                return -1;
            }
            return db.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            updaloadCrachInfo(e);
            return -1;
        }
    }

    /**
     * Returns the number of rows changed; values must be non-null and non-empty for
     * SQLiteDatabase.update to succeed.
     */
    @Override
    public synchronized int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        try {
            if (db == null) {
                return -1;
            }
            if (values == null) {
                return -1;
            }
            return db.update(table, values, whereClause, whereArgs);
        } catch (Exception e) {
            updaloadCrachInfo(e);
            return -1;
        }
    }

    /**
     * Returns null when db is null, when the query matches no rows (getContentValues gives null
     * for zero rows) or on any exception.
     */
    @Override
    public <T extends BaseBean> T findSingle(Class<T> clazz, String table, String selection, String[] selectionArgs) {
        if (db == null) {
            return null;
        }
        Cursor cursor = null;
        BaseBean bean = null;
        try {
            cursor = db.query(table, null, selection, selectionArgs, null, null, null, null);
            List<ContentValues> list = getContentValues(cursor);

            if (list != null) {
                // One instance receives every matching row through parseContentValues in query
                // order, so for several rows the result depends on how that method merges them.
                bean = clazz.newInstance();
                for (ContentValues values : list) {
                    bean.parseContentValues(values);
                }
            }
        } catch (Exception e) {
            updaloadCrachInfo(e);
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return (T) bean;
    }

    /**
     * Always returns a list, empty when db is null, no rows match, or an exception occurs; beans
     * parsed before an exception are kept.
     */
    @Override
    public <T extends BaseBean> List<T> find(Class<T> clazz, String table, String[] columns, String selection,
                                             String[] selectionArgs, String groupBy, String having, String orderBy,
                                             String limit) {
        if (db == null) {
            return new ArrayList<T>();
        }
        Cursor cursor = null;
        List<T> listBean = new ArrayList<T>();
        try {

            cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            List<ContentValues> list = getContentValues(cursor);

            // getContentValues returns null instead of an empty list for zero rows, so this check
            // is what keeps an empty result from throwing.
            if (list != null) {
                for (ContentValues valuses : list) {
                    T bean = clazz.newInstance();
                    bean.parseContentValues(valuses);
                    listBean.add(bean);
                }
            }
        } catch (Exception e) {
            updaloadCrachInfo(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return listBean;
    }

    /**
     * The initial empty list is replaced by getContentValues, so a query with no rows returns null
     * here rather than an empty list.
     */
    @Override
    public List<ContentValues> find(String table, String[] columns, String selection, String[] selectionArgs,
                                    String groupBy, String having, String orderBy, String limit) {
        if (db == null) {
            return new ArrayList<ContentValues>();
        }
        Cursor cursor = null;
        List<ContentValues> listContentValues = new ArrayList<ContentValues>();
        try {
            cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            listContentValues = getContentValues(cursor);
        } catch (Exception e) {
            updaloadCrachInfo(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return listContentValues;
    }

    /**
     * Returns null when db is null, unlike find, which returns an empty list in that case.
     */
    @Override
    public <T extends BaseBean> List<T> findAll(Class<T> clazz, String table) {
        if (db == null) {
            return null;
        }
        List<T> listBean = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, null, null, null, null, null);
            List<ContentValues> list = getContentValues(cursor);
            // The inner catch keeps beans built before a failing row, such as a class without a
            // public no-argument constructor, and still closes the cursor.
            try {
                if (list != null) {
                    for (ContentValues values : list) {
                        T bean = clazz.newInstance();
                        bean.parseContentValues(values);
                        listBean.add(bean);
                    }
                }
            } catch (Exception e) {
                updaloadCrachInfo(e);
            }
        } catch (Exception e) {
            updaloadCrachInfo(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return listBean;
    }

    @Override
    public synchronized void clearTable(String table) {
        try {
            if (db == null) {
                return;
            }
            // The table name is inserted into the statement as given, so it must be a plain
            // identifier.
            String sql = "delete from " + table;
            db.execSQL(sql);
        } catch (Exception e) {
            updaloadCrachInfo(e);
        }
    }

    /**
     * Copies every row of the cursor into ContentValues keyed by column name; returns null for a
     * closed cursor or zero rows, never an empty list.
     */
    private List<ContentValues> getContentValues(Cursor cursor) {
        if (db == null || cursor == null || cursor.isClosed()) {
            return null;
        }
        String[] columns = cursor.getColumnNames();
        List<ContentValues> list = null;
        if (cursor != null && cursor.getCount() > 0) {
            list = new ArrayList<ContentValues>();

            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                for (String columnName : columns) {
                    int index = cursor.getColumnIndex(columnName);
                    // Type 4 is Cursor.FIELD_TYPE_BLOB and 1 is FIELD_TYPE_INTEGER; floats and
                    // NULL fall through to getString, so a float comes back as text and NULL as a
                    // null value.
                    if (cursor.getType(index) == 4) {
                        values.put(columnName, cursor.getBlob(index));
                    } else if (cursor.getType(index) == 1) {
                        values.put(columnName, Long.valueOf(cursor.getLong(index)));
                    } else {
                        values.put(columnName, cursor.getString(cursor.getColumnIndex(columnName)));
                    }
                }
                list.add(values);
            }
        }
        return list;
    }

     
    /**
     * Conflict algorithm 0 is SQLiteDatabase.CONFLICT_NONE, giving plain insert behaviour.
     */
    private <T extends BaseBean> int insertOrReplace(String table, List<T> lst, int flag) {
        return insertOrReplace(table, lst, flag, 0);
    }
    
    /**
     * @param flag INSERT/REPLACE
     */
    private synchronized <T extends BaseBean> int insertOrReplace(String table, List<T> lst, int flag,
            int conflictAlgorithm) {
        if (db == null) {
            return -1;
        }
        if (lst == null) {
            return -1;
        }
        // 在数据条数大于一定值时才采用事务处理
        boolean needTrans = lst.size() > NEED_TRANS_SIZE;
        boolean allStored = true;
        try {
            // Batching many rows in one transaction avoids a separate commit per statement.
            if (needTrans) {
                db.beginTransaction();
            }
            // A row that throws is only printed and skipped. Inside a transaction the remaining
            // rows are still committed, but the method then returns 0.
            for (T bean : lst) {
                try {
                    if (flag == INSERT) {
                        // Under CONFLICT_IGNORE, -1 means the row was skipped as a duplicate, so
                        // it is not counted as a failure.
                        if (db.insertWithOnConflict(table, null, bean.getContentValues(), conflictAlgorithm) == -1
                                && conflictAlgorithm != SQLiteDatabase.CONFLICT_IGNORE) {
                            allStored = false;
                        }
                    } else if (flag == REPLACE) {
                        if (db.replace(table, null, bean.getContentValues()) == -1) {
                            allStored = false;
                        }
                    }
                } catch (Exception e) {
                    // A failing row is only printed, not reported, and the loop continues; inside
                    // a transaction the rows that did succeed are still committed.
                    e.printStackTrace();
                    allStored = false;
                }

            }
            // Reached only when no exception escaped the loop; without it endTransaction would
            // roll back all the rows.
            if (needTrans) {
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            updaloadCrachInfo(e);
            return 0;
        } finally {
            // inTransaction guards the case where beginTransaction itself threw, so endTransaction
            // is not called without an open transaction.
            if (needTrans && db.inTransaction()) {
                db.endTransaction();
            }
        }
        // 1 means every row was stored, and 0 means at least one row failed or threw.
        return allStored ? 1 : 0;
    }

}
