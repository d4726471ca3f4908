package com.uc108.mobile.databasemanager;

public interface IDaoSupport {
}
