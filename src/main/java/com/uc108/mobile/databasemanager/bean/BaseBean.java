package com.uc108.mobile.databasemanager.bean;

public class BaseBean implements java.io.Serializable {
}
