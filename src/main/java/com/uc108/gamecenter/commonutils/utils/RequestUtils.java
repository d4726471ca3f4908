/*
 * Picks one fixed set of server base URLs for the app's network calls, once per process. While the
 * class loads, getUrlMode reads the integer meta-data entry "url_type" of the running package and
 * stores it in URL_TYPE. Every URL getter then compares URL_TYPE with the mode constants. Nearly
 * all of them start from the matching RELEASE_ constant and replace it only on an exact match with
 * a debug, cluster or pre-release code, so a value that matches no mode yields the release URL;
 * getPowerfulRequestUrl is the one that sends unmatched values to its pre-release branch instead.
 * Because the mode is read during class initialization, CtGlobalDataCenter.applicationContext must
 * already be set when anything first touches this class, and the mode cannot change without
 * restarting the process.
 */
package com.uc108.gamecenter.commonutils.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * 接口统一处理 1 测试环境 2 正式环境 3 预发布服务器 4 集群1506 测试环境 5 集群1507 测试环境
 */
public class RequestUtils {
    //测试环境
    private static final int URL_TYPE_DEBUG = 1;
    /**
     * Also the value getUrlMode falls back to when the package lookup throws, so a failed lookup
     * puts the process on the RELEASE_ constants.
     */
    private static final int URL_TYPE_RELEASE = 2;
    /**
     * Pre-release is the only code that makes IS_YUFA true. It also counts as release in
     * IS_RELEASE, because that test only excludes the debug codes.
     */
    private static final int URL_TYPE_YUFA = 3;
    /**
     * Both cluster codes count as non-release in IS_RELEASE. Each has its own constant family,
     * whose names carry the same number as a suffix (or infix, for the engine constants).
     */
    private static final int URL_TYPE_DEBUG_1506 = 4;
    private static final int URL_TYPE_DEBUG_1507 = 5;
    /**
     * Shared by every getter. As a static final it is assigned once, in the static block below,
     * and is never read from the manifest again.
     */
    private static final int URL_TYPE;

    static {
        // Must stay above IS_RELEASE and IS_YUFA: their initializers read URL_TYPE, and static
        // initializers run in textual order.
        URL_TYPE = getUrlMode();
    }

    /**
     * Worked values: URL_TYPE 2 or 3 gives true, and 1, 4 or 5 gives false. Any other number, such
     * as 0 when the meta-data key is absent, also gives true, since only the three debug codes are
     * excluded.
     */
    public static final boolean IS_RELEASE = URL_TYPE != URL_TYPE_DEBUG && URL_TYPE != URL_TYPE_DEBUG_1506 && URL_TYPE != URL_TYPE_DEBUG_1507;
    /**
     * True for code 3 only, so a pre-release build reports both IS_RELEASE and IS_YUFA as true.
     */
    public static final boolean IS_YUFA = URL_TYPE == URL_TYPE_YUFA;

