/*
 * Singleton that fetches advertisement data once and serves randomly chosen, currently valid ads
 * for the hall home popup and the hall banner. fetchAdvertisements routes each part of the
 * response to a different store: group arrays to adGroups and AdGroupManager, extra ads to
 * preferences, popup and banner JSON to the CacheHelper keyed by type code, and new-year data
 * straight into newYearActivity. pickRandomAdvertisement reads the cached JSON back through
 * loadAdvertisements, which parses it, starts image prefetches and keeps only ads whose time
 * window contains now. showHallHomeDialog hands a dialog to the DialogBean/DialogUtil queue. That
 * dialog is sized from its loaded image through the shared dialogWidth and dialogHeight fields,
 * and it closes on a timer, a close button or an ad click.
 */
package com.uc108.mobile.gamecenter.advertise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import hall.center.app.common.data.AppRepository;
import hall.center.app.common.manager.AdGroupManager;
import hall.center.app.common.manager.BusinessManager;
import hall.center.app.common.manager.HallPreferences;
import hall.center.app.common.navigation.PageNavigator;
import hall.center.app.common.request.AdvertiseRequest;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.listener.CtControllerCallBack;
import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.hallcommonutils.utils.CacheHelper;
import com.uc108.hallcommonutils.utils.EventUtil;
import com.uc108.hallcommonutils.utils.LogUtil;
import com.uc108.mobile.basecontent.dialog.HallDialog;
import com.uc108.mobile.basecontent.utils.ActivityUtils;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.Advertisement;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.bean.NewYearHuoDong;
import com.uc108.mobile.gamecenter.bean.News;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertiseManager {

    /**
     * These type codes are all sent in the fetch request. Only the popup and hall banner codes
     * also serve as cache keys for the raw JSON that loadAdvertisements reads back.
     */
    public static final String TYPE_HALL_BANNER = "10005";// 大厅Banner
    public static final String TYPE_TOP_BANNER = "10006"; // 顶部Banner
    public static final String TYPE_HALL_HOME_POPUP = "10007";//大厅弹窗
    public static final String TYPE_GAME_LIST = "10008";//游戏列表
    public static final String TYPE_NEWS_FEED = "10009";//新闻信息流
    public static final String TYPE_NEW_YEAR_EVENT = "10011";//春节活动标签
    public static final String TYPE_FLOATING = "10003";//浮层
    public static final long SHOW_DELAY_MS = 5000; // 延迟显示就广告的时间
    /**
     * The product is computed in int arithmetic, but 86,400,000 fits in an int. The week value
     * multiplies by a long and so is computed as a long.
     */
    public static final long ONE_DAY_MS = 24 * 60 * 60 * 1000;
    public static final long ONE_WEEK_MS = 7 * ONE_DAY_MS;
    public static final int ZERO_VALUE = 0;
    /**
     * These bounds are compared with the loaded image's reported width and height in
     * buildAdDialog. The literals 720, 1040, 640 and 960 there repeat them.
     */
    public static final int MAX_WIDTH_DP = 720;
    public static final int MAX_HEIGHT_DP = 1040;
    public static final int MIN_WIDTH_DP = 640;
    public static final int MIN_HEIGHT_DP = 960;
    /**
     * This field is only assigned in onNewYearEvent, and stays null until that callback finds a
     * first ad in the first group.
     */
    public NewYearHuoDong newYearActivity;//全局的新年活动对象

    /**
     * Shared between the image callback in buildAdDialog, which writes the final halved size, and
     * afterShow in showHallHomeDialog, which reads it. Both fields are zero until an image has
     * loaded.
     */
    public float dialogWidth,dialogHeight;

    /**
     * Set before the request is made and never reset here. As a result, fetchAdvertisements sends
     * at most one request per instance, even when that request fails.
     */
    public boolean requested = false; // 是否已经请求过接口
    public String channel = "";
    /**
     * Maps a type code to the raw JSON array text saved by saveAdvertisements.
     */
    public CacheHelper<String> cache = new CacheHelper<>();

    /**
     * Holder idiom: the JVM creates INSTANCE once, during class initialization, the first time
     * getInstance touches SingletonHolder.
     */
    public static class SingletonHolder {
        public static final AdvertiseManager INSTANCE = new AdvertiseManager();
    }

    public static AdvertiseManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holds the raw group arrays from onAdvertisementGroups, which are also handed to
     * AdGroupManager. The field is null until that callback runs.
     */
    public List[] adGroups;//广告数据


    //首页弹窗
    public void showHallHomeDialog(Context context) {
        final long now = System.currentTimeMillis();
        Advertisement advertisement ;
        try {
            // Any failure ends the method silently and shows no popup. Failures include no cached
            // popup JSON, unparseable JSON, or no ad whose window contains now.
            advertisement = pickRandomAdvertisement(TYPE_HALL_HOME_POPUP, now);
        } catch (Exception e) {
            return;
        }

        final Advertisement hallhomeAdvertisement = advertisement;
        // The popup shows only when the time since the last built popup exceeds the ad's
        // overdueTime. For example, a popup built 3,000 ms ago with an overdueTime of 10,000 gives
        // a diff of 3,000, which is not greater, so nothing shows.
        long diff = now - HallPreferences.getLastHallDialogTime();
        boolean outOfDate = diff > hallhomeAdvertisement.overdueTime;
        if(outOfDate){
            if(hallhomeAdvertisement.imgUrl==null){
                LogUtil.d("testwidth null");
            }else{
                // The dialog is not built here: it is built through this bean's createDialog
                // override, which calls buildAdDialog.
                final DialogBean dialogBean = new DialogBean(DialogBean.DialogType.HALL_HOME_ADVERTISEMENT,
                        6, context) {
                    @Override
                    public Dialog createDialog() {
                        return buildAdDialog(hallhomeAdvertisement);
                    }
                };
                // After showing, this reapplies the window size from dialogWidth and dialogHeight.
                // These fields hold whatever the most recent image callback wrote, so before any
                // image has loaded they can still be zero.
                dialogBean.setAfterDialogShowInterface(new DialogBean.AfterDialogShowInterface() {
                    @Override
                    public void afterShow() {
                        Window dialogWindow = dialogBean.getDialog().getWindow();
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        lp.width = PxUtils.dip2px(dialogWidth);
                        lp.height = PxUtils.dip2px(dialogHeight);
                        dialogWindow.setAttributes(lp);
                    }
                });
                // The popup is shown and its show event recorded only when DialogUtil accepts the
                // bean.
                if (DialogUtil.needShowDialog(dialogBean)) {
                    dialogBean.showDialog();
                    //弹窗显示统计
                    UserActionData data = new UserActionData();
                    data.bannerId = Integer.toString(hallhomeAdvertisement.id);
                    data.type = Integer.toString(hallhomeAdvertisement.bannerType);
                    data.bannerName = hallhomeAdvertisement.title;
                    data.typeName = hallhomeAdvertisement.getBannerTypeName();
                    BasicEventUtil.onPointForUserAction(EventType.HOME_DIALOG_SHOW,data);
                }
            }

        }
    }

    //加载banner
    public interface BannerLoadCallback {
        void onLoadFinished();
    }

    /**
     * On each early exit, and when the loader reports a final image or a failure, this calls
     * callback.onLoadFinished. Callers can therefore continue whether or not a banner appears.
     */
    public void loadBannerImage(final CtSimpleDraweView imageView, final BannerLoadCallback callback) {
        final long now = System.currentTimeMillis();
        Advertisement banner;
        try {
            banner = pickRandomAdvertisement(TYPE_HALL_BANNER, now);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onLoadFinished();
            return;
        }

        String imgUrl = banner.imgUrl;
        if (imgUrl == null){
            callback.onLoadFinished();
            return;
        }

        // 确保图片已经预下载到磁盘
        if (!HallFrescoImageLoader.isCacheInDisk(imgUrl)) {
            callback.onLoadFinished();
            return;
        }

        HallImageLoader.getInstance().loadImage(imageView, Uri.parse(banner.imgUrl), true, false, new CtControllerListener() {
            @Override
            public void onIntermediateImageSet(String id, CtImageSize imageInfo) {
            }

            @Override
            public void onFinalImageSet(String id, CtImageSize imageInfo, Animatable animatable) {
                callback.onLoadFinished();
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                callback.onLoadFinished();
            }

            @Override
            public void onRelease(String id) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onSubmit(String id, Object callerContext) {

            }
        });
    }

    //随机显示广告
    public Advertisement pickRandomAdvertisement(String group, long now) throws Exception {
        // Picks uniformly among the ads that loadAdvertisements returns. For example, with 3 ads
        // nextInt(3) yields an index from 0 to 2. A null or empty list throws, and callers treat
        // that exception as "no ad".
        List<Advertisement> adGroup = loadAdvertisements(group, now);
        int adNum = adGroup != null ? adGroup.size() :0;
        if (adNum <= 0) {
            throw new Exception("Advertisement is null");
        }
        return adGroup.get(new Random().nextInt(adNum));
    }

    //拉取广告数据
    public void fetchAdvertisements() {
        // Only the first call sends a request; every later call returns at once.
        if (requested) {
            return;
        }

        requested = true;
        List<String> types = new ArrayList<>();
        types.add(TYPE_TOP_BANNER);
        types.add(TYPE_HALL_BANNER);
        types.add(TYPE_HALL_HOME_POPUP);
        types.add(TYPE_GAME_LIST);
        types.add(TYPE_NEWS_FEED);
        types.add(TYPE_NEW_YEAR_EVENT);
        types.add(TYPE_FLOATING);

        // The popup and banner arrays are cached as raw text and parsed only when an ad is picked.
        // The new-year data, by contrast, is parsed as soon as it arrives.
        AdvertiseRequest.requestAdvertisements(types, channel, new AdvertiseRequest.Callback() {
            @Override
            public void onAdvertisementGroups(List[] data) {
                adGroups = data;
                AdGroupManager.getInstance().setGroups(adGroups);
            }

            @Override
            public void onExtraAdvertisements(JSONArray data) {
                HallPreferences.getAdvertisementStore().saveAdvertisements(data);
            }

            @Override
            public void onHallHomePopup(JSONArray data) {
                // saveAdvertisements ignores a null array, which leaves any earlier cached entry
                // for that type in place.
                saveAdvertisements(data, TYPE_HALL_HOME_POPUP);
            }

            @Override
            public void onHallBanner(JSONArray data) {
                saveAdvertisements(data, TYPE_HALL_BANNER);
            }

            @Override
            public void onNewYearEvent(JSONArray data) {//春节活动广告
                if(data!=null){
                    // Only the first ad of the first group is kept. A missing level at any depth
                    // leaves newYearActivity unchanged.
                    JSONObject objectAt = data.optJSONObject(0);
                    if(objectAt!=null){
                        JSONArray advertList = objectAt.optJSONArray("AdvertList");
                        if(advertList!=null){
                             JSONObject huoDongObject = advertList.optJSONObject(0);
                            if(huoDongObject!=null){
                                newYearActivity = new NewYearHuoDong(huoDongObject);
                            }
                        }
                    }
                }

            }

            // Failures are ignored, and because requested stays true, no retry happens through
            // fetchAdvertisements.
            @Override
            public void onFailure(String message) {
            }

        });
    }

    /**
     * Builds one Advertisement per TimeIntervalList entry. All of them copy the group's fields and
     * differ only in start and end time. For example, a group with 2 intervals yields 2 ads with
     * the same id. A missing TimeIntervalList throws JSONException, while an empty one returns
     * null.
     */
    private List<Advertisement> parseAdvertisements(JSONObject group) throws JSONException {
        List<Advertisement> banners = new ArrayList<>();
        JSONArray timeIntervalList = group.getJSONArray("TimeIntervalList");
        if (timeIntervalList == null || timeIntervalList.length() == 0) {
            return null;
        }
        for (int i = 0; i < timeIntervalList.length(); i++) {
            JSONObject strategy = timeIntervalList.getJSONObject(i);
            Advertisement advertisement = new Advertisement();
            advertisement.id = group.getInt("ID");
            advertisement.bannerType = group.getInt("BannerType");
            advertisement.tag = group.getString("Tag");
            advertisement.imgUrl = group.getString("ImgUrl");
            // Only these two keys are optional. Every other getX call throws JSONException when
            // its key is missing, and loadAdvertisements then drops the whole group.
            if(group.has("DialogCloseTime")){
                advertisement.dialogCloseTime = group.getLong("DialogCloseTime");
            }
            if(group.has("OverdueTime")){
                advertisement.overdueTime = group.getLong("OverdueTime");
            }
            advertisement.packageName = group.getString("PackageName");
            advertisement.url = group.getString("URL");
            advertisement.title = group.getString("Title");
            advertisement.advertPositionType = group.getString("AdvertPositionType");
            advertisement.newsID = group.getInt("NewsID");
            advertisement.businessCode = group.getString("BusinessCode");
            advertisement.specialID = group.getInt("SpecialID");
            advertisement.startTime = strategy.optString("StartTime");
            advertisement.endTime = strategy.optString("EndTime");

            // Ads with an empty image URL are dropped. Each kept ad starts a disk prefetch, which
            // lets loadBannerImage's disk-cache check pass later.
            if(!TextUtils.isEmpty(advertisement.imgUrl)){
                HallImageLoader.getInstance().prefetchImageToDiskCache(advertisement.imgUrl);//缓存图片
                banners.add(advertisement);
            }

        }
        return banners;
    }

    private List<Advertisement> loadAdvertisements(String group, long now) {
        JSONArray advertDataGroup = null;
        // If nothing is cached or the text fails to parse, advertDataGroup stays null. The length
        // call below then throws NullPointerException, which reaches the catch in
        // pickRandomAdvertisement's callers.
        String adversitementStr = cache.openObjectSync(group);
        try {
            advertDataGroup = new JSONArray(adversitementStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<Advertisement> result = null;

        List<Advertisement> banners = new ArrayList<>();
        for (int i = 0; i < advertDataGroup.length(); i++) {
            JSONObject object = advertDataGroup.optJSONObject(i);
            // A null entry stops the scan and returns null, discarding ads already gathered.
            // pickRandomAdvertisement treats that null as zero ads.
            if (object == null) {
                return result;
            }
            JSONArray AdvertListSArray = object.optJSONArray("AdvertList");
            if(AdvertListSArray!=null){
                for (int j = 0; j < AdvertListSArray.length(); j++) {
                    List<Advertisement> adlist = null;
                    try {
                        JSONObject adgroup = AdvertListSArray.optJSONObject(j);
                        adlist = parseAdvertisements(adgroup);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 处理一组
                    if (adlist != null) {
                        banners.addAll(adlist);
                    }
                }
            }

        }
        // Ads are sorted by Advertisement's own compareTo before the time filter.
        Collections.sort(banners);
        result = new ArrayList<>();
        for (Advertisement banner : banners) {
            try {
                // Start and end are parsed as millisecond numbers, and both bounds are strict. For
                // example, with start 1,000, end 5,000 and now 5,000, the ad is excluded. A
                // non-numeric or missing time throws, and only that ad is skipped.
                long sTimeMs = Long.parseLong(banner.startTime);
                long eTimeMs = Long.parseLong(banner.endTime);
                if (sTimeMs < now && eTimeMs > now) { // 符合记录要求
                    result.add(banner);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private void saveAdvertisements(JSONArray data, String group) {
        if (data == null) {
            return;
        }
        cache.saveObject(group, data.toString());
    }

    /**
     * 构建广告dialog
     */
    private Dialog buildAdDialog(final Advertisement advertisement) {
        // The dialog and its layout use the activity showing at build time, not the context passed
        // to showHallHomeDialog.
        final Activity activity = ActivityUtils.getShowingActivity();
        final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_hallhome_advertisement, null);
        CtSimpleDraweView imgView = (CtSimpleDraweView) layout.findViewById(R.id.advertisement_imgview);
        LogUtil.d("testwidth1 = " + dialogWidth+" height = "+dialogHeight);
        final HallDialog dialog = new HallDialog(activity, R.style.NoBackGroundDialog);
        final Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setContentView(layout);

        final ImageView closeButton = (ImageView) layout.findViewById(R.id.advertisement_hallhome_close_button);


        imgView.setOnClickListener(new AdClickListener(advertisement, dialog));


        // The window is sized only once the image arrives. Until then it keeps the dialog style's
        // default size.
        HallImageLoader.getInstance().loadImage(imgView, Uri.parse(advertisement.imgUrl), true, false, new CtControllerCallBack() {
            @Override
            public void onFinalImageSet(String id, CtImageSize imageInfo, Animatable animatable) {
                //原始图片大小
                super.onFinalImageSet(id, imageInfo, animatable);
                dialogWidth = imageInfo.width;
                dialogHeight= imageInfo.height;
                LogUtil.d("testwidth1 = " + dialogWidth+" height = "+dialogHeight);
                // A non-positive size returns early. The window is then not resized, and the close
                // button is never revealed, since only this callback reveals it.
                if(dialogWidth<=0||dialogHeight<=0){
                    return;
                }

                // The aspect ratio is kept while each side is clamped into its range, then the
                // size is halved. For example, an 800x1200 image has ratio 1.5; its width clamps
                // to 720 and its height to 1040. Because 1.5 > 1040/720, the width becomes
                // 1040/1.5 ≈ 693.3, and halving gives about 346.7x520. A 500x500 image has ratio
                // 1; it clamps to 640x960, its height becomes 640, and halving gives 320x320.
                float ratio1 = 1.0f*dialogHeight/dialogWidth;   //宽高比设置恒定
                if(dialogWidth>MAX_WIDTH_DP){
                    dialogWidth = 720;
                }else if(dialogWidth>MIN_WIDTH_DP){
                    dialogWidth = imageInfo.width;
                }else{
                    dialogWidth = 640;
                }

                if(dialogHeight>MAX_HEIGHT_DP){
                    dialogHeight = 1040;
                }else if(dialogHeight>MIN_HEIGHT_DP){
                    dialogHeight = imageInfo.height;
                }else{
                    dialogHeight = 960;
                }
                LogUtil.d("testwidth2 = " + dialogWidth+" height = "+dialogHeight);

                if(ratio1 > 1.0f*dialogHeight / dialogWidth){
                    dialogWidth = dialogHeight / ratio1;
                }else{
                    dialogHeight = ratio1*dialogWidth;
                }
                LogUtil.d("testwidth3 = " + dialogWidth+" height = "+dialogHeight);
                dialogWidth/=2;

                dialogHeight/=2;   // 宽高除以2

                WindowManager.LayoutParams lp = dialogWindow.getAttributes();

                lp.width = PxUtils.dip2px(dialogWidth);

                lp.height = PxUtils.dip2px(dialogHeight);

                dialogWindow.setAttributes(lp);
                // The close button appears 100 ms after the resize, and is posted to the main
                // looper so the view is touched on the UI thread.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeButton.setVisibility(View.VISIBLE);
                    }
                }, 100);

            }

        });

        // 关闭按钮事件
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // The time is recorded when the dialog is built. The overdue check in showHallHomeDialog
        // compares against this value next time.
        HallPreferences.setLastHallDialogTime(System.currentTimeMillis());
        // Dismisses the dialog after dialogCloseTime milliseconds if it is still showing. new
        // Handler() binds to the calling thread's looper, so this must run on a thread that has
        // one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

        }, advertisement.dialogCloseTime);
        // Every dismissal reports this dialog type to DialogUtil, whether it comes from the close
        // button, an ad click or the timer.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogUtil.dialogDismiss(DialogBean.DialogType.HALL_HOME_ADVERTISEMENT);
            }

        });

        return dialog;
    }


    private void openBusiness(Activity activity, Advertisement advertisement) {
        // Does nothing unless the activity, the ad and its business code are all non-null.
        if (advertisement != null && activity != null && advertisement.businessCode !=null) {
            BusinessManager.getInstance().openBusiness(activity, advertisement.businessCode);
        }
    }

    /**
     * An empty title falls back to the R.string.special text. With an empty url the special page
     * for specialID opens; otherwise the url opens as a web page.
     */
    private void openAdvertTarget(Activity activity, Advertisement advertisement, String idName) {
        if (advertisement != null && activity != null) {
            String title = advertisement.title;
            if (TextUtils.isEmpty(title)) {
                title = activity.getResources().getString(R.string.special);
            }
            if (TextUtils.isEmpty(advertisement.url)) {
                PageNavigator.openSpecial(activity, String.valueOf(advertisement.specialID), idName, title, "home_dialog");
            } else {
                PageNavigator.openWebPage(activity, advertisement.url, title);
            }
        }
    }


    public class AdClickListener implements View.OnClickListener {

        public Advertisement advertisement;
        public HallDialog dialog;
        public Activity activity;

        public AdClickListener(Advertisement advertisement, HallDialog dialog) {
            this.advertisement = advertisement;
            this.dialog = dialog;
            // The activity is captured when the listener is created, not when the click happens.
            this.activity = ActivityUtils.getShowingActivity();
        }

        @Override
        public void onClick(View view) {
            String idName = "".replace("bannerID", "banner" + advertisement.id);
            EventUtil.onEvent(idName);
            // bannerType picks the action: 1 opens the game for packageName, 2 or 3 opens the url
            // if it is non-empty, 8 opens the business code, 7 opens a special or web page, and 6
            // opens a news item. Only one branch can match. Each matched branch dismisses the
            // dialog; any other type, or 2 or 3 with no url, leaves it open.
            int bannerType = advertisement.bannerType;
            if (1 == bannerType) {
                AppBean app = AppRepository.getApp(advertisement.packageName);
                GameUtils.openGame(activity, app);
                dialog.dismiss();
            }
            if ((3 == bannerType || 2 == bannerType) && !TextUtils.isEmpty(advertisement.url)) {
                PageNavigator.openWebPageWithEvent(activity, advertisement.url, advertisement.title, idName, "home_dialog");
                dialog.dismiss();
            }
            if (8 == bannerType) {
                openBusiness(activity, advertisement);
                dialog.dismiss();
            }
            if (7 == bannerType) {
                openAdvertTarget(activity, advertisement, idName);
                dialog.dismiss();
            }
            if(6 == bannerType){
                News news = new News();
                news.setId(advertisement.newsID);
                news.setTitle(advertisement.title);
                news.setClassName(advertisement.tag);
                PageNavigator.openNews(activity,news);
                dialog.dismiss();
            }

            //点弹窗的统计
            UserActionData data = new UserActionData();
            data.bannerId = Integer.toString(advertisement.id);
            data.type = Integer.toString(advertisement.bannerType);
            BasicEventUtil.onPointForUserAction(EventType.HOME_DIALOG_CLICK,data);
        }
    }

}
