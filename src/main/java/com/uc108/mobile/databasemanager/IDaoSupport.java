/*
 * Contract for bean-based access to one SQLite database: beans go in through insert or replace,
 * one at a time or as a list, and come back from find as instances of the given class, built
 * through BaseBean.
 */
package com.uc108.mobile.databasemanager;

import android.content.ContentValues;

import com.uc108.mobile.databasemanager.bean.BaseBean;

import java.util.List;

/** Reads and writes beans in the tables of one SQLite database. */
public interface IDaoSupport {

    <T extends BaseBean> long insert(String table, T bean);

    <T extends BaseBean> long insertWithOnConflict(String table, T bean, int conflictAlgorithm);

    <T extends BaseBean> long insert(String table, List<T> lst);

    <T extends BaseBean> long insertWithOnConflict(String table, List<T> lst, int conflictAlgorithm);

    <T extends BaseBean> long replace(String table, T bean);

    <T extends BaseBean> long replace(String table, List<T> lst);

    /**
     * Parameters follow SQLiteDatabase.delete: whereArgs fill the ? placeholders of whereClause in
     * order.
     */
    int delete(String table, String whereClause, String[] whereArgs);

    int update(String table, ContentValues values, String whereClause, String[] whereArgs);

    <T extends BaseBean> T findSingle(Class<T> clazz, String table, String selection, String[] selectionArgs);

    <T extends BaseBean> List<T> find(Class<T> clazz, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit);

    /**
     * Same parameter order as SQLiteDatabase.query, but the rows come back as ContentValues
     * instead of beans.
     */
    List<ContentValues> find(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit);

    <T extends BaseBean> List<T> findAll(Class<T> clazz, String table);

    void clearTable(String table);
}
