/*
 * Picks the server environment for the app and builds the shared request headers. A mode number is
 * read once from the app's manifest meta-data into URL_TYPE when the class loads. Each URL getter
 * and derived constant compares it with the five mode constants to choose one hard-coded address,
 * and most fall back to their release address when no branch matches. getHeaderMap merges app,
 * device, user, location and cookie values with a timestamped MD5 check code. testPowerfuleRequest
 * shows the full path: it builds a URL from a getter, adds a JSON body and these headers, and
 * queues an asynchronous POST on the shared RequestManager.
 */
package com.uc108.hallcommonutils.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.ct108.sdk.profile.ProfileManager;
import com.velvira.libdeviceinfo.DiSDK;
import com.google.gson.JsonObject;
import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance state, since every member is static. The only computed values are URL_TYPE and
 * the constants derived from it during class initialisation, so none of them change while the
 * process lives.
 */
public class HallRequestUtils {

    /**
     * Values expected in the "url_type" manifest meta-data entry. Any other value, including 0,
     * matches no branch, so most getters return their release address and IS_RELEASE is true.
     */
    private static final int URL_TYPE_DEBUG = 1;
    private static final int URL_TYPE_RELEASE = 2;
    private static final int URL_TYPE_YUFA = 3;
    private static final int URL_TYPE_DEBUG_1506 = 4;
    private static final int URL_TYPE_DEBUG_1507 = 5;


    /**
     * Computed once on first use of the class, so a changed manifest value needs a new process.
     * Static initialisers run in text order, so IS_RELEASE, FEEDBACK2_URL, ADVERTISE_URL and
     * IDCARDAUTHOR_URL must stay below this line. Reading it also requires
     * CtGlobalDataCenter.applicationContext to be set before anything touches this class.
     */
    private static final int URL_TYPE = getUrlMode();
    /**
     * False only for the three debug modes (1, 4 and 5). Release (2), YUFA (3) and any
     * unrecognised value all give true; for example url_type 3 gives true, and so does a missing
     * key, which reads as 0.
     */
    public static final boolean IS_RELEASE = URL_TYPE != URL_TYPE_DEBUG && URL_TYPE != URL_TYPE_DEBUG_1506&& URL_TYPE != URL_TYPE_DEBUG_1507;

