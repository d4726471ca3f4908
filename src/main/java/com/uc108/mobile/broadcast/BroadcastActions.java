/*
 * Defines broadcast action strings as constants, ready to pass to the send methods and
 * IntentFilters used with BroadcastManager. Some values are built at class initialization by
 * prefixing the application package name, so they differ for each package; the rest are fixed
 * literals that are the same everywhere. Senders and receivers meet only when the action value
 * matches exactly, whatever the constant is called.
 */
package com.uc108.mobile.broadcast;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * 用于管理所有广播定义，公用广播请写在这里
 *
 */
public class BroadcastActions {

    /**
     * The package-prefixed values are computed once, when the class is first initialized, so
     * CtGlobalDataCenter.applicationContext must already be set by then or initialization fails.
     * For example, with package "a.b" this constant becomes "a.b.tcyNotification".
     */
    public static final String TAG_TCYNOTIFICATION =
            CtGlobalDataCenter.applicationContext.getPackageName() + ".tcyNotification";
    /**
     * The suffix ".gameNotification" does not follow the constant's name, so receivers must filter
     * on this value and not on a string guessed from the name.
     */
    public static final String TAG_GAME_ENTER_PLAYTOGETHERROOM =
            CtGlobalDataCenter.applicationContext.getPackageName() + ".gameNotification";    //游戏中有人报名notification
    public static final String TAG_SETGAME_QUIT =
        CtGlobalDataCenter.applicationContext.getPackageName() + ".TAG_SETGAME_QUIT";   // 游戏中断线广播
    public static final String TAG_GET_SHARE_WHEN_IN_GAME =
        CtGlobalDataCenter.applicationContext.getPackageName() + ".TAG_GET_SHARE_WHEN_IN_GAME";   // 游戏中分享场次广播
    public static final String TAG_SHUT_GAME =
        CtGlobalDataCenter.applicationContext.getPackageName() + ".TAG_SHUT_GAME";
    /**
     * This action ("<package>.gameUpdate") and TAG_ON_GAME_UPDATE ("ON_GAME_UPDATE") are two
     * distinct actions; a filter for one never matches the other.
     */
    public static final String ACTION_GAME_UPDATE =
            CtGlobalDataCenter.applicationContext.getPackageName() + ".gameUpdate"; //游戏更新广播
    /**
     * Plain literal constants like this one are compile-time constants, so Java inlines them where
     * they are read; using them neither initializes this class nor needs applicationContext.
     */
    public static final String TAG_SPLASH_AD_CLOSE = "TAG_SPLASH_AD_CLOSE";// SplashActivity中正在加载广告界面，点击back键之后调用，
    // 表示正在加载广告的界面已经结束了，
    // 此时应该关闭splash界面
    public static final String TAG_SPLASH_AD_CLICK_BACK = "TAG_SPLASH_AD_CLICK_BACK";//SplashActivity中正在加载广告界面，点击打开broswer之后，
    // 的back键
    public static final String TAG_SPLASH_AD_ERROR = "TAG_SPLASH_AD_ERROR";//SplashActivity中正在加载广告界面，有错误发送

    /**
     * The update-found and update-error outcomes are separate actions, so a receiver that wants
     * both must add both to its filter.
     */
    public static final String TAG_GAMECENTER_UPDATE = "GAME_CENTER_UPDATE";//发现新版本，显示红点
    public static final String TAG_GAMECENTER_UPDATE_ERROR = "GAME_CENTER_UPDATE_ERROR";

    public static final String TAG_CREATOR_PLUGIN_UPDATE = "CREATOR_PLUGIN_UPDATE";//游戏创建插件有版本更新

    public static final String TAG_HOME_MESSAGE_UPDATE = "HOME_MESSAGE_UPDATE"; // 游戏首页消息更新

    /**
     * Deleting one record, deleting all records and reading a message are three separate actions;
     * a receiver listening for one of them does not hear the others.
     */
    public static final String TAG_MESSAGE_DEL_SINGLE = "MESSAGE_DEL_SINGLE";// 求战界面删除某条记录
    public static final String TAG_MESSAGE_DEL_ALL = "MESSAGE_DEL_ALL";// 求战界面删除所有记录
    public static final String TAG_MESSAGE_READ = "MESSAGE_READ"; // 阅读了新消息

