/*
 * Runs the app's startup sequence from a launching activity and then decides how the user gets
 * signed in. Work the whole process needs, such as statistics, downloads, broadcasts, sharing, the
 * web view, HTTP DNS and ad configs, runs once, guarded by two static flags shared by every
 * instance. The remaining steps run on each call: app info and domain setup, intent handling,
 * start events, a background game-cache task and built-in game setup. Only when built-in game
 * setup reports completion are all games loaded and the login state checked. The login path
 * chooses between WeChat login, ending the flow, or auto-login with the last saved account, and
 * reports the outcome to a SplashActivity through finishLoginLogic.
 */
package com.uc108.mobile.gamecenter.application;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.ct108.sdk.identity.Ct108UserUtils;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.ThirdLogin.ThirdLoginHelper;
import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.velvira.libdatalink.DataLink;
import com.velvira.libdeviceinfo.DiSDK;
import com.velvira.libdeviceinfo.entity.AppInfo;
import com.cymevo.m.cthttp.domain.SwitchDomainManager;
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.ChannelUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.hallcommonutils.utils.HallRequestUtils;
import com.uc108.httpdnsmodule.AliHttpDNSUtils;
import com.uc108.mobile.api.account.AccountApi;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.GlobalApplication;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.module.ModuleManager;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.ctsharesdk.CtShareSDK;
import com.uc108.mobile.ctstatistics.CtStatistics;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.accountmodule.ui.UIHelper;
import com.uc108.mobile.gamecenter.accountmodule.utils.AccountConfigUtils;
import com.uc108.mobile.gamecenter.download.DownloadTaskManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.download.NetworkBroadcastReceiver;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.ui.FirstRecommendActivity;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;
import com.uc108.mobile.gamecenter.ui.SplashActivity;
import com.uc108.mobile.gamecenter.ui.splash.logic.SplashIntentHandler;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamecenter.util.ChannelUtils2;
import com.uc108.mobile.gamecenter.util.DeviceUtils;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.request.GameRequestManager;
import com.uc108.mobile.gamelibrary.util.HallBuildinGameManager;
import com.uc108.mobile.mdevicebase.Identification;
import com.uc108.mobile.tcy.userlibrary.UserInfo;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import tcy.log.sdk.model.beans.InitInfo;

public class AppStartupHelper {

    private int launchType = -1 ;
    /**
     * Becomes true only after every step of the one-time block in startApp has run, so later calls
     * on any instance skip that block.
     */
    public static boolean appInitialized = false;
    /**
     * True only while the one-time block runs; if a step in it throws, this stays true and
     * appInitialized stays false, so later calls skip the block too.
     */
    public static boolean initInProgress = false;
    private static final String switchDomainCacheKey = "switch_domian_cache_key";

    public AppStartupHelper(int launchType){
        this.launchType = launchType;
    }

