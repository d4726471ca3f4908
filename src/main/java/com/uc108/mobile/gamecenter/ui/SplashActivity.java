/*
 * Runs the app's launch screen. It gates startup on privacy consent and an environment check, then
 * initializes device info, the database and app startup, shows a loading bar, and shows either
 * cached promotional ads or a third-party splash ad before sending the user to the hall or to a
 * login page. Leaving the screen waits on two independent events: finishLoginLogic supplies the
 * login outcome, and the ad callbacks report failure, presentation or dismissal. Whichever arrives
 * last calls goToNextPage, and shared flags carry the state between them. A delayed runnable on
 * mHandler navigates as a fallback, and onDestroy cancels it and clears the static instance
 * reference.
 */
package com.uc108.mobile.gamecenter.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ct108.appenvcheck.AppEnvUtils;
import com.ct108.mobile.CtGGCallbackListener;
import com.ct108.mobile.CtGGsdk;
import com.ct108.sdk.CT108SDKManager;
import com.velvira.libdeviceinfo.DiSDK;
import com.velvira.libdeviceinfo.entity.AppInfo;
import com.velvira.libdeviceinfo.entity.PkgType;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.CacheHelper;
import com.uc108.hallcommonutils.utils.ChannelUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.hall.bean.CommonAdBean;
import com.uc108.mobile.api.hall.bean.DeliverShareBean;
import com.uc108.mobile.api.hall.listener.PrivacyDialogListener;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.widget.SystemBarTintManager;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.ctstatistics.services.AppTimeService;
import com.uc108.mobile.databasemanager.CommonDaoSupportImpl;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.accountmodule.ui.PrivacyLoginActivity;
import com.uc108.mobile.gamecenter.application.AppInitHelper;
import com.uc108.mobile.gamecenter.application.AppStartupHelper;
import com.uc108.mobile.gamecenter.application.HallApplicationLike;
import com.uc108.mobile.gamecenter.bean.OpenAppFunction;
import com.uc108.mobile.gamecenter.profilemodule.cache.MemberInfoManager;
import com.uc108.mobile.gamecenter.ui.holder.SplashCustomAdView;
import com.uc108.mobile.gamecenter.ui.holder.UpdateMessageChecker;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamecenter.util.CommonAdCache;
import com.uc108.mobile.gamelibrary.sp.GameLibraryConfigManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.runtime.PlatformActivity;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the SplashADListener handed to SplashAD in showSplashAd, so the onAD* and
 * onNoAD callbacks below update the same ad state that finishLoginLogic reads.
 */
public class SplashActivity extends Activity implements SplashADListener {
    private static final String TCY_ROOM_INVITE_TAG = "Tcy_Room_Invite";
    /**
     * Set in onCreate and reset to null in onDestroy, so other code reaches the live splash only
     * while it exists.
     */
    public static SplashActivity splashActivity;
    /**
     * Filled from the intent extra in handleOpenAppIntent; being static, it keeps its value after
     * this activity finishes.
     */
    public static OpenAppFunction openAppFunction; //打开App请求参数
    /**
     * Process-wide guard that makes preInitData run its body at most once until the process
     * restarts.
     */
    private static boolean preInited = false;
    /**
     * Used only as the progress animation's duration, not as the navigation timeout.
     */
    private final int timeoutMillis = 20000;
    private final int maxProgress = 95;
    /**
     * Serves both as the SplashAD fetch delay and as the base of the fallback navigation delay in
     * scheduleTimeout.
     */
    private final int adTimeoutMillis = 3000;
    /**
     * Main-looper handler that runs the fallback timeout and the skip-view fade-in, and passes its
     * messages to adHolder.
     */
    public final Handler mHandler;
    public boolean isDoGDTad;
    ObjectAnimator progressAnimator;
    /**
     * True when the ad cache holds exactly three beans; the cached ads are then shown through
     * SplashCustomAdView and no SDK ad is requested.
     */
    private boolean initDone;
    private CtSimpleDraweView imageView;
    private ProgressBar progressBar;
    private TextView progressText;
    private Runnable timeoutRunnable;
    private SystemBarTintManager tintManager;
    private TextView skipView;
    private ViewGroup adContainer;
    private SplashAD splashAD;
    private SplashCustomAdView adHolder;
    private ArrayList<CommonAdBean> adBeans;

