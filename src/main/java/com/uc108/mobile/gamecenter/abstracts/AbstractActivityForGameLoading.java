/*
 * Base activity that ties each screen's lifecycle to the app's shared services. Every lifecycle
 * callback is forwarded to the plugin wrapper, and most are also posted to the session handler as
 * a message tagged with the class name. Instances join the shared activity list in onCreate and
 * leave it in onDestroy, and the finish and has helpers scan that list by type. onResume logs in
 * again with the last saved credentials after returning from a game, or when a day has passed
 * since the static last-login time. Download broadcasts arrive through handleBroadcastIntent and
 * open or close the error and mobile-network pause dialogs, which share the downloadTasks field.
 */
package com.uc108.mobile.gamecenter.abstracts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.ct108.plugin.AppProtocol;
import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.plugin.callback.TcySDKListener;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.common.TcyRecommenderIDWrapper;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.ct108.tcysdk.Tcysdk;
import com.ct108.download.DownloadTask;
import com.tencent.android.tpush.XGPushManager;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.application.HallApplicationLike;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.config.ConfigManager;
import com.uc108.mobile.gamecenter.download.DownloadManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.download.HallDownloadService;
import com.uc108.mobile.gamecenter.http.ServerApi;
import com.uc108.mobile.gamecenter.notice.AppSession;
import com.uc108.mobile.gamecenter.ui.AccountSafeActivity;
import com.uc108.mobile.gamecenter.ui.ActivityNavigator;
import com.uc108.mobile.gamecenter.accountmodule.ui.FindPwdActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.FindPwdByHardInfoActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.FindPwdByMobileActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.FindPwdByServiceActivity;
import com.uc108.mobile.gamecenter.ui.FirstLoginActivity;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;
import com.uc108.mobile.gamecenter.ui.IntroductionActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.LoginActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.ModifyPhoneStep1Activity;
import com.uc108.mobile.gamecenter.accountmodule.ui.ModifyPhoneStep2Activity;
import com.uc108.mobile.gamecenter.accountmodule.ui.MyBindPhoneActivity;
import com.uc108.mobile.gamecenter.ui.NewGameLoadingActivityH;
import com.uc108.mobile.gamecenter.ui.NewGameLoadingActivityV;
import com.uc108.mobile.gamecenter.accountmodule.ui.PhoneLoginStep1Activity;
import com.uc108.mobile.gamecenter.accountmodule.ui.PhoneLoginStep2Activity;
import com.uc108.mobile.gamecenter.accountmodule.ui.PhoneRegisterStep1Activity;
import com.uc108.mobile.gamecenter.accountmodule.ui.PhoneRegisterStep2Activity;
import com.uc108.mobile.gamecenter.profilemodule.ui.SettingsActivity;
import com.uc108.mobile.gamecenter.ui.SplashActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.UnbindPhoneStepActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.UpgradeAccountStep1Activity;
import com.uc108.mobile.gamecenter.accountmodule.ui.UpgradeAccountStep2Activity;
import com.uc108.mobile.gamecenter.accountmodule.ui.UpgradeAccountStep3Activity;
import com.uc108.mobile.gamecenter.accountmodule.ui.UserNameRegisterActivity;
import com.uc108.mobile.gamecenter.util.AppInfoUtils;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;
import com.uc108.mobile.basecontent.dialog.HallProgressDialog;
import com.uc108.mobile.runtime.PlatformActivity;
import com.uc108.mobile.tcy.userlibrary.UserApi;
import com.uc108.mobile.tcy.userlibrary.UserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class AbstractActivityForGameLoading extends FragmentActivity {
    /**
     * Static, so one timestamp is shared by every instance; -1 means no login has been recorded
     * and switches off the one-day check in onResume.
     */
    private static long lastLoginTime = -1; // 上一次登陆校验的时间
    protected static final String protocolVersion = "304";
    /**
     * toString() differs per instance, so it serves as the tag that onDestroy uses to cancel only
     * this screen's ServerApi requests.
     */
    protected String pageTag = toString();
    private static int retryLimit = 100;
    protected Activity activity;
    /**
     * Kept in a field so the listener handed to TcyPluginWrapper.init stays referenced for the
     * activity's life.
     */
    private TcySDKListener sdkListener;
    protected boolean enabled = true;
    /**
     * Created in onCreate and dismissed in onDestroy; the show and dismiss helpers below reuse
     * this one instance.
     */
    protected HallProgressDialog progressDialog;
    /**
     * Only showNetworkPauseDialog assigns it, so it holds either the mobile-network pause dialog
     * or null.
     */
    protected HallAlertDialog alertDialog;

    /**
     * Tasks named by the latest pause broadcast; the pause dialog's cancel button reads them, and
     * dismissNetworkPauseDialog resumes them.
     */
    private List<DownloadTask> downloadTasks;

    /**
     * Dispatches on the intent action; any other action is ignored.
     */
    public void handleBroadcastIntent(Intent tt) {
        if ("ON_APK_MD5_FAILED".equals(tt.getAction())) {
            showDownloadErrorDialog(tt);
        } else if ("ON_MOBILE_NETWORK_PAUSE_DOWNLOAD".equals(tt.getAction())) {
            showNetworkPauseDialog(tt);
        } else if ("ON_WIFI_NETWORK_CLOSE_PAUSE_DIALOG".equals(tt.getAction())) {
            dismissNetworkPauseDialog();
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        LogUtil.e("life onCreate: " + this);

        // When the application flags itself as destroyed, this screen is not registered. Instead
        // the flag is cleared, SplashActivity is started with CLEAR_TOP so startup runs again, and
        // this activity finishes. The rest of onCreate still runs, so the plugin and
        // progressDialog exist when onDestroy runs.
        if (HallApplicationLike.isDestroyed()) {
            LogUtil.e("app recreate!");
            HallApplicationLike.setIsDestroyed(false);
            Intent tt = new Intent(this, SplashActivity.class);
            tt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(tt);
            finish();
        } else {
            // Paired with the remove in onDestroy; the list helpers below only see activities that
            // took this branch.
            AbstractActivity.mActivities.add(this);
        }

        activity = this;

        initPlugin();
        progressDialog = new HallProgressDialog(this);
        // Posted after super.onCreate, while the other lifecycle messages are posted before their
        // super call.
        sendMessageWithSource(R.string.NOTIC_LIFE_ONCREATE);
    }

    /**
     * Protected so subclasses can replace the plugin setup; the default listener ignores every
     * callback.
     */
    protected void initPlugin() {
        sdkListener = new TcySDKListener() {
            @Override
            public void onCallback(int loginState, String loginMsg, Hashtable<String, String> loginParams) {
            }
        };
        TcyPluginWrapper.init(this, sdkListener);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent and passing the View on means both overloads end in the
        // same path, so overriding setContentView(View) covers layout ids too. With no parent, the
        // root view's layout params from the XML are dropped.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    public String getPageTag() {
        return pageTag;
    }

    @Override
    protected void onDestroy() {
        sendMessageWithSource(R.string.NOTIC_LIFE_ONDESTROY);
        LogUtil.e("life onDestroy: " + this);
        TcyPluginWrapper.onDestroy(this);
        Tcysdk.getInstance().onDestroy(this);
        ServerApi.getInstance().cancelRequests(pageTag);
        DialogUtil.dismissDialog(progressDialog);

        // Leaving the shared list here keeps the has and finish helpers from seeing destroyed
        // screens.
        AbstractActivity.mActivities.remove(this);
        ServerApi.getInstance().cancelRequests(getPageTag());// 界面销毁删除请求
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        sendMessageWithSource(R.string.NOTIC_LIFE_ONPAUSE);
        super.onPause();

        XGPushManager.onActivityStoped(this);

        TcyPluginWrapper.onPause(this);

        MobclickAgent.onPause(activity);
        StatisticsUtil.onPageEvent(getClass().getSimpleName(), "leave");
    }

    @Override
    protected void onResume() {
        // Sent before super.onResume, so handlers hear of the resume before the framework work
        // runs.
        sendMessageWithSource(R.string.NOTIC_LIFE_ONRESUME);
        super.onResume();

        XGPushManager.onActivityStarted(this);

        // 退出游戏时，将plugin_is_running 置为false，重新获取userInfo，并登陆
        if (AppInfoUtils.isGameExited(this)) {
            PlatformActivity.resetIsRunning();
            LogUtil.e("exit game! reset gameId and login again!");

            // 将GAME_ID 置为默认的10000
            CT108SDKManager.getInstance().getAppInfo().setGameId(10000);

            TcyRecommenderIDWrapper.getInstance().putRecommenderID(10000, null);

            // Stamped before the login call, so the one-day check below measures from this relogin
            // and does not fire a second login in the same onResume.
            setLastLoginTime(System.currentTimeMillis());
            UserInfo info = UserApi.getLastUserInfo();
            if (info != null)
                new UserLoginHelper(activity).login(10000, info.getName(), info.getPassword(),
                        NetworkUtil.getExtraInfo());
        }

        TcyPluginWrapper.onResume(this);
        Tcysdk.getInstance().onResume(activity);

        MobclickAgent.onResume(activity);
        StatisticsUtil.onPageEvent(getClass().getSimpleName(), "enter");

        // 距上次登陆超过一天则重新登陆
        if (lastLoginTime != -1 && System.currentTimeMillis() - lastLoginTime > 24 * 3600 * 1000) {
            if (AppProtocol.getInstance().isLogined()) {
                setLastLoginTime(System.currentTimeMillis());
                UserInfo info = UserApi.getLastUserInfo();
                if (info != null) {
                    new UserLoginHelper(activity).login(10000, info.getName(), info.getPassword(),
                            NetworkUtil.getExtraInfo());
                }
            }
        }

        // 读取剪切板内容
        ClipboardManager cmb = (ClipboardManager) (getSystemService(Context.CLIPBOARD_SERVICE));
        // getText may return null, which TextUtils.isEmpty treats as empty. Text that passes
        // isValidTokenFormat is overwritten so it is not matched again on the next resume; other
        // text is left alone.
        if (!TextUtils.isEmpty(cmb.getText())){
            if (isValidTokenFormat(cmb.getText().toString())) {
                cmb.setText("");
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent arg0) {
        boolean re = super.dispatchTouchEvent(arg0);
        return re;
    }

    @Override
    protected void onStart() {
        // As in the other lifecycle hooks, the message goes out before the super call.
        sendMessageWithSource(R.string.NOTIC_LIFE_ONSTART);
        super.onStart();
    }

    @Override
    protected void onStop() {
        sendMessageWithSource(R.string.NOTIC_LIFE_ONSTOP);
        super.onStop();

        TcyPluginWrapper.onStop(this);
    }

    @Override
    public void finish() {
        super.finish();
        // super.finish runs first, then the plugin wrapper is told.
        TcyPluginWrapper.finish(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TcyPluginWrapper.onNewIntent(this, intent);

        // Makes later getIntent calls return this newest intent instead of the one that created
        // the activity.
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TcyPluginWrapper.onActivityResult(this, requestCode, resultCode, data);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onRestart() {
        super.onRestart();
        TcyPluginWrapper.onRestart(this);
    }

    /****
     * 销毁所有页面
     */
    protected void finishAllActivities() {
        // Removes through the iterator while finishing, which a for-each loop over the same list
        // could not do without a ConcurrentModificationException. Afterwards
        // ActivityNavigator.relaunch is called with this activity as its argument.
        Iterator<Activity> iterator = AbstractActivity.mActivities.iterator();
        while (iterator.hasNext()) {
            Activity activity2 = iterator.next();
            activity2.finish();
            iterator.remove();
        }
        ActivityNavigator.relaunch(activity);
    }

    /**
     * Static setter, so onResume and subclasses all move the one timestamp that drives the one-day
     * relogin.
     */
    protected static void setLastLoginTime(long lastLoginTime) {
        AbstractActivityForGameLoading.lastLoginTime = lastLoginTime;
    }

    /****
     * 销毁所有页面
     */
    protected void exitAllActivities() {
        AbstractActivity.exitAllActivity();
    }

    public static void exitApplication() {
        AbstractActivity.exitAllActivity();
    }

    // 系统返回键
    @Override
    public void onBackPressed() {
        // Any exception from the default back handling is logged and swallowed; the closing
        // animation is then skipped.
        try {
            super.onBackPressed();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        } catch (Exception arg1) {
            LogUtil.d(arg1);
            arg1.printStackTrace();
        }
    }

    private void showDownloadErrorDialog(Intent intent) {
        // Without an AppBean extra, no dialog is shown; the retry button redownloads by the bean's
        // package name.
        final AppBean appBean = (AppBean) intent.getSerializableExtra("appBean");
        if (appBean != null) {
            new HallAlertDialog.Builder(activity).setTitle(getString(R.string.dialog_title_tips_download))
                    .setDescription("游戏包出错，请重新下载。").setPositiveButton("重新下载", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    DownloadManager.getInstance().redownload(appBean.gamePackageName, appBean);
                }
            }).setNegativeButton(getString(R.string.dialog_cancel), null).show();
        }
    }

    private void showNetworkPauseDialog(Intent intent) {
        // The tasks are also kept in downloadTasks, so dismissNetworkPauseDialog can resume them
        // when wifi returns. The dialog cannot be cancelled, so one of the buttons must be chosen.
        // A dialog still open is replaced; its tasks stay paused, so the new dialog offers them too.
        List<DownloadTask> shownTasks = null;
        if (alertDialog != null && alertDialog.isShowing()) {
            shownTasks = downloadTasks;
            alertDialog.dismiss();
        }
        // Sets the field and the final local in one step. The continue button passes the local on,
        // while cancel reads the field at click time. Example: a dialog for task A is open and a
        // broadcast for B arrives, so the new dialog covers B and then A.
        final List<DownloadTask> tasks = downloadTasks = intent.getParcelableArrayListExtra("tasks");
        if (tasks != null && shownTasks != null) {
            tasks.addAll(shownTasks);
        }
        alertDialog = new HallAlertDialog.Builder(activity).setTitle(getString(R.string.dialog_title_tips_download))
                .setCancelable(false).setDescription("您目前在非无线网络环境下下载游戏，会消耗流量产生费用。是否继续下载？")
                .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadManager.getInstance().continueDownload(tasks, false);
                    }
                }).setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        HallBroadcastManager.getInstance().sendBroadcast("TAG_UPDATE_TCY_APP_CANCLE");
                        //退出游戏
                        if (downloadTasks != null) {
                            for (DownloadTask task : downloadTasks) {
                                if (activity.getPackageName().equals(task.getId())) {
                                    if (ConfigManager.getInstance().getUpgradeType() == 2) {
                                        Intent intent = new Intent(activity, HallDownloadService.class);
                                        stopService(intent);
                                        exitAllActivities();
                                        HallApplicationLike.exit();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }).show();
    }

    private void dismissNetworkPauseDialog() {
        // Does nothing unless the pause dialog is showing. In that case the stored tasks resume
        // with true, not the false the continue button passes, and the field is cleared so a later
        // pause broadcast does not merge old tasks.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            if (downloadTasks != null) {
                DownloadManager.getInstance().continueDownload(downloadTasks, true);
            }
            alertDialog = null;
        }
    }

    /**
     * These loops only call finish(); removal from the list happens later in onDestroy, so the
     * for-each loop does not see the list change under it.
     */
    public void finishLoginActivities() {
        for (Activity activity : AbstractActivity.mActivities) {
            if (activity instanceof LoginActivity || activity instanceof PhoneRegisterStep2Activity
                    || activity instanceof PhoneRegisterStep1Activity
                    || activity instanceof UserNameRegisterActivity || activity instanceof FindPwdActivity
                    || activity instanceof FindPwdByMobileActivity || activity instanceof FindPwdByHardInfoActivity
                    || activity instanceof FindPwdByServiceActivity || activity instanceof SettingsActivity
                    || activity instanceof PhoneLoginStep1Activity || activity instanceof PhoneLoginStep2Activity
                    || activity instanceof FirstLoginActivity) {
                activity.finish();
            }
        }
    }

    public void finishUpgradeAccountActivities() {
        for (Activity activity : AbstractActivity.mActivities) {
            if (activity instanceof UpgradeAccountStep3Activity || activity instanceof UpgradeAccountStep1Activity
                    || activity instanceof UpgradeAccountStep2Activity)
                activity.finish();
        }
    }

    public void iterateActivities() {
        for (Activity activity : AbstractActivity.mActivities) {
        }
    }

    public void finishModifyPhoneActivities() {
        for (Activity activity : AbstractActivity.mActivities) {
            if (activity instanceof ModifyPhoneStep2Activity || activity instanceof ModifyPhoneStep1Activity) {
                activity.finish();
            }
        }
    }

    public void finishBindPhoneActivities() {
        for (Activity activity : AbstractActivity.mActivities) {
            if (activity instanceof MyBindPhoneActivity || activity instanceof UnbindPhoneStepActivity
                    || activity instanceof AccountSafeActivity) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every registered screen that is not HallHomeActivity, including this one if it is
     * registered.
     */
    public void finishActivitiesExceptHome() {
        for (Activity activity : AbstractActivity.mActivities) {
            if (!(activity instanceof HallHomeActivity)) {
                activity.finish();
            }
        }
    }

    public boolean hasHallHomeActivity() {
        // Scans the whole list without stopping early and returns true if at least one instance of
        // the type is registered; the other has methods follow the same pattern.
        boolean hasHallHome = false;
        for (Activity activity : AbstractActivity.mActivities) {
            if (activity instanceof HallHomeActivity) {
                hasHallHome = true;
            }

        }

        return hasHallHome;
    }

    public boolean hasNewGameLoadingActivity() {
        // True when either orientation of the game loading screen is registered.
        boolean isLoading = false;
        for (Activity activity : AbstractActivity.mActivities) {

            if ((activity instanceof NewGameLoadingActivityV) || (activity instanceof NewGameLoadingActivityH))
                isLoading = true;

        }

        return isLoading;
    }

    public boolean hasLoginActivity() {
        boolean hasLogin = false;
        for (Activity activity : AbstractActivity.mActivities) {
            if (activity instanceof LoginActivity) {
                hasLogin = true;
            }

        }
        return hasLogin;
    }

    public boolean hasFirstLoginActivity() {
        boolean hasFirstLogin = false;
        for (Activity activity : AbstractActivity.mActivities) {
            if (activity instanceof FirstLoginActivity) {
                hasFirstLogin = true;
            }

        }
        return hasFirstLogin;
    }

    public boolean hasIntroductionActivity() {
        boolean hasIntro = false;
        for (Activity activity : AbstractActivity.mActivities) {
            if (activity instanceof IntroductionActivity) {
                hasIntro = true;
            }

        }
        return hasIntro;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void sendUpdateUiMessage(int messageId) {
        // A zero id is treated as a caller error: it is logged with a stack dump and nothing is
        // sent. Otherwise the id travels in arg1 under the fixed NOTIC_UPDATE_UI code, on a pooled
        // Message.
        if (messageId == 0) {
            LogUtil.e("messageId is 0!");
            Thread.dumpStack();
        } else {
            Message message = Message.obtain();
            message.what = R.string.NOTIC_UPDATE_UI;
            message.arg1 = messageId;
            AppSession.getInstance().handler.sendMessage(message);
        }
    }

    // 发送生命周期消息，并附带当前页面类名
    private void sendMessageWithSource(int what) {
        // Unlike sendUpdateUiMessage, here the lifecycle id is the message code itself. The simple
        // class name goes into the data bundle under "from", so handlers can tell which screen
        // sent it.
        if (what == 0) {
            LogUtil.e("messageType is 0!");
            Thread.dumpStack();
        } else {
            Message message = Message.obtain();
            message.what = what;
            Bundle bundle = new Bundle();
            bundle.putString("from", getClass().getSimpleName());
            message.setData(bundle);
            AppSession.getInstance().handler.sendMessage(message);
        }
    }

    /**
     * show loading
     */
    public void showLoadingDialog() {
        showProgressDialog(getString(R.string.loading), false);
    }

    public void showProgressDialog(String message, boolean needTimeOut) {
        // The shared progressDialog is reused, and needTimeOut is passed to DialogUtil;
        // showLoadingDialog uses the loading string with no timeout.
        DialogUtil.showProgressDialog(this, progressDialog, message, needTimeOut);
    }

    /**
     * hide loading
     */
    public void dismissProgressDialog() {
        DialogUtil.dismissDialog(progressDialog);
    }

    protected boolean isRootActivity() {
        // True only when this activity is the first entry of the shared list, the earliest
        // registered screen still alive.
        return AbstractActivity.mActivities != null && AbstractActivity.mActivities.contains(this)
                && AbstractActivity.mActivities.get(0) == this;
    }

    //判断剪贴板中的字符串'#'后的第二段是否为6到9位数字
    public boolean isValidTokenFormat(String token) {
        // Example: "abc#1234567" splits into "abc" and "1234567", seven digits, so it is valid.
        // "x#12345" fails with five digits. "abc#" splits into one piece and fails. The digit
        // pattern accepts an empty string, but the length check rules that out.
        boolean valid = false;
        if (!TextUtils.isEmpty(token)) {
            String[] strings = token.split("#");
            Pattern pattern = Pattern.compile("[0-9]*");
            if (strings.length >= 2 && strings[1].length() > 5 && strings[1].length() < 10 && pattern.matcher(strings[1]).matches())
                valid = true;
        }

        return valid;
    }
}
