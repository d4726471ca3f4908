package com.ct108.tcysdk.database;

public class DataBaseOpenHelper {
}