    /**
     * Both login fields are written only by finishLoginLogic; the ad callbacks read them to decide
     * whether they may navigate yet.
     */
    private boolean loginFinished;
    private boolean loginSuccess;
    private boolean gdtAdEnabled = false;
    /**
     * When null, AppStartupHelper is started with -1 instead of the bean's st value.
     */
    private DeliverShareBean shareBean;
    private CacheHelper<DeliverShareBean> shareCache = new CacheHelper<>();
    private String pendingTarget;

    public SplashActivity() {
        // Built in the constructor so it exists before onCreate; messages that arrive before
        // startHolderSplash creates adHolder are passed to super only.
        this.mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (adHolder != null) {
                    adHolder.checkUpdateMessage(msg);
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        checkSdkVersion();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashActivity = this;
        // With consent stored, the environment check runs; without it, goToNextPage(false) leaves
        // for a login page and this screen never shows showPrivacyDialog.
        if (AppPreferences.getInstance().getBoolean("key_agreewith_privacy_tcy", false)) {
            checkAppEnv();
        } else {
            goToNextPage(false);
        }
    }

    /**
     * Safe to call repeatedly: only the first call loads member info, requests the home tab config
     * and checks for update messages.
     */
    public static void preInitData() {
        if (!preInited) {
            preInited = true;
            MemberInfoManager.initMemberInfo();
            HallHomeActivity.requestHomeTabIdsConfig();
            UpdateMessageChecker.checkUpdateMessage();
        }
    }

    /**
     * Refusing exits the app. Agreeing initializes AppInitHelper with the application context and
     * then runs the same checkAppEnv path that onCreate takes when consent is already stored.
     */
    public void showPrivacyDialog() {
        ApiManager.getHallApi().showTcyPrivacyDialog(this, new PrivacyDialogListener() {
            @Override
            public void onCancel() {
                BasicEventUtil.onPoint(EventType.FIRST_START_PRIVACY_REFUSE_CLICK);
                HallApplicationLike.exit();
            }

            @Override
            public void onComfirm() {
                AppInitHelper.getInstance().init((Application) CtGlobalDataCenter.applicationContext);
                checkAppEnv();
                BasicEventUtil.onPoint(EventType.FIRST_START_PRIVACY_AGREE_CLICK);
            }
        }).show();
    }

    protected void checkSdkVersion() {
        int sdkInt = Build.VERSION.SDK_INT;
    }

    /**
     * Read from preferences and passed to DiSDK.init in initAfterEnvCheck.
     */
    public static String getOaidCert() {
        return AppPreferences.getInstance().getOaidCertStr();
    }

    /**
     * Runs only after checkAppEnv succeeds. It finishes early when a debugger is attached, when
     * startup is already in progress, when the intent was brought to front, or when an open-app
     * request was handled; otherwise it builds the splash.
     */
    private void initAfterEnvCheck() {
        checkDebugger();
        // On a version change the stored update time is reset to an empty string, so anything
        // keyed on it starts fresh after an upgrade.
        if (PackageUtilsInCommon.getVersionCode() != AppPreferences.getInstance().getLastVersionCode()) {
            GameLibraryConfigManager.getInstance().setStringValue("game_center_update_time", "");
        }
        AppInfo mAppInfo = new AppInfo();
        mAppInfo.setAppId(3001);
        mAppInfo.setAppCode("tcyapp");
        mAppInfo.setAppVers(PackageUtilsInCommon.getVersionName());
        mAppInfo.setFromAppId(3001);
        mAppInfo.setFromAppCode("tcyapp");
        mAppInfo.setFromAppVers(PackageUtilsInCommon.getVersionName());
        mAppInfo.setPkgType(PkgType.TCYAPP);
        mAppInfo.setGroupId(66);

        // The last argument is true unless the cached environment result reports an emulator.
        DiSDK.init(getApplicationContext(), mAppInfo, getOaidCert(), !AppEnvUtils.isEmulatorByCache());
        // Both checks finish this instance because another launch is already under way or the task
        // was only brought forward.
        if (AppStartupHelper.initInProgress) {
            finish();
            return;
        }
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // A true result means handleOpenAppIntent has already finished this activity.
        if (handleOpenAppIntent())
            return;

        skipView = (TextView) findViewById(R.id.skip_view);
        adContainer = (ViewGroup) this.findViewById(R.id.splash_container);

        BasicEventUtil.onPointByFlowFinish(EventType.INIT_TCYDB);
        CommonDaoSupportImpl.getInstance().init();
        BasicEventUtil.onPointByFlowFinish(EventType.INIT_TCYDB);
        // The share bean's st value goes to AppStartupHelper, or -1 when there is none.
        new AppStartupHelper(shareBean == null ? -1 : shareBean.getSt()).startApp(this);
        // Views must be bound first, because startProgressAnimation uses progressBar and
        // progressText directly.
        bindViews();
        startProgressAnimation();
        PlatformActivity.resetIsRunning();
        adBeans = CommonAdCache.instance.getAdBeans();
        // With three cached beans, initDone is true and the custom ads wait for a successful
        // login. With two beans, initGdtAd runs instead.
        initDone = adBeans.size() == 3;
        if (!initDone) {
            initGdtAd();
        }
        // The timeout is scheduled in both branches, so a login that never completes still leads
        // to navigation.
        scheduleTimeout();
    }


    /**
     * 使用广告控件
     */
    private void startHolderSplash() {
        // Any exception while building or showing the custom ad view falls back to direct
        // navigation. useTransition is switched off on a view that was already built.
        try {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            adHolder = new SplashCustomAdView(SplashActivity.this, adContainer);
            adHolder.showAds(adBeans);

        } catch (Exception e) {
            e.printStackTrace();
            if (adHolder != null) {
                adHolder.useTransition = false;
            }
            goToNextPage(loginSuccess);
        }
    }

    // 优量汇SDK
    private void initGdtAd() {
        // For a VIP user, or when the key_showgdtad preference is off, it returns without setting
        // isDoGDTad, so finishLoginLogic navigates as soon as login completes.
        if (MemberInfoManager.isVip()) {
            return;
        }
        if (!AppPreferences.getInstance().getBoolean("key_showgdtad", false)) {
            return;
        }
        BasicEventUtil.onPoint(EventType.GDT_SHOW);
        final String APPID = "YOUR_GDT_APP_ID";
        Hashtable<String, String> adParameter = new Hashtable<>();

        int adType = AppPreferences.getInstance().getInt("key_adconfig_adtype", 0);
        String adPosition = AppPreferences.getInstance().getStringOrDefault("key_adconfig_adposition", "");
        // A configured type above TYPE_GDT and up to TYPE_PANGOLIN, other than TYPE_UNION, with a
        // non-empty position uses CtGGsdk. Every other configuration falls to the else branch,
        // which shows the SplashAD ad in the container with the skip view.
        if (adType > CtGGsdk.TYPE_GDT && adType <= CtGGsdk.TYPE_PANGOLIN && !TextUtils.isEmpty(adPosition) && adType != CtGGsdk.TYPE_UNION) {
            isDoGDTad = true;
            CtGGsdk.initSDk(this, adType);
            adParameter.put("posID", adPosition);

            // The result codes mirror the SplashADListener callbacks: 2 acts like onNoAD, 5 like
            // onADDismissed and 1 like onADPresent, so finishLoginLogic reads both ad paths
            // through one set of flags.
            CtGGsdk.initWithCallback(this, new CtGGCallbackListener() {
                @Override
                protected void onAdCallBack(int resultCode, String resultMsg) {
                    LogUtil.d("CtGGsdk : " + resultCode + "    " + resultMsg);
                    // 2: 加载失败，5: 广告结束，1: 广告展示，4: 广告点击
                    if (resultCode == 2) {
                        adStatus = ERROR;
                        CommonData data = new CommonData();
                        data.resultCode = resultCode;
                        data.resultMsg = resultMsg;
                        BasicEventUtil.onPoint(EventType.GDT_LOAD_RESULT, data);
                        if (loginFinished) {
                            goToNextPage(loginSuccess);
                        }
                    } else if (resultCode == 5) {
                        adDismissed = true;
                        if (loginFinished) {
                            goToNextPage(loginSuccess);
                        }

                    } else if (resultCode == 1) {
                        LogUtil.d("onADPresent");
                        adStatus = SHOWING;
                        CommonData data = new CommonData();
                        data.resultCode = resultCode;
                        data.resultMsg = resultMsg;
                        BasicEventUtil.onPoint(EventType.GDT_LOAD_RESULT, data);
                    } else if (resultCode == 4) {
                        BasicEventUtil.onPoint(EventType.GDT_AD_CLICK);
                    }
                }
            });
            if (adType == CtGGsdk.TYPE_UNION) {
                CtGGsdk.loadCtGG(7, adParameter, skipView, adContainer);
            } else {
                CtGGsdk.loadCtGG(7, adParameter);
            }

        } else {
            // 展示资源
            showSplashAd(SplashActivity.this, adContainer, skipView, APPID, this, adTimeoutMillis);
        }
    }

    /**
     * The runnable navigates only when BaseActivity.mActivities is null or empty, so it does
     * nothing once another tracked screen is open.
     */
    private void scheduleTimeout() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (BaseActivity.mActivities == null || BaseActivity.mActivities.size() == 0) {
                    goToNextPage(loginSuccess);
                }
            }
        };
        // For example, a total show time of 5000 gives max(8000, 10000) = 10000 ms, and 9000 gives
        // 12000 ms.
        long delay = Math.max(adTimeoutMillis + CommonAdCache.instance.getTotalShowTime(), 10000);
        // 超时后跳转下一页
        mHandler.postDelayed(timeoutRunnable, delay);
    }

    /**
     * isDoGDTad is set before the fetch so that finishLoginLogic waits on adStatus instead of
     * leaving right away.
     */
    private void showSplashAd(final Activity activity, ViewGroup container, View skipContainer, String appId, SplashADListener adListener, int fetchDelay) {
        isDoGDTad = true;
        splashAD = new SplashAD(activity, skipContainer, appId, adListener, fetchDelay);
        splashAD.fetchAndShowIn(container);
    }

    /**
     * Shows the bar only when the first-start flag is still true and the built-in asset JSON is
     * non-empty; otherwise both views keep their layout visibility.
     */
    private void startProgressAnimation() {
        boolean needCache = AppPreferences.getInstance().getBoolean("isFirst_start_gameaggregation", true);
        String assetsString = PackageUtilsInCommon.getAssetsString("buildinAppInfo1.json");

        if (!needCache)
            return;

        if (TextUtils.isEmpty(assetsString))
            return;

        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        // Animates 0 to 95 over 20 seconds, so the bar never reaches 100 on its own.
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, maxProgress);
        progressAnimator.setDuration(timeoutMillis);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast is valid because ofInt produces Integer values.
                int progress = (int) animation.getAnimatedValue();
                progressBar.setProgress(progress);
                progressText.setText(buildProgressText(progress));
            }
        });
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.start();
    }

    private String buildProgressText(int progress) {
        // The doubled percent sign prints a literal '%', so a progress of 42 reads as "…42%".
        return String.format("资源加载中（不消耗流量）%d%%", progress);
    }

    private void bindViews() {
        imageView = (CtSimpleDraweView) findViewById(R.id.image_view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = Utils.displayMetrics().widthPixels;
        // Keeps a 750:1788 aspect ratio at full screen width. Multiplying before dividing limits
        // truncation: a width of 1080 gives 1931040 / 750 = 2574.
        layoutParams.height = Utils.displayMetrics().widthPixels * 1788 / 750;
        imageView.setLayoutParams(layoutParams);

        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressText = (TextView) findViewById(R.id.tv_progress);
    }


    /**
     * Returns false when the activity list is null; otherwise returns true on the first portrait
     * or landscape game-loading activity found.
     */
    public boolean containGameLoadingHallAct() {
        boolean contain = false;
        if (BaseActivity.mActivities == null) {
            return false;
        }
        for (Activity activity : BaseActivity.mActivities) {
            if (activity instanceof NewGameLoadingActivityV || activity instanceof NewGameLoadingActivityH) {
                contain = true;
                break;
            }
        }
        return contain;
    }

    @Override
    protected void onResume() {

        super.onResume();

        getApplicationContext();
        AppTimeService.getInstance().onResume();
    }


    @Override
    protected void onDestroy() {
        // Clearing every callback stops the timeout and the skip-view fade from touching this
        // activity after it is destroyed.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // 移除超时跳转任务
        if (mHandler != null && timeoutRunnable != null) {
            mHandler.removeCallbacks(timeoutRunnable);
        }
        // Cancelling stops the update listener from writing to views of a destroyed activity.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        splashActivity = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppTimeService.getInstance().onPause();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 大厅界面已存在时，直接处理打开App请求并关闭闪屏
     */
    private boolean handleOpenAppIntent() {
        // Acts only when an open-app request is present and a HallHomeActivity is tracked. If the
        // game is installed, the hall opens with the request; in both cases the splash finishes
        // and true is returned. Otherwise it returns false and the splash continues.
        openAppFunction = (OpenAppFunction) getIntent().getSerializableExtra("openAppFunction");
        if (openAppFunction != null) {
            if (BaseActivity.mActivities.size() > 0) {
                for (Activity activity : BaseActivity.mActivities) {
                    if (activity instanceof HallHomeActivity) {
                        AppBean bean = GameUtils.getAppBeanByAbbreviation(openAppFunction.gameCode);
                        if (!(bean != null && GameUtils.isGameInstalled(bean))) {
                            finish();
                        } else {
                            GameDetailLauncher.openHallHome(SplashActivity.this, 1, 0, false, true, openAppFunction);
                            finish();
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back does not close the splash; it navigates once login has finished and is ignored
        // before that.
        toNextPage();
    }


    @Override
    public void onADClicked() {
        BasicEventUtil.onPoint(EventType.GDT_AD_CLICK);
    }

    /**
     * adStatus stays READY until an ad callback arrives; ERROR and SHOWING let finishLoginLogic
     * decide whether to leave at once or wait for dismissal.
     */
    private final int ERROR = -1;
    private final int READY = 0;
    private final int SHOWING = 1;
    private int adStatus = READY;
    private boolean adDismissed = false;

    @Override
    public void onADDismissed() {
        adDismissed = true;
        if (loginFinished) {
            goToNextPage(loginSuccess);
        }
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        LogUtil.d("onADLoaded");
        CommonData data = new CommonData();
        data.resultCode = 1;
        BasicEventUtil.onPoint(EventType.GDT_LOAD_RESULT, data);

    }

    @Override
    public void onADPresent() {
        LogUtil.d("onADPresent");
        adStatus = SHOWING;
        // The skip view becomes fully opaque 1200 ms after the ad appears.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                skipView.setAlpha(1);
            }
        }, 1200);
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        LogUtil.d("onADTick" + millisUntilFinished);
    }

    @Override
    public void onNoAD(AdError error) {
        adStatus = ERROR;
        // Reporting sits in a try block so that an exception from it, such as a null error, cannot
        // stop the navigation below.
        try {
            CommonData data = new CommonData();
            data.resultCode = 2;
            data.resultMsg = error.getErrorMsg();
            BasicEventUtil.onPoint(EventType.GDT_LOAD_RESULT, data);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loginFinished) {
            goToNextPage(loginSuccess);
        }
    }

    @Override
    public void onADExposure() {
    }

    /**
     * Entry point for callers such as the back key; it does nothing until finishLoginLogic has
     * run.
     */
    public void toNextPage() {
        if (loginFinished) {
            goToNextPage(loginSuccess);
        }
    }

    /**
     * With cached ads, a successful login shows them and a failure goes to login. Without cached
     * ads, it leaves at once when no SDK ad was started or the ad failed, or when the ad was shown
     * and already dismissed. While the ad is READY or still showing, it returns and leaves
     * navigation to a later ad callback or the timeout.
     */
    public void finishLoginLogic(boolean loginSuccess) {
        loginFinished = true;
        this.loginSuccess = loginSuccess;

        if (initDone) {
            if (loginSuccess) {
                startHolderSplash();
            } else {
                goToNextPage(false);
            }
        } else {
            if (!isDoGDTad) {
                goToNextPage(loginSuccess);
                return;
            }
            if (adStatus == READY) {
                // 广告没机会展示
                return;
            } else if (adStatus == ERROR) {
                goToNextPage(loginSuccess);
            } else if (adStatus == SHOWING) {
                if (adDismissed) {
                    goToNextPage(loginSuccess);
                }
            }
        }
    }

    /**
     * @param loginSuccess true:登录成功，跳转到大厅，false：跳转到登录界面
     */
    private void goToNextPage(boolean loginSuccess) {
        // When adHolder exists, success shows the ads again instead of opening the hall, so
        // leaving the splash is left to that view; otherwise the hall opens and the splash
        // finishes.
        if (loginSuccess) {

            SplashCustomAdView holder = adHolder;
            if (holder != null) {
                // 显示推广页
                holder.showAds(adBeans);

            } else {
                GameDetailLauncher.openHallPageDefault(this);
                finish();
            }

        } else {
            SharedPreferences sp = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            final int REQUEST_DEVICE_INFO_STATUS_EXIST = -1;
            // A stored value of -1, which is also the default when the key is missing, opens
            // PrivacyLoginActivity; any other value opens the other login screen.
            int device = sp.getInt("REQUEST_DEVICE_INFO_STATUS", -1);
            if (device == REQUEST_DEVICE_INFO_STATUS_EXIST) {
                startActivity(new Intent(SplashActivity.this, PrivacyLoginActivity.class));
            } else {
                GameDetailLauncher.openLoginActivity2(SplashActivity.this, false, false, -1);
            }
            finish();
        }
    }

    //校验环境状态
    private void checkAppEnv() {
        // A JSONException is only printed, so the check still runs with whatever fields were added
        // before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BrandName", CT108SDKManager.getInstance().getConfigurator().getSdkUsing());
            jsonObject.put("ChannelId", ChannelUtils.getTcyChannel());
            jsonObject.put("GameCode", "tcyapp");
            jsonObject.put("OS", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success continues to initAfterEnvCheck; failure finishes the splash and exits the whole
        // app.
        AppEnvUtils.checkAppEnv(jsonObject, new AppEnvUtils.CheckCallBack() {
            @Override
            public void onSuccessed() {
                initAfterEnvCheck();
                EventUtil.onEvent("checkAppEnv_success");
            }

            @Override
            public void onFail() {
                EventUtil.onEvent("checkAppEnv_fail");
                finish();
                HallApplicationLike.exit();
            }
        });
    }

    /**
     * Called first in initAfterEnvCheck, so an attached debugger ends the app before any SDK or
     * database setup.
     */
    private void checkDebugger() {
        if (android.os.Debug.isDebuggerConnected()) {
            EventUtil.onEvent("checkAppEnv_isDebug");
            finish();
            HallApplicationLike.exit();
        }
    }
}
