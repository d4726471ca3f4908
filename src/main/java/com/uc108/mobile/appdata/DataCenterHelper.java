package com.uc108.mobile.appdata;

public class DataCenterHelper {
}
