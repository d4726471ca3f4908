/*
 * Exposes the hall's shared services to other modules by implementing HallApi. Each method hands
 * off to a hall singleton: preferences, the message DAO, game caches, download and share SDKs, or
 * an Intent that starts a hall screen. The class keeps no state of its own; everything lives in
 * AppPreferences, AppDataDao, GameCacheManager and the broadcast manager, so any instance behaves
 * the same. The game-open methods check install, update and download-task state before choosing
 * between launching, downloading, updating or resuming. shareApp builds a keyed parameter map and
 * passes it to doShare, which converts the hall share type into the share SDK's target type.
 */
package com.uc108.mobile.gamecenter.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ct108.sdk.profile.ProfileManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymevo.m.ctthread.ThreadManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.data.ImageData;
import com.uc108.ctimageloader.database.PortraitImageDataOperator;
import com.uc108.ctimageloader.listener.CtImageLoadingListener;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.BitmapUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.ChannelUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.friend.bean.Message;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.AppBeanData;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.api.hall.HallApi;
import com.uc108.mobile.api.hall.bean.CommonAdBean;
import com.uc108.mobile.api.hall.bean.ListItemData;
import com.uc108.mobile.api.hall.bean.RegisterConfig;
import com.uc108.mobile.api.hall.bean.Share;
import com.uc108.mobile.api.hall.bean.SimpleAdvertisment;
import com.uc108.mobile.api.hall.listener.PrivacyDialogListener;
import com.uc108.mobile.api.hall.widget.flowerview.GiveGoodsListener;
import com.uc108.mobile.api.profile.bean.UserGoods;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.ctsharesdk.CtShareSDK;
import com.uc108.mobile.ctsharesdk.listener.CtShareListener;
import com.uc108.mobile.ctsharesdk.tools.Utils;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.advertise.AdvertisementManager;
import com.uc108.mobile.gamecenter.advertise.config.AdConfigProvider;
import com.uc108.mobile.gamecenter.application.HallApplicationLike;
import com.uc108.mobile.gamecenter.GameShareDialogHelper;
import com.uc108.mobile.gamecenter.bean.Advertisement;
import com.uc108.mobile.gamecenter.dao.AppDataDao;
import com.uc108.mobile.gamecenter.download.DownloadTaskManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.notification.GameNotificationManager;
import com.uc108.mobile.gamecenter.profilemodule.cache.MemberInfoManager;
import com.uc108.mobile.gamecenter.redpoint.RedPointUtils;
import com.uc108.mobile.gamecenter.startup.StartupChecker;
import com.uc108.mobile.gamecenter.tinker.TinkerHelper;
import com.uc108.mobile.gamecenter.ui.EventWebActivity;
import com.uc108.mobile.gamecenter.ui.FeedbackByWebActivity;
import com.uc108.mobile.gamecenter.ui.GameDetailActivity;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.GameDetailWebActivity;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;
import com.uc108.mobile.gamecenter.ui.ImageViewActivity;
import com.uc108.mobile.gamecenter.ui.MessageCenterActivity;
import com.uc108.mobile.gamecenter.ui.MessageDetailActivity;
import com.uc108.mobile.gamecenter.ui.SimpleWebActivity;
import com.uc108.mobile.gamecenter.ui.SplashActivity;
import com.uc108.mobile.gamecenter.ui.WxRenwushuomingActivity;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.ChannelUtils2;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamecenter.util.ProfileMenuHandler;
import com.uc108.mobile.gamecenter.util.ImageUtils2;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.sp.GameLibraryConfigManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.library.mcagent.BusinessUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Holds no fields, so each call reads fresh state from the singletons it uses. Several methods
 * cast their Context to Activity or HallHomeActivity, so callers must pass that kind of context or
 * get a ClassCastException.
 */
public class HallApiImpl implements HallApi{
    @Override
    public int  getUserId(){
        int userId = ProfileManager.getInstance().getUserProfile().getUserId();
        // When the profile reports 0, the account API's real-name user id is used instead, and
        // that value is returned as is, even if it is also 0.
        if (userId == 0) {
            userId = ApiManager.getAccountApi().getRealNameUserid();
        }
        return userId;
    }
    @Override
    public String getMyAvatar(){
        // Looks up the cached portrait by the id from getUserId, so the real-name fallback also
        // applies to the avatar lookup.
        ImageData userAvatar = PortraitImageDataOperator.getUserAvatar(String.valueOf(getUserId()));
        if (userAvatar != null && !TextUtils.isEmpty(userAvatar.url)) {
            return userAvatar.url;
        }else{
            // Falls back to the data center's portrait URL, or null when it has no portrait data;
            // the URL returned there may itself be empty.
            return UserDataCenter.getInstance().getPortraitData() == null ? null : UserDataCenter.getInstance().getPortraitData().portraiturl;
        }
    }
    @Override
    public void setMessageIsRead(Message message) {
        // The read flag is the string "1", and the change lasts only because the whole message is
        // saved again right after.
        message.setIsRead("1");
        AppDataDao.saveMessage(message);
    }

    @Override
    public void deleteMsg(Message message) {
        // Deletes from the store before broadcasting, so a receiver that reloads on
        // "MESSAGE_DEL_SINGLE" no longer sees the message. Receivers must read the id from the
        // "delMessageId" extra.
        AppDataDao.deleteMessage(Integer.valueOf(message.getId()));
        Intent intent = new Intent("MESSAGE_DEL_SINGLE");
        intent.putExtra("delMessageId", message.getId());
        HallBroadcastManager.getInstance().sendBroadcast(intent);
    }

    @Override
    public AppBeanData getSocialSupportGameBean(String gameid) {
        return GameCacheManager.getInstance().getAppCacheByAbbr(gameid);
    }

