/*
 * Key strings for extras carrying an AppBean or a game abbreviation.
 */
package com.uc108.mobile.gamecenter.constants;

/**
 * 定义了用于传递数据的关键字
 */
public class Extra {

    public static final String EXTRA_APP_BEAN = "app_bean";
    /**
     * 游戏缩写
     */
    public static final String EXTRA_ABBREVIATION = "abbreviation";
}
