/*
 * Declares the services the hall module offers other modules: messages, game lookup and launch,
 * sharing, flowers, web pages, update and download settings, and stored flags. Results come back
 * as return values or through the listener interfaces passed with a call. Message, AppBeanData and
 * GameMode are the main shown data types exchanged.
 */
package com.uc108.mobile.api.hall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import com.uc108.mobile.api.friend.bean.Message;
import com.uc108.mobile.api.gamelibrary.bean.AppBeanData;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.api.hall.bean.CommonAdBean;
import com.uc108.mobile.api.hall.bean.ListItemData;
import com.uc108.mobile.api.hall.bean.RegisterConfig;
import com.uc108.mobile.api.hall.bean.Share;
import com.uc108.mobile.api.hall.bean.SimpleAdvertisment;
import com.uc108.mobile.api.hall.listener.PrivacyDialogListener;
import com.uc108.mobile.api.hall.widget.flowerview.GiveGoodsListener;
import com.uc108.mobile.basecontent.BaseActivity;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;

/**
 * The hall module's services for the other modules; ApiManager.getHallApi() hands out
 * com.uc108.mobile.gamecenter.api.HallApiImpl.
 */
public interface HallApi {

    /**
     * Passed to both openGame...OrDownload methods; with no default methods, an implementation
     * must supply both callbacks.
     */
    interface DownloadBtnListener {
        void onDownloadClick();

        void onDownloadCancel();
    }

    /**
     * Passed to shareApp; an implementation supplies all three outcomes.
     */
    interface ShareListener {
        void onComplete();

        void onError();

        void onCancel();
    }

    /**
     * The result of receiveFlower: onResult carries a boolean outcome with an error text, and
     * onError carries the text alone.
     */
    interface ReceiveFlowerListener {
        void onResult(boolean result, String error);

        void onError(String error);
    }

    /**
     * The result of sendWantFlowerMsg; unlike ReceiveFlowerListener, its onResult result is a
     * String.
     */
    interface SendWantFlowerListener {
        void onResult(String result, String error);

        void onError(String error);
    }

