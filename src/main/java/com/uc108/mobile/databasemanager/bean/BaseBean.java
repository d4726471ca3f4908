package com.uc108.mobile.databasemanager.bean;

import android.content.ContentValues;

import java.io.Serializable;

/** A row of a table of the hall's databases: the bean writes itself to columns and reads them back. */
public abstract class BaseBean implements Serializable {

    public abstract ContentValues getContentValues();

    public abstract void parseContentValues(ContentValues values);
}