    /**
     * Called exactly once, from the static block, before any getter can run. Its result becomes
     * the process-wide mode.
     */
    private static int getUrlMode() {
        // Stays null when the lookup throws, which sends control to the release fallback below.
        ApplicationInfo info = null;
        try {
            // Looks up the app's own package name, so url_type comes from the manifest the running
            // build was packaged with; switching environments means rebuilding with a different
            // meta-data value.
            PackageManager pi = CtGlobalDataCenter.applicationContext.getPackageManager();
            // GET_META_DATA is needed here: without that flag the returned ApplicationInfo does
            // not carry the manifest meta-data bundle that is read below.
            info = pi.getApplicationInfo(CtGlobalDataCenter.applicationContext.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is only printed. Execution continues with info still null and no error
            // reaches the caller.
            e.printStackTrace();
        }
        // Example: the package lookup throws, info is null, the method returns 2, and every getter
        // keeps its RELEASE_ default.
        if (null == info) {
            return URL_TYPE_RELEASE;
        }

        // Bundle.getInt returns 0 when the key is missing or holds a non-integer. A 0 matches no
        // mode constant, so most getters keep their release default, while getPowerfulRequestUrl
        // takes its final branch.
        return info.metaData.getInt("url_type");
    }

    /**
     * Returns the raw mode exactly as read, which can be a number outside the five mode constants
     * if the meta-data holds one.
     */
    public static int getUrlType(){
        return URL_TYPE;
    }


    // *****************************************正式环境***************************************************

    /**
     * 基础接口
     */
    private static final String RELEASE_BASE_URL = "http://gameappsvc.hallsvc.example";

    /**
     * 配置接口
     */
    private static final String RELEASE_CONFIG_URL = "http://config.gamesys.hallsvc.example";

    /**
     * 图片以及文件资源
     */
    private static final String RELEASE_FILE_URL = "http://d1.filecdn.example";

    /**
     * 更新接口
     */
    private static final String RELEASE_UPDATE_URL = "http://rmsyssvc.hallsvc.example";

    /**
     * 版本更新升级
     */
    private static final String RELEASE_TCY_UPDATE_URL = "http://appupdate.gamehub.example";



    /**
     * 用户接口
     */
    private static final String RELEASE_USER_URL = "http://user.gamesys.hallsvc.example";

    /**
     * 头像接口
     */
    private static final String RELEASE_AVATAR_URL = "http://portraitapi.gamehub-net.example";
    /**
     * 添加头饰接口
     */
    private static final String RELEASE_USE_HEAD_FRAME_URL = "http://user.gamesys.hallsvc.example";

    /**
     * 充值接口
     */
    private static final String RELEASE_PAY_URL = "http://pay.gamesys.hallsvc.example";
    /**
     * 游戏币充值
     */
    private static final String RELEASE_HAPPY_COIN_PAY_URL = "http://gamesyshappycoin.gamehub.example";
    /**
     * 渠道支付
     */
    private static final String RELEASE_CHANNEL_PAY = "http://collpay.gamehub-net.example/";


    /**
     * 用于检查TCS登录状态是否可用
     */
    private static final String RELEASE_DT_URL = "http://proappsvc.hallsvc.example";

    /**
     * TCS跟登录系统是通过DT里面的接口对接的
     */
    private static final String RELEASE_DT_LOGIN_URL = "http://dtsvc.tg.hallsvc.example:8596";
    /**
     * 用于修改大厅绑定关系
     */
    private static final String RELEASE_UPDATE_USER_BIND_URL = "http://dt.tg.gamehub.example";
    /**
     * 下载排行榜
     */
    private static final String RELEASE_DOWNLOADTOP_URL = "http://recommend.gamesys.hallsvc.example";
    /**
     * 评论
     */
    private static final String RELEASE_COMMENT_URL = "http://pl.gamesys.hallsvc.example";
    /**
     * 抽奖
     */
    private static final String RELEASE_CHOUJIANG_URL = "http://hd.gamesys.hallsvc.example";
    /**
     * 签到
     */
    private static final String RELEASE_SIGN_URL = "http://hd.gamesys.hallsvc.example/SignInUserWeb";
    /**
     * 好友列表
     */
    private static final String RELEASE_FIREND_URL = "http://friendapi.gamehub-net.example";
    /**
     * tinker升级
     */
    private static final String RELEASE_TINKER_URL = "http://GameSysTinkerSvc.gamehub-net.example";
    /**
     * 房间接口
     */
    private static final String RELEASE_ROOM_URL = "http://gamesysroomsvc.gamehub-net.example";
    /**
     * 建房接口
     */
    private static final String RELEASE_GAMEBILL_URL = "http://gamesysgamebillsvc.gamehub-net.example";

    /**
     * 荟萃巴士接口
     */
    private static final String RELEASE_PLUGIN_URL = "http://gametmplweb.gamehub.example";

    /**
     * 意见反馈接口
     */
    private static final String RELEASE_FEEDBACK_URL = "http://talk.gamehub.example/client/MobileGame.aspx?";
    /**
     * 意见反馈未读数 刷新token
     */
    private static final String RELEASE_FEEDBACK2_URL = "http://gamesyskfsvc.gamehub-net.example";

    /**
     * 活动接口
     */
    private static final String RELEASE_HUODONG_URL = "http://huodong.gamehub.example";

    /**
     * 广告接口
     */
    private static final String RELEASE_ADVERTISE_URL = "http://gamesysconopersvc.gamehub-net.example";

    /**
     * 安全平台接口
     */
    private static final String RELEASE_POWERFUL_REQUEST_URL = "";

    /**
     * 春节广告接口
     */
    private static final String RELEASE_SPLASH_ADVERTISEMENTS_URL = "http://newyeargamesys.gamehub-net.example";

    /**
     * APP大厅(微信圈、推荐、资讯)
     */
    private static final String RELEASE_NEW_BASE_URL = "http://appgame.gamehub.example";

    /**
     * APP大厅(资讯)
     */
    private static final String RELEASE_APP_NEWS_URL = "http://appnews.gamehub.example";


    /**
     * APP大厅(推荐)
     */
    private static final String RELEASE_APP_RECOMMEND_URL = "http://apprecommend.gamehub.example";

    /**
     * APP大厅（游戏免费专区）收藏上报接口
     */
    private static final String RELEASE_NEW_COLLECTION = "http://gamesysgamecollection.gamehub-net.example";

    /**
     * 抽奖、定时奖励
     */
    private static final String RELEASE_TURNTABLE_AND_TIMED_REWARD = "http://gamecollact.gamehub-net.example/";
    /**
     * APP大厅 收藏领活动接口
     */
    private static final String RELEASE_HD_COLLECTION = "http://gamecollact.gamehub-net.example";

    /**
     * app大厅配置化显示的接口
     */
    private static final String RELEASE_APP_SYS_CONFIG = "http://appsysconfig.gamehub.example";

    /**
     * 下载Oaid资源的路径，当系统不支持oaid的时候，使用这个路径下载资源进行库加固
     */
    private static final String RELEASE_OAID_CONFIG = "http://gameappresource.gamehub.example";

    /**
     * APP大厅配置接口
     */
    private static final String RELEASE_NEW_CONFIG_URL = "http://gameappconfig.gamehub.example";

    /**
     * APP大厅 积分活动接口
     */
    private static final String RELEASE_HOMEPAGE_CARD = "http://gamesyscardApi.gamehub-net.example";

    /**
     * APP大厅 独播剧游戏接口
     */
    private static final String RELEASE_NEW_RECOMMEND = "http://appsupport.gamehub.example";


    /**
     * APP大厅 金蛋任务接口
     */
    private static final String RELEASE_MISSIONAPI = "http://gameappmissionapi.gamehub-net.example/";
    /**
     *  引擎加固
     */
    private static final String RELEASE_ENGINE_URL = "http://appdloss.filecdn.example/so/";
    /**
     *  实名制
     */
    private static final String RELEASE_IDCARDAUTHOR_URL = "http://gamesysidverification.gamehub-dev.example:1505";
    /**
     * 审批信息统一接口
     */
    private static final String RELEASE_APPROVEINFOAPI = "http://gamesysapproveinfoapi.gamehub-net.example/";
    /**
     * 弹窗控制接口
     */
    private static final String RELEASE_DIALOGCONTROL_URL = "http://gamesysdialogcontrolsvc.gamehub-net.example";

    //***********************************************测试环境***************************************************
    /**
     * 基础接口
     */
    private static final String DEBUG_BASE_URL = "http://gamesys.hallsvc-dev.example:1505";
    /**
     * 配置接口
     */
    private static final String DEBUG_CONFIG_URL = "http://config.gamesys.hallsvc-dev.example:1505";
    /**
     * 图片以及文件资源
     */
    private static final String DEBUG_FILE_URL = "http://203.0.113.10";
    /**
     * 更新接口
     */
    private static final String DEBUG_UPDATE_URL = "http://rmsyssvc.hallsvc-dev.example:1505";
    /**
     * 版本更新升级
     */
    private static final String DEBUG_TCY_UPDATE_URL = "http://appupdate.gamehub-dev.example:1505";

    /**
     * 添加头饰
     */
    private static final String DEBUG_USE_HEAD_FRAME_URL = "http://user.gamesys.hallsvc.example:1505";
    /**
     * 用户接口
     */
    private static final String DEBUG_USER_URL = "http://user.gamesys.hallsvc-dev.example:1505";
    /**
     * Debug counterpart of RELEASE_DT_URL, returned by getDTUrl when URL_TYPE is 1.
     */
    private static final String DEBUG_DT_URL = "http://proappsvc.hallsvc-dev.example:1505";

    /**
     * 头像接口
     */
    private static final String DEBUG_AVATAR_URL = "http://portraitapi.avatarsvc-dev.example:1505";
    /**
     * 充值接口
     */
    private static final String DEBUG_PAY_URL = "http://pay.gamesys.hallsvc-dev.example:1505";
    /**
     * 游戏币充值
     */
    private static final String DEBUG_HAPPY_COIN_PAY_URL = "http://gamesyshappycoin.gamehub-dev.example:1505";
    /**
     * 渠道支付
     */
    private static final String DEBUG_CHANNEL_PAY = "http://collpay.gamehub-dev.example:1505/";


    /**
     * TCS跟登录系统是通过DT里面的接口对接的
     */
    private static final String DEBUG_DT_LOGIN_URL = "http://dtsvc.tg.hallsvc-dev.example:8596";

    /**
     * 用于修改大厅绑定关系
     */
    private static final String DEBUG_UPDATE_USER_BIND_URL = "http://dt.tg.hallsvc-dev.example:925";
    /**
     * 下载排行榜
     */
    private static final String DEBUG_DOWNLOADTOP_URL = "http://recommend.gamesys.hallsvc-dev.example:1505";
    /**
     * 评论
     */
    private static final String DEBUG_COMMENT_URL = "http://pl.gamesys.hallsvc-dev.example:1505";
    /**
     * 抽奖
     */
    private static final String DEBUG_CHOUJIANG_URL = "http://hd.gamesys.hallsvc-dev.example:1505";

    /**
     * 签到
     */
    private static final String DEBUG_SIGN_URL = "http://hd.gamesys.hallsvc-dev.example:1505/SignInUserWeb";
    /**
     * 好友列表
     */
    private static final String DEBUG_FIREND_URL = "http://friendapi.hallsvc-dev.example:1505";
    /**
     * tinker升级
     */
    private static final String DEBUG_TINKER_URL = "http://gamesystinkersvc.gamehub-dev.example:1505";
    /**
     * 房间接口
     */
    private static final String DEBUG_ROOM_URL = "http://gamesysroomsvc.gamehub-dev.example:1505";
    /**
     * 建房接口
     */
    private static final String DEBUG_GAMEBILL_URL = "http://gamesysgamebillsvc.gamehub-dev.example:1505";

    /**
     * 荟萃巴士引擎接口
     */
    private static final String DEBUG_ENGINE_URL = "http://appdloss.filecdn.example/sotest/";

    /**
     * 荟萃巴士接口
     */
    private static final String DEBUG_PLUGIN_URL = "http://gametmplweb.gamehub-dev.example:1505";

    /**
     * 意见反馈接口
     */
    private static final String DEBUG_FEEDBACK_URL = "http://talk.gamehub-dev.example:1056/client/MobileGame.aspx?";
    /**
     * 意见反馈未读数 刷新token
     */
    private static final String DEBUG_FEEDBACK2_URL = "http://gamesyskfsvc.gamehub-dev.example:1505";
    /**
     * 首页消息
     */
    private static final String DEBUG_APP_NEWS_URL = "http://appnews.gamehub-dev.example:1505";
    /**
     * 游戏摩天轮接口
     */
    private static final String DEBUG_APP_RECOMMMENT_URL = "http://apprecommend.gamehub-dev.example:1505";
    /**
     * 活动接口
     */
    private static final String DEBUG_HUODONG_URL = "http://huodong.hallsvc-dev.example:922";

    /**
     * 广告接口
     */
    private static final String DEBUG_ADVERTISE_URL = "http://conoper.gamesys.hallsvc-dev.example:1505";
    /**
     * 春节广告接口
     */
    private static final String DEBUG_SPLASH_ADVERTISEMENTS_URL = "http://newyeargamesys.gamehub-dev.example:1505";

    /**
     * 安全平台接口
     */
    private static final String DEBUG_POWERFUL_REQUEST_URL = "http://gamesysproxyapi.gamehub-dev.example:1505";
    /**
     * APP大厅(微信圈、推荐、资讯)
     */
    private static final String DEBUG_NEW_BASE_URL = "http://appgame.gamehub-dev.example:1505";

    /**
     * APP大厅（游戏免费专区）收藏上报接口
     */
    private static final String DEBUG_NEW_COLLECTION = "http://gamesysgamecollection.gamehub-dev.example:1505";

    /**
     * 抽奖、定时奖励
     */
    private static final String DEBUG_TURNTABLE_AND_TIMED_REWARD = "http://gamecollact.gamehub-dev.example:1505/";

    /**
     * APP大厅 收藏领活动接口
     */
    private static final String DEBUG_HD_COLLECTION = "http://gamecollact.gamehub-dev.example:1505";

    /**
     * app大厅配置化显示的接口
     */
    private static final String DEBUG_APP_SYS_CONFIG = "http://appsysconfig.gamehub-dev.example:1505";

    /**
     * 下载Oaid资源的路径，当系统不支持oaid的时候，使用这个路径下载资源进行库加固
     */
    private static final String DEBUG_OAID_CONFIG = "http://gameappresource.gamehub-dev.example:1505";
    /**
     * APP大厅配置接口
     */
    private static final String DEBUG_NEW_CONFIG_URL = "http://gameappconfig.gamehub-dev.example:1505";

    /**
     * APP大厅 积分活动接口
     */
    private static final String DEBUG_HOMEPAGE_CARD = "http://gamesyscardapi.gamehub-dev.example:1505";

    /**
     * APP大厅 独播剧游戏接口
     */
    private static final String DEBUG_NEW_RECOMMEND = "http://appsupport.gamehub-dev.example:1505";



    /**
     * APP大厅 金蛋任务接口
     */
    private static final String DEBUG_MISSIONAPI = "http://gameappmissionapi.gamehub-dev.example:1505/";
    /**
     *  实名制
     */
    private static final String DEBUG_IDCARDAUTHOR_URL = "http://gamesysidverification.gamehub-dev.example:1505";
    /**
     * 审批信息统一接口
     */
    private static final String DEBUG_APPROVEINFOAPI = "http://gamesysapproveinfoapi.gamehub-dev.example:1505/";
    /**
     * 弹窗控制接口
     */
    private static final String DEBUG_DIALOGCONTROL_URL = "http://gamesysdialogcontrol.gamehub-dev.example:1505";
    /**
     * 集群1506 测试环境
     */
    private static final String DEBUG_USE_HEAD_FRAME_URL_1506 = "http://user.gamesys.hallsvc.example:1506";
    /**
     * Cluster 1506 base endpoint, returned by getBaseUrl when URL_TYPE is 4.
     */
    private static final String DEBUG_BASE_URL_1506 = "http://gamesys.hallsvc-dev.example:1506";
    /**
     * Returned by getConfigUrl when URL_TYPE is 4. This is a different family from the NEW_CONFIG
     * constants read by getNewConfigUrl.
     */
    private static final String DEBUG_CONFIG_URL_1506 = "http://config.gamesys.hallsvc-dev.example:1506";
    /**
     * 图片以及文件资源
     */
    private static final String DEBUG_FILE_URL_1506 = "http://203.0.113.10:1506";
    /**
     * 更新接口
     */
    private static final String DEBUG_UPDATE_URL_1506 = "http://rmsyssvc.hallsvc-dev.example:1506";
    /**
     * 版本更新升级
     */
    private static final String DEBUG_TCY_UPDATE_URL_1506 = "http://appupdate.gamehub-dev.example:1506";
    /**
     * 用户接口
     */
    private static final String DEBUG_USER_URL_1506 = "http://user.gamesys.hallsvc-dev.example:1506";
    /**
     * Returned by getDTUrl when URL_TYPE is 4.
     */
    private static final String DEBUG_DT_URL_1506 = "http://proappsvc.hallsvc-dev.example:1506";

    /**
     * 头像接口
     */
    private static final String DEBUG_AVATAR_URL_1506 = "http://portraitapi.avatarsvc-dev.example:1506";
    /**
     * 充值接口
     */
    private static final String DEBUG_PAY_URL_1506 = "http://pay.gamesys.hallsvc-dev.example:1506";
    /**
     * 游戏币充值
     */
    private static final String DEBUG_HAPPY_COIN_PAY_URL_1506 = "http://gamesyshappycoin.gamehub-dev.example:1506";
    /**
     * 渠道支付
     */
    private static final String DEBUG_CHANNEL_PAY_1506 = "http://collpay.gamehub-dev.example:1506/";

    /**
     * TCS跟登录系统是通过DT里面的接口对接的
     */
    private static final String DEBUG_DT_LOGIN_URL_1506 = "http://dtsvc.tg.hallsvc-dev.example:1506";

    /**
     * 用于修改大厅绑定关系
     */
    private static final String DEBUG_UPDATE_USER_BIND_URL_1506 = "http://dt.tg.hallsvc-dev.example:1506";
    /**
     * 下载排行榜
     */
    private static final String DEBUG_DOWNLOADTOP_URL_1506 = "http://recommend.gamesys.hallsvc-dev.example:1506";
    /**
     * 评论
     */
    private static final String DEBUG_COMMENT_URL_1506 = "http://pl.gamesys.hallsvc-dev.example:1506";
    /**
     * 抽奖
     */
    private static final String DEBUG_CHOUJIANG_URL_1506 = "http://hd.gamesys.hallsvc-dev.example:1506";

    /**
     * 签到
     */
    private static final String DEBUG_SIGN_URL_1506 = "http://hd.gamesys.hallsvc-dev.example:1505/SignInUserWeb";
    /**
     * 好友列表
     */
    private static final String DEBUG_FIREND_URL_1506 = "http://friendapi.hallsvc-dev.example:1506";
    /**
     * tinker升级
     */
    private static final String DEBUG_TINKER_URL_1506 = "http://gamesystinkersvc.gamehub-dev.example:1506";
    /**
     * 房间接口
     */
    private static final String DEBUG_ROOM_URL_1506 = "http://gamesysroomsvc.gamehub-dev.example:1506";
    /**
     * 建房接口
     */
    private static final String DEBUG_GAMEBILL_URL_1506 = "http://gamesysgamebillsvc.gamehub-dev.example:1506";

    /**
     * 荟萃巴士引擎接口
     */
    private static final String DEBUG1506_ENGINE_URL = "http://appdloss.filecdn.example/sotest/";

    /**
     * 荟萃巴士接口
     */
    private static final String DEBUG_PLUGIN_URL_1506 = "http://gametmplweb.gamehub-dev.example:1506";

    /**
     * 意见反馈接口
     */
    private static final String DEBUG_FEEDBACK_URL_1506 = "http://talk.gamehub-dev.example:1506/client/MobileGame.aspx?";
    /**
     * 意见反馈未读数 刷新token
     */
    private static final String DEBUG_FEEDBACK2_URL_1506 = "http://gamesyskfsvc.gamehub-dev.example:1506";
    /**
     * 首页消息
     */
    private static final String DEBUG_APP_NEWS_URL_1506 = "http://appnews.gamehub-dev.example:1506";
    /**
     * 游戏摩天轮接口
     */
    private static final String DEBUG_APP_RECOMMEND_URL_1506 = "http://apprecommend.gamehub-dev.example:1506";
    /**
     * 活动接口
     */
    private static final String DEBUG_HUODONG_URL_1506 = "http://huodong.hallsvc-dev.example:1506";

    /**
     * 广告接口
     */
    private static final String DEBUG_ADVERTISE_URL_1506 = "http://conoper.gamesys.hallsvc-dev.example:1506";
    /**
     * 春节广告接口
     */
    private static final String DEBUG_SPLASH_ADVERTISEMENTS_URL_1506 = "http://newyeargamesys.gamehub-dev.example:1506";

    /**
     * 安全平台接口
     */
    private static final String DEBUG_POWERFUL_REQUEST_URL_1506 = "http://gamesysproxyapi.gamehub-dev.example:1506";
    /**
     * APP大厅(微信圈、推荐、资讯)
     */
    private static final String DEBUG_NEW_BASE_URL_1506 = "http://appgame.gamehub-dev.example:1506";

    /**
     * APP大厅（游戏免费专区）收藏上报接口
     */
    private static final String DEBUG_NEW_COLLECTION_1506 = "http://gamesysgamecollection.gamehub-dev.example:1506";

    /**
     * 抽奖、定时奖励
     */
    private static final String DEBUG_TURNTABLE_AND_TIMED_REWARD_1506 = "http://gamecollact.gamehub-dev.example:1506/";

    /**
     * APP大厅 收藏领活动接口
     */
    private static final String DEBUG_HD_COLLECTION_1506 = "http://gamecollact.gamehub-dev.example:1506";

    /**
     * app大厅配置化显示的接口
     */
    private static final String DEBUG_APP_SYS_CONFIG_1506 = "http://appsysconfig.gamehub-dev.example:1506";

    /**
     * 下载Oaid资源的路径，当系统不支持oaid的时候，使用这个路径下载资源进行库加固
     */
    private static final String DEBUG_OAID_CONFIG_1506 = "http://gameappresource.gamehub-dev.example:1506";
    /**
     * APP大厅配置接口
     */
    private static final String DEBUG_NEW_CONFIG_URL_1506 = "http://gameappconfig.gamehub-dev.example:1506";

    /**
     * APP大厅 积分活动接口
     */
    private static final String DEBUG_HOMEPAGE_CARD_1506 = "http://gamesyscardapi.gamehub-dev.example:1506";

    /**
     * APP大厅 独播剧游戏接口
     */
    private static final String DEBUG_NEW_RECOMMEND_1506 = "http://appsupport.gamehub-dev.example:1506";



    /**
     * APP大厅 金蛋任务接口
     */
    private static final String DEBUG_MISSIONAPI_1506 = "http://gameappmissionapi.gamehub-dev.example:1506/";
    /**
     *  实名制
     */
    private static final String DEBUG_IDCARDAUTHOR_URL_1506 = "http://gamesysidverification.gamehub-dev.example:1506";
    /**
     * 审批信息统一接口
     */
    private static final String DEBUG_APPROVEINFOAPI_1506 = "http://gamesysapproveinfoapi.gamehub-dev.example:1506/";
    /**
     * 弹窗控制接口
     */
    private static final String DEBUG_DIALOGCONTROL_URL_1506 = "http://gamesysdialogcontrol.gamehub-dev.example:1506";

    /********************************************* 集群1507 测试环境 *********************************************/
    private static final String DEBUG_USE_HEAD_FRAME_URL_1507 = "http://user.gamesys.hallsvc-dev.example:1507";
    /**
     * Cluster 1507 base endpoint, returned by getBaseUrl when URL_TYPE is 5.
     */
    private static final String DEBUG_BASE_URL_1507 = "http://gamesys.hallsvc-dev.example:1507";
    /**
     * Returned by getConfigUrl when URL_TYPE is 5.
     */
    private static final String DEBUG_CONFIG_URL_1507 = "http://config.gamesys.hallsvc-dev.example:1507";
    /**
     * 图片以及文件资源
     */
    private static final String DEBUG_FILE_URL_1507 = "http://203.0.113.10:1507";
    /**
     * 更新接口
     */
    private static final String DEBUG_UPDATE_URL_1507 = "http://rmsyssvc.hallsvc-dev.example:1507";
    /**
     * 版本更新升级
     */
    private static final String DEBUG_TCY_UPDATE_URL_1507 = "http://appupdate.gamehub-dev.example:1507";
    /**
     * 用户接口
     */
    private static final String DEBUG_USER_URL_1507 = "http://user.gamesys.hallsvc-dev.example:1507";
    /**
     * Returned by getDTUrl when URL_TYPE is 5.
     */
    private static final String DEBUG_DT_URL_1507 = "http://proappsvc.hallsvc-dev.example:1507";

    /**
     * 头像接口
     */
    private static final String DEBUG_AVATAR_URL_1507 = "http://portraitapi.avatarsvc-dev.example:1507";
    /**
     * 充值接口
     */
    private static final String DEBUG_PAY_URL_1507 = "http://pay.gamesys.hallsvc-dev.example:1507";
    /**
     * 游戏币充值
     */
    private static final String DEBUG_HAPPY_COIN_PAY_URL_1507 = "http://gamesyshappycoin.gamehub-dev.example:1507";
    /**
     * 渠道支付
     */
    private static final String DEBUG_CHANNEL_PAY_1507 = "http://collpay.gamehub-dev.example:1507/";

    /**
     * TCS跟登录系统是通过DT里面的接口对接的
     */
    private static final String DEBUG_DT_LOGIN_URL_1507 = "http://dtsvc.tg.hallsvc-dev.example:1507";

    /**
     * 用于修改大厅绑定关系
     */
    private static final String DEBUG_UPDATE_USER_BIND_URL_1507 = "http://dt.tg.hallsvc-dev.example:1507";
    /**
     * 下载排行榜
     */
    private static final String DEBUG_DOWNLOADTOP_URL_1507 = "http://recommend.gamesys.hallsvc-dev.example:1507";
    /**
     * 评论
     */
    private static final String DEBUG_COMMENT_URL_1507 = "http://pl.gamesys.hallsvc-dev.example:1507";
    /**
     * 抽奖
     */
    private static final String DEBUG_CHOUJIANG_URL_1507 = "http://hd.gamesys.hallsvc-dev.example:1507";

    /**
     * 签到
     */
    private static final String DEBUG_SIGN_URL_1507 = "http://hd.gamesys.hallsvc-dev.example:1505/SignInUserWeb";
    /**
     * 好友列表
     */
    private static final String DEBUG_FIREND_URL_1507 = "http://friendapi.hallsvc-dev.example:1507";
    /**
     * tinker升级
     */
    private static final String DEBUG_TINKER_URL_1507 = "http://gamesystinkersvc.gamehub-dev.example:1507";
    /**
     * 房间接口
     */
    private static final String DEBUG_ROOM_URL_1507 = "http://gamesysroomsvc.gamehub-dev.example:1507";
    /**
     * 建房接口
     */
    private static final String DEBUG_GAMEBILL_URL_1507 = "http://gamesysgamebillsvc.gamehub-dev.example:1507";

    /**
     * 荟萃巴士引擎接口
    */
    private static final String DEBUG1507_ENGINE_URL = "http://appdloss.filecdn.example/sotest/";

    /**
     * 荟萃巴士接口
     */
    private static final String DEBUG_PLUGIN_URL_1507 = "http://gametmplweb.gamehub-dev.example:1507";

    /**
     * 意见反馈接口
     */
    private static final String DEBUG_FEEDBACK_URL_1507 = "http://talk.gamehub-dev.example:1507/client/MobileGame.aspx?";
    /**
     * 意见反馈未读数 刷新token
     */
    private static final String DEBUG_FEEDBACK2_URL_1507 = "http://gamesyskfsvc.gamehub-dev.example:1507";
    /**
     * 首页消息
     */
    private static final String DEBUG_APP_NEWS_URL_1507 = "http://appnews.gamehub-dev.example:1507";
    /**
     * 游戏摩天轮接口
     */
    private static final String DEBUG_APP_RECOMMEND_URL_1507 = "http://apprecommend.gamehub-dev.example:1507";
    /**
     * 活动接口
     */
    private static final String DEBUG_HUODONG_URL_1507 = "http://huodong.hallsvc-dev.example:1507";

    /**
     * 广告接口
     */
    private static final String DEBUG_ADVERTISE_URL_1507 = "http://conoper.gamesys.hallsvc-dev.example:1507";
    /**
     * 春节广告接口
     */
    private static final String DEBUG_SPLASH_ADVERTISEMENTS_URL_1507 = "http://newyeargamesys.gamehub-dev.example:1507";

    /**
     * 安全平台接口
     */
    private static final String DEBUG_POWERFUL_REQUEST_URL_1507 = "http://gamesysproxyapi.gamehub-dev.example:1507";
    /**
     * APP大厅(微信圈、推荐、资讯)
     */
    private static final String DEBUG_NEW_BASE_URL_1507 = "http://appgame.gamehub-dev.example:1507";

    /**
     * APP大厅（游戏免费专区）收藏上报接口
     */
    private static final String DEBUG_NEW_COLLECTION_1507 = "http://gamesysgamecollection.gamehub-dev.example:1507";

    /**
     * 抽奖、定时奖励
     */
    private static final String DEBUG_TURNTABLE_AND_TIMED_REWARD_1507 = "http://gamecollact.gamehub-dev.example:1507/";

    /**
     * APP大厅 收藏领活动接口
     */
    private static final String DEBUG_HD_COLLECTION_1507 = "http://gamecollact.gamehub-dev.example:1507";

    /**
     * app大厅配置化显示的接口
     */
    private static final String DEBUG_APP_SYS_CONFIG_1507 = "http://appsysconfig.gamehub-dev.example:1507";

    /**
     * 下载Oaid资源的路径，当系统不支持oaid的时候，使用这个路径下载资源进行库加固
     */
    private static final String DEBUG_OAID_CONFIG_1507 = "http://gameappresource.gamehub-dev.example:1507";
    /**
     * APP大厅配置接口
     */
    private static final String DEBUG_NEW_CONFIG_URL_1507 = "http://gameappconfig.gamehub-dev.example:1507";

    /**
     * APP大厅 积分活动接口
     */
    private static final String DEBUG_HOMEPAGE_CARD_1507 = "http://gamesyscardapi.gamehub-dev.example:1507";

    /**
     * APP大厅 独播剧游戏接口
     */
    private static final String DEBUG_NEW_RECOMMEND_1507 = "http://appsupport.gamehub-dev.example:1507";

    /**
     * APP大厅 金蛋任务接口
     */
    private static final String DEBUG_MISSIONAPI_1507 = "http://gameappmissionapi.gamehub-dev.example:1507/";

    /**
     *  实名制
     */
    private static final String DEBUG_IDCARDAUTHOR_URL_1507 = "http://gamesysidverification.gamehub-dev.example:1507";
    /**
     * 审批信息统一接口
     */
    private static final String DEBUG_APPROVEINFOAPI_1507 = "http://gamesysapproveinfoapi.gamehub-dev.example:1507/";
    /**
     * 弹窗控制接口
     */
    private static final String DEBUG_DIALOGCONTROL_URL_1507 = "http://gamesysdialogcontrol.gamehub-dev.example:1507";


    //*********************************************预发布环境*********************************************
    /**
     * 版本更新升级
     */
    private static final String YUFA_TCY_UPDATE_URL = "http://appupdate.gamehub.example:2505";
    /**
     * Pre-release constants are read only by getters that have a URL_TYPE_YUFA branch. A getter
     * without that branch returns its RELEASE_ constant in mode 3. This one is returned by
     * getBaseUrl when URL_TYPE is 3.
     */
    private static final String YUFA_BASE_URL = "http://yfbgameappsvc.hallsvc.example";
    /**
     * Returned by getConfigUrl in mode 3.
     */
    private static final String YUFA_CONFIG_URL = "http://224config.gamesys.hallsvc.example:1505";
    /**
     * Returned by getUserUrl in mode 3. It holds the same string as YUFA_USE_HEAD_FRAME_URL, so
     * both getters agree in this mode.
     */
    private static final String YUFA_USER_URL = "http://224user.gamesys.hallsvc.example:1505";
    private static final String YUFA_USE_HEAD_FRAME_URL = "http://224user.gamesys.hallsvc.example:1505";
    /**
     * Returned by getPayUrl in mode 3. The happy-coin and channel payment getters use their own
     * constants.
     */
    private static final String YUFA_PAY_URL = "http://145pay.gamesys.hallsvc.example:1505";
    /**
     * Returned by getDownloadtopUrl in mode 3.
     */
    private static final String YUFA_DOWNLOADTOP_URL = "http://224recommend.gamesys.hallsvc.example:1505";
    private static final String YUFA_COMMENT_URL = "http://224pl.gamesys.hallsvc.example:1505";
    private static final String YUFA_CHOUJIANG_URL = "http://224hd.gamesys.hallsvc.example:1505";
    /**
     * Same string as RELEASE_AVATAR_URL, so getAvatarUrl returns one endpoint for both mode 2 and
     * mode 3.
     */
    private static final String YUFA_AVATAR_URL = "http://portraitapi.gamehub-net.example";
    /**
     * Same string as RELEASE_FIREND_URL, so getFriendUrl gives identical results in modes 2 and 3.
     */
    private static final String YUFA_FIREND_URL = "http://friendapi.gamehub-net.example";
    /**
     * Returned by getTinkerUrl in mode 3.
     */
    private static final String YUFA_TINKER_URL = "http://145gamesystinkersvc.gamehub-net.example:1505";
    private static final String YUFA_FILE_URL = "http://d1.filecdn.example";
    /**
     * Returned by getNewBaseUrl in mode 3.
     */
    private static final String YUFA_NEW_BASE_URL = "http://appgame.gamehub.example:2505";
    private static final String YUFA_APP_NEWS_URL = "http://appnews.gamehub.example:2505";
    private static final String YUFA_APP_RECOMMEND_URL = "http://apprecommend.gamehub.example:2505";

    /**
     * Same string as RELEASE_UPDATE_URL; getUpdateUrl returns it in mode 3.
     */
    private static final String YUFA_UPDATE_URL = "http://rmsyssvc.hallsvc.example";
    /**
     * Returned by getAdvertiseUrl in mode 3, and so copied into ADVERTISE_URL during class load
     * when the process runs in that mode.
     */
    private static final String YUFA_ADVERTISE_URL = "http://43gamesysconopersvc.gamehub-net.example:2505";
    private static final String YUFA_SPLASH_ADVERTISEMENTS_URL = "http://224newyeargamesys.gamehub-net.example:1505";
    /**
     * Returned by the final else of getPowerfulRequestUrl. That branch is reached for mode 3 and
     * also for any URL_TYPE other than 1, 2, 4 or 5.
     */
    private static final String YUFA_POWERFUL_REQUEST_URL = "";
    /**
     * Returned by getNewCollectionUrl in mode 3.
     */
    private static final String YUFA_NEW_COLLECTION = "http://gamesysgamecollection.gamehub-net.example:2505";
    /**
     * Returned by getCollectionHuoDongUrl in mode 3. It differs from
     * YUFA_TURNTABLE_AND_TIMED_REWARD only by that constant's trailing slash.
     */
    private static final String YUFA_HD_COLLECTION = "http://gamecollact.gamehub-net.example:2505";
    private static final String YUFA_APP_SYS_CONFIG = "http://appsysconfig.gamehub.example:2505";
    private static final String YUFA_OAID_CONFIG = "http://gameappresource.gamehub.example:2505";
    /**
     * Returned by getHomePageCardUrl in mode 3.
     */
    private static final String YUFA_HOMEPAGE_CARD = "http://gamesyscardapi.gamehub-net.example:2505";
    private static final String YUFA_NEW_RECOMMEND = "http://appsupport.gamehub.example:2505";
    /**
     * Returned by getRoomUrl in mode 3.
     */
    private static final String YUFA_ROOM_URL = "http://43gamesysroomsvc.gamehub-net.example:2505";

    /**
     * Returned by getGameBillUrl in mode 3.
     */
    private static final String YUFA_GAMEBILL_URL = "http://38gamesysgamebillsvc.gamehub-net.example:2505";
    /**
     * Returned by getDialogcontrolUrl in mode 3.
     */
    private static final String YUFA_DIALOGCONTROL_URL = "http://gamesysdialogcontrolsvc.gamehub-net.example:2505";
    private static final String YUFA_FEEDBACK_URL = "http://talk.gamehub.example/client/MobileGame.aspx?";
    /**
     * Returned by getFeedback2Url in mode 3, and so copied into FEEDBACK2_URL at class load in
     * that mode.
     */
    private static final String YUFA_FEEDBACK2_URL = "http://179gamesyskfsvc.gamehub-net.example:2505";
    private static final String YUFA_NEW_CONFIG_URL = "http://gameappconfig.gamehub.example:2505";
    /**
     * Like the mission constants of every other mode it ends with a slash, so getMissionapiUrl's
     * result keeps that shape in all modes.
     */
    private static final String YUFA_MISSIONAPI = "http://gameappmissionapi.gamehub-net.example:2505/";
    /**
     * Returned by getHappyCoinPayUrl in mode 3.
     */
    private static final String YUFA_HAPPY_COIN_PAY_URL = "http://98gamesyshappycoin.gamehub.example:2505";

    private static final String YUFA_DT_URL = "http://proappsvc.hallsvc.example";
    private static final String YUFA_DT_LOGIN_URL = "http://dtsvc.tg.hallsvc.example:8596";
    private static final String YUFA_UPDATE_USER_BIND_URL = "http://dt.tg.gamehub.example";
    /**
     * Returned by getCreatorPluginUrl in mode 3.
     */
    private static final String YUFA_PLUGIN_URL = "http://gametmplweb.gamehub.example:2505";
    /**
     * Same string as RELEASE_HUODONG_URL, so getHuodongUrl returns one endpoint for modes 2 and 3.
     */
    private static final String YUFA_HUODONG_URL = "http://huodong.gamehub.example";
    /**
     * Ends with a slash, matching the channel payment constants of the other modes.
     */
    private static final String YUFA_CHANNEL_PAY = "http://collpay.gamehub-net.example:2505/";
    /**
     * Same string as RELEASE_ENGINE_URL, so getEngineUrl returns the same value in modes 2 and 3.
     */
    private static final String YUFA_ENGINE_URL = "http://appdloss.filecdn.example/so/";
    /**
     * Returned by getTurntableAndTimedRewardUrl in mode 3. It keeps the trailing slash that every
     * mode's turntable constant has.
     */
    private static final String YUFA_TURNTABLE_AND_TIMED_REWARD = "http://gamecollact.gamehub-net.example:2505/";
    /**
     * Returned by getApproveInfoapiUrl in mode 3, ending with a slash like the other modes'
     * values.
     */
    private static final String YUFA_APPROVEINFOAPI = "http://gamesysapproveinfoapi.gamehub-net.example:2505/";
    /**
     * Returned by getIdCardAuthorUrl in mode 3.
     */
    private static final String YUFA_IDCARDAUTHOR_URL = "http://gamesysidverification.gamehub-dev.example:1505";




    /**
     * Holds the result of getFeedback2Url taken at class load. URL_TYPE is final, so this field
     * and the getter always return the same string.
     */
    public static final String FEEDBACK2_URL;
    /**
     * Holds the result of getAdvertiseUrl from class load, equal to what that getter returns for
     * the rest of the process.
     */
    public static final String ADVERTISE_URL;
    public static final String IDCARDAUTHOR_URL;
    static {
         // This block comes after the one that sets URL_TYPE, so these getter calls already see
         // the final mode.
         FEEDBACK2_URL = getFeedback2Url();

         ADVERTISE_URL = getAdvertiseUrl();

         IDCARDAUTHOR_URL = DEBUG_IDCARDAUTHOR_URL;
    }

    /**
     * Uses early returns with no default. Mode 2 needs an exact match to get the release value,
     * and the final else covers mode 3 plus every unmatched value. Example: with URL_TYPE 0 this
     * returns YUFA_POWERFUL_REQUEST_URL, while getBaseUrl returns RELEASE_BASE_URL.
     */
    public static final String getPowerfulRequestUrl(){
        if (URL_TYPE == URL_TYPE_DEBUG){
            return DEBUG_POWERFUL_REQUEST_URL;
        }else if(URL_TYPE == URL_TYPE_DEBUG_1506){
            return DEBUG_POWERFUL_REQUEST_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            return DEBUG_POWERFUL_REQUEST_URL_1507;
        } else if (URL_TYPE == URL_TYPE_RELEASE){
            return RELEASE_POWERFUL_REQUEST_URL;
        } else {
            return YUFA_POWERFUL_REQUEST_URL;
        }
    }
    /**
     * Follows the shared getter pattern: the release value is the default, and the else-if chain
     * lets at most one mode override it. Example: URL_TYPE 5 gives DEBUG_USE_HEAD_FRAME_URL_1507.
     */
    public static String getUseHeadFrameUrl() {
        String url = RELEASE_USE_HEAD_FRAME_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_USE_HEAD_FRAME_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_USE_HEAD_FRAME_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_USE_HEAD_FRAME_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_USE_HEAD_FRAME_URL;
        }
        return url;
    }
    /**
     * Reads the NEW_CONFIG family, which is separate from the CONFIG family read by getConfigUrl.
     * Example: URL_TYPE 4 gives DEBUG_NEW_CONFIG_URL_1506, and URL_TYPE 3 gives
     * YUFA_NEW_CONFIG_URL.
     */
    public static String getNewConfigUrl() {
        String url =  RELEASE_NEW_CONFIG_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_NEW_CONFIG_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_NEW_CONFIG_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_NEW_CONFIG_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_NEW_CONFIG_URL;
        }
        return url;
    }

    /**
     * Default is RELEASE_NEW_BASE_URL. Since the modes are tested in an else-if chain, only the
     * first match overwrites it, and any unmatched mode keeps the release value.
     */
    public static String getNewBaseUrl() {

        String newBaseUrl =  RELEASE_NEW_BASE_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            newBaseUrl = DEBUG_NEW_BASE_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            newBaseUrl = DEBUG_NEW_BASE_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            newBaseUrl = DEBUG_NEW_BASE_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            newBaseUrl = YUFA_NEW_BASE_URL;
        }
        return newBaseUrl;
    }

    /**
     * Example: URL_TYPE 5 skips the 1 and 4 tests and returns DEBUG_APP_NEWS_URL_1507. URL_TYPE 2
     * matches nothing and returns RELEASE_APP_NEWS_URL.
     */
    public static String getAppNewsUrl() {
        String appNewsUrl = RELEASE_APP_NEWS_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            appNewsUrl = DEBUG_APP_NEWS_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            appNewsUrl = DEBUG_APP_NEWS_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            appNewsUrl = DEBUG_APP_NEWS_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            appNewsUrl = YUFA_APP_NEWS_URL;
        }
        return appNewsUrl;
    }

    /**
     * The local variable is named appNewsUrl, but it holds the recommend endpoint. Mode 1 reads
     * DEBUG_APP_RECOMMMENT_URL, and the cluster modes read the _1506 and _1507 recommend
     * constants.
     */
    public static String getAppRecommendUrl() {
        String appNewsUrl = RELEASE_APP_RECOMMEND_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            appNewsUrl = DEBUG_APP_RECOMMMENT_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            appNewsUrl = DEBUG_APP_RECOMMEND_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            appNewsUrl = DEBUG_APP_RECOMMEND_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            appNewsUrl = YUFA_APP_RECOMMEND_URL;
        }
        return appNewsUrl;
    }

    /**
     * Main service base URL. Example: meta-data url_type 4 makes URL_TYPE 4, so this returns
     * DEBUG_BASE_URL_1506; a failed package lookup makes it 2 and returns RELEASE_BASE_URL.
     */
    public static String getBaseUrl() {
        String url = RELEASE_BASE_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_BASE_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_BASE_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_BASE_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            // The pre-release branch applies only when URL_TYPE is exactly 3.
            url = YUFA_BASE_URL;
        }
        return url;
    }


    /**
     * Has no pre-release branch, so mode 3 returns RELEASE_FILE_URL, the same as mode 2. Only
     * modes 1, 4 and 5 change the result.
     */
    public static String getFileUrl() {
        String url = RELEASE_FILE_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_FILE_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_FILE_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_FILE_URL_1507;
        }
        return url;
    }

    /**
     * Example: URL_TYPE 3 returns YUFA_USER_URL, which is the same string getUseHeadFrameUrl
     * returns in that mode.
     */
    public static String getUserUrl() {
        String url = RELEASE_USER_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_USER_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_USER_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_USER_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_USER_URL;
        }
        return url;
    }

    /**
     * Reads the TCY_UPDATE family, which is separate from the UPDATE family that getUpdateUrl
     * uses. Example: mode 3 gives YUFA_TCY_UPDATE_URL here, but YUFA_UPDATE_URL there.
     */
    public static String getPlatformUpdateUrl() {
        String url = RELEASE_TCY_UPDATE_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_TCY_UPDATE_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_TCY_UPDATE_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_TCY_UPDATE_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_TCY_UPDATE_URL;
        }
        return url;
    }

    /**
     * Reads the UPDATE family. In mode 3 the result equals the release value, because
     * YUFA_UPDATE_URL holds the same string as RELEASE_UPDATE_URL.
     */
    public static String getUpdateUrl() {
        String url = RELEASE_UPDATE_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_UPDATE_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_UPDATE_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_UPDATE_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_UPDATE_URL;
        }
        return url;
    }

    /**
     * Despite the method name, the result comes from the PLUGIN constants of each mode. Example:
     * URL_TYPE 1 gives DEBUG_PLUGIN_URL.
     */
    public static String getCreatorPluginUrl() {
        String url = RELEASE_PLUGIN_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_PLUGIN_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_PLUGIN_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_PLUGIN_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_PLUGIN_URL;
        }
        return url;
    }

    /**
     * General payment endpoint. Game-coin payments go through getHappyCoinPayUrl and channel
     * payments through getChannelPayUrl, each with its own constants for every mode.
     */
    public static String getPayUrl() {
        String url = RELEASE_PAY_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_PAY_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_PAY_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_PAY_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_PAY_URL;
        }
        return url;
    }

    /**
     * Example: URL_TYPE 3 returns YUFA_HAPPY_COIN_PAY_URL. URL_TYPE 0 matches nothing and returns
     * RELEASE_HAPPY_COIN_PAY_URL.
     */
    public static String getHappyCoinPayUrl() {
        String url = RELEASE_HAPPY_COIN_PAY_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_HAPPY_COIN_PAY_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_HAPPY_COIN_PAY_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_HAPPY_COIN_PAY_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_HAPPY_COIN_PAY_URL;
        }
        return url;
    }

    /**
     * Reads the CONFIG family, which is separate from the NEW_CONFIG family read by
     * getNewConfigUrl. Mode 3 gives YUFA_CONFIG_URL.
     */
    public static String getConfigUrl() {
        String url = RELEASE_CONFIG_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_CONFIG_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_CONFIG_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_CONFIG_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_CONFIG_URL;
        }
        return url;
    }

    /**
     * Has no pre-release branch, so mode 3 returns RELEASE_DT_URL. Modes 1, 4 and 5 return the
     * constants that carry the matching suffix.
     */
    public static String getDTUrl() {
        String url = RELEASE_DT_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_DT_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_DT_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_DT_URL_1507;
        }
        return url;
    }

    /**
     * Also has no pre-release branch: modes 2, 3 and any unmatched value all return
     * RELEASE_DT_LOGIN_URL.
     */
    public static String getDTLoginUrl() {
        String url = RELEASE_DT_LOGIN_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_DT_LOGIN_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_DT_LOGIN_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_DT_LOGIN_URL_1507;
        }
        return url;
    }

    /**
     * Only the three debug codes change the result. Mode 3 and unmatched values return
     * RELEASE_UPDATE_USER_BIND_URL.
     */
    public static String getUpdateUserBindUrl() {
        String url = RELEASE_UPDATE_USER_BIND_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_UPDATE_USER_BIND_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_UPDATE_USER_BIND_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_UPDATE_USER_BIND_URL_1507;
        }
        return url;
    }

    /**
     * Every mode's feedback constant ends with a query separator, so the result is ready for query
     * parameters to be appended. There is no pre-release branch, so mode 3 returns
     * RELEASE_FEEDBACK_URL.
     */
    public static String getFeedbackUrl() {
        String url = RELEASE_FEEDBACK_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_FEEDBACK_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_FEEDBACK_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_FEEDBACK_URL_1507;
        }
        return url;
    }

    /**
     * Has a pre-release branch, but YUFA_HUODONG_URL holds the same string as the release
     * constant, so modes 2 and 3 give identical results.
     */
    public static String getHuodongUrl() {
        String url = RELEASE_HUODONG_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_HUODONG_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_HUODONG_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_HUODONG_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_HUODONG_URL;
        }
        return url;
    }

    /**
     * Example: URL_TYPE 4 returns DEBUG_COMMENT_URL_1506, and URL_TYPE 3 returns YUFA_COMMENT_URL.
     */
    public static String getCommentUrl() {
        String url = RELEASE_COMMENT_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_COMMENT_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_COMMENT_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_COMMENT_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_COMMENT_URL;
        }
        return url;
    }

    /**
     * Follows the shared pattern: the release default is replaced by the constant of the first
     * matching mode among 1, 4, 5 and 3.
     */
    public static String getChoujiangUrl() {
        String url = RELEASE_CHOUJIANG_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_CHOUJIANG_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_CHOUJIANG_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_CHOUJIANG_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_CHOUJIANG_URL;
        }
        return url;
    }

    /**
     * In mode 3 the result equals the release value, because YUFA_AVATAR_URL and
     * RELEASE_AVATAR_URL hold the same string.
     */
    public static String getAvatarUrl() {
        String url = RELEASE_AVATAR_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_AVATAR_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_AVATAR_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_AVATAR_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_AVATAR_URL;
        }
        return url;
    }

    /**
     * As with avatars, the pre-release and release constants hold the same string, so only modes
     * 1, 4 and 5 change the result.
     */
    public static String getFriendUrl() {
        String url = RELEASE_FIREND_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_FIREND_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_FIREND_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_FIREND_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_FIREND_URL;
        }
        return url;
    }

    /**
     * Example: URL_TYPE 5 returns DEBUG_DOWNLOADTOP_URL_1507. URL_TYPE 3 returns
     * YUFA_DOWNLOADTOP_URL.
     */
    public static String getDownloadtopUrl() {
        String url = RELEASE_DOWNLOADTOP_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_DOWNLOADTOP_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_DOWNLOADTOP_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_DOWNLOADTOP_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_DOWNLOADTOP_URL;
        }
        return url;
    }

    /**
     * Reads the SPLASH_ADVERTISEMENTS family, which is separate from the ADVERTISE family behind
     * getAdvertiseUrl and ADVERTISE_URL.
     */
    public static String getSplashAdvertisementUrl() {
        String url = RELEASE_SPLASH_ADVERTISEMENTS_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_SPLASH_ADVERTISEMENTS_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_SPLASH_ADVERTISEMENTS_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_SPLASH_ADVERTISEMENTS_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_SPLASH_ADVERTISEMENTS_URL;
        }
        return url;
    }

    /**
     * The three debug-mode engine constants hold one identical string, and the release and
     * pre-release constants hold another. So this returns only two distinct values: one for modes
     * 1, 4 and 5, and one for everything else. Every value ends with a slash.
     */
    public static String getEngineUrl() {
        String url = RELEASE_ENGINE_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_ENGINE_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG1506_ENGINE_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG1507_ENGINE_URL;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_ENGINE_URL;
        }
        return url;
    }

    /**
     * Example: URL_TYPE 3 returns YUFA_TINKER_URL. An unmatched code returns RELEASE_TINKER_URL.
     */
    public static String getTinkerUrl() {
        String url = RELEASE_TINKER_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_TINKER_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_TINKER_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_TINKER_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_TINKER_URL;
        }
        return url;
    }

    /**
     * Room endpoint. The create-room counterpart is getGameBillUrl, which switches between modes
     * in the same way.
     */
    public static String getRoomUrl() {
        String url = RELEASE_ROOM_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_ROOM_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_ROOM_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_ROOM_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_ROOM_URL;
        }
        return url;
    }

    /**
     * Example: URL_TYPE 4 returns DEBUG_GAMEBILL_URL_1506, and URL_TYPE 3 returns
     * YUFA_GAMEBILL_URL.
     */
    public static String getGameBillUrl() {
        String url = RELEASE_GAMEBILL_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_GAMEBILL_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_GAMEBILL_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_GAMEBILL_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_GAMEBILL_URL;
        }
        return url;
    }

    /**
     * Also run once during class load to fill FEEDBACK2_URL. A change here therefore also changes
     * that field, and both stay equal.
     */
    public static String getFeedback2Url() {
        String url = RELEASE_FEEDBACK2_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_FEEDBACK2_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_FEEDBACK2_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_FEEDBACK2_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_FEEDBACK2_URL;
        }
        return url;
    }

    /**
     * Also run once during class load to fill ADVERTISE_URL, so a change to this branch logic
     * affects both.
     */
    public static String getAdvertiseUrl() {
        String url = RELEASE_ADVERTISE_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_ADVERTISE_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_ADVERTISE_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_ADVERTISE_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_ADVERTISE_URL;
        }
        return url;
    }

    /**
     * Mode-dependent lookup for the real-name verification endpoint, with the same branch order as
     * the other getters. Example: URL_TYPE 5 gives DEBUG_IDCARDAUTHOR_URL_1507.
     */
    public static String getIdCardAuthorUrl() {
        String url = RELEASE_IDCARDAUTHOR_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_IDCARDAUTHOR_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_IDCARDAUTHOR_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_IDCARDAUTHOR_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_IDCARDAUTHOR_URL;
        }
        return url;
    }

    /**
     * Example: URL_TYPE 1 returns DEBUG_DIALOGCONTROL_URL. URL_TYPE 3 returns
     * YUFA_DIALOGCONTROL_URL.
     */
    public static String getDialogcontrolUrl() {
        String url = RELEASE_DIALOGCONTROL_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_DIALOGCONTROL_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_DIALOGCONTROL_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_DIALOGCONTROL_URL_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_DIALOGCONTROL_URL;
        }
        return url;
    }

    /**
     * Unlike most endpoints, each mode's value already includes a path segment after the host.
     * There is no pre-release branch, so mode 3 returns RELEASE_SIGN_URL.
     */
    public static String getSignUrl() {
        String url = RELEASE_SIGN_URL;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_SIGN_URL;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_SIGN_URL_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_SIGN_URL_1507;
        }
        return url;
    }

    /**
     * Example: URL_TYPE 4 returns DEBUG_HOMEPAGE_CARD_1506. URL_TYPE 2 keeps
     * RELEASE_HOMEPAGE_CARD.
     */
    public static String getHomePageCardUrl() {
        String url = RELEASE_HOMEPAGE_CARD;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_HOMEPAGE_CARD;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_HOMEPAGE_CARD_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_HOMEPAGE_CARD_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_HOMEPAGE_CARD;
        }
        return url;
    }

    /**
     * Every mode's mission constant ends with a slash, so paths appended to the result should not
     * start with one.
     */
    public static String getMissionapiUrl() {
        String url = RELEASE_MISSIONAPI;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_MISSIONAPI;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_MISSIONAPI_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_MISSIONAPI_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_MISSIONAPI;
        }
        return url;
    }

    /**
     * As with the mission endpoint, each mode's value ends with a slash.
     */
    public static String getApproveInfoapiUrl() {
        String url = RELEASE_APPROVEINFOAPI;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_APPROVEINFOAPI;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_APPROVEINFOAPI_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_APPROVEINFOAPI_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_APPROVEINFOAPI;
        }
        return url;
    }

    /**
     * In each mode the value equals that mode's HD_COLLECTION constant plus a trailing slash.
     * getCollectionHuoDongUrl therefore returns the same service without the slash.
     */
    public static String getTurntableAndTimedRewardUrl() {
        String url = RELEASE_TURNTABLE_AND_TIMED_REWARD;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_TURNTABLE_AND_TIMED_REWARD;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_TURNTABLE_AND_TIMED_REWARD_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_TURNTABLE_AND_TIMED_REWARD_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_TURNTABLE_AND_TIMED_REWARD;
        }
        return url;
    }

    /**
     * Every mode's channel payment constant ends with a slash, unlike the constants read by
     * getPayUrl and getHappyCoinPayUrl.
     */
    public static String getChannelPayUrl() {
        String url = RELEASE_CHANNEL_PAY;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_CHANNEL_PAY;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_CHANNEL_PAY_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_CHANNEL_PAY_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_CHANNEL_PAY;
        }
        return url;
    }

    /**
     * Example: URL_TYPE 5 returns DEBUG_NEW_COLLECTION_1507. URL_TYPE 3 returns
     * YUFA_NEW_COLLECTION.
     */
    public static String getNewCollectionUrl() {
        String url = RELEASE_NEW_COLLECTION;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_NEW_COLLECTION;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_NEW_COLLECTION_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_NEW_COLLECTION_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_NEW_COLLECTION;
        }
        return url;
    }

    /**
     * Returns the slash-less form of the turntable service in each mode. Mode 3 gives
     * YUFA_HD_COLLECTION.
     */
    public static String getCollectionHuoDongUrl() {
        String url = RELEASE_HD_COLLECTION;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_HD_COLLECTION;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_HD_COLLECTION_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_HD_COLLECTION_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_HD_COLLECTION;
        }
        return url;
    }

    /**
     * Example: URL_TYPE 1 returns DEBUG_APP_SYS_CONFIG. An unmatched code keeps
     * RELEASE_APP_SYS_CONFIG.
     */
    public static String getAppSysConfig() {
        String url = RELEASE_APP_SYS_CONFIG;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_APP_SYS_CONFIG;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_APP_SYS_CONFIG_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_APP_SYS_CONFIG_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_APP_SYS_CONFIG;
        }
        return url;
    }

    /**
     * Returns the OAID resource location for the current mode. Example: URL_TYPE 4 gives
     * DEBUG_OAID_CONFIG_1506.
     */
    public static String getAppOAIDConfigUrl() {
        String url = RELEASE_OAID_CONFIG;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_OAID_CONFIG;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_OAID_CONFIG_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_OAID_CONFIG_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_OAID_CONFIG;
        }
        return url;
    }

    /**
     * Follows the same branch order as the other getters. Mode 3 gives YUFA_NEW_RECOMMEND, and any
     * code outside 1, 3, 4 and 5 keeps RELEASE_NEW_RECOMMEND.
     */
    public static String getNewRecommend() {

        String url = RELEASE_NEW_RECOMMEND;
        if (URL_TYPE == URL_TYPE_DEBUG) {
            url = DEBUG_NEW_RECOMMEND;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            url = DEBUG_NEW_RECOMMEND_1506;
        } else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            url = DEBUG_NEW_RECOMMEND_1507;
        } else if (URL_TYPE == URL_TYPE_YUFA) {
            url = YUFA_NEW_RECOMMEND;
        }
        return url;
    }

}
