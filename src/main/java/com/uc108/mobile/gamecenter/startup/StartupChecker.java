/*
 * Runs the startup gate: a stored privacy-consent flag decides whether to show the privacy dialog
 * or to run the caller's callback at once. Accepting the dialog initialises the app helper and
 * sends brand, channel and OS parameters to an environment check, while refusing the dialog or
 * failing the check exits the app. A passed check runs launchMainFlow, which sets up device-info
 * reporting and then either stops early or opens the database and starts the app, posting the
 * callback two seconds later. start sets activity and finishCallback, and the later steps read
 * them, so start must be called first.
 */
package com.uc108.mobile.gamecenter.startup;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import com.ct108.appenvcheck.AppEnvUtils;
import com.ct108.sdk.CT108SDKManager;
import com.velvira.libdeviceinfo.DiSDK;
import com.velvira.libdeviceinfo.entity.AppInfo;
import com.velvira.libdeviceinfo.entity.PkgType;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.hallcommonutils.utils.ChannelUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.hall.listener.PrivacyDialogListener;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.databasemanager.CommonDaoSupportImpl;
import com.uc108.mobile.gamecenter.application.AppInitHelper;
import com.uc108.mobile.gamecenter.application.AppStartupHelper;
import com.uc108.mobile.gamecenter.application.HallApplicationLike;
import com.uc108.mobile.gamecenter.bean.OpenAppFunction;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;
import com.uc108.mobile.gamecenter.ui.SplashActivity;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamelibrary.sp.GameLibraryConfigManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.runtime.PlatformActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动环境校验器：隐私弹窗、环境校验与数据初始化。
 * <p>
 * 校验通过后委托 {@link com.uc108.mobile.gamecenter.application.AppStartupHelper} 进行跳转。
 * </p>
 */
public class StartupChecker {

    /**
     * The calling screen. handleOpenAppFunction reads its intent, and several exit paths finish
     * it.
     */
    private Activity activity;
    /**
     * May be null. When consent is already stored it runs at once; otherwise it runs only after a
     * passed check, posted with a delay on mainHandler.
     */
    private Runnable finishCallback;

    /**
     * 启动 Intent 中携带的打开应用参数
     */
    public static OpenAppFunction pendingOpenAppFunction;
    /**
     * Bound to the main looper, so the delayed callback runs on the main thread whatever thread
     * the environment check calls back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 开始环境检查流程。
     *
     * @param act           调用方Activity
     * @param onEnvOrPrivacyConfirmed 检查通过后的回调（可选）
     */
    public void start(Activity act, Runnable onEnvOrPrivacyConfirmed) {
        this.activity = act;
        this.finishCallback = onEnvOrPrivacyConfirmed;

        // A missing key counts as not agreed, so the dialog is shown until this key reads true.
        boolean isAgreed = AppPreferences.getInstance().getBoolean("key_agreewith_privacy_tcy", false);
        if (!isAgreed) {
            showPrivacyDialog();
        } else {
            if (finishCallback != null) {
                finishCallback.run();
            }
        }
    }

    private void showPrivacyDialog() {
        ApiManager
                .getHallApi()
                .showTcyPrivacyDialog(activity, new PrivacyDialogListener() {
                    @Override
                    public void onComfirm() {
                        // The helper's init returns before the environment check is started.
                        AppInitHelper.getInstance().init((Application) CtGlobalDataCenter.applicationContext);
                        checkAppEnvironment();

                        BasicEventUtil.onPoint(EventType.FIRST_START_PRIVACY_AGREE_CLICK);
                    }

                    @Override
                    public void onCancel() {
                        // The refusal event is sent before exit is called.
                        BasicEventUtil.onPoint(EventType.FIRST_START_PRIVACY_REFUSE_CLICK);
                        HallApplicationLike.exit();
                    }

                }).show();
    }

