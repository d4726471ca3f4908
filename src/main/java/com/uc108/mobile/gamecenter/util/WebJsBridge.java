/*
 * Connects a web page shown in the app's WebView to native features, through methods marked
 * @JavascriptInterface that the page script calls by name. These methods read profile, account and
 * location data, start screens, copy text, start photo capture, start payment, and drive game
 * download, update and launch. Simple answers are returned directly as primitives or JSON strings.
 * Account operations that finish later send their result back by calling putResult2, which runs
 * the page's putResult function with a JSON object holding api_code, success and msg. Native code
 * also calls page functions through javascript: URLs in onPageLoaded, onPageError and
 * onBackPressed. Work that touches views or starts downloads is posted with runOnUiThread so it
 * runs on the main thread.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.download.DownloadTask;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.usercenter.UserArea;
import com.ct108.tcysdk.data.struct.PortraitData;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.StringUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.ChannelUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.hallcommonutils.utils.HallRequestUtils;
import com.uc108.hallcommonutils.utils.NetWorkUtils;
import com.uc108.mobile.api.account.AccountApi;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.api.hall.listener.UpdateWebViewUI;
import com.uc108.mobile.api.profile.bean.City;
import com.uc108.mobile.appdata.DataCenterHelper;
import com.uc108.mobile.appdata.bean.Location;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.broadcast.BroadcastActions;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.ctpermission.CtPermissionUtil;
import com.uc108.mobile.ctpermission.PermissionDialogUtil;
import com.uc108.mobile.ctpermission.PermissionGroup;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.dao.AppDataDao;
import com.uc108.mobile.gamecenter.download.DownloadUtil;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileMenuManager;
import com.uc108.mobile.gamecenter.ui.EventWebActivity;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.WebBaseActivity;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.lbs.PositionData;
import com.uc108.mobile.library.mcagent.BusinessUtils;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:与html中Javascript绑定的接口
 */

public class WebJsBridge implements JsBridge {
    /**
     * Keys of every JSON object sent through putResult2: api_code names the bridge method that
     * produced it, success holds a boolean, and msg holds text for the page.
     */
    private static final String API_CODE_KEY = "api_code";
    private static final String SUCCESS_KEY = "success";
    private static final String MSG_KEY = "msg";
    /**
     * Request code under which payForProduct starts the pay screen through
     * GameDetailLauncher.showH5Pay.
     */
    private static final int PAY_REQUEST_CODE = 10101;
    /**
     * Login-type codes passed to the account API for third-party lookups, binding and auth
     * refresh; queryThirdBindInfo sends both codes in one array.
     */
    private final static int WECHAT_LOGIN_TYPE = 11;
    private final static int QQ_LOGIN_TYPE = 1;
    private final static int TYPE_ONE = 1;
    private final static int TYPE_TWO = 2;
    private final static int TYPE_THREE = 3;
    private final static int TYPE_FOUR = 4;
    /**
     * Target of every native-to-page call (javascript: URLs and putResult2) and of refreshPage and
     * the reload button that isWebHasError installs.
     */
    private WebView webView;
    /**
     * Host screen used as context for launches, clipboard access and main-thread posting. Only
     * hideTitleBar and setIsRefresh check it for null, so it must be set for every other call that
     * uses it.
     */
    private Activity activity;
    /**
     * Set only by the first constructor; when it is non-null, camera and gallery results are
     * delivered to this fragment instead of the activity.
     */
    private Fragment fragment;
    /**
     * Optional; when it is null, setPageName and getGamePackageName leave the download button
     * alone.
     */
    private UpdateWebViewUI updateWebViewUI;

    /**
     * Shown with a reload action by isWebHasError, so it must be non-null whenever the page
     * reports an error.
     */
    private EmptyView emptyView;
    private TextView titleView;

    /**
     * Filled by loadLocationArea just before getHeaderInfo reads them; they hold the last computed
     * values between calls.
     */
    String province, city, district;
    /**
     * Chooses which user-action event installedGame records; values other than the five names it
     * tests record nothing.
     */
    private String fromSource = "";

    /**
     * Reset to false by payForProduct, written by setPaySuccessed, and read by isPaySuccessed, so
     * the page sees only the outcome of the latest payment.
     */
    private boolean paySuccessed = false;

    /**
     * When it is non-empty, click and download events are named prefix + "&H5_activitypage." +
     * abbreviation + "&" + action; for prefix "home", abbreviation "xyz" and action click this
     * gives "home&H5_activitypage.xyz&click". When it is empty, no event is logged and an empty
     * name is passed on.
     */
    private String eventPrefix;

    /**
     * Constructor for a bridge hosted in a fragment; every field is kept as given, and none of
     * them is checked for null here.
     */
    public WebJsBridge(Activity activity, Fragment fragment, WebView webView, UpdateWebViewUI updateWebViewUI, EmptyView emptyView, TextView titleView, String eventPrefix, String fromSource) {
        this.activity = activity;
        this.fragment = fragment;
        this.webView = webView;
        this.updateWebViewUI = updateWebViewUI;
        this.emptyView = emptyView;
        this.titleView = titleView;
        this.fromSource = fromSource;
        this.eventPrefix = eventPrefix;
    }

    /**
     * Constructor for a bridge hosted directly in a WebBaseActivity; fragment stays null, so
     * startCamera and startPhoto deliver their results to the activity.
     */
    public WebJsBridge(WebBaseActivity activity, WebView webView, UpdateWebViewUI updateWebViewUI, EmptyView emptyView, TextView titleView, String eventPrefix, String fromSource) {
        this.activity = activity;
        this.webView = webView;
        this.updateWebViewUI = updateWebViewUI;
        this.emptyView = emptyView;
        this.titleView = titleView;
        this.fromSource = fromSource;
        this.eventPrefix = eventPrefix;
    }

    /**
     * Does nothing unless the host is a WebBaseActivity; any other activity type is ignored
     * without error.
     */
    @Override
    @JavascriptInterface
    public void hideTitleBar() {
        if (activity == null)
            return;
        if (activity instanceof WebBaseActivity) {
            ((WebBaseActivity) activity).hideTitileBar();
        }
    }

    /**
     * Native-to-page call, not exposed to script, which runs the page's global onActivityResume
     * function; the page must define it or the call has no effect.
     */
    @Override
    public void onPageLoaded() {
        webView.loadUrl("javascript:onActivityResume()");
    }

    /**
     * Native-to-page call that runs the page's onActivityPaused function.
     */
    @Override
    public void onPageError() {
        webView.loadUrl("javascript:onActivityPaused()");
    }

    /**
     * Looks the game up in the GameCacheManager cache rather than AppDataDao; an unknown
     * abbreviation does nothing. The event name built here is also passed to the detail screen,
     * and it is an empty string when no prefix is set.
     */
    @Override
    @JavascriptInterface
    public void onWebClick(String gameAbbr) {
        final AppBean bean = GameCacheManager.getInstance().getAppCache(gameAbbr);
        if(bean != null){
            String newEventName = "";
            if (!TextUtils.isEmpty(eventPrefix)){
                newEventName = eventPrefix + "&H5_activitypage." + bean.gameAbbreviation + "&" + "click";
                EventUtil.onEvent(newEventName);
            }
            GameDetailLauncher.openGameDetailFull(activity,bean,false,newEventName);
        }
    }

    @Override
    @JavascriptInterface
    public boolean isLogined() {
        return ApiManager.getAccountApi().isLogined();
    }

    @Override
    @JavascriptInterface
    public int getUserId() {
        LogUtil.i("getUserinfo");
        return ProfileManager.getInstance().getUserProfile().getUserId();
    }

    /**
     * Passes straight to setSignedState, so only the sign-in template changes anything.
     */
    @Override
    @JavascriptInterface
    public void setCornerState(String template, boolean isShowCorner) {
        setSignedState(template, isShowCorner);
    }

    @Override
    @JavascriptInterface
    public String getUserName() {
        LogUtil.i("getUserName");
        return ProfileManager.getInstance().getUserProfile().getUsername();
    }