    /**
     * Sent as the "system" header by getHeaderMap.
     */
    public final static String SYSTEM = "1";
    /**
     * Asks the package manager for this app's own ApplicationInfo with GET_META_DATA so that the
     * manifest meta-data bundle is filled in. It then returns the integer stored under "url_type";
     * Bundle.getInt yields 0 when that key is absent, which no mode constant equals.
     */
    private static int getUrlMode()
    {
        ApplicationInfo info = null;
        try {
            // The lookup uses this app's own package name. NameNotFoundException is only logged,
            // which leaves info null and sends control to the release fallback below.
            info = CtGlobalDataCenter.applicationContext.getPackageManager().getApplicationInfo(
                    CtGlobalDataCenter.applicationContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A failed lookup counts as release rather than debug, so a broken lookup never routes
        // traffic to the debug hosts.
        if (info == null)
            return URL_TYPE_RELEASE;

        return info.metaData.getInt("url_type");
    }

    /**
     * Returns the cached mode, so it does not read the manifest again.
     */
    public static int getUrlType(){
        return URL_TYPE;
    }

    /**
     * Base addresses for the combined proxy call made by testPowerfuleRequest; that call appends
     * its API path to whichever one is chosen.
     */
    private static final String DEBUG_POWERFUL_REQUEST_URL = "http://proxyapi.play-dev.example:1505";
    private static final String DEBUG_1506_POWERFUL_REQUEST_URL ="http://proxyapi.play-dev.example:1506";
    private static final String DEBUG_1507_POWERFUL_REQUEST_URL ="http://proxyapi.play-dev.example:1507";
    private static final String RELEASE_POWERFUL_REQUEST_URL = "";
    private static final String YUFA_POWERFUL_REQUEST_URL = "";

    /**
     * Unlike most getters in this class, this one has an explicit branch for each of the five
     * modes, including release. An unrecognised mode therefore never reaches
     * RELEASE_POWERFUL_REQUEST_URL.
     */
    public static final String getPowerfulRequestUrl(){
        if(URL_TYPE == URL_TYPE_DEBUG){
            return DEBUG_POWERFUL_REQUEST_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1506){
            return DEBUG_1506_POWERFUL_REQUEST_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1507){
            return DEBUG_1507_POWERFUL_REQUEST_URL;
        }
        else if(URL_TYPE == URL_TYPE_RELEASE){
            return RELEASE_POWERFUL_REQUEST_URL;
        }else if(URL_TYPE == URL_TYPE_YUFA){
            return YUFA_POWERFUL_REQUEST_URL;
        }
        return "";
    }

    //换头像相关
    private static final String DEBUG_USE_HEAD_FRAME_URL = "http://user.sys.hub.example:1505";
    /**
     * The release entry of this group holds the same string as RELEASE_USER_URL, and the YUFA
     * entry holds the same string as YUFA_USER_URL.
     */
    private static final String DEBUG_1506_USE_HEAD_FRAME_URL = "http://user.sys.hub.example:1506";
    private static final String DEBUG_1507_USE_HEAD_FRAME_URL = "http://user.sys.hub-dev.example:1507";
    private static final String RELEASE_USE_HEAD_FRAME_URL = "http://user.sys.hub.example";
    private static final String YUFA_USE_HEAD_FRAME_URL = "http://appuser.play.example:2505";

    /**
     * Each known mode has its own branch. An unrecognised value also returns
     * RELEASE_USE_HEAD_FRAME_URL, so modes 2 and 0 give the same address.
     */
    public static String getUseHeadFrameUrl() {
        if (URL_TYPE == URL_TYPE_DEBUG) {
            return DEBUG_USE_HEAD_FRAME_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1506){
            return DEBUG_1506_USE_HEAD_FRAME_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1507){
            return DEBUG_1507_USE_HEAD_FRAME_URL;
        }
        else if (URL_TYPE == URL_TYPE_RELEASE) {
            return RELEASE_USE_HEAD_FRAME_URL;
        }else if (URL_TYPE == URL_TYPE_YUFA) {
            return YUFA_USE_HEAD_FRAME_URL;
        }
        return RELEASE_USE_HEAD_FRAME_URL;
    }

    /**
     * Main application service addresses, one per mode, read only by getBaseUrl.
     */
    private static final String DEBUG_BASE_URL = "http://sys.hub-dev.example:1505";
    private static final String DEBUG_1506_BASE_URL = "http://sys.hub-dev.example:1506";
    private static final String DEBUG_1507_BASE_URL = "http://sys.hub-dev.example:1507";
    private static final String RELEASE_BASE_URL = "http://appsvc.hub.example";
    private static final String YUFA_BASE_URL = "http://yfbappsvc.hub.example";


    /**
     * The branches test distinct values, so their order does not change the result. Release has no
     * branch of its own and is the fall-through; for example url_type 3 returns YUFA_BASE_URL,
     * while 2 or 0 returns RELEASE_BASE_URL.
     */
    public static String getBaseUrl() {
        if (URL_TYPE == URL_TYPE_DEBUG) {
            return DEBUG_BASE_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1506){
            return DEBUG_1506_BASE_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1507){
            return DEBUG_1507_BASE_URL;
        }
        else if (URL_TYPE == URL_TYPE_YUFA) {
            return YUFA_BASE_URL;
        }
        return RELEASE_BASE_URL;
    }

    /**
     * Configuration service addresses read by getBaseV2Url. The two extra debug constants use a
     * different word order in their names but are read the same way.
     */
    private static final String DEBUG_BASE_V2_URL = "http://appconfig.play-dev.example:1505";
    private static final String RELEASE_BASE_V2_URL = "http://appconfig.play.example";
    private static final String YUFA_BASE_V2_URL = "http://appconfig.play.example:2505";
    private static final String DEBUG_1506_V2_BASE_URL = "http://appconfig.play-dev.example:1506";
    private static final String DEBUG_1507_V2_BASE_URL = "http://appconfig.play-dev.example:1507";

    /**
     * Same selection as getBaseUrl, but over the configuration service addresses: three debug
     * branches, one for YUFA, and release for everything else.
     */
    public static String getBaseV2Url() {
        if (URL_TYPE == URL_TYPE_DEBUG) {
            return DEBUG_BASE_V2_URL;
        }
        else if (URL_TYPE == URL_TYPE_DEBUG_1506){
            return DEBUG_1506_V2_BASE_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1507){
            return DEBUG_1507_V2_BASE_URL;
        }

        else if (URL_TYPE == URL_TYPE_YUFA) {
            return YUFA_BASE_V2_URL;
        }
        return RELEASE_BASE_V2_URL;
    }

    /**
     * Game service addresses selected by getGameUrl.
     */
    private static final String DEBUG_GAME_URL = "http://appgame.play-dev.example:1505";  //游戏
    private static final String DEBUG_1506_GAME_URL = "http://appgame.play-dev.example:1506";  //游戏
    private static final String DEBUG_1507_GAME_URL = "http://appgame.play-dev.example:1507";  //游戏
    private static final String RELEASE_GAME_URL = "http://appgame.play.example";
    private static final String YUFA_GAME_URL = "http://appgame.play.example:2505";
    /**
     * Returns the debug address for modes 1, 4 and 5, YUFA_GAME_URL for mode 3, and
     * RELEASE_GAME_URL for anything else.
     */
    public static String getGameUrl(){
        if(URL_TYPE == URL_TYPE_DEBUG){
            return DEBUG_GAME_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1506){
            return DEBUG_1506_GAME_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1507){
            return DEBUG_1507_GAME_URL;
        }else if (URL_TYPE == URL_TYPE_YUFA) {
            return YUFA_GAME_URL;
        }
        return RELEASE_GAME_URL;
    }


    /**
     * News service addresses selected by getNewsUrl.
     */
    private static final String DEBUG_NEWS_URL = "http://appnews.play-dev.example:1505";
    private static final String DEBUG_1506_NEWS_URL = "http://appnews.play-dev.example:1506";
    private static final String DEBUG_1507_NEWS_URL = "http://appnews.play-dev.example:1507";
    private static final String RELEASE_NEWS_URL = "http://appnews.play.example";
    private static final String YUFA_NEWS_URL = "http://appnews.play.example:2505";
    /**
     * Uses the same four-branch pattern with a release fall-through as getGameUrl.
     */
    public static String getNewsUrl()
    {
        if(URL_TYPE == URL_TYPE_DEBUG){
            return DEBUG_NEWS_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1506){
            return DEBUG_1506_NEWS_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1507){
            return DEBUG_1507_NEWS_URL;
        }else if (URL_TYPE == URL_TYPE_YUFA) {
            return YUFA_NEWS_URL;
        }
        return RELEASE_NEWS_URL;
    }

    /**
     * App recommendation addresses selected by getAppRecommendUrl.
     */
    private static final String DEBUG_APPRECOMMEND_URL ="http://apprecommend.play-dev.example:1505"; //应用推荐
    private static final String DEBUG_1506_APPRECOMMEND_URL ="http://apprecommend.play-dev.example:1506"; //应用推荐
    private static final String DEBUG_1507_APPRECOMMEND_URL ="http://apprecommend.play-dev.example:1507"; //应用推荐
    private static final String RELEASE_APPRECOMMEND_URL ="http://apprecommend.play.example";
    private static final String YUFA_APPRECOMMEND_URL ="http://apprecommend.play.example:2505";

    /**
     * An unrecognised mode gets the release recommendation address, the same as mode 2.
     */
    public static String getAppRecommendUrl(){
        if(URL_TYPE == URL_TYPE_DEBUG){
            return DEBUG_APPRECOMMEND_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1506){
            return DEBUG_1506_APPRECOMMEND_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1507){
            return DEBUG_1507_APPRECOMMEND_URL;
        }else if (URL_TYPE == URL_TYPE_YUFA) {
            return YUFA_APPRECOMMEND_URL;
        }
        return RELEASE_APPRECOMMEND_URL;
    }

    /**
     * Update-check addresses. The YUFA entry holds the same string as YUFA_BASE_URL, so in mode 3
     * update checks go to the main YUFA service host.
     */
    private static final String DEBUG_CHECKUPDATE_APP_URL ="http://appupdate.play-dev.example:1505"; //检查大厅更新
    private static final String DEBUG_1506_CHECKUPDATE_APP_URL ="http://appupdate.play-dev.example:1506"; //检查大厅更新
    private static final String DEBUG_1507_CHECKUPDATE_APP_URL ="http://appupdate.play-dev.example:1507"; //检查大厅更新
    private static final String RELEASE_CHECKUPDATE_APP_URL ="http://appupdate.play.example";
    private static final String YUFA_CHECKUPDATE_APP_URL ="http://yfbappsvc.hub.example";

    /**
     * Has a YUFA branch, so mode 3 returns YUFA_CHECKUPDATE_APP_URL instead of the release
     * address.
     */
    public static String getCheckUpdateAppUrl() {
        if (URL_TYPE == URL_TYPE_DEBUG) {
            return DEBUG_CHECKUPDATE_APP_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1506){
            return DEBUG_1506_CHECKUPDATE_APP_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1507){
            return DEBUG_1507_CHECKUPDATE_APP_URL;
        }else if (URL_TYPE == URL_TYPE_YUFA) {
            return YUFA_CHECKUPDATE_APP_URL;
        }
        return RELEASE_CHECKUPDATE_APP_URL;
    }

    /**
     * File server addresses. The first debug mode names a bare host with no port, while the other
     * two add one.
     */
    private static final String DEBUG_FILE_URL = "http://203.0.113.51";
    private static final String DEBUG_1506_FILE_URL = "http://203.0.113.51:1506";
    private static final String DEBUG_1507_FILE_URL = "http://203.0.113.51:1507";
    private static final String RELEASE_FILE_URL = "http://d1.files.example";
    private static final String YUFA_FILE_URL = "http://d1.files.example";

    /**
     * Has no branch for mode 3, so YUFA falls through to RELEASE_FILE_URL. That constant holds the
     * same string as YUFA_FILE_URL, so the address is the same either way.
     */
    public static String getFileUrl() {
        if (URL_TYPE == URL_TYPE_DEBUG) {
            return DEBUG_FILE_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1506){
            return DEBUG_1506_FILE_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1507){
            return DEBUG_1507_FILE_URL;
        }
        return RELEASE_FILE_URL;
    }

    /**
     * User service addresses; the release and YUFA entries are shared with the head-frame group
     * above.
     */
    private static final String DEBUG_USER_URL = "http://user.sys.hub-dev.example:1505";
    private static final String DEBUG_1506_USER_URL = "http://user.sys.hub-dev.example:1506";
    private static final String DEBUG_1507_USER_URL = "http://user.sys.hub-dev.example:1507";
    private static final String RELEASE_USER_URL = "http://user.sys.hub.example";
    private static final String YUFA_USER_URL = "http://appuser.play.example:2505";
    /**
     * Mode 3 has its own branch here, unlike getFileUrl, so YUFA goes to YUFA_USER_URL.
     */
    public static String getUserUrl() {
        if (URL_TYPE == URL_TYPE_DEBUG) {
            return DEBUG_USER_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            return DEBUG_1506_USER_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            return DEBUG_1507_USER_URL;
        }
        else if (URL_TYPE == URL_TYPE_YUFA) {
            return YUFA_USER_URL;
        }
        return RELEASE_USER_URL;
    }

    /**
     * Resource update addresses; the release and YUFA entries hold the same string.
     */
    private static final String DEBUG_UPDATE_URL = "http://rmsyssvc.hub-dev.example:1505";
    private static final String DEBUG_1506_UPDATE_URL = "http://rmsyssvc.hub-dev.example:1506";
    private static final String DEBUG_1507_UPDATE_URL = "http://rmsyssvc.hub-dev.example:1507";
    private static final String RELEASE_UPDATE_URL = "http://rmsyssvc.hub.example";
    private static final String YUFA_UPDATE_URL = "http://rmsyssvc.hub.example";
    /**
     * Tests only the three debug modes. YUFA and unknown values both return RELEASE_UPDATE_URL,
     * which gives the same address as YUFA_UPDATE_URL would.
     */
    public static String getUpdateUrl() {
        if (URL_TYPE == URL_TYPE_DEBUG) {
            return DEBUG_UPDATE_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            return DEBUG_1506_UPDATE_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            return DEBUG_1507_UPDATE_URL;
        }
        return RELEASE_UPDATE_URL;
    }

    /**
     * Payment service addresses selected by getPayUrl.
     */
    private static final String DEBUG_PAY_URL = "http://pay.sys.hub-dev.example:1505";
    private static final String DEBUG_1506_PAY_URL = "http://pay.sys.hub-dev.example:1506";
    private static final String DEBUG_1507_PAY_URL = "http://pay.sys.hub-dev.example:1507";
    private static final String RELEASE_PAY_URL = "http://pay.sys.hub.example";
    private static final String YUFA_PAY_URL = "http://145pay.sys.hub.example:1505";
    /**
     * YUFA has its own branch here, so mode 3 does not share the release payment host.
     */
    public static String getPayUrl() {
        if (URL_TYPE == URL_TYPE_DEBUG) {
            return DEBUG_PAY_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            return DEBUG_1506_PAY_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            return DEBUG_1507_PAY_URL;
        }
        else if (URL_TYPE == URL_TYPE_YUFA) {
            return YUFA_PAY_URL;
        }
        return RELEASE_PAY_URL;
    }

    /**
     * The release entry is the only address in this group that uses https; the debug and YUFA
     * entries use plain http.
     */
    private static final String DEBUG_HAPPY_COIN_PAY_URL = "http://happycoin.play-dev.example:1505";
    private static final String DEBUG_1506_HAPPY_COIN_PAY_URL = "http://happycoin.play-dev.example:1506";
    private static final String DEBUG_1507_HAPPY_COIN_PAY_URL = "http://happycoin.play-dev.example:1507";
    private static final String RELEASE_HAPPY_COIN_PAY_URL = "https://happycoin.play.example";
    private static final String YUFA_HAPPY_COIN_PAY_URL = "http://98happycoin.play.example:2505";
    /**
     * Uses the same four-branch pattern as getPayUrl; unknown modes get the https release address.
     */
    public static String getHappyCoinPayUrl() {
        if (URL_TYPE == URL_TYPE_DEBUG) {
            return DEBUG_HAPPY_COIN_PAY_URL;
        }
        else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            return DEBUG_1506_HAPPY_COIN_PAY_URL;
        }
        else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            return DEBUG_1507_HAPPY_COIN_PAY_URL;
        }
        else if (URL_TYPE == URL_TYPE_YUFA){
            return YUFA_HAPPY_COIN_PAY_URL;
        }
        return RELEASE_HAPPY_COIN_PAY_URL;
    }