    /**
     * A null activity returns at once, before any initialization, so nothing is set up until a
     * real activity is passed.
     */
    public void startApp(final Activity activity) {

        if (activity == null) {
            return;
        }

        // Both flags are checked so that a call made while the block is still running does not
        // start it a second time.
        if (!appInitialized && !initInProgress) {
            initInProgress = true;

            // Channel info and statistics come first; buildStatisticsParams and buildUmengParams
            // read channel values through ChannelUtils.
            CtChannelInfoSDK.getInstance().init(false);
            initStatistics();
            DownloadTaskManager.getInstance().init();
            GameDownloadManager.getInstance().init();

            HallBroadcastManager.register(CtGlobalDataCenter.applicationContext);


            //注册网络广播
            NetworkBroadcastReceiver.register(CtGlobalDataCenter.applicationContext);

            //初始化分享
            CtShareSDK.init(CtGlobalDataCenter.applicationContext);


            ModuleManager.getInstance().onApplicationCreate();
            // Attaches the device IMEI to crash reports as custom user data under the key "imei".
            CrashReport.putUserData(activity, "imei", UserUtils.getImei());


            //x5Webview初始化
            HashMap<String, Object> map = new HashMap<>();
            // The TBS settings are passed to QbSdk before the X5 environment is initialized, so
            // the speedy classloader option is in place for that initialization.
            map.put("use_speedy_classloader", true);
            QbSdk.initTbsSettings(map);
            QbSdk.initX5Environment(CtGlobalDataCenter.applicationContext, null);

            AliHttpDNSUtils.init(CtGlobalDataCenter.applicationContext);

            HallApi2.getInstance().getAdConfigs();

            // Flipped only after every step above has run; a throw part-way leaves both flags
            // unchanged from their in-progress values.
            initInProgress = false;
            appInitialized = true;
        }

        //初始化Datalink
        initAppInfo();

        SwitchDomainManager.getInstance().init(HallRequestUtils.getHeaderMap());

        // When the splash intent handler takes the intent, the rest of startup is skipped,
        // including events, game loading and the login check.
        if (new SplashIntentHandler().handleIntent(activity)) return;

        // On Android 7.1.2 only, if there is no pending open-app function, other activities are
        // already alive, and no restart is in progress, this activity just finishes and the rest
        // of startup is skipped.
        if (SplashActivity.openAppFunction == null && BaseActivity.mActivities.size() > 0 && Build.VERSION.RELEASE.equals("7.1.2") && !GlobalApplication.isDoRestart) {
            activity.finish();
            return;
        }

        // Clearing the restart flag here means a later launch can take the 7.1.2 early-finish
        // branch again.
        GlobalApplication.isDoRestart = false;
        GlobalApplication.setIsDestroyed(false);

        logStartEvents(activity);

        EventUtil.logSdkStartLog();

        //游戏缓存信息启动线程缓存游戏
        TaskBase task = new TaskBase() {
            @Override
            public void run() {
                BasicEventUtil.onPointByFlowFinish(EventType.INIT_GAME_LIBRARY);
                GameCacheManager.getInstance().initAppBeanCache();
                BasicEventUtil.onPointByFlowFinish(EventType.INIT_GAME_LIBRARY);
            }
        };
        ThreadManager.getInstance().addTaskToSingleThreadExecutor(task);

        logNetworkState();

        // The login check waits for this callback, so sign-in starts only after built-in games are
        // set up, all games are requested and the plugin list is fetched.
        HallBuildinGameManager.getInstance().initBuildinGame(CtGlobalDataCenter.applicationContext, new HallBuildinGameManager.OnCompletedListener() {
            @Override
            public void onCompleted() {
                loadAllGames();
                GameRequestManager.getInstance().getValidPluginList();
                checkLoginState(activity);
            }
        });

        // A hometype of 0 counts as unset. A channel name of "3" stores 3. An empty name stores 0,
        // so the check repeats on the next launch. A non-numeric name makes Integer.parseInt
        // throw.
        if (AppPreferences.getInstance().getHometype() == 0) {
            AppPreferences.getInstance().setHometype(!TextUtils.isEmpty(ChannelUtils2.getChannelName(CtGlobalDataCenter.applicationContext)) ? Integer.parseInt(ChannelUtils2.getChannelName(CtGlobalDataCenter.applicationContext)) : 0);
        }


        HallHomeActivity.requestNewRecommendConfig();
        SplashActivity.preInitData();

    }

    /**
     * Stamps the current app info with the channel id and promotion code before DataLink starts.
     * The channel string must parse as a long, or Long.parseLong throws.
     */
    private void initAppInfo() {
        AppInfo info = DiSDK.getCurAppInfo();
        info.setChannelId(Long.parseLong(ChannelUtils.getTcyChannel()));
        info.setPromotionCode(ChannelUtils.getTcyRecommender());
        DiSDK.updateCurAppInfo(info);
        DataLink.init(CtShareSDK.getApplicationContext());
    }

    /**
     * Builds one parameter map per statistics backend, keyed by the CtStatistics constants, and
     * hands them to CtStatistics in a single init call.
     */
    private void initStatistics() {
        HashMap<String, HashMap> hashMapHashMap = new HashMap<>();
        HashMap<String, Object> logparams = buildStatisticsParams();
        hashMapHashMap.put(CtStatistics.LOGSDK, logparams);

        HashMap<String, String> umparams = buildUmengParams();
        hashMapHashMap.put(CtStatistics.UMENG, umparams);

        CtStatistics.init(CtGlobalDataCenter.applicationContext, hashMapHashMap);
    }