    /**
     * Opens another EventWebActivity with the URL under the extra "webviewUrl"; pushFullWindow
     * does the same and also sets "fullscreen".
     */
    @Override
    @JavascriptInterface
    public void pushWindow(String url) {
        Intent intent = new Intent(activity, EventWebActivity.class);
        intent.putExtra("webviewUrl", url);
        activity.startActivity(intent);
    }

    /**
     * Script calls may arrive off the main thread, so the title change is posted to the UI thread.
     * Only the exact title "我的礼包" (my gift packs) hides the download button; any other title
     * leaves it unchanged.
     */
    @Override
    @JavascriptInterface
    public void setPageName(final String pageName) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("zht111", "setPageName: " + pageName);
                if (titleView != null)
                    titleView.setText(pageName);

                if (updateWebViewUI != null) {
                    if (!TextUtils.isEmpty(pageName) && pageName.equals("我的礼包")) {
                        updateWebViewUI.setDownloadButtonGone();
                    }
                }

            }
        });
    }

    /**
     * Returns false when AppDataDao has no entry. openGame and openDWCGame call this with
     * bean.gamePackageName, so AppDataDao.getAppBean receives that value as its key there.
     */
    @Override
    @JavascriptInterface
    public boolean isInstallGame(String gameAbbr) {
        AppBean appBean = AppDataDao.getAppBean(gameAbbr);
        if (null == appBean) {
            return false;
        }
        return GameUtils.isGameInstalled(appBean);
    }

    @Override
    @JavascriptInterface
    public boolean isGameNeedUpdate(String gameAbbr) {
        AppBean appBean = AppDataDao.getAppBean(gameAbbr);
        if (null == appBean) {
            return false;
        }
        return GameUtils.isGameNeedUpdate(appBean);
    }

    /**
     * Replaces the clipboard text with content; copyText does the same.
     */
    @Override
    @JavascriptInterface
    public void copy(String content) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(content);
    }

    /**
     * Returns true as soon as the game is known, before any download has started, and false only
     * for an unknown abbreviation. In order, it logs the prefixed download event, records a
     * user-action event chosen by fromSource, then on the UI thread starts, resumes or restarts
     * the download.
     */
    @Override
    @JavascriptInterface
    public boolean installedGame(final String gameAbbr) {

        final AppBean appBean = AppDataDao.getAppBean(gameAbbr);

        if (appBean == null) {
            return false;
        }
        String newEventName = "";
        if (!TextUtils.isEmpty(eventPrefix)){
            newEventName = eventPrefix + "&H5_activitypage." + appBean.gameAbbreviation + "&" + "download";
            EventUtil.onEvent(newEventName);
        }
        final String eventName = newEventName;
        // Task lookup happens here, before the UI-thread hop, so the runnable acts on this
        // snapshot even if the task changes in the meantime.
        final DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(gameAbbr);
        UserActionData userActionData = new UserActionData();
        userActionData.gameabbr = appBean.gameAbbreviation;
        if ("topbanner".equals(fromSource)) {
            BasicEventUtil.onPointForUserAction(EventType.TOPBANNER_CLICK_GAME_DOWNLOAD_CLICK, userActionData);
        } else if ("secondbanner".equals(fromSource)) {
            BasicEventUtil.onPointForUserAction(EventType.SECONDBANNER_CLICK_GAME_DOWNLOAD_CLICK, userActionData);
        } else if ("home_dialog".equals(fromSource)) {
            BasicEventUtil.onPointForUserAction(EventType.HOMEDIALOG_CLICK_GAME_DOWNLOAD_CLICK, userActionData);
        } else if ("bottombanner".equals(fromSource)) {
            BasicEventUtil.onPointForUserAction(EventType.BOTTOMBANNER_CLICK_GAME_DOWNLOAD_CLICK, userActionData);
        } else if ("festivalbanner".equals(fromSource)) {
            BasicEventUtil.onPointForUserAction(EventType.FESTIVALBANNER_CLICK_GAME_DOWNLOAD_CLICK, userActionData);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No task yet starts a fresh download. For an existing task that is not
                // downloading, status 4 resumes it and status 32 starts a new download. Any other
                // status, and any task still downloading, is left alone.
                if (downloadTask == null) {
                    GameUtils.downloadGame(activity, appBean, null,eventName);
                } else {
                    int status = downloadTask.getStatus();
                    if (!downloadTask.isDownloadingStatus()) {
                        if (status == 4) {
                            GameDownloadManager.getInstance().resumeDownload(gameAbbr);
                        } else if (status == 32) {
                            GameUtils.downloadGame(activity, appBean, null,eventName);
                        }
                    }
                }
            }
        });
        return true;
    }

    /**
     * Single-argument form: it looks the game up in AppDataDao and opens it with no extra data.
     * Unlike the two-argument form, it skips the network, maintenance and installed checks and
     * returns a plain boolean.
     */
    @Override
    @JavascriptInterface
    public boolean openGame(String gameAbbr) {
        AppBean bean = AppDataDao.getAppBean(gameAbbr);
        return openGameInternal(bean, null);
    }

    /**
     * Returns JSON of the form {"isSuccess":…,"msg":…}. Checks run in this order: network
     * connection, game exists, game not switched off, installed or open-room mode, then update
     * state. The first check that fails sets the message, for example "网络请求失败" (network request
     * failed) when offline, even for a game that does not exist.
     */
    @Override
    @JavascriptInterface
    public String openGame(String gameAbbr, String extra) {
        AppBean bean = GameCacheManager.getInstance().getAppCacheByAbbr(gameAbbr, true, true, true);

        if (!NetUtils.isConnectInternet(CtGlobalDataCenter.applicationContext)) {
            return buildResultJson(false, "网络请求失败");
        }
        if (bean == null)
            return buildResultJson(false, "游戏不存在");

        if (bean.isOff) {
            return buildResultJson(false, "游戏已停止维护");
        }

        // Open-room games bypass both the installed check and the update check. For a classic game
        // that is installed, a true result from GameUtils.isGameUpdateOverLook yields "游戏需要更新"
        // (game needs update) instead of opening it.
        if (bean.supportGameMode(GameMode.MODE_OPEN_ROOM) || isInstallGame(bean.gamePackageName)) {

            if (bean.supportGameMode(GameMode.MODE_OPEN_ROOM) || !GameUtils.isGameUpdateOverLook(activity, bean)) {
                return buildResultJson(openGameInternal(bean, extra), "");
            } else {
                return buildResultJson(false, "游戏需要更新");
            }
        } else {
            return buildResultJson(false, "游戏未安装");
        }

    }

    /**
     * Null bean gives false. If the app itself needs an update, the prompt is posted to the UI
     * thread and true is returned without opening the game. Otherwise only games that support
     * classic mode are opened, passing extra along, and others give false.
     */
    private boolean openGameInternal(AppBean bean, String extra) {
        if (bean == null)
            return false;
        if (GameUtils.isTcyAppNeedUpdate(activity, bean)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TcyAppUpdateUtil.promptUpdate(activity);
                }
            });
        } else {
            if (bean.supportGameMode(GameMode.MODE_CLASSIC)) {
                GameUtils.openGameFromH5(activity, bean, extra);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Same lookup and event naming as onWebClick, but the game comes from AppDataDao and the
     * method reports with a boolean whether it was found.
     */
    @Override
    @JavascriptInterface
    public boolean startAppDetail(String gameAbbr) {
        AppBean appBean = AppDataDao.getAppBean(gameAbbr);
        if (appBean == null) {
            return false;
        }
        String newEventName = "";
        if (!TextUtils.isEmpty(eventPrefix)){
            newEventName = eventPrefix + "&H5_activitypage." + appBean.gameAbbreviation + "&" + "click";
            EventUtil.onEvent(newEventName);
        }
        GameDetailLauncher.openGameDetailFull(activity, appBean, false, newEventName);
        return true;
    }

    @Override
    @JavascriptInterface
    public void startDownloadList() {
        GameDetailLauncher.openGameManagement(activity);
    }

    /**
     * The argument goes into the "sms_body" extra and no recipient is set, so it becomes the
     * message text in the messaging screen.
     */
    @Override
    @JavascriptInterface
    public void sendMessage(String phoneNumber) {
        Intent mmsIntent = new Intent(Intent.ACTION_VIEW);

        mmsIntent.putExtra("sms_body", phoneNumber);
        mmsIntent.setType("vnd.android-dir/mms-sms");
        activity.startActivity(mmsIntent);
    }

    /**
     * Builds JSON with province, city, district, longitude and latitude from the profile API. A
     * JSONException is only logged, and the fields added before it are still returned.
     */
    @Override
    @JavascriptInterface
    public String location() {
        JSONObject locationJson = new JSONObject();

        try {
            locationJson.put("province", ApiManager.getProfileApi().getProvince());
            locationJson.put("city", ApiManager.getProfileApi().getCity());
            locationJson.put("district", ApiManager.getProfileApi().getDistrict());
            locationJson.put("longitude", ApiManager.getProfileApi().getLongitude());
            locationJson.put("latitude", ApiManager.getProfileApi().getLatitude());
        } catch (JSONException e) {
            Log.e("json", e.toString());
        }
        return locationJson.toString();
    }

    /**
     * Same screen as openMyGameActivity.
     */
    @Override
    @JavascriptInterface
    public void openMyGame() {
        GameDetailLauncher.openMyGame(activity);
    }

    /**
     * The four-argument form passes an empty string in the fourth slot and a fixed true flag. The
     * six-argument form also passes a thumbnail and a share type.
     */
    @Override
    @JavascriptInterface
    public void shareToWX(String url, String title, String content, String image) {
        GameDetailLauncher.shareToWeChat(activity, title, image, "", content, url, true);
    }

    @Override
    @JavascriptInterface
    public void shareToWX(String url, String title, String content, String image, String thumb, int type) {
        GameDetailLauncher.shareToWeChatWithType(activity, title, image, "", content, url, thumb,type, true);
    }

    /**
     * Only a WebBaseActivity host gets a new file path, stored in its imagePath field so the photo
     * can be found afterwards; other hosts pass Uri.parse("") as the output. The request code is
     * 0, which keeps it apart from startPhoto's code 1.
     */
    @Override
    @JavascriptInterface

    public void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = Uri.parse("");
        if (activity instanceof WebBaseActivity) {
            ((WebBaseActivity) activity).imagePath = createAvatarPath(activity);
            imageUri = Uri.fromFile(new File(((WebBaseActivity) activity).imagePath));
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        if (fragment != null)
            fragment.startActivityForResult(intent, 0);
        else
            activity.startActivityForResult(intent, 0);

    }

    /**
     * 启动相册
     */
    @Override
    @JavascriptInterface
    public void startPhoto() {
        // With storage permission, the gallery picker starts at once with request code 1.
        // Otherwise permission is requested, and the confirm callback checks again before
        // launching, returning silently if permission is still missing.
        if (hasStoragePermission()) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (fragment != null)
                fragment.startActivityForResult(intent, 1);
            else
                activity.startActivityForResult(intent, 1);
        } else {
            BaseActivity.requestStoragePermission(new PermissionDialogUtil.DialogConfirm() {
                @Override
                public void onConfirm() {
                    if (!hasStoragePermission()) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    if (fragment != null)
                        fragment.startActivityForResult(intent, 1);
                    else
                        activity.startActivityForResult(intent, 1);
                }
            });
        }
    }

    /**
     * Checks only the first entry of PermissionGroup.PERMISSION_FILE, using the application
     * context so it does not depend on the host.
     */
    private boolean hasStoragePermission() {
        return CtPermissionUtil.hasPermission(CtGlobalDataCenter.applicationContext, PermissionGroup.PERMISSION_FILE[0]);
    }

    /**
     * Hands the download to DownloadUtil with the fixed subdirectory "/tcyapp".
     */
    @Override
    @JavascriptInterface
    public void downloadFile(String url, String fileName) {
        DownloadUtil.downloadFile(activity, url, "/tcyapp", fileName);
    }

    @Override
    @JavascriptInterface
    public String getTcyVersionName() {
        return PackageUtilsInCommon.getVersionName();
    }

    @Override
    @JavascriptInterface
    public int getTcyVersionCode() {
        return PackageUtilsInCommon.getVersionCode();
    }

    /**
     * Flower count for the current user id, read through the profile API.
     */
    @Override
    @JavascriptInterface
    public int getFlower() {
          return ApiManager.getProfileApi().getFlowerNumber(ProfileManager.getInstance().getUserProfile().getUserId());
    }

    /**
     * Unknown abbreviations are ignored; known games go through handleGameAction, which opens,
     * downloads, updates or resumes them depending on their state.
     */
    @Override
    @JavascriptInterface
    public void openSocialGame(String gameAbbr) {
        AppBean appBean = AppDataDao.getAppBean(gameAbbr);
        if (appBean == null) {
            return;
        }
        handleGameAction(appBean);
    }

    /**
     * Stores the page's refresh flag on a WebBaseActivity host; other hosts and a null host ignore
     * it.
     */
    @Override
    @JavascriptInterface
    public void setIsRefresh(boolean isRefresh) {
        if (activity == null)
            return;
        if (activity instanceof WebBaseActivity) {
            ((WebBaseActivity) activity).isRefresh = isRefresh;
        }
    }

    /**
     * Acts only when nobody is logged in: it opens login, shows a "请先登录" (please log in first)
     * toast and finishes the host, which closes this page. A logged-in user sees nothing.
     */
    @Override
    @JavascriptInterface
    public void showLoginActivity() {
        //弹出登录框
        if (!ApiManager.getAccountApi().isLogined()) {
            GameDetailLauncher.openLogin(activity);
            Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

    /**
     * Despite the getter-style name, this receives a package name from the page. An empty or null
     * name hides the download button, and any other name is passed to updateUI on the UI thread.
     * Without an updateWebViewUI nothing happens.
     */
    @Override
    @JavascriptInterface
    public void getGamePackageName(final String packageName) {
        if (updateWebViewUI != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(packageName)) {
                        updateWebViewUI.setDownloadButtonGone();
                    } else {
                        updateWebViewUI.updateUI(packageName);
                    }
                }
            });

        }
    }

    @Override
    @JavascriptInterface
    public String getTcyChannel() {
        return ChannelUtils.getTcyChannel();
    }

    @Override
    @JavascriptInterface
    public void openMyGameActivity() {
        GameDetailLauncher.openMyGame(activity);
    }

    /**
     * Same value as isMobilePhoneBound.
     */
    @Override
    @JavascriptInterface
    public boolean isBindMobile() {
        return ProfileManager.getInstance().getUserIdentity().isMobilePhoneBound();
    }

    /**
     * A bound phone opens the account-safety screen. Otherwise the upgrade-account flow opens, and
     * openUpgradeAccount drops a second tap that comes too soon after the first.
     */
    @Override
    @JavascriptInterface
    public void openAccountSafeActivity() {
        if (ProfileManager.getInstance().getUserIdentity().isMobilePhoneBound()) {
            openAccountSafe();
        } else {
            openUpgradeAccount();
        }

    }

    @Override
    @JavascriptInterface
    public void copyText(String gameAbbr) {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(gameAbbr);
    }

    /**
     * Returns -1 when no task exists, otherwise a whole percentage rounded down. For example, 512
     * of 2048 bytes gives 51200 / 2048 = 25. A total of 0 gives 0 instead of dividing, and 100L
     * keeps the product in long arithmetic before the cast to int.
     */
    @Override
    @JavascriptInterface
    public int getGameDownloadProgress(String appPackageName) {
        DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(appPackageName);
        if (downloadTask == null) {
            return -1;
        }
        // 转成百分比
        long progress = downloadTask.getDownloadTotalSize() > 0
                ? downloadTask.getDownloadFinishedSize() * 100L / downloadTask.getDownloadTotalSize() : 0;
        return ((int) progress);
    }

    /**
     * The name is a class in this app's package. Any failure, such as an unknown class, is logged
     * and swallowed, so the page gets no error.
     */
    @Override
    @JavascriptInterface
    public void openActivity(String name) {
        try {
            Intent intent = new Intent();
            intent.setClassName(activity, name);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
    }

    /**
     * The three JSON arguments become string, int and boolean extras. For example, {"a":"x"},
     * {"n":3} and {"f":true} give a="x", n=3 and f=true. All three are parsed in one try, so the
     * first JSONException skips every later extra, yet the activity is still started with the
     * extras added so far.
     */
    @Override
    @JavascriptInterface
    public void openActivity(String name, String str, String jsonStr, String boolStr) {
        Intent intent = new Intent();
        if (name == null) {
            return;
        }
        intent.setClassName(activity, name);
        try {
            JSONObject json = new JSONObject(str);
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = json.getString(key);
                intent.putExtra(key, value);
            }

            JSONObject json1 = new JSONObject(jsonStr);
            Iterator<String> iterator1 = json1.keys();
            while (iterator1.hasNext()) {
                String key = iterator1.next();
                int value = json1.getInt(key);
                intent.putExtra(key, value);
            }
            JSONObject json2 = new JSONObject(boolStr);
            Iterator<String> iterator2 = json2.keys();
            while (iterator2.hasNext()) {
                String key = iterator2.next();
                boolean value = json2.getBoolean(key);
                intent.putExtra(key, value);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开登录页面
     */
    @Override
    @JavascriptInterface
    public void openLogin() {
        EventUtil.onEvent("switchaccount");
        ApiManager.getAccountApi().openLoginActivity(activity);
    }

    /**
     * Opens the hall home screen, then broadcasts the type through HallBroadcastManager. Receivers
     * must match the action string exactly, trailing space included.
     */
    @Override
    @JavascriptInterface
    public void openHallhome(int type) {
        GameDetailLauncher.openHallHomeDefault(activity);
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setAction("H5_TOH5_SHOW ");
        HallBroadcastManager.getInstance().sendBroadcast(intent);
    }

    @Override
    @JavascriptInterface
    public boolean isNetConnect() {
        LogUtil.i("zht", "isNetConnect:");
        return NetUtils.hasNetWork();
    }

    /**
     * The text is parsed with Integer.parseInt, so a non-numeric value throws
     * NumberFormatException back into the bridge call. updateTongbao behaves the same way.
     */
    @Override
    @JavascriptInterface
    public void updateDuiHuan(String duihuanquanNum) {
        int _duihuanquanNum = Integer.parseInt(duihuanquanNum);
        ApiManager.getProfileApi().setDuihuanquanNumber(ProfileManager.getInstance().getUserProfile().getUserId(), _duihuanquanNum);
    }

    @Override
    @JavascriptInterface
    public void updateTongbao(String tongbaoNum) {
        int _tongbaoNum = Integer.parseInt(tongbaoNum);
        LogUtil.e("cdh tongbaoNum: " + _tongbaoNum);
        ApiManager.getProfileApi().setTongbaoNumber(ProfileManager.getInstance().getUserProfile().getUserId(), _tongbaoNum);
    }

    /**
     * Opens settings with the last city the user chose, or the last located city when no choice
     * has been stored.
     */
    @Override
    @JavascriptInterface
    public void openSettingActivity() {
        if (ApiManager.getProfileApi().getLastChoiceCity().isEmpty()) {
            ApiManager.getProfileApi().showSettingsActivity(activity, ApiManager.getProfileApi().getLastLocateCity());
        } else {
            ApiManager.getProfileApi().showSettingsActivity(activity, ApiManager.getProfileApi().getLastChoiceCity());
        }
    }

    /**
     * Acts only when hasError is true: it shows the empty view with a reload action on the UI
     * thread. A tap reloads loadUrl with the common request headers plus the installed-game
     * abbreviations, then sets the view to its no-loading state.
     */
    @Override
    @JavascriptInterface
    public void isWebHasError(boolean hasError, final String loadUrl) {

        LogUtil.i("zht", "isError:" + hasError + "   loadUrl:" + loadUrl);

        if (hasError) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setReload(R.string.load_fail, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (webView == null) {
                                return;
                            }
                            Map<String, String> extraHeaders = HallRequestUtils.getHeaderMap();
                            webView.loadUrl(loadUrl, GameCenterUtils.putInstalledGameAbbreviations(extraHeaders));
                            emptyView.setNoLoading();
                        }
                    });
                }
            });
        }
    }

    /**
     * Only opens the location chooser; no result comes back through this method.
     */
    @Override
    @JavascriptInterface
    public void getArea() {
        ApiManager.getProfileApi().showChooseLocationActivity(activity, true);
    }

    /**
     * Refreshes province, city and district first, then returns JSON whose values are all strings.
     * Any exception, such as URLEncoder receiving a null user name, is swallowed, and the JSON
     * holds only the fields put before the failure.
     */
    @Override
    @JavascriptInterface
    public String getHeaderInfo() {
        loadLocationArea();
        JSONObject headerInfo = new JSONObject();
        try {
            headerInfo.put("system", "1");
            headerInfo.put("tcyVersion", PackageUtilsInCommon.getVersionName());
            headerInfo.put("tcyCode", String.valueOf(PackageUtilsInCommon.getVersionCode()));
            headerInfo.put("AccessToken",  ProfileManager.getInstance().getUserIdentity().getAccessToken());
            headerInfo.put("soVersion", BusinessUtils.getEngineVersion());//so version
            headerInfo.put("tcyPromoter", ChannelUtils.getTcyChannel());//channelID
            headerInfo.put("tcyPackage", CtGlobalDataCenter.applicationContext.getPackageName());//包名
            headerInfo.put("network", NetUtils.getNetWorkType() + "");
            headerInfo.put("userName", URLEncoder.encode(ProfileManager.getInstance().getUserProfile().getUsername(), "utf-8"));

            // A single timestamp feeds both the "timestamp" field and the checkcode hash, so the
            // two always agree. The hash input is userId|IMEI|timestamp|salt.
            String times = System.currentTimeMillis() + "";
            headerInfo.put("userid", ProfileManager.getInstance().getUserProfile().getUserId() + "");
            headerInfo.put("IMEI", UserUtils.getImei());
            headerInfo.put("timestamp", times);
            headerInfo.put("checkcode", Utils.md5(ProfileManager.getInstance().getUserProfile().getUserId() + "|" + UserUtils
                                    .getImei() + "|" + times + "|" + "CHECKCODE_SALT_PLACEHOLDER"));
            // Null location parts become empty strings before URL encoding, so these three fields
            // never fail on null.
            headerInfo.put("Province", URLEncoder.encode(province == null ? "" : province, "utf-8"));
            headerInfo.put("City", URLEncoder.encode(city == null ? "" : city, "utf-8"));
            headerInfo.put("District", URLEncoder.encode(district == null ? "" : district, "utf-8"));
            headerInfo.put("nickName", URLEncoder.encode(ProfileManager.getInstance().getUserProfile().getNickName(), "utf-8"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return headerInfo.toString();
    }

    @Override
    @JavascriptInterface
    public void openLocalstarActivity() {
    }


    /**
     * Fetches the user's province list on every call and resolves the city against it;
     * getProvinceNameById and getdistrictNameById work the same way.
     */
    @Override
    @JavascriptInterface
    public String getCityNameById(String provinceID, String cityID) {
        City city = ApiManager.getProfileApi().getCityByID(
                provinceID, cityID, ApiManager.getProfileApi().getUserProvinceList(activity));
        return city.getCityName();
    }

    @Override
    @JavascriptInterface
    public String getProvinceNameById(String provinceID) {
        return ApiManager.getProfileApi().getProvinceByID(
                provinceID, ApiManager.getProfileApi().getUserProvinceList(activity)).getProvinceName();
    }


    /**
     * Uses the keys isSuccess and msg, not the keys that putResult2 results use. Returns an empty
     * string if building the JSON fails.
     */
    private String buildResultJson(boolean isOpen, String msg) {
        try {
            JSONObject object = new JSONObject();
            object.put("isSuccess", isOpen);
            object.put("msg", msg);
            return object.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * For open-room games it sends a global enter-room broadcast with code 5. The childGameId
     * argument goes under the extra "childGameCode", gameRoomNodeid goes under "childGameId", and
     * isH5Start is true. Other games open the detail screen. Either way the result is success,
     * even when sending the broadcast threw.
     */
    private String openRoomOrDetail(AppBean appBean, String childGameId, String gameRoomNodeid) {
        if(appBean.supportGameMode(GameMode.MODE_OPEN_ROOM)){//开房
            try {
                Intent intent = new Intent();
                intent.setAction(BroadcastActions.TAG_GAME_ENTER_PLAYTOGETHERROOM);
                intent.putExtra("code", 5);
                intent.putExtra("childGameCode", childGameId);
                intent.putExtra("childGameId", gameRoomNodeid);
                intent.putExtra("isH5Start",true);

                BroadcastManager.getInstance().sendGlobalBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {//房间入口 游戏详情引导下载
            ApiManager.getHallApi().openGameDetailActivity(activity,appBean);
        }
        return buildResultJson(true,"");
    }

    /**
     * Always works on the game with the fixed abbreviation "jjdw". After the same network,
     * existence and maintenance checks as openGame, open-room support goes to openRoomOrDetail. An
     * installed classic game opens with an empty extra, and a game that is not installed gives the
     * message "游戏需要更新" (game needs update).
     */
    @Override
    @JavascriptInterface
    public String openDWCGame(String childGameId, String gameRoomNodeid) {
        AppBean bean = GameCacheManager.getInstance().getAppCacheByAbbr("jjdw", true, true, true);

        if (!NetUtils.isConnectInternet(CtGlobalDataCenter.applicationContext)) {
            return buildResultJson(false, "网络请求失败");
        }
        if (bean == null)
            return buildResultJson(false, "游戏不存在");

        if (bean.isOff) {
            return buildResultJson(false, "游戏已停止维护");
        }
        if(bean.supportGameMode(GameMode.MODE_OPEN_ROOM)){
            return openRoomOrDetail(bean,childGameId,gameRoomNodeid);
        }else {
            if (isInstallGame(bean.gamePackageName)){
                return buildResultJson(openGameInternal(bean, ""), "");
            }else {
                return buildResultJson(false, "游戏需要更新");
            }
        }
    }

    /**
     * Same as openDWCGame with empty child-game and room ids.
     */
    @Override
    @JavascriptInterface
    public String openDWC() {
        return openDWCGame("", "");
    }


    @Override
    @JavascriptInterface
    public String getdistrictNameById(String provinceID, String cityID, String districtID) {
        return ApiManager.getProfileApi().getDistrictByID(
                provinceID, cityID, districtID, ApiManager.getProfileApi().getUserProvinceList(activity)).getDistrictName();
    }

    /**
     * The flag is cleared before the pay screen opens, so isPaySuccessed cannot report an earlier
     * payment while this one is pending.
     */
    @Override
    @JavascriptInterface
    public void payForProduct(String productList) {
        paySuccessed = false;
        GameDetailLauncher.showH5Pay(activity, productList, PAY_REQUEST_CODE);
    }

    @Override
    @JavascriptInterface
    public boolean isPaySuccessed() {
        LogUtil.d("callisPaySuccessed res = " + paySuccessed);
        return paySuccessed;
    }

    /** The pay screen's answer to payForProduct, which comes back to the host screen. */
    public void setPaySuccessed(boolean paySuccessed) {
        this.paySuccessed = paySuccessed;
    }

    @Override
    @JavascriptInterface
    public int getUserType() {
        return ProfileManager.getInstance().getUserProfile().getUserType();
    }

    @Override
    @JavascriptInterface
    public String getNickName() {
        return ProfileManager.getInstance().getUserProfile().getNickName();
    }

    @Override
    @JavascriptInterface
    public String getPassword() {
        return ApiManager.getAccountApi().getPassword();
    }

    @Override
    @JavascriptInterface
    public int getSex() {
        return ProfileManager.getInstance().getUserProfile().getGender();
    }

    @Override
    @JavascriptInterface
    public String getBirthday() {
        return ProfileManager.getInstance().getUserProfile().getBirthday();
    }

    @Override
    @JavascriptInterface
    public String getMobile() {
        return ProfileManager.getInstance().getUserProfile().getMobile();
    }

    /**
     * Masks the bound mobile number with CommonUtilsInHall.hidePhoneNum before returning it.
     */
    @Override
    @JavascriptInterface
    public String getHidePhone() {
        return CommonUtilsInHall.hidePhoneNum(ProfileManager.getInstance().getUserProfile().getMobile());
    }

    @Override
    @JavascriptInterface
    public String getEmail() {
        return ProfileManager.getInstance().getUserProfile().getEmail();
    }

    /**
     * Returns "{}" when no area is stored, while getPositionData and getLocation return an empty
     * string when their data is missing.
     */
    @Override
    @JavascriptInterface
    public String getUserArea() {
        UserArea userArea = UserDataCenter.getInstance().getUserArea();

        JsonObject jsonObject = new JsonObject();
        if(userArea != null){
            jsonObject.addProperty("province",userArea.getProvince());
            jsonObject.addProperty("city",userArea.getCity());
            jsonObject.addProperty("district",userArea.getDistrict());
        }
        return jsonObject.toString();
    }

    @Override
    @JavascriptInterface
    public String getRealName() {
        return ProfileManager.getInstance().getUserProfile().getRealName();
    }

    @Override
    @JavascriptInterface
    public String getCardId() {
        return ProfileManager.getInstance().getUserProfile().getCardID();
    }

    @Override
    @JavascriptInterface
    public long getCreateDay() {
        return ProfileManager.getInstance().getUserProfile().getRegisteTime();
    }

    @Override
    @JavascriptInterface
    public String getPositionData() {
        PositionData data = UserDataCenter.getInstance().getPositionData();
        if(data == null){
            return "";
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("BuildingName",data.getBuildingName());
        jsonObject.addProperty("DistrictName",data.getDistrictName());
        jsonObject.addProperty("CityName",data.getCityName());
        return jsonObject.toString();
    }

    /**
     * Returns an empty string when no portrait data exists, and "{}" when data exists but userid
     * is 0.
     */
    @Override
    @JavascriptInterface
    public String getPortraitData() {
        PortraitData data = UserDataCenter.getInstance().getPortraitData();
        if(data == null){
            return "";
        }
        JsonObject portraitData = new JsonObject();
        if (data.userid != 0){
            portraitData.addProperty("userid",data.userid);
            portraitData.addProperty("portraitkey",data.portraitkey);
            portraitData.addProperty("status",data.status);
            portraitData.addProperty("updatetimestamp",data.updatetimestamp);
            portraitData.addProperty("fromappid",data.fromappid);
            portraitData.addProperty("portraiturl",data.portraiturl);
        }

        return portraitData.toString();
    }

    @Override
    @JavascriptInterface
    public String getAccessToken() {
        return ProfileManager.getInstance().getUserIdentity().getAccessToken();
    }

    @Override
    @JavascriptInterface
    public String getLocation() {
        Location location = DataCenterHelper.getInstance().getLocation();
        if(location == null){
            return "";
        }
        JsonObject locat = new JsonObject();
        locat.addProperty("districtName",location.getDistrictName());
        locat.addProperty("cityName",location.getCityName());
        locat.addProperty("provinceName",location.getProvinceName());

        return locat.toString();

    }

    @Override
    @JavascriptInterface
    public boolean isMobilePhoneSignInEnabled() {
        return ProfileManager.getInstance().getUserIdentity().isMobilePhoneSignInEnabled();
    }

    @Override
    @JavascriptInterface
    public boolean isMobilePhoneBound() {
        return ProfileManager.getInstance().getUserIdentity().isMobilePhoneBound();
    }

    @Override
    @JavascriptInterface
    public boolean isRegisteredByOneKey() {
        return ProfileManager.getInstance().getUserIdentity().isRegisteredByOneKey();
    }

    @Override
    @JavascriptInterface
    public boolean isEmailBound() {
        return ProfileManager.getInstance().getUserIdentity().isEmailBound();
    }

    @Override
    @JavascriptInterface
    public boolean hasSecurePassword() {
        return ProfileManager.getInstance().getUserIdentity().isHasSecuredPassword();
    }

    @Override
    @JavascriptInterface
    public boolean nickNameCanModify() {
        return ProfileManager.getInstance().getUserIdentity().isNickNameCanModify();
    }

    @Override
    @JavascriptInterface
    public boolean isRealNameApprove() {
        return ProfileManager.getInstance().getUserProfile().isRealNameAuthention();
    }

    @Override
    @JavascriptInterface
    public boolean isThirdLoginWaySupported(int type) {
        return ApiManager.getAccountApi().isThirdLoginWaySupported(activity, type);
    }

    @Override
    @JavascriptInterface
    public String getRecommenderId() {
        return ProfileManager.getInstance().getAppInfo().getRecommenderId();
    }

    /**
     * The result always reaches the page through putResult2 under api_code "modifyUsername".
     * Checks run in order: not empty, GBK byte length from 4 to 16, no '~' or '@'. For example,
     * "abc" is 3 bytes and fails the length check, while two Chinese characters are 4 GBK bytes
     * and pass it. Any exception, such as an unsupported encoding, reports "发生未知错误" (unknown
     * error).
     */
    @Override
    @JavascriptInterface
    public void modifyUsername(String username) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(API_CODE_KEY, "modifyUsername");
        try {
            if (TextUtils.isEmpty(username)) {
                jsonObject.addProperty(SUCCESS_KEY, false);
                jsonObject.addProperty(MSG_KEY, "登录名不能为空");
                putResult2(jsonObject);
                return;
            } else if (!(username.getBytes("GBK").length >= 4 && username.getBytes("GBK").length <= 16)) {
                jsonObject.addProperty(SUCCESS_KEY, false);
                jsonObject.addProperty(MSG_KEY, "提示登录名只能为4-16位英文、数字、下划线");
                putResult2(jsonObject);
                return;
            } else if (username.contains("~") || username.contains("@")) {
                jsonObject.addProperty(SUCCESS_KEY, false);
                jsonObject.addProperty(MSG_KEY, "登录名中不能包含~和@");
                putResult2(jsonObject);
                return;
            } else {
                // The callback fills the same jsonObject that already holds api_code, so the reply
                // keeps the method name.
                ApiManager.getAccountApi().updateUsername(username, new AccountApi.UpdateUsernameListener() {
                    @Override
                    public void onModifyUsernameCompleted(boolean bl, String msg) {
                        if (bl) {
                            jsonObject.addProperty(SUCCESS_KEY, true);
                            jsonObject.addProperty(MSG_KEY, "登录名修改成功");
                        } else {
                            jsonObject.addProperty(SUCCESS_KEY, false);
                            jsonObject.addProperty(MSG_KEY, msg);
                        }
                        putResult2(jsonObject);
                    }
                });
            }
        } catch (Exception ex) {
            jsonObject.addProperty(SUCCESS_KEY, false);
            jsonObject.addProperty(MSG_KEY, "发生未知错误");
            putResult2(jsonObject);
        }
    }

    /**
     * No local validation; the account API's success flag and message are forwarded unchanged.
     */
    @Override
    @JavascriptInterface
    public void modifySex(int sex) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(API_CODE_KEY, "modifySex");
        ApiManager.getAccountApi().modifySex(sex, new AccountApi.ModifyUserinfoListenr() {
            @Override
            public void onCompleted(boolean bl, String msg, HashMap<String, Object> extras) {
                jsonObject.addProperty(SUCCESS_KEY, bl);
                jsonObject.addProperty(MSG_KEY, msg);
                putResult2(jsonObject);
            }
        });
    }

    /**
     * Extras are copied into the reply as strings after success and msg, so an extras key with the
     * same name replaces those values. modifyLocation and the later account methods merge extras
     * the same way.
     */
    @Override
    @JavascriptInterface
    public void modifyBirthday(String birthday) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(API_CODE_KEY, "modifyBirthday");
        ApiManager.getAccountApi().modifyBirthday(birthday, new AccountApi.ModifyUserinfoListenr() {
            @Override
            public void onCompleted(boolean bl, String msg, HashMap<String, Object> extras) {
                jsonObject.addProperty(SUCCESS_KEY, bl);
                jsonObject.addProperty(MSG_KEY, msg);
                if (null != extras) {
                    for (Map.Entry<String, Object> entry : extras.entrySet()) {
                        jsonObject.addProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
                putResult2(jsonObject);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void modifyLocation(String location) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(API_CODE_KEY, "modifyLocation");
        ApiManager.getAccountApi().modifyLocation(location, new AccountApi.ModifyUserinfoListenr() {
            @Override
            public void onCompleted(boolean bl, String msg, HashMap<String, Object> extras) {
                jsonObject.addProperty(SUCCESS_KEY, bl);
                jsonObject.addProperty(MSG_KEY, msg);
                if (null != extras) {
                    for (Map.Entry<String, Object> entry : extras.entrySet()) {
                        jsonObject.addProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
                putResult2(jsonObject);
            }
        });
    }

    /**
     * An invalid phone number is rejected locally with "手机号格式不正确" (bad phone number format) and
     * the API is not called. Otherwise the reply also carries the numeric msgcode.
     */
    @Override
    @JavascriptInterface
    public void sendSmsCode(String phoneNum, int type) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(API_CODE_KEY, "sendSmsCode");
        if (!StringUtils.isPhoneNumber(phoneNum)) {
            jsonObject.addProperty(SUCCESS_KEY, false);
            jsonObject.addProperty(MSG_KEY, "手机号格式不正确");
            putResult2(jsonObject);
            return;
        }
        ApiManager.getAccountApi().sendSmsCode(phoneNum, type, new AccountApi.SendSmsCodeListener() {
            @Override
            public void onSendSmsCodeCompleted(boolean bl, String msg, int msgcode) {
                jsonObject.addProperty(SUCCESS_KEY, bl);
                jsonObject.addProperty(MSG_KEY, msg);
                jsonObject.addProperty("msgcode", msgcode);
                putResult2(jsonObject);
            }
        });
    }

    /**
     * Success here means the API returned msgcode 0; any other code is reported as failure with
     * the API's message.
     */
    @Override
    @JavascriptInterface
    public void isMobileLoginEnbale(String phoneNum) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(API_CODE_KEY, "isMobileLoginEnbale");
        if (!StringUtils.isPhoneNumber(phoneNum)) {
            jsonObject.addProperty(SUCCESS_KEY, false);
            jsonObject.addProperty(MSG_KEY, "手机号格式不正确");
            putResult2(jsonObject);
            return;
        }
        ApiManager.getAccountApi().isOpenMobileLoginByMobile(phoneNum, new AccountApi.IsOpenMobileLoginByMobileListener() {
            @Override
            public void onCompleted(int msgcode, String msg, HashMap<String, Object> extras) {
                jsonObject.addProperty(SUCCESS_KEY, msgcode == 0);
                jsonObject.addProperty(MSG_KEY, msg);
                if (null != extras) {
                    for (Map.Entry<String, Object> entry : extras.entrySet()) {
                        jsonObject.addProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
                putResult2(jsonObject);
            }
        });
    }

    /**
     * Both the phone number and a non-empty SMS code are checked before the API call; each failure
     * reports its own message.
     */
    @Override
    @JavascriptInterface
    public void openMobileLogin(String phoneNum, String sms) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(API_CODE_KEY, "openMobileLogin");
        if (!StringUtils.isPhoneNumber(phoneNum)) {
            jsonObject.addProperty(SUCCESS_KEY, false);
            jsonObject.addProperty(MSG_KEY, "手机号格式不正确");
            putResult2(jsonObject);
            return;
        }
        if(TextUtils.isEmpty(sms)){
            jsonObject.addProperty(SUCCESS_KEY, false);
            jsonObject.addProperty(MSG_KEY, "验证码不能为空");
            putResult2(jsonObject);
            return;
        }
        ApiManager.getAccountApi().openMobileLogin(activity, phoneNum, sms, new AccountApi.OpenMobileLoginListener() {
            @Override
            public void onMobileCompleted(boolean bl, String msg, HashMap<String, Object> extras) {
                LogUtil.e("OnBindPhoneCompleted: successed:" + bl + " msg:" + msg);
                jsonObject.addProperty(SUCCESS_KEY, bl);
                jsonObject.addProperty(MSG_KEY, msg);
                if (null != extras) {
                    for (Map.Entry<String, Object> entry : extras.entrySet()) {
                        jsonObject.addProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
                putResult2(jsonObject);
            }
        });
    }

    /**
     * Rejects the request, in order, for a missing field, a name that fails isVaildRealName, or an
     * ID number that fails isVaildIDCard. Only then does it call the API, where msgcode 0 means
     * success.
     */
    @Override
    @JavascriptInterface
    public void realNnameAuthentication(String realName, String cardId) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(API_CODE_KEY, "realNnameAuthentication");
        if (null == realName || realName.equals("") || null == cardId || cardId.equals("")) {
            jsonObject.addProperty(SUCCESS_KEY, false);
            jsonObject.addProperty(MSG_KEY, "信息不完整");
            putResult2(jsonObject);
            return;
        }
        if (!StringUtils.isVaildRealName(realName)) {
            jsonObject.addProperty(SUCCESS_KEY, false);
            jsonObject.addProperty(MSG_KEY, "姓名不符合规范");
            putResult2(jsonObject);
            return;
        }
        if (!StringUtils.isVaildIDCard(cardId)) {
            jsonObject.addProperty(SUCCESS_KEY, false);
            jsonObject.addProperty(MSG_KEY, "身份证号码不符合规范");
            putResult2(jsonObject);
            return;
        }

        ApiManager.getAccountApi().cardIDTrueName(realName, cardId, new AccountApi.CardIDTrueNameListener() {
            @Override
            public void onRealNameCompleted(int msgcode, String msg, HashMap<String, Object> extras) {
                jsonObject.addProperty(SUCCESS_KEY, msgcode == 0);
                jsonObject.addProperty(MSG_KEY, msg);
                if (null != extras) {
                    for (Map.Entry<String, Object> entry : extras.entrySet()) {
                        jsonObject.addProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
                putResult2(jsonObject);
            }
        });
    }

    /**
     * Asks for both third-party types at once. The reply object is created inside the callback, so
     * api_code is added only when the answer arrives.
     */
    @Override
    @JavascriptInterface
    public void queryThirdBindInfo() {
        final int[] types = new int[]{QQ_LOGIN_TYPE, WECHAT_LOGIN_TYPE};
        ApiManager.getAccountApi().queryThirdAccountBindInfos(activity, types, new AccountApi.QueryThirdAccountBindInfosListener() {
            @Override
            public void onCompleted(int msgcode, String msg, HashMap<String, Object> extras) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty(API_CODE_KEY, "queryThirdBindInfo");
                jsonObject.addProperty(SUCCESS_KEY, msgcode == 0);
                jsonObject.addProperty(MSG_KEY, msg);
                if (null != extras) {
                    for (Map.Entry<String, Object> entry : extras.entrySet()) {
                        jsonObject.addProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
                putResult2(jsonObject);
            }
        });
    }

    /**
     * Fetches third-party user info for the QQ_LOGIN_TYPE code and forwards msgcode 0 as success
     * with all extras; getWechatAccountInfo does the same with WECHAT_LOGIN_TYPE.
     */
    @Override
    @JavascriptInterface
    public void getQQAccountInfo() {
        ApiManager.getAccountApi().getThirdUserInfo(QQ_LOGIN_TYPE, new AccountApi.GetThirdUserInfoListener() {
            @Override
            public void onCompleted(int msgcode, String msg, HashMap<String, Object> extras) {
                JsonObject qqJsonObject = new JsonObject();
                qqJsonObject.addProperty(API_CODE_KEY, "getQQAccountInfo");
                qqJsonObject.addProperty(SUCCESS_KEY, msgcode == 0);
                qqJsonObject.addProperty(MSG_KEY, msg);
                if (extras != null) {
                    for (Map.Entry<String, Object> entry : extras.entrySet()) {
                        qqJsonObject.addProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
                putResult2(qqJsonObject);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void getWechatAccountInfo() {
        ApiManager.getAccountApi().getThirdUserInfo(WECHAT_LOGIN_TYPE, new AccountApi.GetThirdUserInfoListener() {
            @Override
            public void onCompleted(int msgcode, String msg, HashMap<String, Object> extras) {
                JsonObject wechatJsonObject = new JsonObject();
                wechatJsonObject.addProperty(API_CODE_KEY, "getWechatAccountInfo");
                wechatJsonObject.addProperty(SUCCESS_KEY, msgcode == 0);
                wechatJsonObject.addProperty(MSG_KEY, msg);
                if (extras != null) {
                    for (Map.Entry<String, Object> entry : extras.entrySet()) {
                        wechatJsonObject.addProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
                putResult2(wechatJsonObject);
            }
        });
    }

    /**
     * Refreshes third-party authorization for QQ_LOGIN_TYPE and forwards the extras; only the
     * extras map is copied into the reply. updateWechatAccountInfo does the same for
     * WECHAT_LOGIN_TYPE.
     */
    @Override
    @JavascriptInterface
    public void updateQQAccountInfo() {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(API_CODE_KEY, "updateQQAccountInfo");
        ApiManager.getAccountApi().updateAuthInfo(activity, QQ_LOGIN_TYPE, new AccountApi.UpdateAuthInfoListener() {
            @Override
            public void onCompleted(int msgcode, String msg, HashMap<String, Object> extras, Map<String, Object> result) {
                jsonObject.addProperty(SUCCESS_KEY, msgcode == 0);
                jsonObject.addProperty(MSG_KEY, msg);
                if (null != extras) {
                    for (Map.Entry<String, Object> entry : extras.entrySet()) {
                        jsonObject.addProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
                putResult2(jsonObject);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void updateWechatAccountInfo() {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(API_CODE_KEY, "updateWechatAccountInfo");
        ApiManager.getAccountApi().updateAuthInfo(activity, WECHAT_LOGIN_TYPE, new AccountApi.UpdateAuthInfoListener() {
            @Override
            public void onCompleted(int msgcode, String msg, HashMap<String, Object> extras, Map<String, Object> result) {
                jsonObject.addProperty(SUCCESS_KEY, msgcode == 0);
                jsonObject.addProperty(MSG_KEY, msg);
                if (null != extras) {
                    for (Map.Entry<String, Object> entry : extras.entrySet()) {
                        jsonObject.addProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
                putResult2(jsonObject);
            }
        });
    }

    /**
     * Binds a third-party account of type QQ_LOGIN_TYPE with the host activity; bindWechatAccount
     * does the same for WECHAT_LOGIN_TYPE. The reply carries api_code, success and msg.
     */
    @Override
    @JavascriptInterface
    public void bindQQAccount() {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(API_CODE_KEY, "bindQQAccount");
        ApiManager.getAccountApi().bindThirdAccount(activity, QQ_LOGIN_TYPE, new AccountApi.BindThirdAccountListener2() {
            @Override
            public void onCompleted(int msgcode, String msg, HashMap<String, Object> extras, Map<String, Object> result) {
                jsonObject.addProperty(SUCCESS_KEY, msgcode == 0);
                jsonObject.addProperty(MSG_KEY, msg);
                if (null != extras) {
                    for (Map.Entry<String, Object> entry : extras.entrySet()) {
                        jsonObject.addProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
                putResult2(jsonObject);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void bindWechatAccount() {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(API_CODE_KEY, "bindWechatAccount");
        ApiManager.getAccountApi().bindThirdAccount(activity, WECHAT_LOGIN_TYPE, new AccountApi.BindThirdAccountListener2() {
            @Override
            public void onCompleted(int msgcode, String msg, HashMap<String, Object> extras, Map<String, Object> result) {
                jsonObject.addProperty(SUCCESS_KEY, msgcode == 0);
                jsonObject.addProperty(MSG_KEY, msg);
                if (null != extras) {
                    for (Map.Entry<String, Object> entry : extras.entrySet()) {
                        jsonObject.addProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
                putResult2(jsonObject);
            }
        });
    }

    /**
     * Hands the code to ProfileMenuHandler as if a profile menu item were tapped;
     * dealWithFunctionCode does exactly the same.
     */
    @Override
    @JavascriptInterface
    public void doWithFunctionCode(String functionCode) {
        ProfileMenuHandler.getInstance().onMenuClick(activity, functionCode);
    }

    /**
     * Native-to-page call that runs the page's onActive function when back is pressed.
     */
    @Override
    public void onBackPressed() {
        webView.loadUrl("javascript:onActive()");
    }

    // The page's own requests to show or hide the progress dialog and to reload.
    @Override
    @JavascriptInterface
    public void showProgressByJS() {
        // Only BaseActivity hosts have this dialog; other hosts ignore the request, and
        // hideProgressByJS works the same way.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showProgressDialog();
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    public void hideProgressByJS() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissProgressDialog();
                }
            }
        });
    }

    /**
     * The reload is posted to the UI thread, because WebView methods are meant to be called on the
     * main thread.
     */
    @Override
    @JavascriptInterface
    public void refreshPage() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.reload();
            }
        });
    }

    /**
     * Finishing the host closes the page, which ends this bridge's use.
     */
    @Override
    @JavascriptInterface
    public void popWindow() {
        activity.finish();
    }

    @Override
    @JavascriptInterface
    public int getNetworkType() {
        return NetWorkUtils.getCurrentNetworkType(activity);
    }

    @Override
    @JavascriptInterface
    public void pushFullWindow(String url) {
        Intent intent = new Intent(activity, EventWebActivity.class);
        intent.putExtra("webviewUrl", url);
        intent.putExtra("fullscreen", true);
        activity.startActivity(intent);
    }

    @Override
    @JavascriptInterface
    public void dealWithFunctionCode(String functionCode) {
        ProfileMenuHandler.getInstance().onMenuClick(activity, functionCode);
    }

    @Override
    @JavascriptInterface
    public long getInstalledTime() {
        return PackageUtilsInCommon.getInstalledTime();
    }

    /**
     * Passes this class's simple name as the source of the special-page launch, with an empty
     * final argument.
     */
    @Override
    @JavascriptInterface
    public void showSpecialActivity(String specialString, String pageName){
        GameDetailLauncher.openSpecial(activity,specialString,this.getClass().getSimpleName(),pageName,"");
    }

    /**
     * Shared result channel for the account methods: it runs the page's putResult function with
     * the JSON as one string argument. A null object or null webView drops the result. Backslashes
     * are doubled before quotes are escaped; the other order would double the backslash just
     * added, so {"m":"it's"} correctly becomes {"m":"it\'s"}.
     */
    public void putResult2(final JsonObject jsonObject) {
        if (jsonObject == null || webView == null) {
            return;
        }
        // escape for a single-quoted JavaScript string literal
        String json = jsonObject.toString().replace("\\", "\\\\").replace("'", "\\'");
        webView.loadUrl("javascript:putResult('" + json + "')");
    }

    /**
     * 保存签到角标状态
     */
    private void setSignedState(String template, boolean isShowCorner) {
        // Only the "Hmrqd" template has an effect: showing the corner stores signed state 1 and
        // hiding it stores 0. Any other template is ignored.
        final String TEMPLATE_SIGN_IN = "Hmrqd";
        if (TEMPLATE_SIGN_IN.equals(template)) {
            if (isShowCorner) {
                //显示小红点
                ProfileMenuManager.getInstance().setSigned(1);
            } else {
                //不显示小红点
                ProfileMenuManager.getInstance().setSigned(0);
            }
        }
    }

    /**
     * An installed game that needs no update opens directly. Otherwise the operate state chooses
     * the action: 4 downloads, 8 updates, 16 opens the social download page and 32 resumes. Any
     * other state does nothing.
     */
    private void handleGameAction(AppBean bean) {
        if (bean == null)
            return;
        boolean installed = GameUtils.isGameInstalled(bean);
        boolean needUpdate = GameUtils.isGameNeedUpdate(bean);
        DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(
                bean.gamePackageName);
        int state = GameUtils.getOperateState(downloadTask, bean, true);
        if (installed && (!needUpdate)) {
            // 已经安装，并且不需要更新, 直接打开
            GameUtils.openGame(activity, bean);
        } else if (state == 4) {
            GameUtils.downloadGame(activity, bean, new GameDownloadClickListener(bean));
        } else if (state == 8) {
            GameUtils.updateGame(activity, bean, new GameDownloadClickListener(bean));
        } else if (state == 16) {
            GameDetailLauncher.openSocialGameDownload(activity, bean, null, null, null);
        } else if (state == 32) {
            GameUtils.resumeGame(activity, bean, new GameDownloadClickListener(bean));
        }
    }

    /**
     * Logs the account-safety click event, then opens the account-safety screen.
     */
    private void openAccountSafe() {
        EventUtil.onEvent("account_safe_onclick");
        ApiManager.getAccountApi().showNewAccountSafeActivity(activity);
    }

    /**
     * A tap that CommonUtilsInHall.isFastDouleClick flags returns before logging or opening
     * anything.
     */
    private void openUpgradeAccount() {
        if (CommonUtilsInHall.isFastDouleClick()) {
            return;
        }
        EventUtil.onEvent("account_upgrade_account_onclick");
        ApiManager.getAccountApi().openUpgradeAccountStep1(activity);
    }

    /**
     * Fills the three location fields by priority: the user's last chosen city, then the last
     * located city, then the default city, using an empty City when there is none. After either of
     * the last two branches, if the default city is missing or has no province and cityFromDitui
     * has one, its values overwrite what was just set, located values included.
     */
    private void loadLocationArea() {
        City cityFromLocation = ApiManager.getProfileApi().getDefaultCity();//索取定位城市信息
        City cityFromDitui = ApiManager.getProfileApi().getDituiCity();//查询地推城市信息
        if (!TextUtils.isEmpty(ApiManager.getProfileApi().getLastChoiceCity())) {//优先城市查询，最后获取地推、定位城市
            province = ApiManager.getProfileApi().getLastChoiceProvince();
            city = ApiManager.getProfileApi().getLastChoiceCity();
            district = ApiManager.getProfileApi().getLastChoiceDistrict();
        } else {
            if (!TextUtils.isEmpty(ApiManager.getProfileApi().getLastLocateCity())) {
                province = ApiManager.getProfileApi().getLastLocateProvince();
                city = ApiManager.getProfileApi().getLastLocateCity();
                district = ApiManager.getProfileApi().getLastLocateDistrict();
            } else {
                //无优先城市选择或者定位城市时，融合地推与定位城市处理
                //如果定位不为空，则以定位城市为准，否则以地推为准
                if (null == cityFromLocation) {
                    cityFromLocation = new City();
                }
                province = cityFromLocation.getProvinceName();
                city = cityFromLocation.getCityName();
                district = cityFromLocation.getDistrictName();
            }
            if ((null == cityFromLocation || TextUtils.isEmpty(cityFromLocation.getProvinceName())) && null != cityFromDitui && !TextUtils.isEmpty(cityFromDitui.getProvinceName())) {
                //城市选择为空的情况下再次以地推为准
                province = cityFromDitui.getProvinceName();
                city = cityFromDitui.getCityName();
                district = cityFromDitui.getDistrictName();
            }
        }
    }

    /**
     * On mounted external storage the folder is <external>/<package>/avatar; otherwise it is <data
     * dir>/data/<package>/avatar. The mkdirs result is not checked. The file name is IMG_ plus the
     * current millisecond count plus .jpg, and only the path is returned; no file is created here.
     */
    private String createAvatarPath(Context context) {
        String dirPath = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            dirPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator + context.getPackageName() + File.separator + "avatar";
        } else {
            dirPath = Environment.getDataDirectory().getAbsolutePath()
                    + File.separator + "data" + File.separator
                    + context.getPackageName() + File.separator + "avatar";
        }
        File folder = new File(dirPath);
        folder.mkdirs();

        String path = dirPath + File.separator + "IMG_"
                + System.currentTimeMillis() + ".jpg";
        return path;
    }

    /**
     * Download-button callback for handleGameAction: a download click opens the social download
     * page for the stored game, and cancel does nothing.
     */
    class GameDownloadClickListener implements GameUtils.DownloadBtnListenr {
        private AppBean bean;

        public GameDownloadClickListener(AppBean bean) {
            this.bean = bean;
        }

        @Override
        public void onDownloadClick() {
            GameDetailLauncher.openSocialGameDownload(activity, bean, null, null, null);
        }

        @Override
        public void onDownloadCancel() {
            // do nothing
        }
    }
}
