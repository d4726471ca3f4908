/*
 * Holds constants shared across modules: banner and dialog keys, broadcast action strings, status
 * and scene codes, account-binding and open-type codes, payment names and ids, and app
 * identifiers. Every field except onlyStatic is final; the primitive and String finals are
 * compile-time constants inlined into callers, so a changed value takes effect only after the code
 * that uses it is recompiled.
 */
package com.uc108.mobile.api.constants;

public class Constants {

    /**
     * USERTYPE_QQ and USERTYPE_WECHAT share the values 1 and 11 with QQ_CODE and WEIXIN_CODE
     * further down, so comparing against either pair gives the same result.
     */
    public static final int USERTYPE_QQ = 1;
    public static final int USERTYPE_WECHAT = 11;
    public static final String QQ_APP_ID= "YOUR_QQ_APP_ID";
    public static final String WX_APP_ID= "YOUR_WX_APP_ID";
    public static final String  SECONDBANNER ="secondbanner" ;
    public static final String  TOPBANNER ="topbanner" ;
    public static final String  BIRTHDAY = "Birthday" ;
    public static final String  ISFROMREGISTER = "isfromregister";

    /**
     * CHANNLE_ID, CLIENT_ID and EXCHANGE_ID hold digits as Strings, so compare them with equals
     * and parse them before any numeric use.
     */
    public static final String  CHANNLE_ID = "100003";
    public static final int  REGISTER_DEFAULT = 0 ;
    public static final int  REGISTER_AUTO = 1;
    public static final String BOTTOMBANNER = "bottombanner" ;
    public static final String FESTIVALBANNER = "festivalbanner";

    /**
     * The tag values run 1, 2, 3, 6, 7, 8; this class defines no tag for 4 or 5.
     */
    public static final int  ADVERTISEMENT_TAG_APP = 1 ;
    public static final int  ADVERTISEMENT_TAG_EXERCISE = 2 ;
    public static final int  ADVERTISEMENT_TAG_NOTICE = 3 ;

    public static final int  ADVERTISEMENT_TAG_NEWS = 6 ;
    public static final int  ADVERTISEMENT_TAG_SUBJECT = 7 ;
    public static final int  ADVERTISEMENT_TAG_FUNCTION = 8 ;

    /**
     * GAME_CODE and APP_CODE below both hold tcyapp, so either constant yields the same string.
     */
    public static final String  GAME_CODE = "tcyapp" ;
    public static final String  HOME_DIALOG = "home_dialog" ; //首页广告接口参数，广告key




    /**
     * Each action string equals its constant's name; sender and receiver must use the same
     * constant, since intent actions match only on the exact string.
     */
    public static final String ACTION_PROFILE_REDPOINT_CHANGED = "ACTION_PROFILE_REDPOINT_CHANGED";
    public static final String ACTION_PROFILE_CORNER_CHANGED = "ACTION_PROFILE_CORNER_CHANGED";

    public static final String ACTION_TASK_STATE_CHANGED = "ACTION_TASK_STATE_CHANGED";
    public static final String ACTION_TASK_SUBSTATE_RECEIVED = "ACTION_TASK_SUBSTATE_RECEIVED";
    /**
     * 成功从服务器获取勿扰信息
     */
    public static final int GET_PROFILE_DATA_STATUS_SUCCESS = 1;
    /**
     * 从服务器获取勿扰信息失败
     */
    public static final int GET_PROFILEL_DATA_STATUS_ERROR = -1;
    /**
     * 正在从服务器获取勿扰信息
     */
    public static final int GET_PROFILE_DATA_STATUS_GETTING = 0;

    /**
     * 当前位置授权状态-开启
     */
    public static final int LOCATE_OPEN = 1;
    /**
     * 当前位置授权状态-关闭
     */
    public static final int LOCATE_CLOSE = 2;
    /**
     * The only non-final field here: one mutable static shared by all code in the process, so a
     * write anywhere changes what every reader sees.
     */
    public static boolean onlyStatic = true; // 不允许静态方法报错

    public static final String PAY_FOR_PRODUCT_SUCCESS = "PAY_FOR_PRODUCT_SUCCESS";
    public static final String PACKAGE = "package";

    public static final String MD5 = "YOUR_MD5_KEY";
    /**
     * The value includes the leading dot, so it is appended directly: "game" + HOUZHUI gives
     * "game.apk".
     */
    public static final String HOUZHUI = ".apk";
    public final static String APP_CODE = "tcyapp";
    public static final String SOURCE = "source";

    // 奖励等级
    public final static int SCENE_AFTER_LOGIN = 1;
    public final static int SCENE_BEFORE_PAY = 2;

    // 分享平台
    public static final int CODE_FENXIANGPINGTAI = 3;


    // default location
    public static final String DEFAULT_LOCATION = "defaultlocation.json";


    // 微信支付等需要游戏的AppId
    public final static int APPID = 3001;

    public final static String CLIENT_ID = "100301";
    public final static String EXCHANGE_ID = "0";



    public  static final String USERID = "UserID";


    public static final int QQ_CODE = 1;
    public static final int WEIXIN_CODE = 11 ;

    /**
     * 10000 fits within 16 bits, the limit FragmentActivity places on request codes passed to
     * startActivityForResult.
     */
    public final static int  REQUEST_CODE_CHOOSE_PHOTO = 10000;

    //绑定相关登录
    public final static int  RESET_LOGIN_PWD= 5;    //忘记密码界面

    public final static int  VERIFY_BIND_MOBILE = 15;


    public final static int  OPEN_MOBILE_LOGIN = 16;

    public final static int  CANCEL_MOBILE_LOGIN = 18;

    public final static int  CONFIRM_BIND_MOBILE =17;

    public final static int  ACCOUNT_VERIFYCODE_ERROR = 20226;

    public final static String KEY_OPEN_TYPE = "openType";
    public final static String KEY_OPEN_URL = "openUrl";
    public final static String KEY_OPEN_PAGE_NAME = "openPageNameAndroid";
    public final static String KEY_OPEN_GAME_DETAIL_APP_ID = "openGameDetailAppId";
    public final static int OPEN_TYPE_OPEN_APP = 1;
    public final static int OPEN_TYPE_OPEN_PAGE = 2;
    public final static int OPEN_TYPE_OPEN_URL = 3;
    public final static String KEY_OPEN_URL_TITLE = "openUrlTitle";
    public final static String KEY_OPEN_USER_HOME_USER_ID = "openUserHomeUserId";
    public final static int BIND_MOBILE = 7;
    public final static int UNBIND_MOBILE = 4;
    public static final int  FIND_PASSWORD = 13;
    public final static int UPDATE_FAILED_DIFFER_ACCOUNT = 32701 ;
    public final static int BIND_FAILED_DIFFER_ACCOUNT=32207;
    public final static int GAME_ID = 10000;
    /**
     * The display names and the payment ids below are separate constants; nothing here links a
     * name to its id beyond the matching prefixes WX, ZFB and WY.
     */
    public final static String WX_PAYWAY_NAME = "微信支付";
    public final static String ZFB_PAYWAY_NAME = "支付宝支付";
    public final static String WY_PAYWAY_NAME = "网银支付";
    public final static int ZFB_PAYWAY_ID = 17;
    public final static int WY_PAYWAY_ID  = 20;
    public final static int WX_PAYWAY_ID  = 45;
    public static final String HOTFIX_APPID_RELEASE = "YOUR_HOTFIX_APP_ID_RELEASE";
    public static final String HOTFIX_APPOD_DEBUG = "YOUR_HOTFIX_APP_ID_DEBUG";
}