    /**
     * This value is package-prefixed, so it does not match a plain "USER_INFO_UPDATE" action.
     */
    public static final String TAG_USER_INFO_UPDATE = CtGlobalDataCenter.applicationContext.getPackageName() + ".USER_INFO_UPDATE";//更新账户信息

    public static final String TAG_EVENTYWHERE_CLICK = "tag_everywhere_click";    // 在是否注册窗口之外点击，关闭popup

    // 设置城市过来之后，使用这个消息使h5刷新到登录界面
    public static final String TAG_SETCITY_TOH5 =
            CtGlobalDataCenter.applicationContext.getPackageName() + ".TAG_SETCITY_TOH5";

    public static final String TAG_LOCATION_MODIFY = CtGlobalDataCenter.applicationContext.getPackageName() + ".LOCATION_MODIFY";//区域修改

    public static final String TAG_ON_MOBILE_NETWORK_PAUSE_DOWNLOAD = "ON_MOBILE_NETWORK_PAUSE_DOWNLOAD";

    public static final String TAG_ON_NEW_DOWNLOAD = "ON_NEW_DOWNLOAD";

    public static final String TAG_WEALTH_NUM_CHANGE_CODE = "TAG_WEALTH_NUM_CHANGE_CODE";  //资产管理中输入房卡改变code

    public static final String TAG_UPDATE_TCY_APP_CANCLE = "TAG_UPDATE_TCY_APP_CANCLE";   // 升级提示中龙点取消按钮，关闭App

    public static final String TAG_USERINFO_GETTED = "TAG_USERINFO_GETTED";//获取到用户信息

    public static final String TAG_OPEN_H5GAME_IN_ZIP = "TAG_OPEN_H5GAME_IN_ZIP";

    public static final String TAG_OPEN_H5_BY_XIAOYAOYOU = "TAG_OPEN_H5_BY_XIAOYAOYOU";//逍遥游块

    public static final String TAG_OPEN_H5_BY_HALLHOME = "TAG_OPEN_H5_BY_HALLHOME";

    public static final String TAG_OPEN_H5_GAME_FROM_PLATFORM = "TAG_OPEN_H5_GAME_FROM_PLATFORM";

    public static final String TAG_H5_TOH5_SHOW = "H5_TOH5_SHOW ";

    /**
     * The value is spelled differently from the constant's name, and receivers match on the value.
     */
    public static final String TAG_REQUEST_STORAGES = "TAG_REQUEST_STOREAGE";    // 需要sd卡存储权限

    /**
     * Start, success, failed, paused, resumed, canceled, updated and retry are eight distinct
     * download actions; a receiver that tracks the whole download lifecycle must add each one to
     * its IntentFilter.
     */
    public static final String TAG_ON_DOWNLOAD_START = "ON_DOWNLOAD_START"; //开始下载

    public static final String TAG_ON_DOWNLOAD_SUCCESS = "ON_DOWNLOAD_SUCCESS"; //下载成功

    public static final String TAG_ON_DOWNLOAD_FAILED = "ON_DOWNLOAD_FAILED"; //下载失败

    public static final String TAG_ON_DOWNLOAD_PAUSED = "ON_DOWNLOAD_PAUSED"; //下载暂停

    public static final String TAG_ON_DOWNLOAD_RESUMED = "ON_DOWNLOAD_RESUMED"; //下载恢复

    public static final String TAG_ON_DOWNLOAD_CANCELED = "ON_DOWNLOAD_CANCELED"; // 下载删除

    public static final String TAG_ON_DOWNLOAD_UPDATED = "ON_DOWNLOAD_UPDATED"; // 更新下载状态

    public static final String TAG_ON_DOWNLOAD_RETRY = "ON_DOWNLOAD_RETRY"; // 下载重试

    public static final String TAG_ON_GAME_UPDATE = "ON_GAME_UPDATE"; // 游戏更新

    public static final String TAG_ON_WIFI_NETWORK_CLOSE_PAUSE_DIALOG = "ON_WIFI_NETWORK_CLOSE_PAUSE_DIALOG"; // wifi下，是否显示移动网络dialog

