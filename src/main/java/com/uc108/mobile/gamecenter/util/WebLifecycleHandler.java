/*
 * Answers calls that a web page inside the app's web view makes through a JavaScript bridge. Most
 * handlers parse their request from obj as a JSON string, read from the account, profile, game
 * cache, download or pay services, and reply through the given callback. Others start screens,
 * downloads or view changes without replying, and work that touches views or starts a download is
 * posted to the host activity's UI thread. Some state spans calls: resolveLocation fills province,
 * city and district just before tcy_getHeaderInfo reads them. The pay flag must go
 * tcy_payForProduct, then setPaySuccess, then tcy_isPaySuccessed. A few handlers push events into
 * the page by calling named handlers on the web view.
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
import android.widget.TextView;

import com.ct108.download.DownloadTask;
import com.ct108.mobile.CtGGCallbackListener;
import com.ct108.mobile.CtGGsdk;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.core.ChannelConfigHelper;
import com.ct108.sdk.payment.config.PayConfigurationManager;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.usercenter.UserArea;
import com.ct108.tcysdk.data.struct.PortraitData;
import com.google.gson.JsonObject;
import com.cymevo.m.ctwebview.manager.H5ApiForAppListener;
import com.cymevo.m.ctwebview.view.CtWebview;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.StringUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.ChannelUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.hallcommonutils.utils.HallRequestUtils;
import com.uc108.mobile.api.account.AccountApi;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.hall.listener.UpdateWebViewUI;
import com.uc108.mobile.api.profile.bean.City;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.ctpermission.CtPermissionUtil;
import com.uc108.mobile.ctpermission.PermissionDialogUtil;
import com.uc108.mobile.ctpermission.PermissionGroup;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.EventWebActivity;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.VipWebActivity;
import com.uc108.mobile.gamecenter.ui.WebBaseActivity;
import com.uc108.mobile.gamecenter.ui.fragment.WebFragment;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.lbs.PositionData;
import com.uc108.mobile.library.mcagent.BusinessUtils;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tcy.log.sdk.libs.AndrHelper;
import tcy.log.sdk.model.beans.PingInfo;

import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback;

/**
 * 此类主要用于处理公共的WEB接口
 */
public class WebLifecycleHandler implements H5ApiForAppListener {
    /**
     * Reported unchanged to the page by tcy_getH5ApiVersion.
     */
    private static final String H5_API_VERSION = "0.1.10";

    /**
     * Put into every account-related reply (SMS code, mobile login, third-party bind and info)
     * with the handler's own name as value, so the page can tell which call a reply belongs to.
     */
    private static final String KEY_API_CODE = "api_code";
    private static final String KEY_SUCCESS = "success";
    private static final String KEY_MSG = "msg";
    //支付请求码
    private static final int PAY_REQUEST_CODE = 10101;
    /**
     * Third-party account types passed to the account API; tcy_queryThirdBindInfo sends both at
     * once, QQ first, while the other account handlers send one.
     */
    private static final int THIRD_TYPE_WECHAT = 11;
    private static final int THIRD_TYPE_QQ = 1;
    public final int typeOne = 1;
    public final int typeTwo = 2;
    public final int typeThree = 3;
    /**
     * Cache for the location that resolveLocation writes and tcy_getHeaderInfo reads right after;
     * null until the first header request.
     */
    String province;
    String city;
    String district;
    /**
     * Host screen used for UI-thread posting, starting activities, system services and as the
     * context for account and profile calls.
     */
    private Activity activity;
    /**
     * Null when built with the second constructor; when set, camera and gallery requests are
     * started from it, so their results reach the fragment instead of the activity.
     */
    private Fragment fragment;
    /**
     * Used only to call named handlers back into the page and to reload the page from the error
     * view.
     */
    private CtWebview webView;
    /**
     * May be null; every use checks it first, and tcy_getGamePackageName does nothing at all
     * without it.
     */
    private UpdateWebViewUI updateListener; // 用于刷新页面底部UI回调
    /**
     * May be null; tcy_showWebErrorPage returns without showing anything in that case.
     */
    private EmptyView errorView;
    private TextView titleView;
    // 活动页面打点统计
    private String eventPrefix;
    //记录页面来源，用于下载打点
    private String pageSource;
    /**
     * Cleared when a payment starts and set from outside through setPaySuccess; tcy_isPaySuccessed
     * only reports it.
     */
    private boolean paySuccess = false;

    /**
     * Use this form when the web view lives in a fragment, so activity results go back to that
     * fragment.
     */
    public WebLifecycleHandler(Activity activity, Fragment fragment, CtWebview webView, UpdateWebViewUI updateListener,
            EmptyView errorView, TextView titleView, String eventPrefix, String pageSource) {
        this.activity = activity;
        this.fragment = fragment;
        this.webView = webView;
        this.updateListener = updateListener;
        this.errorView = errorView;
        this.titleView = titleView;
        this.eventPrefix = eventPrefix;
        this.pageSource = pageSource;
    }


    /**
     * Leaves fragment null, so camera and gallery results return to the activity itself.
     */
    public WebLifecycleHandler(Activity activity, CtWebview webView, UpdateWebViewUI updateListener,
            EmptyView errorView, TextView titleView, String eventPrefix, String pageSource) {
        this.activity = activity;
        this.webView = webView;
        this.updateListener = updateListener;
        this.errorView = errorView;
        this.titleView = titleView;
        this.eventPrefix = eventPrefix;
        this.pageSource = pageSource;
    }