    /**
     * 进行应用环境校验，失败则退出应用。
     */
    private void checkAppEnvironment() {
        JSONObject params = new JSONObject();
        // A JSONException is only logged, and the check still runs with whatever keys were put
        // before the failure.
        try {
            params.put("BrandName", CT108SDKManager.getInstance().getConfigurator().getSdkUsing());
            params.put("ChannelId", ChannelUtils.getTcyChannel());
            params.put("GameCode", "tcyapp");
            params.put("OS", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppEnvUtils.checkAppEnv(params, new AppEnvUtils.CheckCallBack() {
            @Override
            public void onSuccessed() {
                launchMainFlow();
                EventUtil.onEvent("checkAppEnv_success");
            }

            @Override
            public void onFail() {
                EventUtil.onEvent("checkAppEnv_fail");
                // activity is null only if start was never called, and the app exits either way.
                if (activity != null) {
                    activity.finish();
                }
                HallApplicationLike.exit();
            }
        });
    }

    /**
     * 环境校验通过后的主流程。
     */
    private void launchMainFlow() {
        try {
            exitIfDebuggerAttached();

            // When the installed version code differs from the stored last version, the cached
            // game-center update time is cleared to an empty string. This method does not store
            // the new version.
            if (PackageUtilsInCommon.getVersionCode() != AppPreferences.getInstance().getLastVersion()) {
                GameLibraryConfigManager.getInstance().setStringValue("game_center_update_time", "");
            }

            AppInfo appInfo = new AppInfo();
            appInfo.setAppId(3001L);
            appInfo.setAppCode("tcyapp");
            appInfo.setAppVers(PackageUtilsInCommon.getVersionName());
            appInfo.setFromAppId(3001L);
            appInfo.setFromAppCode("tcyapp");
            appInfo.setFromAppVers(PackageUtilsInCommon.getVersionName());
            appInfo.setPkgType(PkgType.TCYAPP);
            appInfo.setGroupId(66);
            // The last argument is the inverse of the cached emulator result, so it is false on a
            // device the cache marks as an emulator.
            DiSDK.init(CtGlobalDataCenter.applicationContext, appInfo, SplashActivity.getOaidCert(), !AppEnvUtils.isEmulatorByCache());

            // This return and the two below leave the try early, so the delayed finishCallback at
            // the end is not posted on these paths.
            if (AppStartupHelper.initInProgress) {
                return;
            }

            // A splash screen brought back to the front by an existing task is just closed instead
            // of starting the app again.
            if (activity instanceof SplashActivity &&
                    (activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                activity.finish();
                return;
            }
            if (handleOpenAppFunction()) {
                return;
            }
            // The same event type is sent before and after the database init, bracketing that
            // step.
            BasicEventUtil.onPointByFlowFinish(EventType.INIT_TCYDB);
            CommonDaoSupportImpl.getInstance().init();
            BasicEventUtil.onPointByFlowFinish(EventType.INIT_TCYDB);
            PlatformActivity.resetIsRunning();
            new AppStartupHelper(-1).startApp(activity);
        } catch (Exception e) {
            // Any exception above is only logged, and control falls through to post the callback.
            e.printStackTrace();
        }

        if (finishCallback != null) {
            // Posted after 2000 ms, and only when the try ran to its end or threw.
            mainHandler.postDelayed(finishCallback, 2000L);
        }
    }

    private void exitIfDebuggerAttached() {
        // If a debugger is attached, the event is sent, the screen is finished and exit is called.
        boolean isDebug = Debug.isDebuggerConnected();
        if (isDebug) {
            EventUtil.onEvent("checkAppEnv_isDebug");
            activity.finish();
            HallApplicationLike.exit();
        }
    }

    /**
     * Always overwrites the static pendingOpenAppFunction, setting it to null when the intent has
     * no extra. Returns true only when the extra exists and a HallHomeActivity is tracked. An
     * installed game is opened through that activity; an unknown or uninstalled one only closes
     * the calling screen, as SplashActivity.handleOpenAppIntent does, so the tracked home stays.
     */
    private boolean handleOpenAppFunction() {
        pendingOpenAppFunction = (OpenAppFunction) activity.getIntent().getSerializableExtra("openAppFunction");
        if (pendingOpenAppFunction == null || BaseActivity.mActivities.size() <= 0) {
            return false;
        }

        // The loop variable shadows the activity field. Inside the loop, activity means the
        // tracked screen and StartupChecker.this.activity means the caller. Only the first
        // HallHomeActivity found is handled.
        for (Activity activity : BaseActivity.mActivities) {
            if (activity instanceof HallHomeActivity) {
                AppBean appBean = GameUtils.getAppBeanByAbbreviation(pendingOpenAppFunction.gameCode);
                if (appBean != null && GameUtils.isGameInstalled(appBean)) {
                    // For an installed game, the tracked HallHomeActivity is passed with the
                    // pending function to openHallHome and is then finished. The calling screen is
                    // not finished on this branch.
                    GameDetailLauncher.openHallHome(activity, 1, 0, false, true, pendingOpenAppFunction);
                    activity.finish();
                } else {
                    StartupChecker.this.activity.finish();
                }
                return true;
            }
        }
        // With no tracked HallHomeActivity, the caller goes on to the database init and app start
        // while pendingOpenAppFunction stays set.
        return false;
    }
}