    int getUserId();
    String getMyAvatar();
    /**
     * setMessageIsRead and deleteMsg act on a single Message, while deleteCenterMessages and
     * getCenterMessages further down deal with the whole list.
     */
    void setMessageIsRead(Message message);
    void deleteMsg(Message message);
    /**
     * This takes a game id as a String. isAppBeanNull also takes an id, getAppCache a package name
     * and getAppBeanByAbbreviation an abbreviation, so check which key each lookup expects.
     */
    AppBeanData getSocialSupportGameBean(String gameid);
    /**
     * isSimple also appears on getAppbeanModifiedName, which additionally takes a GameMode.
     */
    String getGameAreaName(AppBeanData appBeanData,boolean isSimple);
    String getGameVersionName(Context context, AppBeanData appBeanData);
    boolean isGameInstalled(Context context, AppBeanData appBeanData);
    boolean isGameNeedUpdate(Context context, AppBeanData appBeanData);
    /**
     * The four open methods differ by whether they follow a user (userID) or use an invite text,
     * and by whether they offer a download through a DownloadBtnListener.
     */
    void openGameFollowUser(Context context, AppBeanData appBeanData, String desc, String userID);
    void openGameByInvite(Context context, AppBeanData appBeanData, String desc);
    void openGameFollowUserOrDownload(Context context, AppBeanData appBeanData, String desc, String userID, DownloadBtnListener downloadBtnListener);
    void openGameByInviteOrDownload(Context context, AppBeanData appBeanData, String code, DownloadBtnListener downloadBtnListener);
    /**
     * Reports through GiveGoodsListener, not one of the listeners declared here.
     */
    void giveFlower(GiveGoodsListener listener, String id, String userId, int num);
    /**
     * The second overload adds a pageCode. Other methods also open a page from a url and title;
     * note that openEventWebView takes the title before the url, unlike this one.
     */
    void showEventWebActivity(Context context, String url,String title);
    void showEventWebActivity(Context context, String url, String title, String pageCode);
    String getShowTime(long timestamp);
    /**
     * ImageUtils.saveImageToGallery forwards its three arguments here in the same order.
     */
    void saveImageToGallery(Context context, String filePath, boolean isShowToast);
    void showChooseLocationActivity(Context context);
    void showImageViewActivity(Context context,String imgUrl);
    void showImageViewActivity(Activity context, List<String> images, int i);
    String getBlackAppFirstTime();
    String getEngineVersion();
    String getTinkerPatchVersion();
    List<String> getInstallPluginGameList(Context context, boolean isForceMode);
    AppBeanData getAppBeanByAbbreviation(String abbreviation);
    String getSendFlowerTime();
    String getSendFlowerUserid();
    void sendWantFlowerMsg(int accessid, String receiveId, String message, String gameId, SendWantFlowerListener listener);
    /**
     * hasRead travels alongside the Message, which also carries its own stored read flag.
     */
    void openMessageDetailActivity(Context context, Message message, boolean hasRead);
    void openMessageCenterActivity(Context context);
    void openGameDetailActivity(Context context, AppBeanData gameBean);
    void openImageViewActivity(Context context, String imgUrl);
    void deleteCenterMessages();
    List<Message> getCenterMessages();
    void showHallhomeActivity(Activity activity, int selectChildPage, boolean isShowMarket, boolean fromRegist);
    boolean getIsInUserTaskTime();
    void setIsInUserTaskTime(boolean isInTaskTime);
    /**
     * Counts are looked up per package name. getLaunchTimeMillisMap returns a String-to-Long map,
     * and AppBeanData has its own launchCount field.
     */
    int getLaunchTimes(String gamePackageName);
    /**
     * setFirstToVersion and getFirstToVersion are a pair keyed by a version String, while
     * setKeyLastVersion and getLastVersion use an int version code.
     */
    void setFirstToVersion(boolean isFirstToVersion, String version);
    boolean getFirstToVersion(String version);
    boolean getShowIntroduction();
    int getLastVersion();
    /**
     * Reports through ShareListener. shareQQOnActivityResult takes the three arguments of
     * Activity.onActivityResult, so a caller passes its own through unchanged.
     */
    void shareApp(Activity activity, int shareType, ShareListener listener);
    void shareQQOnActivityResult(int requestCode, int resultCode, Intent data);
    void showShareApp2WXActivity(Activity activity,Share share);
    void showMyGameActivity(Activity activity);
    void showGiftWebActivity(Activity activity,String url,String title,AppBeanData gameBean);
    void showGameDetailActivity(Activity activity, AppBeanData appBeanData, boolean isFromMyGame, String fromStr);
    void showFriendGameListActivity(Activity context,List<ListItemData> listItemData);
    void showGameManagementActivity(Activity activity,boolean isClientStart);
    int getHomeTab();
    RegisterConfig getRegisterConfig();
    void setShowIntroduction(boolean isShow);
    boolean isPlatformActExists(Context context);
    void stopGameAndStopService(Context context);
    void exitHallapplication();
    void setKeyLastVersion(int versionCode);
    AppBeanData getAppCache(String packageName, boolean fromCache);
    void checkBackCount(Activity activity,int backCount);
    boolean isAppBeanNull(String gameId);
    boolean getOpenSilentDownload();
    boolean getBindSuperior();
    boolean getCanBindSuperiorChecked();
    void setOpenSilentDownload(boolean isOpenSilentDownload);
    void checkSilentDownload();
    void pauseSilentDownload();
    void checkUpdate(Context context);
    void openWxRenwushuomingActivity(Context context);
    String getIconUrl(String iconUrl);
    String getAppbeanModifiedName(AppBeanData data, GameMode mode, boolean isSimple);
    boolean dealWithFunctionCode(Activity activity, String functionCode);
    void setTagAndToast(Context activity);
    void setTag(Context activity, boolean tag);
    /**
     * The second overload adds the isHotPlayShow flag.
     */
    List<AppBeanData> getInstalledGames(Context context);
    List<AppBeanData> getInstalledGames(Context context, boolean isHotPlayShow);
    Map<String, Long> getLaunchTimeMillisMap();
    void getProfileData(Context mContext);
    String getMyNickname(int userId);
    void receiveFlower(String message, ReceiveFlowerListener receiveFlowerListener);
    /**
     * Takes a whole AppBeanData, while getAppCache looks one up by package name, the same field
     * AppBeanData stores as package_name in its row.
     */
    void replaceAppCache(AppBeanData data);
    void openGiftWebview(Context context, String url, String title);
    void openEventWebView(Context context, String title, String eventUrl);
    void setGameCenterUpdateTime(String updateTime);
    String getGameCenterUpdateTime();
    String getVersionName(boolean isFormatCode);
    void preOpenH5Game(String packageName);
    void openNewGameInH5(String packageName);
    void setGameIsRunning(boolean isRunning);
    String getUpdateDirectory(Context context);
    boolean isInMainProcess(Context applicationContext);
    /**
     * A long form of showShareApp2WXActivity: the Share overload above bundles the content, while
     * this one takes tag, image path, image JSON, title, description and url as separate Strings,
     * plus a share type and a login flag.
     */
    void showShareApp2WXActivity(Activity activity, String shareTag, String imgPath, String imgUrlJson, String title, String desc, String url, int shareType, boolean isNeedLogin);
    void openGameByAbbr(Activity activity, String abbr);
    void openFeedbackWebActivity(Context context);
    void openFeedbackWebActivity(Context context, String accid);
    /**
     * Takes the flag before the key, the reverse of RedPointMessageUtils.putPointNeedShow, which
     * takes the key first.
     */
    void redUtilsSetRedPoint(boolean isRed, String key);
    void setPluginGameState(Context context, int state);
    /**
     * The only method that returns a Dialog; its PrivacyDialogListener is passed along with the
     * Activity.
     */
    Dialog showTcyPrivacyDialog(Activity context, PrivacyDialogListener privacyDialogListener);
    void showSimpleWebActivity(Context context,String url,String title);
    CommonAdBean getAdMineVipImgConfig();
    CommonAdBean getAdMineNameChangeImgConfig();
    /**
     * saveMemberInfo takes a JSONObject while getMemberInfo returns a String; savePayWay and
     * getPayWay follow the same shape.
     */
    void saveMemberInfo(JSONObject object);
    String getMemberInfo();
    void startVipWebActivity(Context context, String vipUrl, String title);
    String getPayWay();
    void savePayWay(JSONObject payWay);
    String getGameShareAppCode();
    String getGameShareContent();
    void setGameShareContent(String content);
    void checkGameShareContent(Context context);
    /**
     * These form a pair under a type String: the getter takes a limit count, and the setter
     * addresses an index and stores a long time.
     */
    long getPowerDialogShowTime(String type, int powerDialogLimitCount);
    void setPowerDialogShowTime(String type, int index, long currentTime);
    /**
     * Returns a raw Map, so callers get no key or value types and must cast.
     */
    Map getRequestHeader();
    void showNeedCheckTcyAppUpdateByEngineDialog(Activity context);
    void installApk(String apkPath, String packageName);
    String getTcyChannel();
    void initHallDownloadManager();
    void setTcyappUpdateState(int state);
    SimpleAdvertisment getSimpleRealNameAdvertisment();
    /**
     * The Runnable is handed over with the activity; the interface sets no time for it to run.
     */
    void initPrivacyAndSdk(Activity activity, Runnable runnable);
    int getTcyAppUpdateState();
    void updateTabMineRedPoint(BaseActivity activity);
    Set<String> getOldH5SetStringValue();
    boolean getH5GameIsNeedNativeWeb();
    /**
     * The native web flags come in get/set pairs: setNeedShowChangeNativeWebDialog with
     * getIsNeedShowChangeNativeWebDialog, and setChangeNativeWebTipsShowed with
     * getChangeNativeWebTipsShowed.
     */
    void setH5GameIsNeedNativeWeb(boolean needShowNativeWevpageDialog);
    void setNeedShowChangeNativeWebDialog(boolean changeNativeWebDialogShowed);
    boolean getIsNeedShowChangeNativeWebDialog();
    void showImMessageNotification(String title, String content, String gameStr);
    boolean getChangeNativeWebTipsShowed();
    void setChangeNativeWebTipsShowed(boolean b);
    String getHomeCouponJsonData();
    String getGameCode();
}