    private static final String DEBUG_CONFIG_URL ="http://config.sys.hub-dev.example:1505"; //大厅配置接口地址
    private static final String DEBUG_1506_CONFIG_URL ="http://config.sys.hub-dev.example:1506"; //大厅配置接口地址
    private static final String DEBUG_1507_CONFIG_URL ="http://config.sys.hub-dev.example:1507"; //大厅配置接口地址
    private static final String RELEASE_CONFIG_URL ="http://config.sys.hub.example"; //大厅配置接口地址
    private static final String YUFA_CONFIG_URL ="http://config.sys.hub.example:2505"; //大厅配置接口地址
    /**
     * Mode 3 returns YUFA_CONFIG_URL; modes 2 and 0 return RELEASE_CONFIG_URL.
     */
    public static String getConfigUrl() {
        if (URL_TYPE == URL_TYPE_DEBUG) {
            return DEBUG_CONFIG_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            return DEBUG_1506_CONFIG_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            return DEBUG_1507_CONFIG_URL;
        }
        else if (URL_TYPE == URL_TYPE_YUFA) {
            return YUFA_CONFIG_URL;
        }
        return RELEASE_CONFIG_URL;
    }

    /**
     * The release and YUFA entries hold the same string.
     */
    private final static String DEBUG_DT_URL = "http://proappsvc.hub-dev.example:1505";
    private final static String DEBUG_1506_DT_URL = "http://proappsvc.hub-dev.example:1506";
    private final static String DEBUG_1507_DT_URL = "http://proappsvc.hub-dev.example:1507";
    private final static String RELEASE_DT_URL = "http://proappsvc.hub.example";
    private final static String YUFA_DT_URL = "http://proappsvc.hub.example";

    /**
     * Has no YUFA branch, so mode 3 returns RELEASE_DT_URL, which holds the same string as
     * YUFA_DT_URL.
     */
    public static String getDTUrl() {
        if (URL_TYPE == URL_TYPE_DEBUG) {
            return DEBUG_DT_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            return DEBUG_1506_DT_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            return DEBUG_1507_DT_URL;
        }
        return RELEASE_DT_URL;
    }

    /**
     * The first debug mode uses a port that differs from the one in the other two debug entries,
     * and the release and YUFA entries hold the same string.
     */
    private final static String DEBUG_DT_LOGIN_URL = "http://dtsvc.tg.hub-dev.example:8596";
    private final static String DEBUG_1506_DT_LOGIN_URL ="http://dtsvc.tg.hub-dev.example:1506"; //登录地址
    private final static String DEBUG_1507_DT_LOGIN_URL ="http://dtsvc.tg.hub-dev.example:1507"; //登录地址
    private final static String RELEASE_DT_LOGIN_URL = "http://dtsvc.tg.hub.example:8596";
    private static final String YUFA_DT_LOGIN_URL = "http://dtsvc.tg.hub.example:8596";