    private HashMap<String, String> buildUmengParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appkey", ChannelUtils.getUmengKey(CtGlobalDataCenter.applicationContext));
        params.put("channelId", ChannelUtils.getUmengChannel());
        return params;
    }

    /**
     * Fills the log SDK's InitInfo with the app code, version, numeric channel and device
     * identifiers. The channel string must be numeric for Integer.parseInt.
     */
    private HashMap<String, Object> buildStatisticsParams() {
        InitInfo info = new InitInfo();
        info.setAppcode("tcyapp");
        info.setAppvers(ApkInstaller.getAppVersion(true));
        info.setPromchann(Integer.parseInt(String.valueOf(ChannelUtils.getTcyChannel())));
        Identification identification = new Identification(CtGlobalDataCenter.applicationContext);

        info.setHardid(DeviceUtils.getUniqueDeviceId(CtGlobalDataCenter.applicationContext));
        info.setTcyimei(identification.getDeviceId());
        info.setTcyimsi(identification.getImsi());
        info.setTcyandid(identification.getAndroidId());
        info.setTcymac(identification.getMacAddess());
        info.setTcysim(identification.getSimSerialNumber());
        // Geo reporting is on and the build is marked as release. The SDK's own crash listener is
        // turned off, since crash reporting goes through CrashReport in startApp.
        info.setGeoEnable(true);
        info.setRelease(true);
        info.setNeedCrashListener(false);

        HashMap<String, Object> logparams = new HashMap<>();
        logparams.put("InitInfo", info);
        return logparams;
    }

    //统计启动次数事件
    private void logStartEvents(Activity activity) {

        if (activity == null) {
            return;
        }

        // The counter moves 0 to 1 to -1 and then stays. First launch: 0 becomes 1 and the
        // first-launch events fire. Second launch: 1 becomes -1. Later launches read -1 and change
        // nothing, so the first-launch events fire once.
        int startAppTimes = AppPreferences.getInstance().getStartAppTimes();
        if (startAppTimes == 0) {
            AppPreferences.getInstance().setStartAppTimes(1);
            EventUtil.onEvent("start_app_first");

            HashMap<String, String> params = new HashMap<>();
            params.put("userId", String.valueOf(ApiManager.getAccountApi().getLastTcyUserId()));
            EventUtil.onEventCustom("login_app_first", params);
        } else if (startAppTimes == 1) {
            AppPreferences.getInstance().setStartAppTimes(-1);
        }

        // The generic start and login events fire on every launch, tagged with the last user id
        // from the account API.
        EventUtil.onEvent("start_app");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(ApiManager.getAccountApi().getLastTcyUserId()));
        EventUtil.onEventCustom("login_app", params);

        // A non-empty "package" extra on the launching intent marks a start from a game; a missing
        // or empty one marks a normal start.
        if (activity.getIntent() != null) {
            if (TextUtils.isEmpty(activity.getIntent().getStringExtra("package"))) {
                EventUtil.onEvent("start_app_not_from_game");
            } else {
                EventUtil.onEvent("start_app_from_game");
            }
        }
    }

    private void logNetworkState() {
        if (NetUtils.hasNetWork()) {
            EventUtil.onEvent("event_login_have_net");
        } else {
            EventUtil.onEvent("event_login_nothave_net");
        }
    }

    /**
     * Requests the full game list and passes FirstRecommendActivity's handler as the completion
     * callback.
     */
    private void loadAllGames() {
        GameRequestManager.getInstance().getListAllGame(false, false, FirstRecommendActivity.Companion::onAllGamesLoaded);
    }

    private boolean checkStorageDir(Activity activity) {
        String destDirPath;
        boolean status = false;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            destDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + CtGlobalDataCenter.applicationContext.getPackageName() + File.separator + "Download";
        } else {
            destDirPath = Environment.getDataDirectory().getAbsolutePath() + File.separator + "data" + File.separator
                    + CtGlobalDataCenter.applicationContext.getPackageName() + File.separator
                    + CtGlobalDataCenter.applicationContext.getPackageName() + File.separator
                    + "Download";
        }

        File folder = new File(destDirPath);
        if (!folder.isDirectory()) {
            status = folder.mkdirs();
        } else {
            status = true;
        }

        if (!status && activity != null) {
            HallAlertDialog.Builder builder = new HallAlertDialog.Builder(activity);
            builder.setTitle(R.string.storeage_error);
            builder.setPositiveButton(R.string.resume, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkLoginState(activity);
                }
            });
            builder.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HallApplicationLike.exit();
                }
            });
            builder.show();
        }
        return status;
    }

    /**
     * 检查登录情况
     */
    private void checkLoginState(final Activity activity) {
        // This point is logged before the null check, so it fires even when the method returns
        // early.
        BasicEventUtil.onPointByFlowFinish(EventType.START_LOGIN_REQUEST);

        if (activity == null) {
            return;
        }

        AppPreferences.getInstance().setBoolean("isFirst_start_gameaggregation", false);

        ArrayList<UserInfo> userInfoList = Ct108UserUtils.getUserInfoList();

        // Exactly one saved user whose id is 0 triggers a device-upload point carrying the IMEI
        // and system id.
        if (userInfoList != null && userInfoList.size() == 1 && userInfoList.get(0).getUserId() == 0) {
            BasicEventUtil.onPoint(EventType.DEVICE_UPLOAD, 200, UserUtils.getImei() + "   " + UserUtils.getSystemId());
        }

        // With no saved users, an open-app function of uritype 2 switches to WeChat login.
        // Otherwise the flow ends unsuccessfully and both flow points are logged.
        if (userInfoList == null || userInfoList.isEmpty()) {
            if (SplashActivity.openAppFunction != null && SplashActivity.openAppFunction.uritype == 2) {
                //进入微信登录模式
                loginByWeixin(activity);
                return;
            }
            endLoginFlow(activity);
            BasicEventUtil.onPointByFlowFinish(EventType.START_LOGIN_REQUEST);
            BasicEventUtil.onPointByFlowFinish(EventType.ENTER_NEXT);
        }else {
            // With saved users, a set logout flag ends the flow without signing in; a cleared flag
            // leads to auto-login with the last user.
            boolean b = ApiManager.getAccountApi().getLoginOutFlag();
            if(b){
                endLoginFlow(activity);
                BasicEventUtil.onPointByFlowFinish(EventType.START_LOGIN_REQUEST);
                BasicEventUtil.onPointByFlowFinish(EventType.ENTER_NEXT);

            }else {
                autoLoginLastUser(activity);
            }
        }

    }

    /**
     * Reports an unsuccessful login only when the context is a SplashActivity; any other context
     * gets no callback.
     */
    private void endLoginFlow(Context context) {
        if (context instanceof SplashActivity) {
            ((SplashActivity) context).finishLoginLogic(false);
        }
    }

    /**
     * Success counterpart of endLoginFlow, reporting true to a SplashActivity and doing nothing
     * for other contexts.
     */
    private void completeLoginFlow(Context context) {
        if (context instanceof SplashActivity) {
            ((SplashActivity) context).finishLoginLogic(true);
        }
    }

    /**
     * 微信登录
     */
    private void loginByWeixin(final Activity activity) {
        UserLoginHelper userLoginHelper = new UserLoginHelper(activity);

        // Login type 11 is used both for the support check here and for the login call below.
        if (ThirdLoginHelper.isThirdLoginWaySupported(activity, 11)) {
            // 设置登录回调
            userLoginHelper.setLoginCompleted(new OnLoginCompletedListener() {
                @Override
                public void onLoginCompleted(int status, String info, HashMap<String, Object> hashMap) {
                    // Status 0 is success, -4 is a cancel, and anything else is a failure that
                    // also logs an event. Only the failure path logs, and each status shows its
                    // own toast.
                    if (status == 0) {
                        Date date = new Date();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                        // Records the WeChat authorization day as a yyyyMMdd string, for example
                        // 20240105, keyed by the current user id as text.
                        AccountConfigUtils.getInstance().setWeixinAuthorTime(UserDataCenter.getInstance().getUserID() + "", formatter.format(date));

                        if (IdentityManager.getInstance().getUserIdentity().isNewUser()) {
                            GameDetailLauncher.openHallHomeDefault(activity);
                        } else {
                            GameDetailLauncher.openHallHomeDefault(activity);
                        }
                        UIHelper.finishAllLoginActivity();
                        ToastUtils.showLongToastNoRepeat(com.uc108.mobile.gamecenter.accountmodule.R.string.toast_tips_login_success_weixin);
                    } else if (status == -4) {
                        ToastUtils.showLongToastNoRepeat(com.uc108.mobile.gamecenter.accountmodule.R.string.toast_tips_login_cancel_weixin);
                    } else {
                        EventUtil.onEvent("event_fail_login_weixin");
                        ToastUtils.showLongToastNoRepeat(com.uc108.mobile.gamecenter.accountmodule.R.string.toast_tips_login_fail_weixin);
                    }

                    // Any status other than 0 sends the user to login or registration. The splash
                    // activity finishes in every case.
                    if (status != 0) {
                        openLoginOrRegister(activity);
                    }
                    activity.finish();
                }
            });

            userLoginHelper.login(10000, CommonUtilsInHall.getSdkLoginExtInfo(), 11);
        } else {
            // When WeChat login is not supported, a toast is shown, the login or registration
            // screen opens and the activity finishes without attempting login.
            ToastUtils.showLongToastNoRepeat(com.uc108.mobile.gamecenter.accountmodule.R.string.toast_tips_uninstasll_weixin);
            openLoginOrRegister(activity);
            activity.finish();
        }
    }

    //打开登陆或注册
    private void openLoginOrRegister(Activity activity) {
        // With no saved users the plain login screen opens; otherwise the alternate login activity
        // opens with the flags false, false and -1.
        List<UserInfo> userInfoList = Ct108UserUtils.getUserInfoList();
        if (userInfoList == null || userInfoList.isEmpty()) {
            GameDetailLauncher.openLogin(activity);
        } else {
            GameDetailLauncher.openLoginActivity2(activity, false, false, -1);
        }
    }

    /**
     * Sets game id 10000 before logging in. If there is no last saved user, nothing else happens
     * and the splash activity gets no finishLoginLogic call.
     */
    private void autoLoginLastUser(final Activity activity) {
        ApiManager.getAccountApi().tcyPluginWrapperSsetGameId(10000);
        UserInfo lastLoginUserInfo = Ct108UserUtils.getLastUserInfo();
        if (lastLoginUserInfo != null) {
            loginWithAccount(lastLoginUserInfo.getName(), lastLoginUserInfo.getPassword(), activity);
        }
    }

    private void loginWithAccount(String account, String password, final Activity activity) {
        if (activity == null) {
            return;
        }

        // The result comes back through the listener. Game id 10000 and the SDK extra info match
        // the WeChat path, and START_LOGIN_REQUEST is passed as the event type.
        ApiManager.getAccountApi().loginAndCallback(activity, 10000, account, password, CommonUtilsInHall.getSdkLoginExtInfo(), new AccountApi.LoginAndCallbackListener() {

            @Override
            public void onLoginCompleted(int status, String info, HashMap<String, Object> hashMap) {
                // On success the request point is logged with code 200, the flow completes with
                // true, the logout flag is cleared and a custom transition is applied.
                if (status == 0) {
                    BasicEventUtil.onPointByFlowFinish(EventType.START_LOGIN_REQUEST, 200, "");
                    BasicEventUtil.onPointByFlowFinish(EventType.ENTER_NEXT);
                    completeLoginFlow(activity);

                    ApiManager.getAccountApi().setLoginOutFlag(false);

                    activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                } else {
                    // When the failure message equals either the password-failure or
                    // login-status-failure string, the last saved user's password is blanked.
                    // Other messages leave it as is.
                    if (info.equals(activity.getString(R.string.toast_splash_psw_fail))) {
                        Ct108UserUtils.getLastUserInfo().setPassword("");
                    } else if (activity.getString(R.string.toast_splash_loginstatus_fail).equals(info)) {
                        Ct108UserUtils.getLastUserInfo().setPassword("");
                    }

                    // Failures log code 1000 with the message, show it as a long toast and end the
                    // flow with false.
                    BasicEventUtil.onPointByFlowFinish(EventType.START_LOGIN_REQUEST, 1000, info);
                    BasicEventUtil.onPointByFlowFinish(EventType.ENTER_NEXT);
                    Toast.makeText(activity, info, Toast.LENGTH_LONG).show();

                    endLoginFlow(activity);
                }
            }
        }, EventType.START_LOGIN_REQUEST);
    }


}