    /**
     * 下面是接口方法
     */
    @Override
    public void tcy_isLogined(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        // The reply always holds a single boolean isLogin taken from the account API at call time.
        JSONObject json = new JSONObject();
        try {
            json.put("isLogin", ApiManager.getAccountApi().isLogined());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_exit(Object obj, WVJBResponseCallback wvjbResponseCallback) {


    }

    /**
     * The mobile number is also handed to a WebFragment host here, and in tcy_getMobile, so the
     * fragment holds it before the page asks for more.
     */
    @Override
    public void tcy_isBindMobile(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("isBindMobile", ProfileManager.getInstance().getUserIdentity().isMobilePhoneBound());
            if (fragment instanceof WebFragment) {
                ((WebFragment) fragment).setMobile(ProfileManager.getInstance().getUserProfile().getMobile());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    /**
     * Replies with the profile's user id; the request body is not read.
     */
    @Override
    public void tcy_getUserId(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", ProfileManager.getInstance().getUserProfile().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    @Override
    public void tcy_getUserName(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("userName", UserDataCenter.getInstance().getUserName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_onLoadSuccess(Object obj, WVJBResponseCallback wvjbResponseCallback) {

    }

    /**
     * A request missing pageTitle, or one that fails to parse, sets the title to the empty string
     * rather than leaving the old one. No reply is sent.
     */
    @Override
    public void tcy_setPageTitle(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        String titleName = "";
        try {
            JSONObject json = new JSONObject(obj.toString());
            titleName = json.getString("pageTitle");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String finalTitle = titleName;
        // The view change is posted to the UI thread because bridge calls may arrive on another
        // thread.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                LogUtil.i("zht111", "setPageName: " + finalTitle);
                if (null != titleView) {
                    titleView.setText(finalTitle);
                }
                //我的礼包需要隐藏js控制的用于刷新游戏状态的刷新按钮
                if (updateListener != null) {
                    // Only this exact title hides the download button; any other title leaves the
                    // button as it was.
                    if (!TextUtils.isEmpty(finalTitle) && finalTitle.equals("我的礼包")) {
                        updateListener.setDownloadButtonGone();
                    }
                }
            }
        });
    }

    /**
     * A request that fails to parse is looked up with an empty game code instead of being
     * rejected. When no cached app matches, the reply is isInstalled false.
     */
    @Override
    public void tcy_isInstalledGame(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        String gameCode = "";
        try {
            JSONObject json = new JSONObject(obj.toString());
            gameCode = json.getString("gameCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppBean app = GameCacheManager.getInstance().getAppCacheByAbbr(gameCode);
        boolean isInstalled = false;
        if (app != null) {
            isInstalled = GameUtils.isGameInstalled(app);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("isInstalled", isInstalled);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    /**
     * Same lookup as tcy_isInstalledGame; isNeedUpdate is false when the code matches no cached
     * app.
     */
    @Override
    public void tcy_isGameNeedUpdate(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        String gameCode = "";
        try {
            JSONObject json = new JSONObject(obj.toString());
            gameCode = json.getString("gameCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppBean app = GameCacheManager.getInstance().getAppCacheByAbbr(gameCode);
        boolean isNeedUpdate = false;
        if (app != null) {
            isNeedUpdate = GameUtils.isGameNeedUpdate(app);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("isNeedUpdate", isNeedUpdate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    /**
     * Copies the text field to the system clipboard; a bad request copies the empty string. No
     * reply is sent.
     */
    @Override
    public void tcy_copyText(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        String text = "";
        try {
            JSONObject json = new JSONObject(obj.toString());
            text = json.getString("text");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ClipboardManager cbm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cbm.setText(text);
    }

    /**
     * Replies with status 0 when the code matches no cached app or the app has no download task.
     * Otherwise the task's own status number is returned as is.
     */
    @Override
    public void tcy_getGameDownloadStatus(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        // Left null rather than empty, so a failed parse looks up a null code.
        String gameCode = null;
        try {
            JSONObject json = new JSONObject(obj.toString());
            gameCode = json.getString("gameCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppBean appBean = GameCacheManager.getInstance().getAppCacheByAbbr(gameCode);
        int status = 0;
        if (appBean != null) {
            DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
            if (downloadTask != null) {
                status = downloadTask.getStatus();
            }
        }
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    /**
     * Replies success false only when the game code matches no cached app. Otherwise it replies
     * success true at once, before the posted download step runs, so true means only that the app
     * was found.
     */
    @Override
    public void tcy_downloadGame(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        String gameCode = null;
        try {
            JSONObject json = new JSONObject(obj.toString());
            gameCode = json.getString("gameCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final AppBean appBean = GameCacheManager.getInstance().getAppCacheByAbbr(gameCode);
        JSONObject json = new JSONObject();
        if (appBean == null) {
            try {
                json.put("success", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            wvjbResponseCallback.onResult(json);
            return;
        }
        // 活动页面打点统计
        String eventUrl = "";
        if (!TextUtils.isEmpty(eventPrefix)) {
            // With eventPrefix "p" and abbreviation "abc" this gives
            // "p&H5_activitypage.abc&download", which is logged and also passed on to the download
            // call.
            eventUrl = eventPrefix + "&H5_activitypage." + appBean.gameAbbreviation + "&download";
            EventUtil.onEvent(eventUrl);
        }
        final DownloadTask downloadTask = GameDownloadManager.getInstance()
                .getDownloadTask(appBean.gamePackageName);
        UserActionData userActionData = new UserActionData();
        userActionData.gameabbr = appBean.gameAbbreviation;
        // Each known page source maps to its own download-click event; an unknown source sends
        // none.
        if ("topbanner".equals(pageSource)) {
            BasicEventUtil.onPointForUserAction(EventType.TOPBANNER_CLICK_GAME_DOWNLOAD_CLICK, userActionData);
        } else if ("secondbanner".equals(pageSource)) {
            BasicEventUtil.onPointForUserAction(EventType.SECONDBANNER_CLICK_GAME_DOWNLOAD_CLICK, userActionData);
        } else if ("home_dialog".equals(pageSource)) {
            BasicEventUtil.onPointForUserAction(EventType.HOMEDIALOG_CLICK_GAME_DOWNLOAD_CLICK, userActionData);
        } else if ("bottombanner".equals(pageSource)) {
            BasicEventUtil.onPointForUserAction(EventType.BOTTOMBANNER_CLICK_GAME_DOWNLOAD_CLICK, userActionData);
        } else if ("festivalbanner".equals(pageSource)) {
            BasicEventUtil.onPointForUserAction(EventType.FESTIVALBANNER_CLICK_GAME_DOWNLOAD_CLICK, userActionData);
        }
        final String finalEventUrl = eventUrl;
        // The chosen action depends on the task state read on the UI thread, not on the state when
        // the request arrived.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // No task yet means a fresh download with the event URL attached.
                if (downloadTask == null) {
                    GameUtils.downloadGame(activity, appBean, null, finalEventUrl);
                } else {
                    int status = downloadTask.getStatus();
                    // A task in a downloading state is left alone. Otherwise status 16 installs
                    // the saved file, but only when appType is 1. Status 4 resumes and status 32
                    // downloads again; any other status does nothing.
                    if (!downloadTask.isDownloadingStatus()) {
                        if (status == 16) {
                            if (appBean.appType == 1) {
                                ApkInstaller.installApk(activity, downloadTask.getDownloadSavePath(), downloadTask.getId());
                            }
                        } else if (status == 4) {
                            GameUtils.resumeGame(activity, appBean);
                        } else if (status == 32) {
                            GameUtils.downloadGame(activity, appBean, null, finalEventUrl);
                        }
                    }
                }
            }
        });
        try {
            json.put("success", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    /**
     * Opens the cached app for the code; an unknown code returns silently. No reply is sent in
     * either case.
     */
    @Override
    public void tcy_openGame(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        String gameCode = "";
        try {
            JSONObject json = new JSONObject(obj.toString());
            gameCode = json.getString("gameCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppBean app = GameCacheManager.getInstance().getAppCacheByAbbr(gameCode);
        if (app == null) {
            return;
        }
        GameUtils.openGame(activity, app);
    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_startGame(Object obj, WVJBResponseCallback wvjbResponseCallback) {

    }

    /**
     * The five fields are read from the profile API one by one. A JSON error stops at that field,
     * but the partial object is still sent.
     */
    @Override
    public void tcy_location(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = new JSONObject();

        try {
            json.put("province", ApiManager.getProfileApi().getProvince());
            json.put("city", ApiManager.getProfileApi().getCity());
            json.put("district", ApiManager.getProfileApi().getDistrict());
            json.put("longitude", ApiManager.getProfileApi().getLongitude());
            json.put("latitude", ApiManager.getProfileApi().getLatitude());
        } catch (JSONException e) {
            Log.e("json", e.toString());
        }

        wvjbResponseCallback.onResult(json);
    }

    /**
     * All six fields must be present: getString and getInt throw on a missing key, so the share is
     * skipped and nothing is replied.
     */
    @Override
    public void tcy_showShareView(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        String shareContent, shareUrl, imageUrl, title, bigImageUrl;
        int shareType;
        try {
            JSONObject json = new JSONObject(obj.toString());
            shareContent = json.getString("shareContent");
            shareUrl = json.getString("shareUrl");
            imageUrl = json.getString("imageUrl");
            title = json.getString("shareTitle");
            bigImageUrl = json.getString("bigImageUrl");
            shareType = json.getInt("shareType");
            GameDetailLauncher.shareToWeChatWithType(activity, shareContent, shareUrl, "", imageUrl, title, bigImageUrl, shareType, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new image path is made and stored in the host's imagePath only when the host is a
     * WebBaseActivity, so its result handler can find the captured photo. The capture uses request
     * code 0.
     */
    @Override
    public void tcy_openCamera(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        // 调用相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri mURI = Uri.parse("");
        if (activity instanceof WebBaseActivity) {
            ((WebBaseActivity) activity).imagePath = createAvatarFilePath(activity);
            mURI = Uri.fromFile(new File(((WebBaseActivity) activity).imagePath));
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mURI);
        // Starting from the fragment when one is set routes the result to the fragment's
        // onActivityResult.
        if (fragment == null) {
            activity.startActivityForResult(intent, 0);
        } else {
            fragment.startActivityForResult(intent, 0);
        }
    }

    /**
     * The gallery picker uses request code 1, kept apart from the camera's 0 so the result handler
     * can tell them apart.
     */
    @Override
    public void tcy_openPhoto(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        // 调用相册
        if (hasStoragePermission()) {
            Intent intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (fragment == null) {
                activity.startActivityForResult(intentFromGallery, 1);
            } else {
                fragment.startActivityForResult(intentFromGallery, 1);
            }
        } else {
            // If storage permission is missing, the picker opens only after the user confirms the
            // request dialog.
            BaseActivity.requestStoragePermission(new PermissionDialogUtil.DialogConfirm() {
                @Override
                public void onConfirm() {
                    // Checked again after confirming, because the user may still have refused the
                    // system prompt; in that case nothing opens.
                    if (!hasStoragePermission()) {
                        return;
                    }
                    Intent intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    if (fragment == null) {
                        activity.startActivityForResult(intentFromGallery, 1);
                    } else {
                        fragment.startActivityForResult(intentFromGallery, 1);
                    }
                }
            });
        }
    }

    /**
     * Checks only the first permission of the file group, against the application context rather
     * than the host activity.
     */
    private boolean hasStoragePermission() {
        return CtPermissionUtil.hasPermission(CtGlobalDataCenter.applicationContext, PermissionGroup.PERMISSION_FILE[0]);
    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_openUrl(Object obj, WVJBResponseCallback wvjbResponseCallback) {

    }

    /**
     * Replies with the app's version name.
     */
    @Override
    public void tcy_getTcyVersion(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("tcyVersion", PackageUtilsInCommon.getVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    /**
     * Replies with the numeric version code, whereas tcy_getHeaderInfo sends the same value as a
     * string.
     */
    @Override
    public void tcy_getTcyCode(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("tcyCode", PackageUtilsInCommon.getVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_getTcyChannel(Object obj, WVJBResponseCallback wvjbResponseCallback) {

    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_getTcyPayChannel(Object obj, WVJBResponseCallback wvjbResponseCallback) {

    }

    /**
     * Looks up the flower count for the current profile's user id.
     */
    @Override
    public void tcy_getFlower(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("flowerNum", ApiManager.getProfileApi().getFlowerNumber(ProfileManager.getInstance().getUserProfile().getUserId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_startDownloadGame(Object obj, WVJBResponseCallback wvjbResponseCallback) {

    }


    /**
     * Despite the name, nothing is replied. The game code only drives the listener: an empty code,
     * including a failed parse, hides the download button, and any other code asks the listener to
     * update for that game.
     */
    @Override
    public void tcy_getGamePackageName(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        String gameCode = "";
        try {
            JSONObject json = new JSONObject(obj.toString());
            gameCode = json.getString("gameCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (updateListener != null) {
            final String finalGameCode = gameCode;
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (TextUtils.isEmpty(finalGameCode)) {
                        updateListener.setDownloadButtonGone();
                    } else {
                        updateListener.updateUI(finalGameCode);
                    }

                }
            });
        }

    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_loginH5Game(Object obj, WVJBResponseCallback wvjbResponseCallback) {

    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_getChannelPayProxy(Object obj, WVJBResponseCallback wvjbResponseCallback) {

    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_refresh(Object obj, WVJBResponseCallback wvjbResponseCallback) {

    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_stopDownloadGame(Object obj, WVJBResponseCallback wvjbResponseCallback) {

    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_payForProductForH5Game(Object obj, WVJBResponseCallback wvjbResponseCallback) {

    }

    /**
     * All four keys are required, even when an extras object is empty. The three extra fields are
     * themselves JSON strings: extraInt "{\"level\":3}" adds int extra level = 3. Any failure (bad
     * JSON, a missing key, a wrong value type, a class that cannot be started) is caught and the
     * screen is not opened.
     */
    @Override
    public void tcy_openActivity(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        try {
            JSONObject json = new JSONObject(obj.toString());
            String className = json.getString("className");
            String extraString = json.getString("extraString");
            String extraInt = json.getString("extraInt");
            String extraBoolean = json.getString("extraBoolean");
            Intent intent = new Intent();
            // An empty class name returns before anything is started.
            if (TextUtils.isEmpty(className)) {
                return;
            }
            // The class is resolved inside this app's package, because the host activity is passed
            // as the package context.
            intent.setClassName(activity, className);
            JSONObject jsonExtra = new JSONObject(extraString);
            Iterator<?> keys = jsonExtra.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                intent.putExtra(key, jsonExtra.getString(key));
            }
            jsonExtra = new JSONObject(extraInt);
            keys = jsonExtra.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                intent.putExtra(key, jsonExtra.getInt(key));
            }
            jsonExtra = new JSONObject(extraBoolean);
            keys = jsonExtra.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                intent.putExtra(key, jsonExtra.getBoolean(key));
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示网络错误页面
     *
     * @param obj
     * @param wvjbResponseCallback
     */
    @Override
    public void tcy_showWebErrorPage(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        try {
            JSONObject json = new JSONObject(obj.toString());
            final String loadUrl = json.getString("loadUrl");
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (errorView == null) {
                        return;
                    }
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setReload(R.string.load_fail, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Reloading sends the hall request headers with the installed game
                            // abbreviations added, then clears the loading state of the error
                            // view.
                            webView.loadUrl(loadUrl, GameCenterUtils.putInstalledGameAbbreviations(HallRequestUtils.getHeaderMap()));
                            errorView.setNoLoading();
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the location chooser from the host activity; no reply is sent and the chosen area is
     * not returned here.
     */
    @Override
    public void tcy_openChooseAreaPage(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        ApiManager.getProfileApi().showChooseLocationActivity(activity, true);
    }

    /**
     * resolveLocation must run first because the Province, City and District fields read the cache
     * it fills.
     */
    @Override
    public void tcy_getHeaderInfo(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        resolveLocation();
        JSONObject json = new JSONObject();
        // Any exception ends the filling, for example encoding a null user name. Fields already
        // put stay in the reply, which is still sent.
        try {
            json.put("system", "1");
            json.put("tcyVersion", PackageUtilsInCommon.getVersionName());
            json.put("tcyCode", String.valueOf(PackageUtilsInCommon.getVersionCode()));
            json.put("AccessToken", ProfileManager.getInstance().getUserIdentity().getAccessToken());
            json.put("soVersion", BusinessUtils.getEngineVersion());
            json.put("tcyPromoter", ChannelUtils.getTcyChannel());
            json.put("tcyPackage", CtGlobalDataCenter.applicationContext.getPackageName());
            json.put("network", "" + NetUtils.getNetWorkType());
            json.put("userName", URLEncoder.encode(ProfileManager.getInstance().getUserProfile().getUsername(), "utf-8"));
            // One timestamp feeds both the timestamp field and the checkcode, so the receiver can
            // rebuild the hash from userid, IMEI and timestamp.
            String timeStamp = String.valueOf(System.currentTimeMillis());
            json.put("userid", "" + ProfileManager.getInstance().getUserProfile().getUserId());
            json.put("IMEI", UserUtils.getImei());
            json.put("timestamp", timeStamp);
            // MD5 of "userId|IMEI|timestamp|" followed by a fixed suffix. The IMEI is read again
            // here, so it must match the value put in the IMEI field.
            json.put("checkcode", Utils.md5(ProfileManager.getInstance().getUserProfile().getUserId() + "|" + UserUtils.getImei() + "|" + timeStamp + "|CHECKCODE_SALT_PLACEHOLDER"));
            // Missing location parts are sent as empty strings, not as nulls.
            json.put("Province", URLEncoder.encode(province == null ? "" : province, "utf-8"));
            json.put("City", URLEncoder.encode(city == null ? "" : city, "utf-8"));
            json.put("District", URLEncoder.encode(district == null ? "" : district, "utf-8"));
            json.put("nickName", URLEncoder.encode(ProfileManager.getInstance().getUserProfile().getNickName(), "utf-8"));
            String installedGames = GameCenterUtils.getInstalledGamesJson();
            json.put("recentgames", installedGames);
        } catch (Exception e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    /**
     * Requires provinceId and cityId. The city is looked up in the user's province list, and the
     * reply is sent only when parsing and the lookup succeed.
     */
    @Override
    public void tcy_getCityNameById(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        try {
            JSONObject json = new JSONObject(obj.toString());
            String provinceId = json.getString("provinceId");
            String cityID = json.getString("cityId");
            JSONObject jsonObject = new JSONObject();
            String cityName = ApiManager.getProfileApi().getCityByID(provinceId, cityID, ApiManager.getProfileApi().getUserProvinceList(activity)).getCityName();
            jsonObject.put("cityName", cityName);
            wvjbResponseCallback.onResult(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires provinceId; on a JSON error nothing is replied.
     */
    @Override
    public void tcy_getProvinceNameById(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        try {
            JSONObject json = new JSONObject(obj.toString());
            String provinceId = json.getString("provinceId");
            JSONObject jsonObject = new JSONObject();
            String provinceName = ApiManager.getProfileApi().getProvinceByID(provinceId, ApiManager.getProfileApi().getUserProvinceList(activity)).getProvinceName();
            jsonObject.put("provinceName", provinceName);
            wvjbResponseCallback.onResult(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs all three ids, since the district is found by walking province, then city, then
     * district in the user's province list.
     */
    @Override
    public void tcy_getdistrictNameById(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        try {
            JSONObject json = new JSONObject(obj.toString());
            String provinceId = json.getString("provinceId");
            String cityId = json.getString("cityId");
            String districtId = json.getString("districtId");
            JSONObject jsonObject = new JSONObject();
            String districtName = ApiManager.getProfileApi()
                    .getDistrictByID(provinceId, cityId, districtId, ApiManager.getProfileApi().getUserProvinceList(activity)).getDistrictName();
            jsonObject.put("districtName", districtName);
            wvjbResponseCallback.onResult(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The request is taken as a raw string, not JSON. A non-string value fails the cast, which is
     * caught and leaves the page source null. This local value shadows the field, which stays
     * unchanged.
     */
    @Override
    public void tcy_payForProduct(final Object obj, WVJBResponseCallback wvjbResponseCallback) {
        String pageSource = null;
        try {
            pageSource = (String) obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared before the pay screen opens, so an earlier success is not reported for this
        // payment. Its result arrives under PAY_REQUEST_CODE and reaches setPaySuccess through the
        // host.
        paySuccess = false;
        GameDetailLauncher.showH5Pay(activity, pageSource, PAY_REQUEST_CODE);
    }

    /**
     * Reports whatever setPaySuccess last stored, or false if it has not been called since the
     * payment started.
     */
    @Override
    public void tcy_isPaySuccessed(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("payForProductSuccess", paySuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    /** The pay screen's answer to tcy_payForProduct, which comes back to the host screen. */
    public void setPaySuccess(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    @Override
    public void tcy_getNickName(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("nickName", ProfileManager.getInstance().getUserProfile().getNickName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    @Override
    public void tcy_getSex(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("gender", ProfileManager.getInstance().getUserProfile().getGender());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    @Override
    public void tcy_getMobile(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", ProfileManager.getInstance().getUserProfile().getMobile());
            if (fragment instanceof WebFragment) {
                ((WebFragment) fragment).setMobile(ProfileManager.getInstance().getUserProfile().getMobile());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    /**
     * The masking of the number is done by CommonUtilsInHall.hidePhoneNum; this handler only wraps
     * its result.
     */
    @Override
    public void tcy_getHidePhone(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("hiddenPhone", CommonUtilsInHall.hidePhoneNum(ProfileManager.getInstance().getUserProfile().getMobile()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }


    /**
     * Built with Gson rather than org.json; when no user area is known, the reply is an empty
     * object.
     */
    @Override
    public void tcy_getUserArea(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        UserArea userArea = UserDataCenter.getInstance().getUserArea();
        JsonObject json = new JsonObject();
        if (userArea != null) {
            json.addProperty("province", userArea.getProvince());
            json.addProperty("city", userArea.getCity());
            json.addProperty("district", userArea.getDistrict());
        }
        wvjbResponseCallback.onResult(json);
    }

    /**
     * With no position data the reply is an empty string rather than an empty object, so the page
     * must handle both shapes.
     */
    @Override
    public void tcy_getPositionData(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        PositionData positionData = UserDataCenter.getInstance().getPositionData();
        if (positionData == null) {
            wvjbResponseCallback.onResult("");
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("BuildingName", positionData.getBuildingName());
        json.addProperty("DistrictName", positionData.getDistrictName());
        json.addProperty("CityName", positionData.getCityName());
        wvjbResponseCallback.onResult(json);
    }

    /**
     * With no portrait data the reply is an empty string. A portrait whose userid is 0 gives an
     * empty object.
     */
    @Override
    public void tcy_getPortraitData(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        PortraitData portraitData = UserDataCenter.getInstance().getPortraitData();
        JsonObject json = new JsonObject();
        if (portraitData == null) {
            wvjbResponseCallback.onResult("");
            return;
        }
        if (portraitData.userid != 0) {
            json.addProperty("userid", portraitData.userid);
            json.addProperty("portraitkey", portraitData.portraitkey);
            json.addProperty("status", portraitData.status);
            json.addProperty("updatetimestamp", portraitData.updatetimestamp);
            json.addProperty("fromappid", portraitData.fromappid);
            json.addProperty("portraiturl", portraitData.portraiturl);
        }
        wvjbResponseCallback.onResult(json);
    }


    @Override
    public void tcy_isEmailBound(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("isEmailBound", ProfileManager.getInstance().getUserIdentity().isEmailBound());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    @Override
    public void tcy_isRealNameApprove(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("isRealNameApprove", ProfileManager.getInstance().getUserProfile().isRealNameAuthention());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    /**
     * Requires mobileNum and the integer type; a JSON error sends no reply. A bad phone number
     * gets an immediate failure reply. Otherwise the reply is sent once, from the API callback,
     * with success, msg and msgCode added to the same object.
     */
    @Override
    public void tcy_sendSmsCode(Object obj, final WVJBResponseCallback wvjbResponseCallback) {
        try {
            JSONObject json = new JSONObject(obj.toString());
            String phoneNum = json.getString("mobileNum");
            int type = json.getInt("type");
            final JsonObject result = new JsonObject();
            result.addProperty(KEY_API_CODE, "sendSmsCode");
            if (!StringUtils.isPhoneNumber(phoneNum)) {
                result.addProperty("success", false);
                result.addProperty("msg", "手机号格式不正确");
                wvjbResponseCallback.onResult(result);
                return;
            }
            ApiManager.getAccountApi().sendSmsCode(phoneNum, type, new AccountApi.SendSmsCodeListener() {

                @Override
                public void onSendSmsCodeCompleted(boolean isSuccess, String msg, int msgCode) {
                    result.addProperty("success", isSuccess);
                    result.addProperty("msg", msg);
                    result.addProperty("msgCode", msgCode);
                    wvjbResponseCallback.onResult(result);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This handler reads its number from phoneNum, while the SMS and login handlers read
     * mobileNum. success is true only when the result code is 0.
     */
    @Override
    public void tcy_isMobileLoginEnbale(Object obj, final WVJBResponseCallback wvjbResponseCallback) {
        try {
            JSONObject json = new JSONObject(obj.toString());
            String phoneNum = json.getString("phoneNum");
            final JsonObject result = new JsonObject();
            result.addProperty(KEY_API_CODE, "isMobileLoginEnbale");
            if (!StringUtils.isPhoneNumber(phoneNum)) {
                result.addProperty("success", false);
                result.addProperty("msg", "手机号格式不正确");
                wvjbResponseCallback.onResult(result);
                return;
            }
            ApiManager.getAccountApi().isOpenMobileLoginByMobile(phoneNum, new AccountApi.IsOpenMobileLoginByMobileListener() {

                @Override
                public void onCompleted(int resultCode, String message, HashMap<String, Object> extra) {
                    result.addProperty("success", resultCode == 0);
                    result.addProperty("msg", message);
                    if (extra != null) {
                        // Each extra entry is copied as its string form. A key named success or
                        // msg replaces the value set just above, because addProperty overwrites an
                        // existing member.
                        Iterator<Map.Entry<String, Object>> it = extra.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, Object> entry = it.next();
                            result.addProperty(entry.getKey(), entry.getValue().toString());
                        }
                    }
                    wvjbResponseCallback.onResult(result);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order: an invalid phone number is reported before an empty verification code.
     * The login call runs only when both pass.
     */
    @Override
    public void tcy_openMobileLogin(Object obj, final WVJBResponseCallback wvjbResponseCallback) {
        try {
            JSONObject json = new JSONObject(obj.toString());
            String phoneNum = json.getString("mobileNum");
            String verifyCode = json.getString("verifyCode");
            final JsonObject result = new JsonObject();
            result.addProperty(KEY_API_CODE, "openMobileLogin");
            if (!StringUtils.isPhoneNumber(phoneNum)) {
                result.addProperty("success", false);
                result.addProperty("msg", "手机号格式不正确");
                wvjbResponseCallback.onResult(result);
                return;
            }
            if (TextUtils.isEmpty(verifyCode)) {
                result.addProperty("success", false);
                result.addProperty("msg", "验证码不能为空");
                wvjbResponseCallback.onResult(result);
                return;
            }
            ApiManager.getAccountApi().openMobileLogin(activity, phoneNum, verifyCode, new AccountApi.OpenMobileLoginListener() {

                @Override
                public void onMobileCompleted(boolean isSuccess, String errorMessage, HashMap<String, Object> extra) {
                    LogUtil.e("OnBindPhoneCompleted: successed:" + isSuccess + " msg:" + errorMessage);
                    result.addProperty("success", isSuccess);
                    result.addProperty("msg", errorMessage);
                    if (extra != null) {
                        Iterator<Map.Entry<String, Object>> it = extra.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, Object> entry = it.next();
                            result.addProperty(entry.getKey(), entry.getValue().toString());
                        }
                    }
                    wvjbResponseCallback.onResult(result);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for QQ and WeChat bind info in one call; the reply object is built inside the callback,
     * and success means result code 0.
     */
    @Override
    public void tcy_queryThirdBindInfo(Object obj, final WVJBResponseCallback wvjbResponseCallback) {
        int[] thirdTypes = new int[2];
        thirdTypes[0] = THIRD_TYPE_QQ;
        thirdTypes[1] = THIRD_TYPE_WECHAT;
        ApiManager.getAccountApi().queryThirdAccountBindInfos(activity, thirdTypes, new AccountApi.QueryThirdAccountBindInfosListener() {

            @Override
            public void onCompleted(int resultCode, String resultMessage, HashMap<String, Object> extra) {
                JsonObject result = new JsonObject();
                result.addProperty(KEY_API_CODE, "queryThirdBindInfo");
                result.addProperty("success", resultCode == 0);
                result.addProperty("msg", resultMessage);
                if (extra != null) {
                    Iterator<Map.Entry<String, Object>> it = extra.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Object> entry = it.next();
                        result.addProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
                wvjbResponseCallback.onResult(result);
            }
        });
    }

    /**
     * Fetches stored QQ user info; no request data is read. The reply is sent from the callback
     * with the extras flattened to strings.
     */
    @Override
    public void tcy_getQQAccountInfo(Object obj, final WVJBResponseCallback wvjbResponseCallback) {
        ApiManager.getAccountApi().getThirdUserInfo(THIRD_TYPE_QQ, new AccountApi.GetThirdUserInfoListener() {

            @Override
            public void onCompleted(int resultCode, String resultMessage, HashMap<String, Object> extra) {
                JsonObject result = new JsonObject();
                result.addProperty(KEY_API_CODE, "getQQAccountInfo");
                result.addProperty("success", resultCode == 0);
                result.addProperty("msg", resultMessage);
                if (extra != null) {
                    Iterator<Map.Entry<String, Object>> it = extra.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Object> entry = it.next();
                        result.addProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
                wvjbResponseCallback.onResult(result);
            }
        });
    }

    /**
     * Same as the QQ handler, with the WeChat type and its own api_code.
     */
    @Override
    public void tcy_getWechatAccountInfo(Object obj, final WVJBResponseCallback wvjbResponseCallback) {
        ApiManager.getAccountApi().getThirdUserInfo(THIRD_TYPE_WECHAT, new AccountApi.GetThirdUserInfoListener() {

            @Override
            public void onCompleted(int resultCode, String resultMessage, HashMap<String, Object> extra) {
                JsonObject result = new JsonObject();
                result.addProperty(KEY_API_CODE, "getWechatAccountInfo");
                result.addProperty("success", resultCode == 0);
                result.addProperty("msg", resultMessage);
                if (extra != null) {
                    Iterator<Map.Entry<String, Object>> it = extra.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Object> entry = it.next();
                        result.addProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
                wvjbResponseCallback.onResult(result);
            }
        });
    }

    /**
     * Refreshes the QQ authorization through the host activity. The thirdInfo map passed to the
     * callback is not copied into the reply; only extra is.
     */
    @Override
    public void tcy_updateQQAccountInfo(Object obj, final WVJBResponseCallback wvjbResponseCallback) {
        final JsonObject result = new JsonObject();
        result.addProperty(KEY_API_CODE, "updateQQAccountInfo");
        ApiManager.getAccountApi().updateAuthInfo(activity, THIRD_TYPE_QQ, new AccountApi.UpdateAuthInfoListener() {
            @Override
            public void onCompleted(int resultCode, String resultMessage, HashMap<String, Object> extra,
                    Map<String, Object> thirdInfo) {
                result.addProperty("success", resultCode == 0);
                result.addProperty("msg", resultMessage);
                if (extra != null) {
                    Iterator<Map.Entry<String, Object>> it = extra.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Object> entry = it.next();
                        result.addProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
                wvjbResponseCallback.onResult(result);
            }
        });
    }

    /**
     * Same as the QQ update, with the WeChat type; thirdInfo is likewise left out of the reply.
     */
    @Override
    public void tcy_updateWechatAccountInfo(Object obj, final WVJBResponseCallback wvjbResponseCallback) {
        final JsonObject result = new JsonObject();
        result.addProperty(KEY_API_CODE, "updateWechatAccountInfo");
        ApiManager.getAccountApi().updateAuthInfo(activity, THIRD_TYPE_WECHAT, new AccountApi.UpdateAuthInfoListener() {

            @Override
            public void onCompleted(int resultCode, String resultMessage, HashMap<String, Object> extra,
                    Map<String, Object> thirdInfo) {
                result.addProperty("success", resultCode == 0);
                result.addProperty("msg", resultMessage);
                if (extra != null) {
                    Iterator<Map.Entry<String, Object>> it = extra.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Object> entry = it.next();
                        result.addProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
                wvjbResponseCallback.onResult(result);
            }
        });
    }

    /**
     * Binds a QQ account through the host activity; the reply carries success for result code 0,
     * the message and the flattened extras.
     */
    @Override
    public void tcy_bindQQAccount(Object obj, final WVJBResponseCallback wvjbResponseCallback) {
        final JsonObject result = new JsonObject();
        result.addProperty(KEY_API_CODE, "bindQQAccount");
        ApiManager.getAccountApi().bindThirdAccount(activity, THIRD_TYPE_QQ, new AccountApi.BindThirdAccountListener2() {

            @Override
            public void onCompleted(int resultCode, String resultMessage, HashMap<String, Object> extra,
                    Map<String, Object> thirdInfo) {
                result.addProperty("success", resultCode == 0);
                result.addProperty("msg", resultMessage);
                if (extra != null) {
                    Iterator<Map.Entry<String, Object>> it = extra.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Object> entry = it.next();
                        result.addProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
                wvjbResponseCallback.onResult(result);
            }
        });
    }

    /**
     * Same as the QQ bind, with the WeChat type and its own api_code.
     */
    @Override
    public void tcy_bindWechatAccount(Object obj, final WVJBResponseCallback wvjbResponseCallback) {
        final JsonObject result = new JsonObject();
        result.addProperty(KEY_API_CODE, "bindWechatAccount");
        ApiManager.getAccountApi().bindThirdAccount(activity, THIRD_TYPE_WECHAT, new AccountApi.BindThirdAccountListener2() {

            @Override
            public void onCompleted(int resultCode, String resultMessage, HashMap<String, Object> extra,
                    Map<String, Object> thirdInfo) {
                result.addProperty("success", resultCode == 0);
                result.addProperty("msg", resultMessage);
                if (extra != null) {
                    Iterator<Map.Entry<String, Object>> it = extra.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Object> entry = it.next();
                        result.addProperty(entry.getKey(), entry.getValue().toString());
                    }
                }
                wvjbResponseCallback.onResult(result);
            }
        });
    }

    /**
     * Opens the URL in a new EventWebActivity; a request without url opens nothing and sends no
     * reply.
     */
    @Override
    public void tcy_openWebPage(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        try {
            JSONObject json = new JSONObject(obj.toString());
            String url = json.getString("url");
            Intent intent = new Intent(activity, EventWebActivity.class);
            intent.putExtra("webviewUrl", url);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not reply; instead it calls the page's own tcy_onActive handler on the web view.
     */
    @Override
    public void tcy_onActive(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        webView.callHandler("tcy_onActive");
    }

    /**
     * Finishes the whole host activity, not only the page, even when the web view sits in a
     * fragment.
     */
    @Override
    public void tcy_closeWebPage(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        activity.finish();
    }

    @Override
    public void tcy_getNetworkType(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only type 5 is checked further; every other type is returned as reported.
            int networkType = NetUtils.getNetWorkTypeForH5(activity);
            if (networkType == 5) {
                // The ping result is read before replying, so the reply waits for it. A null
                // result or a delay of -1 turns type 5 into 0.
                PingInfo pingInfo = AndrHelper.pingUrl("www.baidu.com", null);
                if (pingInfo == null) {
                    //ping结果为空说明无网络
                    networkType = 0;
                } else if (pingInfo.getDelay() == -1) {
                    //延时为-1也说明无网络
                    networkType = 0;
                }
            }
            jsonObject.put("netWorkType", networkType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(jsonObject);
    }

    /**
     * Same as tcy_openWebPage, but with the fullscreen extra set to true.
     */
    @Override
    public void tcy_openFullWebPage(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        try {
            JSONObject json = new JSONObject(obj.toString());
            String loadUrl = json.getString("url");
            Intent intent = new Intent(activity, EventWebActivity.class);
            intent.putExtra("webviewUrl", loadUrl);
            intent.putExtra("fullscreen", true);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tcy_openSpecialPage(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        try {
            JSONObject json = new JSONObject(obj.toString());
            String code = json.getString("code");
            // Only the code Fyxxq opens a game detail page, and it also needs gameCode. An unknown
            // game is ignored, and every other code goes to the profile menu handler.
            if ("Fyxxq".equals(code)) {
                String gameCode = json.getString("gameCode");
                AppBean app = GameCacheManager.getInstance().getAppCacheByAbbr(gameCode);
                if (app != null) {
                    String eventUrl = "";
                    if (!TextUtils.isEmpty(eventPrefix)) {
                        // The suffix here is click, unlike the download suffix in
                        // tcy_downloadGame; the prefix goes in front, as there.
                        eventUrl = "&H5_activitypage." + app.gameAbbreviation + "&click";
                        eventUrl = eventPrefix + eventUrl;
                        EventUtil.onEvent(eventUrl);
                    }
                    GameDetailLauncher.openGameDetailFull(activity, app, false, eventUrl);
                }
            } else {
                ProfileMenuHandler.getInstance().onMenuClick(activity, code);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tcy_getH5ApiVersion(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("h5ApiVersion", H5_API_VERSION);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    /**
     * Always replies h5ApiType 3.
     */
    @Override
    public void tcy_getAndroidType(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("h5ApiType", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    /**
     * Resumes the cached game's download; an unknown code or bad JSON does nothing, and no reply
     * is sent.
     */
    @Override
    public void tcy_resumeGameDownload(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        try {
            JSONObject json = new JSONObject(obj.toString());
            final String gameCode = json.getString("gameCode");
            final AppBean appBean = GameCacheManager.getInstance().getAppCacheByAbbr(gameCode);
            if (appBean == null) {
                return;
            }
            GameUtils.resumeGame(activity, appBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Pauses by package name; an unknown code or bad JSON does nothing, and no reply is sent.
     */
    @Override
    public void tcy_pauseGameDownload(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        try {
            JSONObject json = new JSONObject(obj.toString());
            final String gameCode = json.getString("gameCode");
            final AppBean appBean = GameCacheManager.getInstance().getAppCacheByAbbr(gameCode);
            if (appBean == null) {
                return;
            }
            GameDownloadManager.getInstance().pauseDownload(appBean.gamePackageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards the pause to the page's tcy_onActivityPaused handler instead of replying.
     */
    @Override
    public void tcy_onActivityPaused(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        webView.callHandler("tcy_onActivityPaused");
    }

    @Override
    public void tcy_hideTitleBar(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        if (null != activity && activity instanceof WebBaseActivity) {
            ((WebBaseActivity) activity).hideTitileBar();
        }
    }

    /**
     * Forwards the resume to the page under the name tcy_onActivityResume, which differs from this
     * method's own name.
     */
    @Override
    public void onActivityOnresume(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        webView.callHandler("tcy_onActivityResume");
    }

    /**
     * adType is required; position is optional. The SDK is set up with adType before the callback
     * is registered and the ad is loaded. Ad results go to the page's viewAdResult handler as code
     * and msg, not through the reply callback.
     */
    @Override
    public void tcy_showvideoAd(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        try {
            JSONObject json = new JSONObject(obj.toString());
            int adType = json.getInt("adType");
            String posId = json.optString("position");
            Hashtable<String, String> adAppIdsTable = new Hashtable<>();
            CtGGsdk.initSDk(activity, adType);
            // posID is added only when a position was given, so the load call may get an empty
            // table.
            if (!TextUtils.isEmpty(posId)) {
                adAppIdsTable.put("posID", posId);
            }
            CtGGsdk.initWithCallback(activity, new CtGGCallbackListener() {
                @Override
                protected void onAdCallBack(int what, String obj) {
                    LogUtil.d("CtGGsdk : " + what + "    " + obj);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("code", what);
                        json.put("msg", obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    webView.callHandler("viewAdResult", json);
                }
            });
            CtGGsdk.loadCtGG(3, adAppIdsTable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a VipWebActivity host adds titleBarHeight; any other host gets an empty object.
     */
    @Override
    public void tcy_getTitleBarHeight(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = new JSONObject();
        try {
            if (activity instanceof VipWebActivity) {
                json.put("titleBarHeight", ((VipWebActivity) activity).getTitleBarHeight());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    /**
     * A null or unparseable request passes a null JSON on. The reply callback is handed to
     * PayUtils.startPay2, which owns the rest of the flow.
     */
    @Override
    public void tcy_startPay(Object obj, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = null;
        if (obj != null) {
            try {
                json = new JSONObject(obj.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        PayUtils.startPay2(activity, json, wvjbResponseCallback);
    }

    /**
     * putOpt skips null values, so a missing pay channel or pay ways list leaves that key out. The
     * app client id is always sent, as a string.
     */
    @Override
    public void tcy_getPayClientInfo(Object param, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = new JSONObject();
        try {
            int tcyPayAppId = CT108SDKManager.getInstance().getConfigurator().getPayAppClientId();
            String tcyPayChannelId = CtChannelInfoSDK.getInstance().getTcyPayChannel();
            JSONArray tcyPayWays = ChannelConfigHelper.getInstance().getPayWays();
            json.putOpt("appClientId", String.valueOf(tcyPayAppId)).putOpt("clientChannelId", tcyPayChannelId)
                    .putOpt("payWays", tcyPayWays);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbResponseCallback.onResult(json);
    }

    /**
     * The key payWay changes the pay configuration instead of being stored. Any other key stores
     * the whole raw request string under that key in AppPreferences, where tcy_getObjInfo reads it
     * back.
     */
    @Override
    public void tcy_setObjInfo(Object param, WVJBResponseCallback wvjbResponseCallback) {
        if (param == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(param.toString());
            Object keyObj = json.opt("key");
            if (keyObj != null) {
                if ("payWay".equals(keyObj)) {
                    String value = json.optString("value");
                    applyPayWay(value);
                } else {
                    AppPreferences.getInstance().putString2(String.valueOf(keyObj), param.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "ali" sets pay way 0 and "wechat" sets 2; empty or other values change nothing.
     */
    private void applyPayWay(String payWay) {
        if (TextUtils.isEmpty(payWay)) {
            return;
        }
        if ("ali".equals(payWay)) {
            PayConfigurationManager.getInstance().setLastChoosePayWay(0);
        } else if ("wechat".equals(payWay)) {
            PayConfigurationManager.getInstance().setLastChoosePayWay(2);
        }
    }

    /**
     * Round trip: after setting {"key":"payWay","value":"wechat"}, asking for payWay builds
     * {"key":"payWay","value":"wechat"} from pay way 2. Other keys return the stored request
     * parsed back, key included. A missing record or a null param gives an empty object.
     */
    @Override
    public void tcy_getObjInfo(Object param, WVJBResponseCallback wvjbResponseCallback) {
        JSONObject json = new JSONObject();
        if (param != null) {
            try {
                JSONObject keyobj = new JSONObject(param.toString());
                Object key = keyobj.opt("key");
                if (key != null) {
                    if ("payWay".equals(key)) {
                        json = buildPayWayInfo();
                    } else {
                        String recordJson = AppPreferences.getInstance().getString(String.valueOf(key));
                        if (!TextUtils.isEmpty(recordJson)) {
                            json = new JSONObject(recordJson);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        wvjbResponseCallback.onResult(json);
    }


    /**
     * Both 0 and 1 read back as ali, so writing ali and reading it gives the same answer. Any
     * other stored number yields only the key with no value.
     */
    private JSONObject buildPayWayInfo() {
        JSONObject json = new JSONObject();
        int payVersion = PayConfigurationManager.getInstance().getLastChoosePayWay();
        try {
            json.put("key", "payWay");
            if (payVersion == 0 || payVersion == 1) {
                json.put("value", "ali");
            } else if (payVersion == 2) {
                json.put("value", "wechat");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The code may arrive as a string or a number: "1" and 1 both pass true, any other value
     * passes false. Only a VipWebActivity host is changed.
     */
    @Override
    public void tcy_setMemberPageTitleBg(Object param, WVJBResponseCallback wvjbResponseCallback) {
        try {
            if (param == null) {
                return;
            }
            JSONObject json = new JSONObject(param.toString());
            Object codeObj = json.opt("code");
            if (codeObj == null) {
                return;
            }
            if (activity instanceof VipWebActivity) {
                ((VipWebActivity) activity).fixTitleBarBg("1".equals(String.valueOf(codeObj)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates back navigation to a WebBaseActivity host; other hosts do nothing, and exceptions
     * from the host are caught.
     */
    @Override
    public void tcy_webGoBack(Object param, WVJBResponseCallback wvjbResponseCallback) {
        try {
            if (activity instanceof WebBaseActivity) {
                ((WebBaseActivity) activity).webGoBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_copyToClipboard(Object param, WVJBResponseCallback wvjbResponseCallback) {

    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_openBrowser(Object param, WVJBResponseCallback wvjbResponseCallback) {

    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_openDWC(Object param, WVJBResponseCallback wvjbResponseCallback) {

    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_openDWCGame(Object param, WVJBResponseCallback wvjbResponseCallback) {

    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_startH5Game(Object param, WVJBResponseCallback wvjbResponseCallback) {

    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_startChannelPay(Object param, WVJBResponseCallback wvjbResponseCallback) {

    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_updateWealth(Object param, WVJBResponseCallback wvjbResponseCallback) {

    }

    /**
     * Override kept for the bridge interface; the body is empty and the page gets no reply.
     */
    @Override
    public void tcy_setSignState(Object param, WVJBResponseCallback wvjbResponseCallback) {

    }

    /**
     * Builds <storage>/<package>/avatar/IMG_<current millis>.jpg. Mounted external storage is used
     * first; otherwise the path is <data dir>/data/<package>/avatar. Only the directory is
     * created, not the file.
     */
    private String createAvatarFilePath(Context context) {
        String path = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName()
                    + File.separator + "avatar";
        } else {
            path = Environment.getDataDirectory().getAbsolutePath() + File.separator + "data" + File.separator
                    + context.getPackageName() + File.separator + "avatar";
        }
        File tmp = new File(path);
        // The result of mkdirs is not checked, so a directory that cannot be made still yields a
        // path.
        tmp.mkdirs();
        path += File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
        return path;
    }

    /**
     * The last chosen city wins. Failing that, the last located city is used, and failing that,
     * the default city, with an empty City standing in when there is none.
     */
    private void resolveLocation() {
        City defaultCity = ApiManager.getProfileApi().getDefaultCity();
        City dituiCity = ApiManager.getProfileApi().getDituiCity();
        if (!TextUtils.isEmpty(ApiManager.getProfileApi().getLastChoiceCity())) {
            // priority：1
            province = ApiManager.getProfileApi().getLastChoiceProvince();
            city = ApiManager.getProfileApi().getLastChoiceCity();
            district = ApiManager.getProfileApi().getLastChoiceDistrict();
        } else {
            if (!TextUtils.isEmpty(ApiManager.getProfileApi().getLastLocateCity())) {
                // priority：2
                province = ApiManager.getProfileApi().getLastLocateProvince();
                city = ApiManager.getProfileApi().getLastLocateCity();
                district = ApiManager.getProfileApi().getLastLocateDistrict();
            } else {
                // priority：3
                if (defaultCity == null) {
                    defaultCity = new City();
                }
                province = defaultCity.getProvinceName();
                city = defaultCity.getCityName();
                district = defaultCity.getDistrictName();
            }
            // 默认城市没有省份时，使用地推城市
            if ((defaultCity == null || TextUtils.isEmpty(defaultCity.getProvinceName())) && dituiCity != null && !TextUtils.isEmpty(dituiCity.getProvinceName())) {
                province = dituiCity.getProvinceName();
                city = dituiCity.getCityName();
                district = dituiCity.getDistrictName();
            }
        }
    }
}