    /**
     * Tests only the debug modes; YUFA and unknown values share RELEASE_DT_LOGIN_URL.
     */
    public static String getDTLoginUrl() {
        if (URL_TYPE == URL_TYPE_DEBUG) {
            return DEBUG_DT_LOGIN_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            return DEBUG_1506_DT_LOGIN_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            return DEBUG_1507_DT_LOGIN_URL;
        }
        return RELEASE_DT_LOGIN_URL;
    }

    /**
     * The first debug mode uses its own port, while release and YUFA share one address.
     */
    private final static String DEBUG_UPDATE_USER_BIND_URL = "http://dt.tg.hub-dev.example:925";
    private final static String DEBUG_1506_UPDATE_USER_BIND_URL ="http://dt.tg.hub-dev.example:1506"; //用户id绑定接口
    private final static String DEBUG_1507_UPDATE_USER_BIND_URL ="http://dt.tg.hub-dev.example:1507"; //用户id绑定接口
    private final static String RELEASE_UPDATE_USER_BIND_URL = "http://dt.tg.play.example";
    private static final String YUFA_UPDATE_USER_BIND_URL = "http://dt.tg.play.example";


    /**
     * Tests only the debug modes; every other value returns RELEASE_UPDATE_USER_BIND_URL.
     */
    public static String getUpdateUserBindUrl() {
        if (URL_TYPE == URL_TYPE_DEBUG) {
            return DEBUG_UPDATE_USER_BIND_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            return DEBUG_1506_UPDATE_USER_BIND_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            return DEBUG_1507_UPDATE_USER_BIND_URL;
        }
        return RELEASE_UPDATE_USER_BIND_URL;
    }

    /**
     * Unlike most groups, these values are full page addresses that include a file name, not bare
     * hosts.
     */
    private static final String DEBUG_FEEDBACK_URL = "http://newservice.play-dev.example:1505/h5.html";//意见反馈
    private static final String DEBUG_1506_FEEDBACK_URL = "http://newservice.play-dev.example:1506/h5.html";//意见反馈
    private static final String DEBUG_1507_FEEDBACK_URL = "http://newservice.play-dev.example:1507/h5.html";//意见反馈
    private static final String RELEASE_FEEDBACK_URL = "http://newservice.play.example/h5.html";
    private static final String YUFA_FEEDBACK_URL = "http://newservice.play.example/h5.html";
    /**
     * Mode 3 has no branch, so YUFA gets RELEASE_FEEDBACK_URL, which is the same string as
     * YUFA_FEEDBACK_URL.
     */
    public static String getFeedbackUrl() {
        if (URL_TYPE == URL_TYPE_DEBUG) {
            return DEBUG_FEEDBACK_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            return DEBUG_1506_FEEDBACK_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            return DEBUG_1507_FEEDBACK_URL;
        }
        return RELEASE_FEEDBACK_URL;
    }

    /**
     * Release and YUFA share one address, so only the debug entries differ.
     */
    private static final String DEBUG_HUODONG_URL = "http://huodong.hub-dev.example:922";
    private static final String DEBUG_1506_HUODONG_URL = "http://huodong.hub-dev.example:1506";
    private static final String DEBUG_1507_HUODONG_URL = "http://huodong.hub-dev.example:1507";
    private static final String RELEASE_HUODONG_URL = "http://huodong.play.example";
    private static final String YUFA_HUODONG_URL = "http://huodong.play.example";
    /**
     * Tests only the three debug modes and returns the release address for all others.
     */
    public static String getHuodongUrl() {
        if (URL_TYPE == URL_TYPE_DEBUG) {
            return DEBUG_HUODONG_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1506) {
            return DEBUG_1506_HUODONG_URL;
        }else if (URL_TYPE == URL_TYPE_DEBUG_1507) {
            return DEBUG_1507_HUODONG_URL;
        }
        return RELEASE_HUODONG_URL;
    }

    private static final String DEBUG_COMMENT_URL = "http://pl.sys.hub-dev.example:1505";
    private static final String DEBUG_1506_COMMENT_URL = "http://pl.sys.hub-dev.example:1506";
    private static final String DEBUG_1507_COMMENT_URL = "http://pl.sys.hub-dev.example:1507";
    private static final String RELEASE_COMMENT_URL = "http://pl.sys.hub.example";
    private static final String YUFA_COMMENT_URL = "http://224pl.sys.hub.example:1505";

