package com.uc108.mobile.gamecenter;

public final class BuildConfig {
  public static final boolean DEBUG_ENABLED = false;
  public static final String APPLICATION_ID = "com.uc108.mobile.gamecenter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final int VERSION_CODE1 = 2;
}
