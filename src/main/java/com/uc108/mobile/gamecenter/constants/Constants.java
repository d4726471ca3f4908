/*
 * Holds app-wide constants: a game code, a photo-picker request code, an intent key and the WX app
 * ID.
 */
package com.uc108.mobile.gamecenter.constants;

/**
 * 定义常量
 */
public class Constants {
	
	public static String GAME_CODE = "tcyapp";
	
	public static final int REQUEST_CODE_CHOOSE_PHOTO = 10000;
	
	public static final String PACKAGE = "package";
	
	private static final String RELEASE_WX_APP_ID = "YOUR_WX_APP_ID";

    private static final String TEST_WX_APP_ID = "YOUR_TEST_WX_APP_ID";

    /**
     * Uses the release ID, not the test one.
     */
    public static final String WX_APP_ID = RELEASE_WX_APP_ID;
}