    public static final String TAG_ON_IGNORE_UPDATE = "ON_IGNORE_UPDATE"; //忽略更新

    public static final String TAG_ON_SHARETO_WX = "COM_SHARETO_WX"; //分享到微信

    /**
     * The value keeps ".com." after the package prefix; with package "a.b" it becomes
     * "a.b.com.showLoginUsername".
     */
    public static final String TAG_SHOW_LOGIN_USERNAME =
            CtGlobalDataCenter.applicationContext.getPackageName() + ".com.showLoginUsername";     // 显示登录用户的名称（没有设置密码的账号用这个登录）

    public static final String TAG_SHOW_FLOWER_NUM =
            CtGlobalDataCenter.applicationContext.getPackageName() + ".com.showflowernumber";     // 显示登录用户的鲜花数量

    /**
     * The ACTION_ and TAG_ prefixes carry no different meaning in code; both are plain action
     * strings.
     */
    public static final String ACTION_ADD_H5_GAME = "ACTION_ADD_H5_GAME"; //添加H5游戏快捷方式

    public static final String TAG_CANCEL_MODIFYNICKNAME_DIALOG = CtGlobalDataCenter.applicationContext.getPackageName() + ".TAG_CANCEL_MODIFYNICKNAME_DIALOG";//取消修改名称赠送小于两万的提示窗口发送广播

    public static final String TAG_SHOW_PROGRESS = CtGlobalDataCenter.applicationContext.getPackageName() + ".TAG_SHOW_PROGRESS";

    public static final String TAG_SHARE_TO_FIRSTLOGIN = CtGlobalDataCenter.applicationContext.getPackageName() + ".TAG_SHARE_TO_FIRSTLOGIN";
    public static final String TAG_LOGIN_AGGREGATION = "TAG_LOGIN_AGGREGATION";

    public static final String ACTION_AGGREGATION_DATA_INITED = "ACTION_AGGREGATION_DATA_INITED";
    //根据op获取记录存档
    public static final String TAG_GET_RECORD_BY_CODE = "TAG_GET_RECORD_BY_CODE";
    /**
     * This value is package-prefixed, unlike TAG_LOGIN_AGGREGATION above, which is a fixed
     * literal.
     */
    public static final String TAG_SHARE_TO_LOGIN = CtGlobalDataCenter.applicationContext.getPackageName() + ".TAG_SHARE_TO_LOGIN";
    //插入介绍人之后的广播
    public static final String TAG_SHARE_TO_INTRODUCE = CtGlobalDataCenter.applicationContext.getPackageName() + ".TAG_SHARE_TO_INTRODUCE";

    public static final String ACTION_COUPON_COUNT_ADD = "ACTION_COUPON_COUNT_ADD";


    /**********************************************************************************************
     * 我的界面相关,与我的界面相关的不论有没有登录，都发近.
     */

    public static final String TAG_PROFILE_MENU_GETTED = CtGlobalDataCenter.applicationContext.getPackageName() + ".TAG_PROFILE_MENU_GETTED";//拿到我的菜单
    /**
     * Profile-related actions mix package-prefixed values with fixed literals, so each value must
     * be checked before it is used in a filter.
     */
    public static final String ACTION_PROFILE_REDPOINT_CHANGED = CtGlobalDataCenter.applicationContext.getPackageName() + ".ACTION_PROFILE_REDPOINT_CHANGED";//红点改变
    public static final String TAG_SIGN_STATUS_CHANGED = CtGlobalDataCenter.applicationContext.getPackageName() + ".TAG_SIGN_STATUS_CHANGED";

    /**
     * From here down, the task, open-game and add-game actions are fixed literals with no package
     * prefix.
     */
    public static final String ACTION_TASK_STATE_CHANGED = "ACTION_TASK_STATE_CHANGED";
    public static final String ACTION_TASK_SUBSTATE_RECEIVED = "ACTION_TASK_SUBSTATE_RECEIVED";

    public static final String ACTION_OPEN_GAME = "ACTION_OPEN_GAME";

    // 添加正在玩的游戏
    public static final String ACTION_ADD_NEW_GAME = "ACTION_ADD_NEW_GAME";
}