    @Override
    public String getGameAreaName(AppBeanData appBeanData,boolean isSimple) {
        // Always uses classic mode; getAppbeanModifiedName is the variant that takes the mode as
        // an argument.
        AppBean appBean = new AppBean(appBeanData);
        return appBean.getGameAreaName(GameMode.MODE_CLASSIC,isSimple);
    }

    @Override
    public String getGameVersionName(Context context, AppBeanData appBeanData) {
        return GameUtils.getGameVersionName(new AppBean(appBeanData));
    }

    @Override
    public boolean isGameInstalled(Context context, AppBeanData appBeanData) {
        return GameUtils.isGameInstalled(new AppBean(appBeanData));
    }

    @Override
    public boolean isGameNeedUpdate(Context context, AppBeanData appBeanData) {
        return GameUtils.isGameNeedUpdate(new AppBean(appBeanData));
    }

    @Override
    public void openGameFollowUser(Context context, AppBeanData appBeanData, String desc, String userID) {
        GameUtils.openGameFollowUser(context,new AppBean(appBeanData),desc,userID);
    }

    @Override
    public void openGameByInvite(Context context, AppBeanData appBeanData, String desc) {
        GameUtils.openGameByInvited(context,new AppBean(appBeanData),desc);
    }

    @Override
    public void openGameFollowUserOrDownload(final Context context, AppBeanData appBeanData, String desc, String userID, final DownloadBtnListener downloadBtnListener) {
        // Wraps the data in a fresh AppBean, and every GameUtils check below works on that
        // wrapper.
        AppBean appBean = new AppBean(appBeanData);
        boolean installed =  GameUtils.isGameInstalled(appBean);
        boolean needUpdate = GameUtils.isGameNeedUpdate(appBean);
        // The operate state comes from the current download task for the game's package and
        // selects the branch below when the game can't simply be opened.
        int mOperate = GameUtils.getOperateState(GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName), appBean, true);
        // Adapter that forwards download-button events to the caller's listener; a null listener
        // is allowed, and the events are then dropped.
        GameUtils.DownloadBtnListenr btnListener =new GameUtils.DownloadBtnListenr() {
            @Override
            public void onDownloadClick() {
                if(downloadBtnListener != null){
                    downloadBtnListener.onDownloadClick();
                }
            }

            @Override
            public void onDownloadCancel() {
                if(downloadBtnListener != null){
                    downloadBtnListener.onDownloadCancel();
                }
            }
        };
        // An installed, current game opens at once. Otherwise the operate state decides: 4
        // downloads, 8 updates, 32 resumes, and 16 opens the social download page. Any other state
        // does nothing. For example, an installed game that needs an update and has state 8 goes
        // to updateGame.
        if (installed && !needUpdate) {
            GameUtils.openGameFollowUser(context,appBean,desc,userID);
        } else {
            if (mOperate == 4) {
                //下载游戏
                GameUtils.downloadGame(context,appBean,btnListener);
            } else if (mOperate == 8) {
                //更新游戏
                GameUtils.updateGame(context,appBean,btnListener);
            } else if (mOperate == 16) {
                // Passes the description and the followed user id, with an empty invite code.
                GameDetailLauncher.openSocialGameDownload(context,appBean,desc,userID,"");
            } else if (mOperate == 32) {
                //继续下载
                GameUtils.resumeGame(context,appBean,btnListener);
            }
        }
    }

    /**
     * Follows the same decision as openGameFollowUserOrDownload, but launches through the invite
     * path and carries the invite code instead of a followed user.
     */
    @Override
    public void openGameByInviteOrDownload(final Context context, AppBeanData appBeanData, String code, final DownloadBtnListener downloadBtnListener) {
        AppBean appBean = new AppBean(appBeanData);
        boolean installed =  GameUtils.isGameInstalled(appBean);
        boolean needUpdate = GameUtils.isGameNeedUpdate(appBean);
        int mOperate = GameUtils.getOperateState(GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName), appBean, true);
        GameUtils.DownloadBtnListenr btnListener =new GameUtils.DownloadBtnListenr() {
            @Override
            public void onDownloadClick() {
                if(downloadBtnListener != null){
                    downloadBtnListener.onDownloadClick();
                }
            }

            @Override
            public void onDownloadCancel() {
                if(downloadBtnListener != null){
                    downloadBtnListener.onDownloadCancel();
                }
            }
        };
        if (installed && !needUpdate) {
            // Routes through the HallApi instance registered with ApiManager rather than calling
            // this object directly, so the registered implementation decides how to open the game.
            ApiManager.getHallApi().openGameByInvite(context,appBean,code);
        } else {
            if (mOperate == 4) {
                //下载游戏
                GameUtils.downloadGame(context,appBean,btnListener);
            } else if (mOperate == 8) {
                //更新游戏
                GameUtils.updateGame(context,appBean,btnListener);
            } else if (mOperate == 16) {
                // The social download page gets no description or user id here, only the invite
                // code.
                GameDetailLauncher.openSocialGameDownload(context,appBean,null,null,code);
            } else if (mOperate == 32) {
                //继续下载
                GameUtils.resumeGame(context,appBean,btnListener);
            }
        }
    }

    @Override
    public void giveFlower(final GiveGoodsListener listener, String id, final String userId, final int num) {
        // The giver's id is read once before the request, so both callbacks store the flower count
        // under that same id.
        final int myId = ApiManager.getHallApi().getUserId();
        HallApi2.getInstance().giveGoods(new HallApi2.GiveGoodsListener2() {
            @Override
            public void onGiveGoodsResult(boolean result, String reason, UserGoods userGoods) {
                // When the server returns the giver's goods, their number becomes the stored
                // flower count and is passed to onResult with the server's result flag and reason.
                if (userGoods != null) {
                    ApiManager.getProfileApi().setFlowerNumber(myId, (int) userGoods.getNumber());
                }
                if (userGoods != null) {
                    listener.onResult(result,reason, (int) userGoods.getNumber());
                } else {
                    AppPreferences.getInstance();
                    // With no goods in the reply, the stored count is raised by num, saved and
                    // reported through onError. For example, a stored 10 with num 3 saves and
                    // reports 13.
                    int flowerNumber = ApiManager.getProfileApi().getFlowerNumber(myId) + num;
                    ApiManager.getProfileApi().setFlowerNumber(myId, flowerNumber);
                    listener.onError(flowerNumber);
                }
            }

            @Override
            public void onFailure(String error) {
                AppPreferences.getInstance();
                // A failed request updates the count the same way, adding num to the stored value
                // before calling onError.
                int flowerNumber = ApiManager.getProfileApi().getFlowerNumber(myId) + num;
                ApiManager.getProfileApi().setFlowerNumber(myId, flowerNumber);
                listener.onError(flowerNumber);
            }
        }, id, userId, ApiManager.getFriendApi().isMyFriend(userId), "1",num);
    }

    @Override
    public void showEventWebActivity(Context context, String url,String title) {
        // The URL and title go under "webviewUrl" and "toolBarName". openGiftWebview,
        // openEventWebView and showSimpleWebActivity use the same keys, so the receiving
        // activities must keep reading these names.
        Intent intent = new Intent(context, EventWebActivity.class);
        intent.putExtra("webviewUrl",url);
        intent.putExtra("toolBarName",title);
        context.startActivity(intent);
    }

    @Override
    public void showEventWebActivity(Context context, String url, String title, String pageCode) {
        Intent intent = new Intent(context, EventWebActivity.class);
        intent.putExtra("webviewUrl",url);
        intent.putExtra("toolBarName",title);
        // Adds the page code under the "code" extra, on top of the keys of the two-argument
        // overload.
        intent.putExtra("code",pageCode);
        context.startActivity(intent);
    }

    @Override
    public String getShowTime(long timestamp) {
        return GameCenterUtils.formatRelativeTime(timestamp);
    }

    @Override
    public void saveImageToGallery(Context context, String filePath, boolean isShowToast) {
        ImageUtils2.saveImage(context,filePath,isShowToast);
    }

    @Override
    public void showChooseLocationActivity(Context context) {
        // The context must be an Activity because of this cast; an application context throws
        // ClassCastException.
        GameDetailLauncher.openChooseLocationDefault((Activity) context);
    }

    @Override
    public void showImageViewActivity(Context context,String imgUrl) {
        // Same Activity cast as showChooseLocationActivity; the list overload below takes an
        // Activity directly.
        GameDetailLauncher.openSingleImage((Activity) context,imgUrl);
    }

    @Override
    public void showImageViewActivity(Activity context, List<String> images, int i) {
        GameDetailLauncher.openImageViewer(context,images,i);
    }

    @Override
    public String getBlackAppFirstTime() {
        return AppPreferences.getInstance().getBlackAppFirstTime();
    }

    @Override
    public String getEngineVersion() {
        return BusinessUtils.getEngineVersion();
    }

    @Override
    public String getTinkerPatchVersion() {
        return TinkerHelper.getPatchVersion();
    }

    @Override
    public List<String> getInstallPluginGameList(Context context, boolean isForceMode) {
        // Keeps only installed games whose appType is 2 and collects their abbreviations, giving
        // an empty list when none match.
        List<AppBean> games = GameUtils.getInstalledGames(context);

        List<String> pluginGameAbbrList = new ArrayList<String>();
        for (AppBean gameBean : games) {
            if(gameBean.appType == 2){
                pluginGameAbbrList.add(gameBean.gameAbbreviation);
            }
        }
        return pluginGameAbbrList;
    }

    @Override
    public AppBeanData getAppBeanByAbbreviation(String abbreviation) {
        return GameCacheManager.getInstance().getAppCacheByAbbr(abbreviation);
    }

    @Override
    public String getSendFlowerTime() {
        // Keyed by getUserId, so the real-name fallback applies to the lookup.
        return AppPreferences.getInstance().getSendFlowerTime(getUserId() + "");
    }

    @Override
    public String getSendFlowerUserid() {
        // Keyed by the raw profile id without the real-name fallback; sendWantFlowerMsg writes the
        // receiver ids under that same raw id.
        return AppPreferences.getInstance().getSendFlowerUserIds(ProfileManager.getInstance().getUserProfile().getUserId()+"");
    }

    @Override
    public void sendWantFlowerMsg(int accessid, String receiveId, String message, String gameId, final SendWantFlowerListener listener) {
        HallApi2.getInstance().sendFriendMessage(new HallApi2.SendFlowerListener() {
            @Override
            public void onSendFlowerResult(String result, String error) {
                // The caller's listener hears the result before the local send records are
                // written.
                if (listener != null) {
                    listener.onResult(result, error);
                }

                // Only the exact string "true" counts as success. On success, the send time is
                // stored and receiveId is added to the current profile's receiver list, and
                // getSendFlowerTime and getSendFlowerUserid read these back.
                if (result.equals("true")){
                    Date date = new Date();
                    SimpleDateFormat format = new SimpleDateFormat("");
                    String sendTime = format.format(date);
                    AppPreferences.getInstance().saveSendFlowerTime(ProfileManager.getInstance().getUserProfile().getUserId()+"", sendTime);
                    AppPreferences.getInstance().addSendFlowerUserId(ProfileManager.getInstance().getUserProfile().getUserId()+"", receiveId);
                }
            }

            @Override
            public void onFailure(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        }, null, accessid, receiveId, message, gameId);
    }

    @Override
    public void openMessageDetailActivity(Context context, Message message, boolean hasRead) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        // The message goes in as a single extra, and hasRead is sent under the "hasWebView" key,
        // which is the name MessageDetailActivity must read.
        intent.putExtra("message", message);
        intent.putExtra("hasWebView", hasRead);
        context.startActivity(intent);
    }

    @Override
    public void openMessageCenterActivity(Context context) {
        Intent intent = new Intent(context,MessageCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void openGameDetailActivity(Context context, AppBeanData gameBean) {
        // A null bean or context makes the call do nothing, and no event is logged.
        if(gameBean!=null&&context!=null){
            // An empty or null h5Detail opens the native detail screen, marked as not from "my
            // game" and with an empty source. Otherwise the h5Detail URL opens in the web detail
            // screen with the animation flag. Both paths log "checkgamedetail" with the package
            // name after starting.
            if(TextUtils.isEmpty(gameBean.h5Detail)){
                Intent intent = new Intent(context,GameDetailActivity.class);
                intent.putExtra("app_bean",new AppBean(gameBean));
                intent.putExtra("is_from_my_game", false);
                intent.putExtra("from_str", "");
                context.startActivity(intent);
                EventUtil.onEvent("checkgamedetail", gameBean.gamePackageName);
            }else{
                Intent intent = new Intent(context,GameDetailWebActivity.class);
                intent.putExtra("webviewUrl", gameBean.h5Detail);
                intent.putExtra("is_need_anim", true);
                context.startActivity(intent);
                EventUtil.onEvent("checkgamedetail", gameBean.gamePackageName);
            }
        }



    }

    @Override
    public void openImageViewActivity(Context context, String imgUrl) {
        // Wraps the single URL in a one-element list because ImageViewActivity reads a list under
        // "images_list".
        ArrayList<String> list = new ArrayList<String>();
        list.add(imgUrl);
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putStringArrayListExtra("images_list", list);
        context.startActivity(intent);
    }

    @Override
    public void deleteCenterMessages() {
        // Clears storage before broadcasting "MESSAGE_DEL_ALL" with no extras, so listeners that
        // reload find an empty store.
        AppDataDao.clearMessages();
        Intent intent = new Intent("MESSAGE_DEL_ALL");
        HallBroadcastManager.getInstance().sendBroadcast(intent);
    }

    @Override
    public List<Message> getCenterMessages() {
        return AppDataDao.getAllMessages();
    }

    @Override
    public void showHallhomeActivity(Activity activity, int selectChildPage, boolean isShowMarket, boolean fromRegist) {
        Intent intent = new Intent(activity, HallHomeActivity.class);
        // With CLEAR_TOP, an existing HallHomeActivity in the task is reused and every activity
        // above it is finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清空栈
        // The top-level page comes from the channel default, the same value getHomeTab returns,
        // rather than from a parameter. fromRegist is sent as "showNicknameDialog".
        intent.putExtra("selectPage", ChannelUtils2.getDefaultValue());
        intent.putExtra("selectChildPage", selectChildPage);
        intent.putExtra("showUpdate", isShowMarket);
        intent.putExtra("showNicknameDialog", fromRegist);
        activity.startActivity(intent);
    }

    @Override
    public boolean getIsInUserTaskTime() {
        return AppPreferences.getInstance().isInUserTaskTime();
    }

    @Override
    public void setIsInUserTaskTime(boolean isInTaskTime) {
        AppPreferences.getInstance().setInUserTaskTime(isInTaskTime);
    }

    @Override
    public int getLaunchTimes(String gamePackageName) {
        return AppDataDao.getLaunchTimes(gamePackageName);
    }

    @Override
    public void setFirstToVersion(boolean isFirstToVersion, String version) {
        AppPreferences.getInstance().setFirstToVersion(true, version);
    }

    @Override
    public boolean getFirstToVersion(String version) {
        return AppPreferences.getInstance().isFirstToVersion(version);
    }

    @Override
    public boolean getShowIntroduction() {
        return AppPreferences.getInstance().isShowIntroduction();
    }

    @Override
    public int getLastVersion() {
        return AppPreferences.getInstance().getLastVersion();
    }

    @Override
    public void shareApp(final Activity activity, final int shareType,  final ShareListener listener) {
        // A null activity ends the call at once, without notifying the listener.
        if(activity==null){
            return;
        }
        // Type 0 needs the WeChat client installed and type 2 needs the QQ client. A missing
        // client shows a toast and returns without calling the listener. Other types skip the
        // client check.
        if(shareType == 0){
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "");
            boolean isWXInstalled = api.isWXAppInstalled();
            if (isWXInstalled) {
            } else {
                ToastUtils.showToastNoRepeat(R.string.toast_tips_uninstasll_weixin);
                return;
            }
        }else if(shareType == 2){
            if(!Utils.isQQClientAvailable(activity)){
                ToastUtils.showToastNoRepeat(R.string.toast_tips_uninstasll_qq);
                return;
            }
        }
        // Share text and images come from a JSON config held by the profile API. A parse exception
        // is printed and leaves share null.
        String shareJson = ApiManager.getProfileApi().getKeyShareJson();
        Share share = null;
        try {
            share = new Gson().fromJson(shareJson, new TypeToken<Share>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty Share is used when the config is missing or unparsable, so every field below
        // takes its resource-based fallback.
        if (share == null) {
            share = new Share();
        }
        // The SDK parameter map uses numeric keys plus the "Activity" entry. Key 0 starts at 2 and
        // only the big-image path below changes it.
        final HashMap<Object, Object> params = new HashMap<Object, Object>();
        params.put(0, 2);
        params.put("Activity", activity);
        // A config shareType of 2 takes the big-image path, where the share starts only after the
        // image finishes loading.
        if (share.shareType == 2) {
            //带图片
            HallImageLoader.getInstance().loadImage(share.bigImgUrl, new CtImageLoadingListener() {

                @Override
                public void onLoadingStarted(String arg0, View arg1) {
                }

                @Override
                public void onLoadingComplete(int statusCode, String arg0, View arg1, Bitmap result, String resultDesc) {
                    // Moves onto the activity's UI thread before changing params and starting the
                    // share.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Status 0 switches key 0 to 1, puts the compressed bitmap under key 6
                            // and shares. Any other status reports onError, and no share happens.
                            if (statusCode == 0) {
                                //成功
                                params.put(0, 1);
                                params.put(6,BitmapUtils.compressBitmap(result , 400.0F , 400));
                                LogUtil.d("thmShare sharBigImg313" );
                                doShare(shareType, params, listener);
                            } else {
                                if(listener != null){
                                    listener.onError();
                                }
                            }
                        }
                    });
                }
            });
        } else {
            //不带图片
            if (TextUtils.isEmpty(share.url)) {
                params.put(8, activity.getString(R.string.share_url));
            } else {
                params.put(8, share.url);
            }
            if (TextUtils.isEmpty(share.imgUrl)) {
                //小图
                Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
                if (bmp.getHeight() > 100 && bmp.getWidth() > 100) {
                    Bitmap bmpTmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                    params.put(6, bmpTmp);
                    bmp.recycle();
                } else {
                    params.put(6, bmp);
                }
            } else {
                // A configured image URL goes under key 5 as a string, instead of a bitmap under
                // key 6.
                params.put(5, share.imgUrl);
            }
            //check文字
            if (TextUtils.isEmpty(share.title)) {
                params.put(1, activity.getResources().getString(R.string.tcy));
            } else {
                params.put(1, share.title);
            }

            if (TextUtils.isEmpty(share.content)) {
                params.put(3, activity.getResources().getString(R.string.share_description));
            } else {
                params.put(3, share.content);
            }
            doShare(shareType, params, listener);
        }
    }

    /**
     * Turns the hall share type into the SDK target type and forwards each SDK outcome to the
     * optional listener.
     */
    private void doShare(int shareType, HashMap<Object, Object> params,final ShareListener listener){
        // 转换为分享SDK的平台类型
        int shareTargetType = 1;
        // Type 1 keeps the initial 1, type 2 becomes 3, and any other value, including 0, becomes
        // 0. For example, shareType 5 shares with target 0.
        if (shareType == 2) {
            shareTargetType = 3;
        } else if (shareType == 0 || shareType != 1) {
            shareTargetType = 0;
        }

        CtShareSDK.share(shareTargetType, false, params, new CtShareListener() {

            @Override
            public void onError(int error, String errMsg) {
                if(listener != null){
                    listener.onError();
                }
            }

            @Override
            public void onComplete(int shareid, HashMap<String, Object> statuses) {
                if(listener != null){
                    listener.onComplete();
                }
            }

            @Override
            public void onCancel() {
                if(listener != null){
                    listener.onCancel();
                }
            }

        });
    }

    @Override
    public void shareQQOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the host activity's onActivityResult so the share SDK receives the
        // QQ share result.
        CtShareSDK.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void showShareApp2WXActivity(Activity activity,Share share) {
        GameDetailLauncher.shareAppWithShare(activity,share);
    }

    @Override
    public void showMyGameActivity(Activity activity) {
        GameDetailLauncher.openMyGame(activity);
    }

    @Override
    public void showGiftWebActivity(Activity activity,String url,String title,AppBeanData gameBean) {
        // A null bean is passed on as null instead of being wrapped in an AppBean.
        GameDetailLauncher.openGiftWeb(activity,url,title,gameBean==null?null:new AppBean(gameBean));
    }

    @Override
    public void showGameDetailActivity(Activity activity, AppBeanData appBeanData, boolean isFromMyGame, String fromStr) {
        GameDetailLauncher.openGameDetailFull(activity,new AppBean(appBeanData),isFromMyGame,fromStr);
    }

    @Override
    public void showFriendGameListActivity(Activity context,List<ListItemData> listItemData) {
        GameDetailLauncher.openFriendGameList(context,listItemData);
    }

    @Override
    public void showGameManagementActivity(Activity activity,boolean isClientStart) {
        GameDetailLauncher.openGameManagementWithUpdate(activity,isClientStart);
    }

    @Override
    public int getHomeTab() {
        return ChannelUtils2.getDefaultValue();
    }

    @Override
    public RegisterConfig getRegisterConfig() {
        return com.uc108.mobile.gamecenter.register.RegisterConfigManager.getInstance().getRegisterConfig();
    }

    @Override
    public void setShowIntroduction(boolean isShow) {
        AppPreferences.getInstance().setShowIntroduction(isShow);
    }

    @Override
    public boolean isPlatformActExists(Context context) {
        return GameUtils.isPlatformActExists(context);
    }

    @Override
    public void stopGameAndStopService(Context context) {
        GameDownloadManager.getInstance().pauseAll();
    }

    @Override
    public void exitHallapplication() {
        // After exiting, the static openAppFunction on SplashActivity is cleared so it no longer
        // holds its value.
        HallApplicationLike.exit();
        SplashActivity.openAppFunction = null;
    }

    @Override
    public void setKeyLastVersion(int versionCode) {
        AppPreferences.getInstance().setLastVersion(versionCode);
    }

    @Override
    public AppBeanData getAppCache(String packageName, boolean fromCache) {
        return GameCacheManager.getInstance().getAppCache(packageName, fromCache);
    }

    @Override
    public void checkBackCount(Activity activity,int backCount) {
        GameCenterUtils.checkBackToProfile(activity,backCount);
    }

    @Override
    public boolean isAppBeanNull(String gameId) {
        // True when GameUtils finds no bean for the id.
        return GameUtils.getAppBeanById(gameId)==null;
    }

    @Override
    public boolean getOpenSilentDownload() {
        return AppPreferences.getInstance().isOpenSilentDownload();
    }

    @Override
    public boolean getBindSuperior() {
        return AppPreferences.getInstance().isBindSuperior();
    }

    @Override
    public boolean getCanBindSuperiorChecked() {
        return AppPreferences.getInstance().isKeyCanBindSuperiorChecked();
    }

    @Override
    public void setOpenSilentDownload(boolean isOpenSilentDownload) {
        AppPreferences.getInstance().setOpenSilentDownload(isOpenSilentDownload);
    }

    @Override
    public void checkSilentDownload() {
        GameDownloadManager.getInstance().checkSilentDownload();
    }

    @Override
    public void pauseSilentDownload() {
        GameDownloadManager.getInstance().pauseSilentDownload();
    }

    @Override
    public void checkUpdate(Context context) {
        // Shows both the dialog and toast results and the download page, and skips checking for an
        // existing download task.
        TcyAppUpdateUtil.UpdateOptions updateOptions = new TcyAppUpdateUtil.UpdateOptions();
        updateOptions.showDialog=true;
        updateOptions.showToast = true;
        updateOptions.checkDownloadTask = false;
        updateOptions.showDownloadPage = true;
        // Requires an Activity because of the cast; completion is ignored, since onFinish is
        // empty.
        TcyAppUpdateUtil.startUpdateCheck((Activity) context, updateOptions, new TcyAppUpdateUtil.UpdateCallback() {
            @Override
            public void onFinish() {
                // do nothing
            }
        });
    }

    @Override
    public void openWxRenwushuomingActivity(Context context) {
        Intent intent = new Intent(context,WxRenwushuomingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getIconUrl(String iconUrl) {
        return ChannelUtils2.getLogoUrl(iconUrl);
    }

    @Override
    public String getAppbeanModifiedName(AppBeanData data, GameMode mode, boolean isSimple) {
        return new AppBean(data).getGameAreaName(mode, isSimple);
    }

    @Override
    public boolean dealWithFunctionCode(Activity activity, String functionCode) {
        return ProfileMenuHandler.getInstance().onMenuClick(activity, functionCode);
    }

    @Override
    public void setTagAndToast(Context activity) {
        // Requires a HallHomeActivity. The toast shows only when the tag is set and the user is
        // the same. The tag is cleared whenever it was set, so one setTag(true) yields at most one
        // toast.
        HallHomeActivity hallHomeActivity = (HallHomeActivity)activity;
        if (hallHomeActivity.getTag()) {
            if (hallHomeActivity.isTheSameUser()) {
                Toast.makeText(activity, "恭喜你得到5朵鲜花", Toast.LENGTH_LONG).show();
            }
            hallHomeActivity.setTag(false);
        }
    }

    @Override
    public void setTag(Context activity, boolean tag) {
        HallHomeActivity hallHomeActivity = (HallHomeActivity)activity;
        hallHomeActivity.setTag(tag);
    }

    @Override
    public List<AppBeanData> getInstalledGames(Context context) {
        // Defaults isHotPlayShow to true.
        return getInstalledGames(context, true);
    }

    @Override
    public List<AppBeanData> getInstalledGames(Context context, boolean isHotPlayShow) {
        List<AppBeanData> games = new ArrayList<>();
        // Queries classic mode with both boolean filters false and copies the results into a new
        // list, so adding to or removing from the returned list leaves GameUtils' list unchanged.
        for (AppBeanData gameBean : GameUtils.getInstalledGames(context,false,false, GameMode.MODE_CLASSIC,isHotPlayShow)) {
            games.add(gameBean);
        }
        return games;
    }

    @Override
    public Map<String, Long> getLaunchTimeMillisMap() {
        return AppDataDao.getLaunchTimeMap();
    }

    @Override
    public void getProfileData(Context mContext) {
        // Requires a HallHomeActivity, which does the actual profile loading.
        HallHomeActivity hallHomeActivity = (HallHomeActivity)mContext;
        hallHomeActivity.getProfileData();
    }

    @Override
    public String getMyNickname(int userId) {
        return GameCenterUtils.getNickname(userId);
    }

    @Override
    public void receiveFlower(String message, final ReceiveFlowerListener receiveFlowerListener) {
        // Passes the flower message to addUserFinish with null as the last argument; a null
        // listener drops both outcomes.
        HallApi2.getInstance().addUserFinish(message, new HallApi2.AddUserFinishListener() {
            @Override
            public void onAddResult(boolean result, String error) {
                if (receiveFlowerListener != null) {
                    receiveFlowerListener.onResult(result, error);
                }
            }

            @Override
            public void onFailure(String error) {
                if (receiveFlowerListener != null) {
                    receiveFlowerListener.onError(error);
                }
            }
        },null);
    }

    @Override
    public void replaceAppCache(AppBeanData data) {
        // The cache entry is replaced with a fresh AppBean wrapper around the given data.
        GameCacheManager.getInstance().replaceAppCache(new AppBean(data));
    }

    @Override
    public void openGiftWebview(Context context, String url, String title) {
        Intent intent = new Intent(context, EventWebActivity.class);
        intent.putExtra("webviewUrl",url);
        intent.putExtra("toolBarName",title);
        context.startActivity(intent);
    }

    @Override
    public void openEventWebView(Context context, String title, String eventUrl) {
        Intent intent = new Intent(context, EventWebActivity.class);
        intent.putExtra("webviewUrl",eventUrl);
        intent.putExtra("toolBarName",title);
        context.startActivity(intent);
    }

    @Override
    public void setGameCenterUpdateTime(String updateTime) {
        // Writes the same "game_center_update_time" key that getGameCenterUpdateTime reads.
        GameLibraryConfigManager.getInstance().setStringValue("game_center_update_time", updateTime);
    }

    @Override
    public String getGameCenterUpdateTime() {
        return GameLibraryConfigManager.getInstance().getStringValue("game_center_update_time");
    }

    @Override
    public String getVersionName(boolean isFormatCode) {
        return ApkInstaller.getVersionName(isFormatCode);
    }

    @Override
    public void preOpenH5Game(String packageName) {
        GameUtils.preOpenH5Game(packageName);
    }

    @Override
    public void openNewGameInH5(String packageName) {
        GameUtils.openNewGameInH5(packageName);
    }

    @Override
    public void setGameIsRunning(boolean isRunning) {
        GameUtils.setGameIsRunning(isRunning);
    }

    @Override
    public String getUpdateDirectory(Context context) {
        return BusinessUtils.getUpdateDirectory(context);
    }

    @Override
    public boolean isInMainProcess(Context applicationContext) {
        return TinkerServiceInternals.isInMainProcess(applicationContext);
    }

    @Override
    public void showShareApp2WXActivity(Activity activity, String shareTag, String imgPath, String imgUrlJson, String title, String desc, String url, int shareType, boolean isNeedLogin) {
        GameDetailLauncher.shareToWeChatWithType(activity,shareTag,imgPath,imgUrlJson,title,desc,url,shareType,isNeedLogin);
    }

    @Override
    public void openGameByAbbr(Activity activity, String abbr) {
        // An abbreviation that isn't in the game cache makes the call return silently, without
        // opening anything.
        AppBean appBean = GameCacheManager.getInstance().getAppCacheByAbbr(abbr);
        if (appBean == null) {
            return;
        }
        GameUtils.openGame(activity,appBean);
    }

    @Override
    public void openFeedbackWebActivity(Context context) {
        context.startActivity(new Intent(context,FeedbackByWebActivity.class));
    }

    @Override
    public void openFeedbackWebActivity(Context context, String accid) {
        Intent intent = new Intent(context, FeedbackByWebActivity.class);
        // The access id goes under "FEEDBACK_ACCESSID" for the feedback page.
        intent.putExtra("FEEDBACK_ACCESSID", accid);
        context.startActivity(intent);
    }

    @Override
    public void redUtilsSetRedPoint(boolean isRed, String key) {
        RedPointUtils.setRedPoint(isRed, key);
    }

    @Override
    public void setPluginGameState(Context context, int state) {
        GameUtils.setPluginGameState(state);
    }

    @Override
    public Dialog showTcyPrivacyDialog(final Activity context, final PrivacyDialogListener privacyDialogListener) {
        final HallAlertDialog dialog;
        // Builds the dialog from the privacy layout with no padding and with cancel turned off.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_for_tcy_login,null);
        dialog = new HallAlertDialog.Builder(context).setContentView(view).isNoPadding(true).setCancelable(false).create();

        // The terms link opens the service terms page through the registered HallApi's simple web
        // screen, with an empty title.
        view.findViewById(R.id.tv_service_terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入服务条款web页
                ApiManager.getHallApi().showSimpleWebActivity(context,"http://user.gamehall.example/serviceitem.html","");
            }
        });
        //进入隐私政策web页
        view.findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入隐私政策web页
                ApiManager.getHallApi().showSimpleWebActivity(context,"http://sysres.gamehall.example/m/index.html","");
            }
        });
        //同意隐私政策
        view.findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores agreement before notifying the listener, so onComfirm already sees the
                // saved true value; the dialog is dismissed last.
                AppPreferences.getInstance().setBoolean("key_agreewith_privacy_tcy", true);
                if (privacyDialogListener != null) {
                    privacyDialogListener.onComfirm();
                }
                dialog.dismiss();
            }
        });
        // 不同意隐私政策
        view.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusal stores false and shows a toast saying login needs agreement to the
                // privacy policy, then calls onCancel and dismisses.
                AppPreferences.getInstance().setBoolean("key_agreewith_privacy_tcy", false);
                ToastUtils.showToastNoRepeat("只有同意隐私政策才可以登录哦");
                if (privacyDialogListener != null) {
                    privacyDialogListener.onCancel();
                }
                dialog.dismiss();
            }
        });
        // Together with setCancelable(false), the back key is consumed here, so only the two
        // buttons can close the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void showSimpleWebActivity(Context context,String url,String title){
        // Uses the same "webviewUrl" and "toolBarName" keys as the event web screens.
        Intent intent = new Intent(context,SimpleWebActivity.class);
        intent.putExtra("webviewUrl", url);
        intent.putExtra("toolBarName", title);
        context.startActivity(intent);
    }

    @Override
    public CommonAdBean getAdMineVipImgConfig() {
        // Reads the ad config for position 60002, chosen by the member's VIP status; returns null
        // when there is none.
        CommonAdBean commonAdBean = AdConfigProvider.getCommonAdBean(AdvertisementManager.POSITION_60002, MemberInfoManager.isVip());
        if (commonAdBean == null) {
            return null;
        }
        return commonAdBean;
    }

    @Override
    public  CommonAdBean getAdMineNameChangeImgConfig() {
        // Reads position 60001 with a null second argument, returning null when there is no
        // config.
        CommonAdBean commonAdBean = AdConfigProvider.getCommonAdBean(AdvertisementManager.POSITION_60001, null);
        if (commonAdBean == null) {
            return null;
        }

        return commonAdBean;
    }

    @Override
    public void saveMemberInfo(JSONObject object) {
        AppPreferences.getInstance().setVipMemberData(object);
    }

    @Override
    public String getMemberInfo() {
        return AppPreferences.getInstance().getVipMemberData();
    }

    @Override
    public void startVipWebActivity(Context context, String vipUrl, String title) {
        GameDetailLauncher.openVipWeb(context,vipUrl,title);
    }

    @Override
    public String getPayWay() {
        return AppPreferences.getInstance().getPayWay("payWay");
    }

    @Override
    public void savePayWay(JSONObject payWay) {
        // A null object is ignored and the stored value stays unchanged. Otherwise the JSON text
        // is saved under "payWay", which getPayWay reads back.
        if(null == payWay){
            return;
        }

        AppPreferences.getInstance().savePayWay("payWay", payWay.toString());
    }

    @Override
    public String getGameShareAppCode() {
        // Returns an empty string when no app code has been stored.
        return AppPreferences.getInstance().getStringValue("key_game_share_appcode", "");
    }

    @Override
    public String getGameShareContent() {
        return AppPreferences.getInstance().getStringValue("key_game_share_content", "");
    }

    @Override
    public void setGameShareContent(String content) {
        AppPreferences.getInstance().setStringValue("key_game_share_content", content);
    }

    @Override
    public void checkGameShareContent(final Context context) {
        // Waits 200 ms on the main-thread handler before reading the clipboard, so
        // handleClipboardText runs later on the main thread. The context stays referenced until
        // then.
        ThreadManager.getInstance().getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GameShareDialogHelper.handleClipboardText(context);
            }
        }, 200);
    }

    @Override
    public long getPowerDialogShowTime(String type, int powerDialogLimitCount) {
        return AppPreferences.getInstance().getPowerDialogShowTime(type, powerDialogLimitCount);
    }

    @Override
    public void setPowerDialogShowTime(String type, int index, long currentTime) {
        AppPreferences.getInstance().setPowerDialogShowTime(type, index, currentTime);
    }

    @Override
    public Map getRequestHeader() {
        return HallApi2.getDefaultHeaders();
    }

    @Override
    public void showNeedCheckTcyAppUpdateByEngineDialog(Activity context) {
        TcyAppUpdateUtil.promptUpdate(context);
    }

    @Override
    public void installApk(String apkPath, String packageName) {
        // Installs with the global application context, whatever context the caller holds.
        ApkInstaller.install(CtGlobalDataCenter.applicationContext,apkPath, packageName);
    }

    @Override
    public String getTcyChannel() {
        return ChannelUtils.getTcyChannel();
    }

    @Override
    public void initHallDownloadManager() {
        DownloadTaskManager.getInstance().init();
    }

    @Override
    public void setTcyappUpdateState(int state) {
        AppPreferences.getInstance().setTcyappUpdateState(state);
    }

    @Override
    public SimpleAdvertisment getSimpleRealNameAdvertisment() {
        // 实名确认广告
        Advertisement advertisement = AdvertisementManager.getInstance().getFirstAdvertisement("60003");
        // Copies only the image and link of the first ad at position "60003" into the API bean;
        // returns null when there is no such ad.
        if (advertisement != null ) {
            SimpleAdvertisment advertisementapi = new SimpleAdvertisment();
            advertisementapi.imgUrl = advertisement.imgUrl;
            advertisementapi.url = advertisement.url;
            return advertisementapi;
        }
        return null;
    }

    @Override
    public void initPrivacyAndSdk(Activity activity, Runnable runnable) {
       // A new StartupChecker is made on each call and receives the runnable to run.
       new StartupChecker().start(activity, runnable);
    }

    @Override
    public int getTcyAppUpdateState() {
        return AppPreferences.getInstance().getTcyappUpdateState();
    }

    @Override
    public void updateTabMineRedPoint(BaseActivity activity) {
        // Only a HallHomeActivity refreshes the Mine tab dot; other activities are ignored.
        if(activity instanceof HallHomeActivity){
            ((HallHomeActivity)activity).updateTabMineRedPointView();
        }
    }

    @Override
    public Set<String> getOldH5SetStringValue() {
        // Reads the "h5_game_start_list" string set with the scope flag set to true.
        return AppPreferences.getInstance().getStringSetFromScope("h5_game_start_list",true);
    }

    @Override
    public boolean getH5GameIsNeedNativeWeb() {
        return AppPreferences.getInstance().isH5GameChangeNativeWeb();
    }

    @Override
    public void setH5GameIsNeedNativeWeb(boolean needShowNativeWevpageDialog) {
        AppPreferences.getInstance().setH5GameChangeNativeWeb(needShowNativeWevpageDialog);
    }

    @Override
    public void setNeedShowChangeNativeWebDialog(boolean changeNativeWebDialogShowed) {
        // Records whether the dialog was shown, which getIsNeedShowChangeNativeWebDialog checks.
        AppPreferences.getInstance().setH5GameChangeNativeDialogShowed(changeNativeWebDialogShowed);
    }

    @Override
    public boolean getIsNeedShowChangeNativeWebDialog() {
        // True only when the dialog is requested and not yet shown. For example, need true and
        // shown false gives true; after setNeedShowChangeNativeWebDialog(true) it gives false.
        boolean needShow = AppPreferences.getInstance().isH5GameChangeNativeDialogShow();
        boolean showed = AppPreferences.getInstance().isH5GameChangeNativeDialogShowed();
        return needShow && !showed;
    }

    @Override
    public void showImMessageNotification(String title, String content, String gameStr) {
        GameNotificationManager.getInstance().showNotice(title,content,gameStr);
    }

    @Override
    public boolean getChangeNativeWebTipsShowed() {
        return AppPreferences.getInstance().isH5GameChangeNativeDialogShowedTips();
    }

    @Override
    public void setChangeNativeWebTipsShowed(boolean b) {
        AppPreferences.getInstance().setH5GameChangeNativeDialogShowedTips(b);
    }

    @Override
    public String getHomeCouponJsonData() {
        return AppPreferences.getInstance().getHomeCouponConfig();
    }

    @Override
    public String getGameCode() {
        return "";
    }
}