    /**
     * The nested conditional is checked left to right and the first match wins, which gives the
     * same result as the if-else chains above. Release is the final fall-through.
     */
    public static String getCommentUrl() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_COMMENT_URL :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_COMMENT_URL :
                URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_COMMENT_URL :
                URL_TYPE == URL_TYPE_YUFA ? YUFA_COMMENT_URL :
                RELEASE_COMMENT_URL;
    }

    /**
     * Addresses selected by getChoujiangUrl; the YUFA entry has its own host and port.
     */
    private static final String DEBUG_CHOUJIANG_URL = "http://hd.sys.hub-dev.example:1505";
    private static final String DEBUG_1506_CHOUJIANG_URL = "http://hd.sys.hub-dev.example:1506";
    private static final String DEBUG_1507_CHOUJIANG_URL = "http://hd.sys.hub-dev.example:1507";
    private static final String RELEASE_CHOUJIANG_URL = "http://hd.sys.hub.example";
    private static final String YUFA_CHOUJIANG_URL = "http://224hd.sys.hub.example:1505";

    /**
     * Mode 3 returns YUFA_CHOUJIANG_URL; any value other than 1, 3, 4 or 5 returns
     * RELEASE_CHOUJIANG_URL.
     */
    public static String getChoujiangUrl() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_CHOUJIANG_URL :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_CHOUJIANG_URL :
                URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_CHOUJIANG_URL :
                URL_TYPE == URL_TYPE_YUFA ? YUFA_CHOUJIANG_URL :
                RELEASE_CHOUJIANG_URL;
    }

    /**
     * Release and YUFA hold the same address, so the YUFA branch in getAvatarUrl gives the release
     * host.
     */
    private static final String DEBUG_AVATAR_URL = "http://portraitapi.avatar-dev.example:1505";
    private static final String DEBUG_1506_AVATAR_URL = "http://portraitapi.avatar-dev.example:1506";
    private static final String DEBUG_1507_AVATAR_URL = "http://portraitapi.avatar-dev.example:1507";
    private static final String RELEASE_AVATAR_URL = "http://portraitapi.play-net.example";
    private static final String YUFA_AVATAR_URL = "http://portraitapi.play-net.example";

    /**
     * Has a YUFA branch, but it gives the same string as the release fall-through.
     */
    public static String getAvatarUrl() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_AVATAR_URL :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_AVATAR_URL :
                        URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_AVATAR_URL :
                URL_TYPE == URL_TYPE_YUFA ? YUFA_AVATAR_URL :
                RELEASE_AVATAR_URL;
    }

    /**
     * Release and YUFA share one address here, too.
     */
    private static final String DEBUG_FIREND_URL = "http://friendapi.hub-dev.example:1505";
    private static final String DEBUG_1506_FIREND_URL = "http://friendapi.hub-dev.example:1506";
    private static final String DEBUG_1507_FIREND_URL = "http://friendapi.hub-dev.example:1507";
    private static final String RELEASE_FIREND_URL = "http://friendapi.play-net.example";
    private static final String YUFA_FIREND_URL = "http://friendapi.play-net.example";

    /**
     * Uses the same pattern as getAvatarUrl; mode 3 and the fall-through give the same string.
     */
    public static String getFriendUrl() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_FIREND_URL :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_FIREND_URL :
                URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_FIREND_URL :
                URL_TYPE == URL_TYPE_YUFA ? YUFA_FIREND_URL :
                        RELEASE_FIREND_URL;
    }

    /**
     * Addresses selected by getDownloadtopUrl; the YUFA entry uses a separate host and port.
     */
    private static final String DEBUG_DOWNLOADTOP_URL = "http://recommend.sys.hub-dev.example:1505";
    private static final String DEBUG_1506_DOWNLOADTOP_URL = "http://recommend.sys.hub-dev.example:1506";
    private static final String DEBUG_1507_DOWNLOADTOP_URL = "http://recommend.sys.hub-dev.example:1507";
    private static final String RELEASE_DOWNLOADTOP_URL = "http://recommend.sys.hub.example";
    private static final String YUFA_DOWNLOADTOP_URL = "http://224recommend.sys.hub.example:1505";

    /**
     * Returns the debug, YUFA or release recommendation address in the same check order as the
     * other nested conditionals.
     */
    public static String getDownloadtopUrl() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_DOWNLOADTOP_URL :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_DOWNLOADTOP_URL :
                URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_DOWNLOADTOP_URL :
                URL_TYPE == URL_TYPE_YUFA ? YUFA_DOWNLOADTOP_URL :
                        RELEASE_DOWNLOADTOP_URL;
    }

    /**
     * Unlike the service-host groups, these values point at a static index page that includes its
     * path.
     */
    private static final String DEBUG_DUIHUANQUAN_XIANGQING = "http://exchangemall.sys.play-dev.example:1505/Static/index.html";

    private static final String DEBUG_1506_DUIHUANQUAN_XIANGQING = "http://exchangemall.sys.play-dev.example:1506/Static/index.html";
    private static final String DEBUG_1507_DUIHUANQUAN_XIANGQING = "http://exchangemall.sys.play-dev.example:1507/Static/index.html";

    private static final String RELEASE_DUIHUANQUAN_XIANGQING = "http://exchangemallSys.play.example/Static/index.html";
    private static final String YUFA_DUIHUANQUAN_XIANGQING = "http://145exchangemallSys.play.example:1505/Static/index.html";

    /**
     * Mode 3 returns YUFA_DUIHUANQUAN_XIANGQING; an unrecognised value returns
     * RELEASE_DUIHUANQUAN_XIANGQING.
     */
    public static String getDuihuanquanXiangqing() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_DUIHUANQUAN_XIANGQING :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_DUIHUANQUAN_XIANGQING :
                        URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_DUIHUANQUAN_XIANGQING :
                URL_TYPE == URL_TYPE_YUFA ? YUFA_DUIHUANQUAN_XIANGQING :
                        RELEASE_DUIHUANQUAN_XIANGQING;
    }

    /**
     * Addresses selected by getSplashAdvertisementUrl.
     */
    private static final String DEBUG_SPLASH_ADVERTISEMENTS_URL = "http://newyear.play-dev.example:1505";
    private static final String DEBUG_1506_SPLASH_ADVERTISEMENTS_URL = "http://newyear.play-dev.example:1506";
    private static final String DEBUG_1507_SPLASH_ADVERTISEMENTS_URL = "http://newyear.play-dev.example:1507";
    private static final String RELEASE_SPLASH_ADVERTISEMENTS_URL = "http://newyear.play-net.example";
    private static final String YUFA_SPLASH_ADVERTISEMENTS_URL = "http://224newyear.play-net.example:1505";

    /**
     * Follows the same debug, YUFA, then release order as the other nested conditionals.
     */
    public static String getSplashAdvertisementUrl() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_SPLASH_ADVERTISEMENTS_URL :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_SPLASH_ADVERTISEMENTS_URL :
                        URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_SPLASH_ADVERTISEMENTS_URL :
                URL_TYPE == URL_TYPE_YUFA ? YUFA_SPLASH_ADVERTISEMENTS_URL :
                        RELEASE_SPLASH_ADVERTISEMENTS_URL;
    }

    /**
     * The three debug entries share one directory, and release and YUFA share another, so in
     * effect this group holds only two distinct values.
     */
    private static final String DEBUG_ENGINE_URL = "http://appdloss.files.example/sotest/";
    private static final String DEBUG1506_ENGINE_URL = "http://appdloss.files.example/sotest/";
    private static final String DEBUG1507_ENGINE_URL = "http://appdloss.files.example/sotest/";
    private static final String RELEASE_ENGINE_URL = "http://appdloss.files.example/so/";
    private static final String YUFA_ENGINE_URL = "http://appdloss.files.example/so/";

    /**
     * Modes 1, 4 and 5 all return the same debug directory, and modes 2, 3 and unknown values all
     * return the release directory.
     */
    public static String getEngineUrl() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_ENGINE_URL :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG1506_ENGINE_URL :
                        URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG1507_ENGINE_URL :
                URL_TYPE == URL_TYPE_YUFA ? YUFA_ENGINE_URL :
                        RELEASE_ENGINE_URL;
    }

    /**
     * Patch service addresses; YUFA has its own host and port.
     */
    private static final String DEBUG_TINKER_URL = "http://tinkersvc.play-dev.example:1505";
    private static final String DEBUG_1506_TINKER_URL = "http://tinkersvc.play-dev.example:1506";
    private static final String DEBUG_1507_TINKER_URL = "http://tinkersvc.play-dev.example:1507";
    private static final String RELEASE_TINKER_URL = "http://TinkerSvc.play-net.example";
    private static final String YUFA_TINKER_URL = "http://145tinkersvc.play-net.example:1505";

    /**
     * Returns the patch service address for the current mode, using release as the fall-through.
     */
    public static String getTinkerUrl() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_TINKER_URL :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_TINKER_URL :
                        URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_TINKER_URL :
                URL_TYPE == URL_TYPE_YUFA ? YUFA_TINKER_URL :
                        RELEASE_TINKER_URL;
    }

    /**
     * Room service addresses selected by getRoomUrl.
     */
    private static final String DEBUG_ROOM_URL = "http://roomsvc.play-dev.example:1505";
    private static final String DEBUG_1506_ROOM_URL = "http://roomsvc.play-dev.example:1506";
    private static final String DEBUG_1507_ROOM_URL = "http://roomsvc.play-dev.example:1507";
    private static final String RELEASE_ROOM_URL = "http://roomsvc.play-net.example";
    private static final String YUFA_ROOM_URL = "http://43roomsvc.play-net.example:2505";

    /**
     * Mode 3 gets YUFA_ROOM_URL; any value other than the debug modes and 3 gets the release
     * address.
     */
    public static String getRoomUrl() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_ROOM_URL :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_ROOM_URL :
                        URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_ROOM_URL :
                URL_TYPE == URL_TYPE_YUFA ? YUFA_ROOM_URL :
                        RELEASE_ROOM_URL;
    }

    /**
     * Game bill service addresses selected by getGameBillUrl.
     */
    private static final String DEBUG_GAMEBILL_URL = "http://gamebillsvc.play-dev.example:1505";
    private static final String DEBUG_1506_GAMEBILL_URL = "http://gamebillsvc.play-dev.example:1506";
    private static final String DEBUG_1507_GAMEBILL_URL = "http://gamebillsvc.play-dev.example:1507";
    private static final String RELEASE_GAMEBILL_URL = "http://gamebillsvc.play-net.example";
    private static final String YUFA_GAMEBILL_URL = "http://38gamebillsvc.play-net.example:2505";

    /**
     * Uses the same four-branch selection with a release fall-through.
     */
    public static String getGameBillUrl() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_GAMEBILL_URL :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_GAMEBILL_URL :
                        URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_GAMEBILL_URL :
                URL_TYPE == URL_TYPE_YUFA ? YUFA_GAMEBILL_URL :
                        RELEASE_GAMEBILL_URL;
    }

    /**
     * The YUFA entry points at a different host from the release and debug entries.
     */
    private static final String DEBUG_FEEDBACK2_URL = "http://kfsvc.play-dev.example:1505";
    private static final String DEBUG_1506_FEEDBACK2_URL = "http://kfsvc.play-dev.example:1506";
    private static final String DEBUG_1507_FEEDBACK2_URL = "http://kfsvc.play-dev.example:1507";
    private static final String RELEASE_FEEDBACK2_URL = "http://kfsvc.play-net.example";
    private static final String YUFA_FEEDBACK2_URL = "http://newservice.play.example:2505";

    /**
     * Fixed once at class load. This chain tests release explicitly and lets YUFA be the
     * fall-through, the reverse of getFeedback2Url. For url_type 0 this constant holds
     * YUFA_FEEDBACK2_URL while the getter returns RELEASE_FEEDBACK2_URL; for modes 1 to 5 the two
     * agree.
     */
    public static final String FEEDBACK2_URL = URL_TYPE == URL_TYPE_DEBUG ? DEBUG_FEEDBACK2_URL :
            URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_FEEDBACK2_URL :
            URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_FEEDBACK2_URL :
            URL_TYPE == URL_TYPE_RELEASE ? RELEASE_FEEDBACK2_URL :
                    YUFA_FEEDBACK2_URL;

    /**
     * Re-evaluates the chain on each call with release as the fall-through, so it can differ from
     * FEEDBACK2_URL only for an unrecognised mode.
     */
    public static String getFeedback2Url() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_FEEDBACK2_URL :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_FEEDBACK2_URL :
                        URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_FEEDBACK2_URL :
                URL_TYPE == URL_TYPE_YUFA ? YUFA_FEEDBACK2_URL :
                        RELEASE_FEEDBACK2_URL;
    }

    private static final String DEBUG_ADVERTISE_URL = "http://conoper.sys.hub-dev.example:1505";
    private static final String DEBUG_1506_ADVERTISE_URL = "http://conoper.sys.hub-dev.example:1506";
    private static final String DEBUG_1507_ADVERTISE_URL = "http://conoper.sys.hub-dev.example:1507";
    private static final String RELEASE_ADVERTISE_URL = "http://conopersvc.play-net.example";
    private static final String YUFA_ADVERTISE_URL = "http://43conopersvc.play-net.example:2505";

    /**
     * Like FEEDBACK2_URL, this constant falls through to YUFA while getAdvertiseUrl falls through
     * to release, so an unrecognised mode such as 0 gives different answers from the two.
     */
    public static final String ADVERTISE_URL = URL_TYPE == URL_TYPE_DEBUG ? DEBUG_ADVERTISE_URL :
            URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_ADVERTISE_URL :
            URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_ADVERTISE_URL :
            URL_TYPE == URL_TYPE_RELEASE ? RELEASE_ADVERTISE_URL :
                    YUFA_ADVERTISE_URL;

    /**
     * Returns the advertising address with release as the fall-through; for values 1 to 5 it
     * matches ADVERTISE_URL.
     */
    public static String getAdvertiseUrl() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_ADVERTISE_URL :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_ADVERTISE_URL :
                        URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_ADVERTISE_URL :
                URL_TYPE == URL_TYPE_YUFA ? YUFA_ADVERTISE_URL :
                        RELEASE_ADVERTISE_URL;
    }

    /**
     * The release and YUFA entries hold the same string as the first debug entry, so modes 1, 2
     * and 3 all reach one address.
     */
    private static final String DEBUG_IDCARDAUTHOR_URL = "http://idverification.play-dev.example:1505";
    private static final String DEBUG_1506_IDCARDAUTHOR_URL = "http://idverification.play-dev.example:1506";
    private static final String DEBUG_1507_IDCARDAUTHOR_URL = "http://idverification.play-dev.example:1507";
    private static final String RELEASE_IDCARDAUTHOR_URL = "http://idverification.play-dev.example:1505";
    private static final String YUFA_IDCARDAUTHOR_URL = "http://idverification.play-dev.example:1505";

    /**
     * Evaluated once at class load, with YUFA as the fall-through. Since the release and YUFA
     * strings are equal, this cannot differ from getIdCardAuthorUrl for any mode.
     */
    public static final String IDCARDAUTHOR_URL = URL_TYPE == URL_TYPE_DEBUG ? DEBUG_IDCARDAUTHOR_URL :
            URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_IDCARDAUTHOR_URL :
            URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_IDCARDAUTHOR_URL :
            URL_TYPE == URL_TYPE_RELEASE ? RELEASE_IDCARDAUTHOR_URL :
                    YUFA_IDCARDAUTHOR_URL;

    /**
     * Has no YUFA branch, so mode 3 returns RELEASE_IDCARDAUTHOR_URL; for example, url_type 5
     * returns the third debug address, and 3 returns the shared release string.
     */
    public static String getIdCardAuthorUrl() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_IDCARDAUTHOR_URL :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_IDCARDAUTHOR_URL :
                        URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_IDCARDAUTHOR_URL :
                        RELEASE_IDCARDAUTHOR_URL;
    }

    /**
     * Dialog control addresses; YUFA uses the release host with a port added.
     */
    private static final String DEBUG_DIALOGCONTROL_URL = "http://dialogcontrol.play-dev.example:1505";
    private static final String DEBUG_1506_DIALOGCONTROL_URL = "http://dialogcontrol.play-dev.example:1506";
    private static final String DEBUG_1507_DIALOGCONTROL_URL = "http://dialogcontrol.play-dev.example:1507";
    private static final String RELEASE_DIALOGCONTROL_URL = "http://dialogcontrolsvc.play-net.example";
    private static final String YUFA_DIALOGCONTROL_URL = "http://dialogcontrolsvc.play-net.example:2505";

    /**
     * Returns the dialog control address for the current mode, using release as the fall-through.
     */
    public static String getDialogcontrolUrl() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_DIALOGCONTROL_URL :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_DIALOGCONTROL_URL :
                        URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_DIALOGCONTROL_URL :
                URL_TYPE == URL_TYPE_YUFA ? YUFA_DIALOGCONTROL_URL :
                        RELEASE_DIALOGCONTROL_URL;
    }

    /**
     * Log API addresses; YUFA uses the release host with a port added.
     */
    private static final String DEBUG_LOGAPI_URL = "http://applogapi.play-dev.example:1505";
    private static final String DEBUG_1506_LOGAPI_URL = "http://applogapi.play-dev.example:1506";
    private static final String DEBUG_1507_LOGAPI_URL = "http://applogapi.play-dev.example:1507";
    private static final String RELEASE_LOGAPI_URL = "http://applogapi.play-net.example";
    private static final String YUFA_LOGAPI_URL = "http://applogapi.play-net.example:2505";

    /**
     * Selects one log API address using the same four-branch order.
     */
    public static String getLogApiUrl() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_LOGAPI_URL :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_LOGAPI_URL :
                        URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_LOGAPI_URL :
                URL_TYPE == URL_TYPE_YUFA ? YUFA_LOGAPI_URL :
                        RELEASE_LOGAPI_URL;
    }


    /**
     * All three debug entries hold the same address, and release and YUFA share another, so
     * getSignUrl can return only two distinct values.
     */
    private static final String DEBUG_SIGN_URL = "http://hd.sys.hub-dev.example:1505/SignInUserWeb";
    private static final String DEBUG_1506_SIGN_URL = "http://hd.sys.hub-dev.example:1505/SignInUserWeb";
    private static final String DEBUG_1507_SIGN_URL = "http://hd.sys.hub-dev.example:1505/SignInUserWeb";
    private static final String RELEASE_SIGN_URL = "http://hd.sys.hub.example/SignInUserWeb";
    private static final String YUFA_SIGN_URL = "http://hd.sys.hub.example/SignInUserWeb";

    /**
     * Modes 1, 4 and 5 give the same debug sign-in page; every other value gives the release page.
     */
    public static String getSignUrl() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_SIGN_URL :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_SIGN_URL :
                        URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_SIGN_URL :
                URL_TYPE == URL_TYPE_YUFA ? YUFA_SIGN_URL :
                        RELEASE_SIGN_URL;
    }

    /**
     * Base addresses ending in a slash. The constant for mode 3 is the separately declared
     * DEBUG_PRE_VIP_COLLECTION below.
     */
    private static final String DEBUG_1505_VIP_COLLECTION = "http://mvip.play-dev.example:1505/";
    private static final String DEBUG_1506_VIP_COLLECTION = "http://mvip.play-dev.example:1506/";
    private static final String DEBUG_1507_VIP_COLLECTION = "http://mvip.play-dev.example:1507/";
    private static final String RELEASE_VIP_COLLECTION = "http://mvip.play.example/";

    private static final String DEBUG_PRE_VIP_COLLECTION = "http://mvip.play.example:2505/";

    /**
     * Mode 3 selects DEBUG_PRE_VIP_COLLECTION, not a constant named for YUFA; any value other than
     * 1, 3, 4 and 5 selects RELEASE_VIP_COLLECTION.
     */
    public static String getVipBaseUrl() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_1505_VIP_COLLECTION :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_VIP_COLLECTION :
                        URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_VIP_COLLECTION :
                URL_TYPE == URL_TYPE_YUFA ? DEBUG_PRE_VIP_COLLECTION :
                        RELEASE_VIP_COLLECTION;
    }

    /**
     * Renewal base addresses ending in a slash; DEBUG_PRE_VIP_RENEWAL_COLLECTION serves mode 3.
     */
    private static final String DEBUG_1505_VIP_RENEWAL_COLLECTION = "http://apppay.play-dev.example:1505/";
    private static final String DEBUG_1506_VIP_RENEWAL_COLLECTION = "http://apppay.play-dev.example:1506/";
    private static final String DEBUG_1507_VIP_RENEWAL_COLLECTION = "http://apppay.play-dev.example:1507/";
    private static final String RELEASE_VIP_RENEWAL_COLLECTION = "http://apppay.play.example/";

    private static final String DEBUG_PRE_VIP_RENEWAL_COLLECTION = "http://apppay.play.example:2505/";

    /**
     * Mode 3 returns DEBUG_PRE_VIP_RENEWAL_COLLECTION; the fall-through is the release renewal
     * address.
     */
    public static String getVipRenewalBaseUrl() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_1505_VIP_RENEWAL_COLLECTION :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_VIP_RENEWAL_COLLECTION :
                        URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_VIP_RENEWAL_COLLECTION :
                URL_TYPE == URL_TYPE_YUFA ? DEBUG_PRE_VIP_RENEWAL_COLLECTION :
                        RELEASE_VIP_RENEWAL_COLLECTION;
    }

    /**
     * Task service base addresses; DEBUG_PRE_APP_TASK_COLLECTION below is the one used for mode 3.
     */
    private static final String DEBUG_1505_APP_TASK_COLLECTION = "http://apptask.play-dev.example:1505/"; //应用任务地址
    private static final String DEBUG_1506_APP_TASK_COLLECTION = "http://apptask.play-dev.example:1506/"; //应用任务地址
    private static final String DEBUG_1507_APP_TASK_COLLECTION = "http://apptask.play-dev.example:1507/"; //应用任务地址
    private static final String RELEASE_APP_TASK_COLLECTION = "http://apptask.play.example/";

    private static final String DEBUG_PRE_APP_TASK_COLLECTION = "http://apptask.play.example:2505/";

    /**
     * Mode 3 returns DEBUG_PRE_APP_TASK_COLLECTION; unrecognised values return
     * RELEASE_APP_TASK_COLLECTION.
     */
    public static String getAppTaskBaseUrl() {
        return URL_TYPE == URL_TYPE_DEBUG ? DEBUG_1505_APP_TASK_COLLECTION :
                URL_TYPE == URL_TYPE_DEBUG_1506 ? DEBUG_1506_APP_TASK_COLLECTION :
                        URL_TYPE == URL_TYPE_DEBUG_1507 ? DEBUG_1507_APP_TASK_COLLECTION :
                URL_TYPE == URL_TYPE_YUFA ? DEBUG_PRE_APP_TASK_COLLECTION :
                        RELEASE_APP_TASK_COLLECTION;
    }

    /**
     * Passes true for loadLocalLocation, so callers that use this overload, including
     * testPowerfuleRequest, get the location lookup in its default form.
     */
    public static Map<String,String> getHeaderMap(){
        return getHeaderMap(true);
    }

    /**
     * Builds a new HashMap on every call, so callers may change it freely. The order is fixed
     * fields first, then timestamp and check code, app id and cookie entries, and last the
     * optional name and location entries. The flag is passed only to getMyLocationForRequestHeader
     * and affects nothing else.
     */
    public static Map<String,String> getHeaderMap(boolean loadLocalLocation){
        Map<String, String> header = new HashMap<>();
        // Read once and reused for both the "userid" header and the check code, so the two always
        // carry the same value.
        String userId = String.valueOf(ApiManager.getHallApi().getUserId());

        // HashMap accepts null values, so any of these getters that returns null stores a null
        // entry instead of dropping the key.
        header.put("AppBlackStartTime", ApiManager.getGameApi().getAppBlackStartTime());
        header.put("system", SYSTEM);     //类型，String，APP类型，必须参数
        header.put("AccessToken", ProfileManager.getInstance().getUserIdentity().getAccessToken());
        header.put("tcyVersion", PackageUtilsInCommon.getVersionName());
        header.put("tcyCode", "" + PackageUtilsInCommon.getVersionCode());
        header.put("soVersion", ApiManager.getHallApi().getEngineVersion());
        header.put("tcyPromoter", ChannelUtils.getTcyChannel());
        header.put("tcyPackage", CtGlobalDataCenter.applicationContext.getPackageName());//软件包名，必须参数
        header.put("network","" + NetUtils.getNetWorkType());       //网络类型，必须参数
        header.put("userid", userId);          //用户id
        header.put("IMEI",UserUtils.getImei());      //设备唯一码
        header.put("patchVersion", ApiManager.getHallApi().getTinkerPatchVersion());       //tinker补丁包
        // Sends the serialised JSON object from getHardInfo. It contains only the device
        // identifiers that were non-empty, so it can be just "{}".
        header.put("hardinfo", getHardInfo().toString());       //设备硬件信息
        header.put("GsClientData", DiSDK.getExtendedJsonInfo());
        header.put("MarketPromoCode", ChannelUtils.getTcyRecommender());
        // The timestamp is taken once and sent with the hash. The check code is the MD5 of userId,
        // IMEI, timestamp and a fixed salt joined by '|'. For example, userId 42, IMEI "abc" and
        // timestamp 5000 hash "42|abc|5000|" followed by the salt.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String checkcode = Utils.md5(userId + "|" +UserUtils.getImei() + "|" + timestamp +
                "|" + "YOUR_CHECKCODE_SALT");
        header.put("timestamp",timestamp);
        header.put("checkcode",checkcode);

        header.put("appid", "YOUR_APP_ID");//应用id
        // Adds the "Cookie" entry only when getRequestCookie builds one; otherwise nothing is
        // added, because that map is empty.
        header.putAll(getRequestCookie());

        // Names are URL-encoded as UTF-8 so that non-ASCII characters fit in a header; URLEncoder
        // turns spaces into '+'. Each name has its own try, so a failure on one skips only that
        // entry.
        try {
            if (ProfileManager.getInstance().getUserProfile().getUsername() != null) {
                header.put("userName", URLEncoder.encode(ProfileManager.getInstance().getUserProfile().getUsername(), "utf-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (ProfileManager.getInstance().getUserProfile().getNickName() != null) {
                header.put("nickName", URLEncoder.encode(ProfileManager.getInstance().getUserProfile().getNickName(), "utf-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null district leaves out all three location keys. The three puts share one try, so if
        // one name fails to encode (URLEncoder throws on null), the entries already added stay and
        // the later ones are skipped. For example, a null city keeps Province and drops City and
        // District.
        UserDistrict districtOfRequestHeader = ApiManager.getProfileApi().getMyLocationForRequestHeader(loadLocalLocation);
        if (districtOfRequestHeader != null) {
            try {
                header.put("Province", URLEncoder.encode(districtOfRequestHeader.getProvinceName(), "utf-8"));
                header.put("City", URLEncoder.encode(districtOfRequestHeader.getCityName(), "utf-8"));
                header.put("District", URLEncoder.encode(districtOfRequestHeader.getDistrictName(), "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return header;
    }

    /**
     * Each identifier gets its own try and its own emptiness check, so a getter that throws or
     * returns empty drops only its key, never the whole object.
     */
    private static JSONObject getHardInfo(){
        JSONObject jsonObject = new JSONObject();
        try {
            if(!TextUtils.isEmpty(UserUtils.getWifi())){
                jsonObject.put("wifiID", UserUtils.getWifi());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if(!TextUtils.isEmpty(UserUtils.getSystemId())){
                jsonObject.put("systemID", UserUtils.getSystemId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if(!TextUtils.isEmpty(UserUtils.getImei())){
                jsonObject.put("imeiID", UserUtils.getImei());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if(!TextUtils.isEmpty(UserUtils.getImsi())){
                jsonObject.put("imsiID", UserUtils.getImsi());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if(!TextUtils.isEmpty(UserUtils.getSimSerialNumber())){
                jsonObject.put("simSerialNo", UserUtils.getSimSerialNumber());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Subclasses must implement onSuccess. onError has an empty default body, so failures are
     * silently dropped unless a subclass overrides it.
     */
    public static abstract class PowerfulRequestListener implements BaseListener.Listener<JSONObject>{

        @Override
        public abstract void onSuccess(JSONObject result, BaseResponse response);

        @Override
        public void onError(int code, Exception e, BaseResponse response) {

        }
    }

    /**
     * Builds the proxy URL from getPowerfulRequestUrl plus a fixed path, then wraps the listener
     * for JSON results. It copies the Gson body into an org.json object through its string form,
     * attaches getHeaderMap() and queues an asynchronous POST; the result arrives through the
     * listener, not as a return value.
     */
    public static void testPowerfuleRequest(JsonObject requestBody, PowerfulRequestListener listener){
        String url = Uri.parse(getPowerfulRequestUrl())
                .buildUpon()
                .appendEncodedPath("/api/apiProxy/combine")
                .build()
                .toString();
        // The caller's listener is wrapped so that the request library can deliver parsed
        // JSONObject results to its onSuccess and onError methods.
        JsonListener<JSONObject> jsonListener = new JsonListener(listener);
        JsonRequest<JSONObject> request = new JsonRequest<>(url, jsonListener);
        try {
            // The Gson object is turned into text and parsed again as an org.json JSONObject. If
            // parsing throws, the exception is only logged, the body stays unset, and the request
            // is still sent.
            request.setRequestData(new JSONObject(requestBody.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Headers are built at send time, so each request carries a new timestamp and check code.
        request.setRequestHeaders(getHeaderMap());
        request.setRequestMethod("POST");
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    /**
     * Returns an empty map unless the RequestManager already holds at least one cookie and the
     * user data has a non-empty token, user name and nick name and a non-zero user id. Otherwise
     * it returns one "Cookie" entry of four semicolon-separated pairs, with the names URL-encoded.
     * For example, user name "a b" becomes "UC108_UserName=a+b".
     */
    public static Map<String,String> getRequestCookie(){
        Map<String,String> header = new HashMap<>();
        List<String> cookies = RequestManager.getInstance().getCookies();
        if(cookies != null && !cookies.isEmpty()){
            String cookie = cookies.get(0);

            try {
                // All four conditions must hold; if any one is empty or zero, the whole cookie is
                // skipped instead of sent with a missing field.
                if(!TextUtils.isEmpty(UserDataCenter.getInstance().getAccessToken())
                        && !TextUtils.isEmpty(UserDataCenter.getInstance().getUserName())
                        && UserDataCenter.getInstance().getUserID() != 0
                        && !TextUtils.isEmpty(UserDataCenter.getInstance().getNickName())) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("UC108_AccessToken=").append(UserDataCenter.getInstance().getAccessToken())
                            .append(";")
                            .append("UC108_UserName=").append(URLEncoder.encode(UserDataCenter.getInstance().getUserName(), "UTF-8"))
                            .append(";")
                            .append("UC108_NickName=").append(URLEncoder.encode(UserDataCenter.getInstance().getNickName(), "UTF-8"))
                            .append(";")
                            .append("UC108_UserID=").append(UserDataCenter.getInstance().getUserID());
                    header.put("Cookie", stringBuilder.toString());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        return header;
    }
}
