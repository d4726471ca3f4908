/*
 * Fetches ad configuration for a fixed set of position codes in one hall API request, stores it,
 * and later turns stored JSON into dated Advertisement objects for the bottom banner and the
 * home-screen popup. The response listener routes each position separately: positions 10005, 10007
 * and 60003 go into the in-memory cache, several others go to AppPreferences, and the 10003 entry
 * becomes newYearHuoDong. getValidAdvertisements expands a cached position into one object per
 * time interval and keeps the ones running now, and pickRandomAdvertisement chooses among them.
 * The popup sizes itself from the loaded image through the singleton's dialogWidth and
 * dialogHeight, which the after-show hook reads back.
 */
package com.uc108.mobile.gamecenter.advertise;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.MutableLiveData;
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

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.listener.CtControllerCallBack;
import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.hallcommonutils.utils.CacheHelper;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.dialog.HallDialog;
import com.uc108.mobile.basecontent.utils.ActivityUtils;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.Advertisement;
import com.uc108.mobile.gamecenter.bean.NewYearHuoDong;
import com.uc108.mobile.gamecenter.bean.News;
import com.uc108.mobile.gamecenter.dao.AppDataDao;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamecenter.util.NewYearActivityManager;
import com.uc108.mobile.gamecenter.util.ProfileMenuHandler;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementManager {
    public static final String POSITION_10003 = "10003";

    public static final String POSITION_10008 = "10008";

    public static final String POSITION_10009 = "10009";

    public static final String POSITION_10011 = "10011";

    /**
     * 大厅 banner
     */
    public static final String POSITION_HALL_BANNER = "10005";

    /**
     * 大厅 弹窗
     */
    public static final String POSITION_HOME_DIALOG = "10007";

    public static final String POSITION_10006 = "10006";

    public static final String POSITION_60000 = "60000";

    public static final String POSITION_60001 = "60001";

    public static final String POSITION_60002 = "60002";

    public static final String POSITION_60003 = "60003";

    public static final String POSITION_10018 = "10018";

    public static final String POSITION_10019 = "10019";

    private static final int DEFAULT_INT = 0;

    public static final long DELAY_5_SECONDS_MILLIS = 5*1000; // ms

    public static final long ONE_DAY_MILLIS = 24*60*60*1000; // 86400000ms

    public static final long ONE_WEEK_MILLIS = 7 * 24*60*60*1000; // 604800000ms

    /**
     * The four bounds below are compared against the loaded image's reported width and height in
     * createHomeDialog, before the result is halved and passed to dip2px.
     */
    private static final int MIN_HEIGHT_DP = 960;

    private static final int MAX_WIDTH_DP = 720;

    private static final int MAX_HEIGHT_DP = 1040;

    private static final int MIN_WIDTH_DP = 640;

    /**
     * The holder class is initialized only on the first getInstance call, so the single instance
     * is created lazily by the JVM's class-initialization rules.
     */
    private static class SingletonHolder {
        public static final AdvertisementManager INSTANCE = new AdvertisementManager();
    }

    /**
     * Holds raw JSON array strings keyed by position code. saveAdvertisements writes them, and
     * getFirstAdvertisement and getValidAdvertisements read them.
     */
    private CacheHelper<String> cache = new CacheHelper<>();
    /**
     * Set before the response arrives and never reset, including on failure. After the first call
     * only fetchAdvertisements(true) sends another request.
     */
    private boolean requested = false;
    /**
     * Null until a 10003 response has a usable first AdvertList object. A later response without
     * one leaves the previous value in place.
     */
    public NewYearHuoDong newYearHuoDong;
    public List[] adLists;
    /**
     * Posted only when a forced fetch parses a 10003 entry. postValue lets the network callback
     * publish from any thread.
     */
    public static final MutableLiveData<String> forceRefreshLiveData = new MutableLiveData<>();
    public static String FORCE_REFRESH_ACTION = "AD_BOTTOM_FORCE_REFRESH";

    /**
     * Passed to getCommonAdvert exactly as it is on every fetch.
     */
    private String requestType = "2";

    public static AdvertisementManager getInstance() {
        return AdvertisementManager.SingletonHolder.INSTANCE;
    }

    /**
     * Written by the image callback in createHomeDialog and read by the after-show hook in
     * showHallHomeDialog. Because they live on the singleton, they hold 0 before any image loads,
     * or the previous popup's size.
     */
    private float dialogWidth;
    private float dialogHeight;

    /**
     * Picks one currently valid popup ad at random and hands it to the dialog manager as a lazily
     * built dialog. It logs a show event only when the manager agrees to show it.
     */
    public void showHallHomeDialog(final Activity activity) {
        long now = System.currentTimeMillis();

        final Advertisement hallhomeAdvertisement;
        // No valid ad, or an unreadable cache entry, surfaces as an exception here and simply
        // means nothing to show.
        try {
            hallhomeAdvertisement = pickRandomAdvertisement(POSITION_HOME_DIALOG, now);
        } catch (Exception e) {
            return;
        }

        // Limits how often the popup appears: the time since the last show, which createHomeDialog
        // records, must exceed overdueTime in milliseconds. Example: overdueTime 86400000 with the
        // last show 10 hours (36000000 ms) ago gives 36000000 > 86400000, which is false, so the
        // popup is skipped.
        if (now - AppPreferences.getHallhomeAdvertisementIsshowToday() > hallhomeAdvertisement.overdueTime) {
            // createHomeDialog calls Uri.parse on this URL, so a missing URL stops here.
            if (hallhomeAdvertisement.imgUrl == null) {
                LogUtil.d("testwidth null");
                return;
            }
            // The dialog is only built when createDialog is called. This bean is passed along so
            // that an image-load failure can dismiss the dialog through it.
            final DialogBean dialogBean = new DialogBean(DialogBean.DialogType.HALL_HOME_ADVERTISEMENT, 6, activity) {
                @Override
                public Dialog createDialog() {
                    return createHomeDialog(hallhomeAdvertisement, activity, this);
                }
            };

            // Applies whatever size dialogWidth and dialogHeight hold once the dialog is shown. If
            // the image callback has not run yet, this is 0 or the previous popup's size, and the
            // image callback sets the window size again itself.
            dialogBean.setAfterDialogShowInterface(new DialogBean.AfterDialogShowInterface() {
                @Override
                public void afterShow() {
                    Window window = dialogBean.getDialog().getWindow();
                    WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
                    p.width = PxUtils.dip2px(dialogWidth);
                    p.height = PxUtils.dip2px(dialogHeight);
                    window.setAttributes(p);
                }
            });

            if (DialogUtil.needShowDialog(dialogBean)) {
                dialogBean.showDialog();

                UserActionData data = new UserActionData();
                data.bannerId = Integer.toString(hallhomeAdvertisement.id);
                data.type = Integer.toString(hallhomeAdvertisement.bannerType);
                data.bannerName = hallhomeAdvertisement.title;
                data.typeName = hallhomeAdvertisement.getBannerTypeName();
                BasicEventUtil.onPointForUserAction(EventType.HOME_DIALOG_SHOW, data);
            }
        }
    }

    /**
     * Fills the banner only when a valid ad's image is already in the disk cache, which
     * parseAdvertisements prefetches. The banner therefore never waits on the network. Every early
     * exit calls onComplete, and the load path calls it when the final image is set or the load
     * fails.
     */
    public void loadBottomBanner(final CtSimpleDraweView banner, final BannerLoadCallback callback) {
        long now = System.currentTimeMillis();
        final Advertisement advertisement;
        try {
            advertisement = pickRandomAdvertisement(POSITION_HALL_BANNER, now);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onComplete();
            return;
        }

        if (advertisement.imgUrl == null) {
            callback.onComplete();
            return;
        }
        if (!HallFrescoImageLoader.isCacheInDisk(advertisement.imgUrl)) {
            callback.onComplete();
            return;
        }
        HallImageLoader.getInstance().loadImage(banner, Uri.parse(advertisement.imgUrl), true, false, new CtControllerListener() {
            @Override
            public void onFinalImageSet(String id, CtImageSize imageInfo, Animatable anim) {
                callback.onComplete();
            }

            @Override
            public void onIntermediateImageSet(String id, CtImageSize imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                callback.onComplete();
            }

            @Override
            public void onRelease(String id) {

            }

            @Override
            public void onSubmit(String id, Object callerContext) {

            }
        });
        
    }

    /**
     * Chooses uniformly among the valid entries. With three entries, nextInt(3) yields index 0, 1
     * or 2. A null or empty list throws a plain Exception that callers treat as "no ad". An ad
     * whose overlapping intervals are both current appears twice and is twice as likely to be
     * picked.
     */
    public Advertisement pickRandomAdvertisement(String position, long now) throws Exception{
        List<Advertisement> advertisements = getValidAdvertisements(position, now);
        int advertisementCount = advertisements != null ? advertisements.size() : 0;
        if (advertisementCount <= 0) {
            throw new Exception("Advertisement is null");
        }
        int index = new Random().nextInt(advertisementCount);
        return advertisements.get(index);
    }

    /**
     * Returns the first ad of the first AdvertList entry of the first block, ignoring time windows
     * and sorting. It returns null if the cached string doesn't parse or any level is empty.
     */
    public Advertisement getFirstAdvertisement(String position) {
        JSONArray jsonArray = null;
        String cacheData = cache.openObjectSync(position);
        try {
            jsonArray = new JSONArray(cacheData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }
        JSONObject jsonObject = jsonArray.optJSONObject(0);
        if (jsonObject == null) return null;
        JSONArray jsonArrayAdvertList = jsonObject.optJSONArray("AdvertList");
        List<Advertisement> advertisementList = null;
        if (jsonArrayAdvertList != null && jsonArrayAdvertList.length()>0){
            try {
                // parseAdvertisements yields one object per time interval, so index 0 is the ad
                // paired with its first interval in JSON order.
                advertisementList = parseAdvertisements(jsonArrayAdvertList.optJSONObject(0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (advertisementList != null && advertisementList.size() > 0)
            return advertisementList.get(0);
        return null;
    }

    /**
     * Flattens every AdvertList entry of every block for the position, sorts them, and keeps those
     * whose interval strictly contains now.
     */
    private List<Advertisement> getValidAdvertisements(String position, long now) {
        JSONArray jsonArray = null;
        String cacheData = cache.openObjectSync(position);
        try {
            jsonArray = new JSONArray(cacheData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<Advertisement> advertisements = new ArrayList<>();

        int length = jsonArray.length();
        for( int i = 0; i < length ; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // A non-object element aborts the whole position with null rather than skipping that
            // element, and pickRandomAdvertisement then reports no ad.
            if (jsonObject == null) {
                return null;
            }
            JSONArray jsonArrayAdvertList = jsonObject.optJSONArray("AdvertList");
            if (jsonArrayAdvertList == null) {
                continue;
            }
            int len = jsonArrayAdvertList.length();
            for (int j = 0; j < len; j++) {
                List<Advertisement> sub = null;
                // A malformed ad entry is logged and dropped without affecting the others.
                try {
                    sub = parseAdvertisements(jsonArrayAdvertList.optJSONObject(j));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (sub != null) {
                    advertisements.addAll(sub);
                }
            }
        }

        // The order comes from Advertisement's own comparison, and the filtered list keeps that
        // order.
        Collections.sort(advertisements);

        List<Advertisement> validAdvertisements = new ArrayList<>();

        for (Advertisement advertisement : advertisements) {
            try {
                // Times are compared to System.currentTimeMillis values, so they are read as epoch
                // milliseconds. Both bounds are exclusive: start 1000 and end 5000 keep the ad at
                // now 3000 but drop it at 5000. An empty or non-numeric time throws, is caught,
                // and drops the ad.
                long start = Long.parseLong(advertisement.startTime);
                long end = Long.parseLong(advertisement.endTime);
                if (start < now && end > now) {
                    validAdvertisements.add(advertisement);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return validAdvertisements;
    }

    /**
     * Does nothing after the first successful or failed fetch, because requested stays true.
     */
    public void refreshAdvertisements() {
        fetchAdvertisements(false);
    }

    /**
     * Requests every listed position at once. Passing true repeats the request even after an
     * earlier one, and makes a parsed 10003 entry trigger forceRefreshLiveData.
     */
    public void fetchAdvertisements(final boolean refreshNewYear) {
        //只需要请求一次
        if (!refreshNewYear && requested) {
            return;
        }
        requested = true;

        List<String> types = new ArrayList<>();
        types.add(POSITION_10006);
        types.add(POSITION_HALL_BANNER);
        types.add(POSITION_HOME_DIALOG);
        types.add(POSITION_10008);
        types.add(POSITION_10009);
        types.add(POSITION_10011);
        types.add(POSITION_10003);
        types.add(POSITION_60000);
        types.add(POSITION_60002);
        types.add(POSITION_60001);
        types.add(POSITION_60003);
        types.add(POSITION_10018);
        types.add(POSITION_10019);
        // Only the 10005, 10007 and 60003 callbacks feed the cache, so only those positions can be
        // read by getValidAdvertisements and getFirstAdvertisement.
        HallApi2.getCommonAdvert(types, requestType, new HallApi2.AdvertListener() {

            @Override
            public void onHomeAdverts(List[] adLists) {
                // Stored exactly as received and also passed on to NewYearActivityManager.
                AdvertisementManager.this.adLists = adLists;
                NewYearActivityManager.getInstance().saveAndApply(AdvertisementManager.this.adLists);
            }
            
            @Override
            public void onAdvert10003(JSONArray jsonArray) {
                // Walks from the first block to its AdvertList and then to the first ad object.
                // Any missing link returns quietly.
                if (jsonArray == null) {
                    return;
                }
                JSONObject jsonObject = jsonArray.optJSONObject(0);
                if (jsonObject == null) {
                    return;
                }
                JSONArray jsonArrayAdvertList = jsonObject.optJSONArray("AdvertList");
                if (jsonArrayAdvertList == null ) {
                    return;
                }
                JSONObject object = jsonArrayAdvertList.optJSONObject(0);
                if (object == null) {
                    return;
                }
                newYearHuoDong = new NewYearHuoDong(object);
                if (refreshNewYear) {
                    forceRefreshLiveData.postValue(FORCE_REFRESH_ACTION);
                }
            }
            
            @Override
            public void onAdvert10005(JSONArray jsonArray) {
                saveAdvertisements(jsonArray, POSITION_HALL_BANNER);
            }

            @Override
            public void onAdvert10007(JSONArray jsonArray) {
                saveAdvertisements(jsonArray, POSITION_HOME_DIALOG);
            }

            @Override
            public void onAdvert10006(JSONArray jsonArray) {
                AppPreferences.getInstance().setGameloadingAdvertiseData(jsonArray);
            }

            @Override
            public void onAdvert60003(JSONArray jsonArray) {
                saveAdvertisements(jsonArray, POSITION_60003);
            }

            @Override
            public void onAdvertWithFlag(JSONArray jsonArray, boolean isButton) {
                if (isButton) {
                    AppPreferences.getInstance().setStrongBannerPushBtn(jsonArray);
                } else {
                    AppPreferences.getInstance().setStrongBannerPushUi(jsonArray);
                }
            }

            @Override
            public void onAdvertsByType(String position, JSONArray jsonArray) {
                if (POSITION_60000.equals(position)) {
                    AppPreferences.getInstance().setHomeMyGameForVipConfigData(jsonArray);
                } else if (POSITION_60002.equals(position)) {
                    AppPreferences.getInstance().setMineVipAdvertiseData(jsonArray);
                }
            }

            @Override
            public void onAdvert60001(JSONArray jsonArray) {
                AppPreferences.getInstance().setMineUserinfoRightConfigData(jsonArray);
            }

            // Failures are ignored. Since requested remains true, refreshAdvertisements will not
            // retry.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Signals that the bottom banner has finished trying to load, whether or not an image was
     * shown.
     */
    public interface BannerLoadCallback {
        public void onComplete();
    }

    /**
     * Builds one Advertisement per TimeIntervalList entry, copying the shared fields into each.
     * Two intervals give two objects with the same id and different start and end times.
     * getJSONArray and the getX calls throw when a required key is missing, which drops the whole
     * ad at the caller. DialogCloseTime and OverdueTime are optional. Each kept entry's image is
     * prefetched to disk, and that prefetch is what later lets loadBottomBanner pass its
     * disk-cache check.
     */
    private List<Advertisement> parseAdvertisements(JSONObject jsonObject) throws JSONException {
        List<Advertisement> advertisements = new ArrayList<>();
        JSONArray timeIntervals = jsonObject.getJSONArray("TimeIntervalList");
        if (timeIntervals == null || timeIntervals.length() == 0) {
            return null;
        }
        for (int i = 0; i < timeIntervals.length(); i++) {
            JSONObject item = timeIntervals.getJSONObject(i);
            Advertisement advertisement = new Advertisement();
            advertisement.id = jsonObject.getInt("ID");
            advertisement.bannerType = jsonObject.getInt("BannerType");
            advertisement.tag = jsonObject.getString("Tag");
            advertisement.imgUrl = jsonObject.getString("ImgUrl");
            if(jsonObject.has("DialogCloseTime")){
                advertisement.dialogCloseTime = jsonObject.getLong("DialogCloseTime");
            }
            if(jsonObject.has("OverdueTime")){
                advertisement.overdueTime = jsonObject.getLong("OverdueTime");
            }
            advertisement.packageName = jsonObject.getString("PackageName");
            advertisement.url = jsonObject.getString("URL");
            advertisement.title = jsonObject.getString("Title");
            advertisement.advertPositionType = jsonObject.getString("AdvertPositionType");
            advertisement.newsID = jsonObject.getInt("NewsID");
            advertisement.businessCode = jsonObject.getString("BusinessCode");
            advertisement.specialID = jsonObject.getInt("SpecialID");

            advertisement.startTime = item.optString("StartTime");
            advertisement.endTime = item.optString("EndTime");
            // Entries with an empty image URL are left out, so every returned ad has a non-empty
            // imgUrl.
            if (!TextUtils.isEmpty(advertisement.imgUrl)) {
                HallImageLoader.getInstance().prefetchImageToDiskCache(advertisement.imgUrl);
                advertisements.add(advertisement);
            }
        }
        return advertisements;
    }

    /**
     * A null response leaves the cached value for the position as it was.
     */
    private void saveAdvertisements(JSONArray jsonArray, String position) {
        if (jsonArray == null) {
            return;
        }
        cache.saveObject(position, jsonArray.toString());
    }

    /**
     * Builds the popup: a full-bleed centered window that stays undimmed until the image loads,
     * then is resized to the image's aspect ratio. A close button appears shortly after the
     * resize, and an auto-dismiss timer runs for dialogCloseTime.
     */
    private Dialog createHomeDialog(final Advertisement advertisement, Activity activity, final DialogBean dialogBean) {
        // A null activity falls back to whichever activity ActivityUtils reports as showing.
        if(activity==null){
            activity = ActivityUtils.getShowingActivity();
        }
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_hallhome_advertisement, null);
        final CtSimpleDraweView imageView = (CtSimpleDraweView) layout.findViewById(R.id.advertisement_imgview);

        final View clickVIew = layout.findViewById(R.id.clickView);
        LogUtil.d("testwidth1 = " + dialogWidth + " height = " + dialogHeight);

        final HallDialog dialog = new HallDialog(activity, R.style.NoBackGroundDialog);
        final Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        window.setContentView(layout);
        // The screen is not dimmed while the image is still loading. The success callback later
        // raises the dim to 0.6.
        window.setDimAmount(0f);
        // The back key cannot close the popup. It closes only through the close button, an ad
        // click, the timer, or an image-load failure.
        dialog.setCancelable(false);
        //关闭按钮
        final ImageView close = (ImageView)layout.findViewById(R.id.advertisement_hallhome_close_button);
        // 图片点击
        clickVIew.setOnClickListener(new DialogClickListener(advertisement,dialog));
        HallImageLoader.getInstance().loadImage(imageView, Uri.parse(advertisement.imgUrl), true, false, new CtControllerCallBack() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                // A failed image dismisses the dialog through its bean.
                super.onFailure(id, throwable);
                if(dialogBean!=null){
                    dialogBean.dissmisDialog();
                }
            }

            @Override
            public void onFinalImageSet(String id, CtImageSize imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);

                dialogWidth = imageInfo.width;
                dialogHeight = imageInfo.height;
                LogUtil.d("testwidth1 = " + dialogWidth + " height = " + dialogHeight);
                //这个判断方案防止获取的图片尺寸有异常导致的引起错误
                if (dialogWidth <= 0 || dialogHeight <= 0) {
                    return;
                }

                // The original aspect ratio is kept so that the clamped box can be shrunk back to
                // it below.
                float currenScale = dialogHeight * 1.0f / dialogWidth;

                // Each side is clamped on its own, width into 640..720 and height into 960..1040.
                // The middle branch keeps the raw value.
                if (dialogWidth > MAX_WIDTH_DP) {
                    dialogWidth = MAX_WIDTH_DP;
                } else if (dialogWidth > MIN_WIDTH_DP) {
                    dialogWidth = imageInfo.width;
                } else {
                    dialogWidth = MIN_WIDTH_DP;
                }

                if (dialogHeight > MAX_HEIGHT_DP) {
                    dialogHeight = MAX_HEIGHT_DP;
                } else if (dialogHeight > MIN_HEIGHT_DP) {
                    dialogHeight = imageInfo.height;
                } else {
                    dialogHeight = MIN_HEIGHT_DP;
                }
                LogUtil.d("testwidth2 = " + dialogWidth + " height = " + dialogHeight);

                // Shrinks whichever side makes the box's ratio differ from the image's. Example: a
                // 1200x1600 image has ratio 1.333 and clamps to 720x1040 (ratio 1.444). Since
                // 1.333 is not greater than 1.444, height becomes 720*1.333 = 960. A 600x900 image
                // clamps to 640x960 and keeps 960.
                if (currenScale > dialogHeight * 1.0f / dialogWidth) {
                    dialogWidth = dialogHeight / currenScale;
                } else {
                    dialogHeight = dialogWidth * currenScale;
                }
                LogUtil.d("testwidth3 = " + dialogWidth + " height = " + dialogHeight);

                // These halved values are what both this callback and the after-show hook pass to
                // dip2px. For example, 720x960 becomes 360x480.
                dialogWidth = dialogWidth / 2;
                dialogHeight = dialogHeight / 2;
                WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
                p.width = PxUtils.dip2px(dialogWidth);
                p.height = PxUtils.dip2px(dialogHeight);
                window.setAttributes(p);
                window.setDimAmount(0.6f);
                // 延迟显示关闭按钮
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        close.setVisibility(View.VISIBLE);
                    }
                },100);

            }

        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The time is recorded when the dialog is built, not when it is seen, and
        // showHallHomeDialog compares against it next time.
        AppPreferences.setHallhomeAdvertisementIsshowToday(System.currentTimeMillis());
        // Auto-closes after dialogCloseTime milliseconds if the dialog is still showing. new
        // Handler() binds to the calling thread's looper, so this method must run on a looper
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, advertisement.dialogCloseTime);

        // Every way of dismissing the dialog reports back to DialogUtil under the same dialog
        // type.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogUtil.dialogDismiss(DialogBean.DialogType.HALL_HOME_ADVERTISEMENT);
            }
        });

        return dialog;
    }

    /**
     * Passes the ad's business code to ProfileMenuHandler. It does nothing when the activity, the
     * ad or the code is missing.
     */
    private void handleBusinessAd(Activity activity, Advertisement advertisement) {
        if(activity == null){
            return;
        }
        if (advertisement == null){
            return;
        }
        if (advertisement.businessCode == null){
            return;
        }

        ProfileMenuHandler.getInstance().onMenuClick(activity, advertisement.businessCode);
    }

    /**
     * Uses the title, or the special string resource when the title is empty. An empty URL opens
     * the native special page by specialID; otherwise the URL opens as a web page.
     */
    private void openSpecialOrUrl(Activity activity, Advertisement advertisement, String event) {
        if(activity == null){
            return;
        }
        if (advertisement == null){
            return;
        }
        String title = advertisement.title;
        if (TextUtils.isEmpty(title)) {
            title = activity.getResources().getString(R.string.special);
        }
        if (TextUtils.isEmpty(advertisement.url)) {
            GameDetailLauncher.openSpecial(activity, String.valueOf(advertisement.specialID), event, title, "home_dialog");
        } else {
            GameDetailLauncher.openSpecialWeb(activity, advertisement.url, title);
        }
    }

    /**
     * Handles a tap on the popup image by opening the target chosen by the ad's bannerType,
     * dismissing the dialog where that target was handled, and logging a click event.
     */
    private class DialogClickListener implements View.OnClickListener{

        private Advertisement advertisement;
        private Activity activity;
        private HallDialog dialog;

        public DialogClickListener(Advertisement advertisement, HallDialog dialog) {
            this.advertisement = advertisement;
            this.dialog = dialog;
            // Captures the activity showing at construction time, which is when the dialog is
            // built. It may differ from the activity passed to createHomeDialog.
            activity = ActivityUtils.getShowingActivity();
        }

        @Override
        public void onClick(View v) {
            // For an ad with id 42 the event name becomes "floating_banner42_click".
            String event = "floating_bannerID_click".replace("bannerID", "banner" + advertisement.id);
            EventUtil.onEvent(event);
            int bannerType = advertisement.bannerType;
            // Type 1 always dismisses, even when no app bean matches or neither condition holds.
            // Types 2 and 3 dismiss only when a URL is present. Types without a branch leave the
            // dialog open.
            if(1 == bannerType){
                AppBean appBean = null;
                appBean = AppDataDao.getAppBean(advertisement.packageName);
                if (appBean != null && appBean.appType == 1) {
                    GameDetailLauncher.openGameDetail(activity, appBean);
                } else if (appBean != null && appBean.gameProperty == 3) {
                    GameUtils.openGameIfInstalled(activity, appBean);
                }
                dialog.dismiss();
            }

            if(3 == bannerType || 2 == bannerType){
                if (!TextUtils.isEmpty(advertisement.url)) {
                    GameDetailLauncher.openEventWebWithSource(activity, advertisement.url,
                            advertisement.title, event, "home_dialog");
                    dialog.dismiss();
                }
            }

            if(6 == bannerType){
                News news = new News();
                news.setId(advertisement.newsID);
                news.setTitle(advertisement.title);
                news.setClassName(advertisement.tag);
                GameDetailLauncher.openNewsDetail(activity, news);
                dialog.dismiss();
            }
            if(8 == bannerType){
                handleBusinessAd(activity ,advertisement);
                dialog.dismiss();
            }

            if(7 == bannerType){
                openSpecialOrUrl(activity, advertisement, event);
                dialog.dismiss();
            }
            // Logged for every tap, including bannerTypes that no branch above handles.
            UserActionData data = new UserActionData();
            data.bannerId = Integer.toString(advertisement.id);
            data.type = Integer.toString(advertisement.bannerType);
            BasicEventUtil.onPointForUserAction(EventType.HOME_DIALOG_CLICK, data);
        }
    }
}
