/*
 * Hosts the hall's main screen: a bottom bar of four tabs (home games, an optional web page,
 * friends, profile) whose fragments all sit in one container and are swapped by hiding the current
 * one and showing the chosen one. selectTab keeps currentPage, currentFragment and
 * currentTabButton in step. onCreate restores or creates the fragments and selects the starting
 * page. It then defers the slower start-up work (update check, login plugin, sign-in,
 * server-driven dialogs, broadcast receivers) to a post on the window's decor view. Most dialogs
 * are queued through DialogUtil as DialogBean objects carrying a type and a priority, and on close
 * they report that type back through dialogDismiss or dialogDismissDelay. onDestroy cancels the
 * tagged requests, unregisters the receivers listed in unregisterReceivers and the friend
 * listeners, and clears both handlers; like onCreate, it does nothing when isRecreate is set.
 */
package com.uc108.mobile.gamecenter.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.appenvcheck.launcher.AppenvcheckBean;
import com.ct108.appenvcheck.launcher.DeviceMonitor;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.identity.Ct108UserUtils;
import com.ct108.sdk.profile.ProfileManager;
import com.google.gson.Gson;
import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CacheHelper;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.hallcommonutils.utils.RedPointMessageUtils;
import com.uc108.mobile.api.account.AccountApi;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.friend.FriendApi;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.api.hall.bean.CommonAdBean;
import com.uc108.mobile.api.hall.bean.DeliverShareBean;
import com.uc108.mobile.api.profile.ProfileApi;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.api.profile.fragment.AbstractProfileFragment;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.dialog.HallProgressDialogSpecial;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.widget.GuideView;
import com.uc108.mobile.basecontent.widget.MsgPointView;
import com.uc108.mobile.basecontent.widget.SpecialDialog;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.broadcast.BroadcastActions;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.ctstatistics.CtStatistics;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.HallModule;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.accountmodule.utils.AccountConfigUtils;
import com.uc108.mobile.gamecenter.accountmodule.utils.AccountDialogUtils;
import com.uc108.mobile.gamecenter.advertise.AdvertisementManager;
import com.uc108.mobile.gamecenter.application.HallApplicationLike;
import com.uc108.mobile.gamecenter.bean.MenuChildIcon;
import com.uc108.mobile.gamecenter.bean.MenuIcon;
import com.uc108.mobile.gamecenter.dao.AppDataDao;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;
import com.uc108.mobile.gamecenter.profilemodule.utils.MyUserinfoDataManager;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileMenuManager;
import com.uc108.mobile.gamecenter.receiver.GameNoticeReceiver;
import com.uc108.mobile.gamecenter.reddot.ProfileRedDotHelper;
import com.uc108.mobile.gamecenter.tinker.TinkerPatchHelper;
import com.uc108.mobile.gamecenter.tinker.TinkerReportCache;
import com.uc108.mobile.gamecenter.ui.fragment.HomeGameFragment;
import com.uc108.mobile.gamecenter.ui.fragment.WebFragment;
import com.uc108.mobile.gamecenter.ui.holder.CouponNoticeHolder;
import com.uc108.mobile.gamecenter.ui.holder.HomeStrongBannerHolder;
import com.uc108.mobile.gamecenter.ui.holder.SplashCustomAdView;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamecenter.util.ChannelUtils2;
import com.uc108.mobile.gamecenter.util.DateUtils;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.util.GameRecordManager;
import com.uc108.mobile.gamecenter.util.NewYearActivityManager;
import com.uc108.mobile.gamecenter.util.SchemeRouter;
import com.uc108.mobile.gamecenter.util.TabIconManager;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamelibrary.bean.PowerDialogBean;
import com.uc108.mobile.gamelibrary.broadcast.PackageBroadcastReceiver;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.gamelibrary.util.HallBuildinGameManager;
import com.uc108.mobile.gamelibrary.util.HallPowerdialogManager;
import com.uc108.mobile.runtime.PlatformActivity;
import com.uc108.mobile.tcy.userlibrary.UserApi;
import com.uc108.mobile.tcy.userlibrary.UserInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HallHomeActivity extends BaseActivity implements View.OnClickListener {
    private static final int DELAY_MILLIS = 3000;
    private View tabLayout;
    CtSimpleDraweView mainTabButton, friendTabButton, profileTabButton, h5FlTabButton, h5FunctionButton;
    RelativeLayout h5HdHolder, h5FlLayout;
    CtSimpleDraweView bottomDraweeView;
    /**
     * The tab button whose selected state selectTab clears before selecting another; null until
     * the first selection.
     */
    CtSimpleDraweView currentTabButton;
    /**
     * currentFragment is the one visible fragment, hidden by selectTab before the next is shown;
     * webFragment stays null until a menu icon "Fh5fl" exists.
     */
    Fragment currentFragment, homeGameFragment, friendFragment, webFragment;
    AbstractProfileFragment profileFragment;
    HallBroadcastManager.HallGameUpdateBroadcastReceiver gameUpdateReceiver;
    ImageView channelLogoView;
    MsgPointView friendMsgPointView;//未读消息
    String extraMessage;
    long serverTime;
    protected HallProgressDialogSpecial progressDialog;
    long createStartTime;
    /**
     * Page numbers start at 1, while the menu tab indices given to setMenuTab start at 0, so
     * PAGE_FRIEND (3) matches menu tab 2.
     */
    public static final int PAGE_HOME = 1, PAGE_H5FL = 2, PAGE_FRIEND = 3, PAGE_PROFILE = 4;
    /**
     * Same numbers as the PAGE constants, so onSaveInstanceState can compare them directly against
     * currentPage.
     */
    private static final int TAB_STATE_HOME = 1, TAB_STATE_H5FL = 2, TAB_STATE_FRIEND = 3, TAB_STATE_PROFILE = 4;
    /**
     * retryCount is the budget that deviceCheckReceiver spends on each failed device-check
     * broadcast.
     */
    private int tabIndex = 0, maxRetryCount = 10, retryCount = 10, flagCount = 0;
    public static final int OLDVERSION_LAST_USERID = 406900;
    /**
     * Static flag read by onBackPressed: when true, back exits the whole app instead of using the
     * double-press-to-home behaviour.
     */
    public static boolean killByTinkerPatch;
    /**
     * Set from the launching intent in onCreate before initViews, which turns off the home tips
     * when it is non-empty.
     */
    public static String startFromPackage;
    private static final String PAGE_KEY = "page";
    private static final String FRIEND_FRAGMENT_TAG = "FriendFragment";
    private static final String PROFILE_FRAGMENT_TAG = "ProfileFragment";
    /**
     * Runs the delayed main-thread work of this class: the 1 s update check, the 500 ms plugin
     * refresh, sign-in retries, the 2 s red-point report and the screenshot save. onDestroy
     * removes all of its callbacks.
     */
    public Handler mHandler = new Handler();
    /**
     * Used only for the delayed H5 open in showH5AfterLogin; cleared separately in onDestroy.
     */
    private Handler delayHandler = new Handler();
    private PackageBroadcastReceiver packageReceiver;//安装广播
    private String channelName;
    private GameLoginUserBroadcast loginUserReceiver;//同步游戏登录用户
    //新增一个更新游戏的标记
    private boolean showUpdateFlag;
    private NetworkBroadcastReceiver networkReceiver;//网络监听
    private HallBroadcastManager.H5ToHallhomeReceiver h5ToHallReceiver;//接收h5之间的数据包
    private GameQuitBroadcast gameQuitReceiver;
    private GameNoticeReceiver gameNoticeReceiver;//第三方游戏邀请
    private ProfileRedPointReceiver profileRedPointReceiver;
    private ProfileMenuReceiver profileMenuReceiver;

    /**
     * 房间介绍対话框
     */
    private HallAlertDialog roomIntroduceDialog;
    private HallAlertDialog accountDialog;
    private Dialog upgradePhoneDialog;//手机号绑定对话框
    private Dialog autoRegisterDialog;
    private TabIconManager menuManager;

    /**
     * Kept in fields so that their own click listeners can dismiss them.
     */
    private SpecialDialog accountUnionDialog;
    private SpecialDialog accountUnionEndDialog;
    private int thirdLoginType;
    private BroadcastReceiver openH5Receiver;
    private BroadcastReceiver openH5GameReceiver;
    /**
     * 以下部分与消息红点有关
     */
    private View minePointView;// 我的
    private View homePointView;// 主页

    private FriendApi.PaySuccessMsgListener paySuccessListener = new FriendApi.PaySuccessMsgListener() {//啾币购买成功更新啾币
        @Override
        public void onRecieveMsg() {
            if (ProfileManager.getInstance().getUserProfile().getUserId() > 0) {
                syncTongbaoNumber();
            }
        }
    };

    private FriendApi.FriendShowRedDotListener friendRedDotListener = new FriendApi.FriendShowRedDotListener() {//聊天红点展示
        @Override
        public void onShowFriendRedDot() {
        }
    };
    private GuideView guideView;
    public int getProfileDataStatus = 0;
    /**
     * Page shown by selectTab. It is restored from saved state, otherwise taken from the
     * selectPage extra, and read by updateProfileRedDot and startTcyUpgradeAnim.
     */
    int currentPage = PAGE_HOME;
    boolean profileRedDotShown = false;
    /**
     * Newest unread chat time seen by showFriendRedDotByMsg; selectFriendTab copies it into
     * preferences when it is newer than the stored one.
     */
    private long newestUnreadTime = 0;
    private boolean friendSdkLogined = false;

    /**
     * Counts FlowerSignInCallback network retries; it is never reset, so at most three retries
     * happen in the life of this activity.
     */
    private int signInRetryCount = 0;
    /**
     * Set by setTag after a successful sign-in, together with lastUserId; isTheSameUser compares
     * lastUserId against the current profile user.
     */
    private boolean sameUserFlag = false;
    private int lastUserId = -1;
    private boolean resumed = true;
    private CacheHelper<DeliverShareBean> shareCache = new CacheHelper<>();
    private List<String> packageNames = new ArrayList<>();

    CouponNoticeHolder homeHolder;
    /**
     * Called from onPostCreate. When ShareJumpActivity asked for an H5 page after login, it stops
     * DialogUtil's queue and opens the page 1.5 s later. Nothing happens while a senior dialog is
     * showing, and in that case the flag stays set for a later call.
     */
    private void showH5AfterLogin() {
        if (DialogUtil.isSeniorDialogShowing()) {
            return;
        }

        if (ShareJumpActivity.needShowH5AfterLogin) {
            DialogUtil.stopShow();
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openH5Activity();
                }
            }, 1500);
            // The flag is cleared at once rather than inside the runnable, so a second call within
            // the 1.5 s does not schedule another open.
            ShareJumpActivity.needShowH5AfterLogin = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsTint(false);
        setFixStatusBarStyle(true, false);
        super.onCreate(savedInstanceState);
        // When isRecreate is set, none of the setup below runs, and onRestart and onDestroy skip
        // their work too.
        if (isRecreate) {
            return;
        }
        HomeStrongBannerHolder.Companion.applySharedTransition(this);
        CT108SDKManager.getInstance().setTopContext(this);

        // A splash ad bean in the intent is handled instead of the first recommend page; with no
        // intent, neither runs.
        Intent intent = getIntent();
        if(intent != null){
            CommonAdBean serializableExtra = (CommonAdBean) intent.getSerializableExtra("splashAdBean");
            if(serializableExtra != null){
                SplashCustomAdView.onAdClick(this,serializableExtra,null);
            } else {
                initNewRecommendPage();
            }
        }

        CrashReport.putUserData(getApplication(), "userid", "" + UserDataCenter.getInstance().getUserID());
        ApiManager.getAccountApi().setLoginOutFlag(false);
        CtStatistics.customEvent("tcyapp_homeactivity_start", 0, null);
        createStartTime = System.currentTimeMillis();

        prefetchModuleIcons();

        // On recreation the fragment manager has already re-added the saved fragments. They are
        // fetched back here by the same keys onSaveInstanceState used, so initFragments adds only
        // the missing ones and nothing is duplicated in R.id.content.
        if (savedInstanceState != null) {
            if (getSupportFragmentManager().getFragment(savedInstanceState, HomeGameFragment.class.getSimpleName()) != null) {
                homeGameFragment = getSupportFragmentManager().getFragment(savedInstanceState, HomeGameFragment.class.getSimpleName());
            }
            if (getSupportFragmentManager().getFragment(savedInstanceState, FRIEND_FRAGMENT_TAG) != null) {
                friendFragment = getSupportFragmentManager().getFragment(savedInstanceState, FRIEND_FRAGMENT_TAG);
            }
            if (getSupportFragmentManager().getFragment(savedInstanceState, PROFILE_FRAGMENT_TAG) != null) {
                profileFragment = (AbstractProfileFragment) getSupportFragmentManager().getFragment(savedInstanceState, PROFILE_FRAGMENT_TAG);
            }
            // Falls back to ChannelUtils2's default page when no page was saved.
            currentPage = savedInstanceState.getInt(PAGE_KEY, ChannelUtils2.getDefaultValue());
        }
        setContentView(R.layout.activity_hall_home);
        startFromPackage = getIntent().getStringExtra("startFromPackage");
        //初始化界面元素
        initViews();
        initMenuManager();
        //初始化tab页
        // A restored activity keeps the page from its saved state; the launch intent still
        // carries selectPage, which would otherwise overwrite it.
        if (savedInstanceState == null) {
            currentPage = getIntent().getIntExtra("selectPage", PAGE_HOME);
        }
        showUpdateFlag = getIntent().getBooleanExtra("showUpdate", false);
        // initFragments must run before hideFragmentsAndSelect, which hides every fragment and
        // then shows the one for currentPage.
        initFragments();
        hideFragmentsAndSelect();
        HallPowerdialogManager.initPowerDialogList();
        // Posting to the decor view defers this batch until the view hierarchy has been attached
        // and laid out.
        mContext.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // showNewRecommendPage was set by initNewRecommendPage earlier in onCreate; when
                // the recommend page was opened, the update check waits 1 s.
                if (showNewRecommendPage) {
                    mHandler.postDelayed(() -> loadHomeConfig(), 1000);
                } else {
                    HallHomeActivity.this.loadHomeConfig();
                }
                initTcyPlugin();
                registerFriendPayListeners();

                refreshUserData();
                autoSignInFlower();
                loadPowerDialogs();
                loadRealNameConfig();
                PlatformActivity.resetIsRunning();
                // The receivers are registered here, after the views exist, and released through
                // unregisterReceivers from onDestroy.
                registerReceivers();

                TinkerPatchHelper.refreshPatchState();

                TinkerReportCache.retryPendingReports();
                updateProfileRedDot();
                //处理下收到的自定义消息
                if (pushDumpInfo != null) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            GameCenterUtils.openTargetFromParams(mContext, pushDumpInfo, false);
                        }
                    });
                }
                AdvertisementManager.getInstance().refreshAdvertisements();
                HallApi2.getInstance().getTask();
                HallApi2.getInstance().getTcyAppNotice(new HallApi2.TcyNoticeListener() {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onNotices(List<com.uc108.mobile.api.friend.bean.Message> notes, boolean successed) {
                        // The unclicked-message flag is raised only when the notice request
                        // succeeded and brought new messages; the notes are stored either way.
                        if (successed && AppDataDao.hasNewMessages(notes)) {
                            AppPreferences.getInstance().setHasNewMessageUnClick(true);
                        }
                        AppDataDao.insertMessages(notes);
                    }
                }, getRequestTag());
                registerH5ToHallReceiver();
                registerGameNoticeReceiver();
                registerLocationReceiver();
                GameRecordManager.getInstance().cleanExpiredTasks();
                registerGameQuitReceiver();
                progressDialog = new HallProgressDialogSpecial(HallHomeActivity.this);
                GameUtils.startGameService(mContext);
            }

            // Delegates to the activity's loadHomeConfig. The qualified call is needed because
            // this private method of the anonymous Runnable has the same name and would otherwise
            // call itself.
            private void loadHomeConfig() {
                HallHomeActivity.this.loadHomeConfig();
            }
        });
        ApiManager.getProfileApi().getUserBasicInfo();//请求用户信息
        CrashReport.setUserId(String.valueOf(ApiManager.getHallApi().getUserId()));

        if (BasicEventUtil.isFirstStart) {// 打开大厅主页面
            BasicEventUtil.onPointForUserAction(EventType.FIRST_START_SHOW_HALLHOME, null);
        }
        BasicEventUtil.isFinshFlow = true;

        observeNewRecommend();

        // The permission report runs 5 s after start on a ThreadManager task; the red-point report
        // runs 2 s after start on the main handler.
        ThreadManager.getInstance().addScheduledTask(new TaskBase() {
            @Override
            public void run() {
                permissionReportRunnable.run();
            }
        }, 5 * 1000);

        mHandler.postDelayed(redPointRunnable, 2000);

        // The count is observed with this activity as owner; a null value is ignored by
        // onTabMessageCountChanged.
        RedPointMessageUtils.tabMessageCounts.observe(this, integer -> onTabMessageCountChanged(integer));

        // The coupon notice holder registers its listener here and unregisters it in onDestroy.
        homeHolder = new CouponNoticeHolder(this);
        homeHolder.registerListener();
    }

    private void onTabMessageCountChanged(Integer it) {
        if (it == null) {
            return;
        }
        updateMessageUI(it);
    }

    /**
     * Static: fetches the home tab ids and stores the whole response object in preferences only
     * when its Code is 0; a missing Code reads as -1 and is ignored. onSuccess routes through
     * parseResponse, so both paths apply the same check.
     */
    public static void requestHomeTabIdsConfig() {
        HallApi2.getInstance().getHomeTabIds(new HallApi2.EmptyListener() {

            @Override
            public void onSuccess(Object jsonObject, BaseResponse response) {
                parseResponse((JSONObject) jsonObject, response);
            }

            @Override
            public void parseResponse(JSONObject it, BaseResponse result) {
                super.parseResponse(it, result);
                if (it != null) {
                    int code = it.optInt("Code", -1);
                    if (code == 0) {
                        AppPreferences.getInstance().setHomeTabConfigIds(it);
                    }
                }
            }

            @Override
            public void onError(int errorCode, Exception e, BaseResponse response) {
                super.onError(errorCode, e, response);
            }
        });
    }

    /** The server's switch of the first recommendation page, which initNewRecommendPage reads when the home opens. */
    public static void requestNewRecommendConfig() {
        HallApi2.getInstance().getRNDaySwitch(new HallApi2.EmptyListener() {
            @Override
            public void parseResponse(JSONObject it, BaseResponse result) {
                // Stores Data.Switch under AppPreferences.homeRecommendNewConfig.
                // initNewRecommendPage reads the literal "key_home_recommend_new_config", so the
                // two keys must stay equal for the switch to reach it. A missing Data object
                // leaves the stored value untouched.
                if (it != null && it.optInt("Code", -1) == 0 && it.optJSONObject("Data") != null) {
                    AppPreferences.getInstance().setBoolean(AppPreferences.homeRecommendNewConfig, it.optJSONObject("Data").optBoolean("Switch"));
                }
            }
        });
    }

    /**
     * Creates and adds, each in its own transaction, whichever of the three fixed fragments were
     * not restored. The web fragment is created later, and only when a menu icon "Fh5fl" exists.
     * commitAllowingStateLoss lets these commits go through even after state was saved.
     */
    private void initFragments() {
        if (homeGameFragment == null) {
            homeGameFragment = new HomeGameFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content, homeGameFragment).commitAllowingStateLoss();
        }
        if (friendFragment == null) {
            friendFragment = ApiManager.getFriendApi().getFriendFragment();// 交友模块
            getSupportFragmentManager().beginTransaction().add(R.id.content, friendFragment).commitAllowingStateLoss();
        }
        if (profileFragment == null) {
            profileFragment = ApiManager.getProfileApi().getPofileFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content, profileFragment).commitAllowingStateLoss();
        }
    }

    /**
     * 是否显示更新游戏的红点
     * @return
     */
    public boolean isShowUpdateGamePoint() {
        boolean isShowUpdatePoint = false;
        // Returns true at the first game that passes every filter below; only when none does is
        // the hall itself checked, through addAppIfNeedUpdate.
        List<AppBean> allAppBeans = GameCacheManager.getInstance().getAllAppBeans();
        if (allAppBeans == null) {
            return false;
        }

        //遍历以检查是否有需要更新的游戏
        for (AppBean t : allAppBeans) {
            if (t == null) {
                continue;
            }
            //排除大厅
            if (TextUtils.equals(t.gamePackageName, mContext.getPackageName())) {
                continue;
            }
            if (!GameUtils.isGameNeedUpdate(t, false)) {
                continue;
            }
            // The abbreviation "jjdw" is always excluded, whatever its update state.
            if ("jjdw".equals(t.gameAbbreviation)) {
                continue;
            }
            if (!t.supportGameMode(GameMode.MODE_CLASSIC)) {//不支持经典模式
                continue;
            }
            isShowUpdatePoint = true;
            break;
        }
        if (isShowUpdatePoint) {
            return true;
        } else {
            if (addAppIfNeedUpdate(allAppBeans)) {
                return true;
            }
            return false;
        }
    }

    /**
     * 大厅需要更新时把大厅加到列表首位
     * @param allAppBeans
     * @return
     */
    private boolean addAppIfNeedUpdate(List<AppBean> allAppBeans) {
        AppBean appNode = GameCacheManager.getInstance().getAppCache(mContext.getPackageName());
        int updateWay = AppPreferences.getInstance().getTcyappUpdateWay();
        String url = AppPreferences.getInstance().getTcyappUpdateUrl();
        // All four must hold: the hall has a cache entry, an update URL is stored, the update way
        // is not -1, and the entry needs an update. The insert changes the list passed in, putting
        // the hall at index 0.
        if (appNode != null && !TextUtils.isEmpty(url) && updateWay != -1 && GameUtils.isGameNeedUpdate(appNode)) {
            allAppBeans.add(0, appNode);
            return true;
        }

        return false;
    }

    /**
     * Set once by initNewRecommendPage from onCreate; read by the decor-view post and by
     * isShowNewRecommendPage.
     */
    private boolean showNewRecommendPage = false;

    /**
     * Decides whether to open the first recommend page. Built-in games or any installed game rule
     * it out and clear the local first-time flag for good. Otherwise the page opens only when the
     * local flag and the server switch are both true, and the flag is cleared right after, so the
     * page opens once.
     */
    private void initNewRecommendPage() {
        int allBuildinSize = HallBuildinGameManager.getInstance().getAllBuildinAppBeans().size();
        //集成包里有游戏不显示推荐页
        if (allBuildinSize > 0) {
            showNewRecommendPage = false;
            AppPreferences.getInstance().setFirstRecommendPage(false);
            Log.e("initNewRecommendPage", "集成包不显示推荐页");
            return;
        }

        int installGameSize = GameCacheManager.getInstance().getInstallGamesCount();
        //已安装游戏不显示推荐页
        if (installGameSize > 0) {
            showNewRecommendPage = false;
            AppPreferences.getInstance().setFirstRecommendPage(false);
            Log.e("initNewRecommendPage", "已安装游戏不显示推荐页");
            return;
        }

        boolean isFirstRecommend = AppPreferences.getInstance().isFirstRecommendPage();
        Log.e("initNewRecommendPage", "本地是否需要显示  " + isFirstRecommend);

        // Written by requestNewRecommendConfig; it defaults to false when no server value was
        // stored, which keeps the page closed.
        boolean showNewUserConfig = AppPreferences.getInstance().getBoolean("key_home_recommend_new_config", false);
        Log.e("initNewRecommendPage", "服务端定位解析是否成功  " + showNewUserConfig);
        if (isFirstRecommend && showNewUserConfig) {
            showNewRecommendPage = true;
            GameDetailLauncher.openFirstRecommend(mContext);
            AppPreferences.getInstance().setFirstRecommendPage(false);
        }
    }

    public boolean isShowNewRecommendPage() {
        return showNewRecommendPage;
    }

    /**
     * Starts DeviceMonitor with 600000 ms (10 * 60 * 1000) as its second argument. Each callback
     * serialises the check bean with Gson and reports it as DEVICE_MONITOR_UPLOAD with result code
     * 200. Exceptions are printed and dropped, and onDestroy clears all DeviceMonitor callbacks.
     */
    private void registerDeviceMonitor() {
        Gson gson = new Gson();
        DeviceMonitor.getInstance().start(new DeviceMonitor.Callback() {
            @Override
            public void monitorInfoCallback(AppenvcheckBean appenvcheckBean) {
                try {
                    String result = gson.toJson(appenvcheckBean);
                    CommonData data = new CommonData();
                    data.resultCode = 200;
                    data.resultMsg = result;
                    BasicEventUtil.onPoint(EventType.DEVICE_MONITOR_UPLOAD, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 10 * 60 * 1000);
    }

    /**
     * The switch config fetched here feeds applyGrayscale, which greys the window when the switch
     * is true; false leaves the window unchanged.
     */
    private void observeNewRecommend() {
        HallApi2.getInstance().getSwitchConfig(this::applyGrayscale);
    }

    private void applyGrayscale(boolean isNeedGrayscale) {
        if (isNeedGrayscale) {
            setGrayscale();
        }
    }

    /**
     * A saturation of 0 maps every colour to grey. Applying the filter as the paint of a hardware
     * layer on the decor view greys everything the window draws, including content added later.
     */
    private void setGrayscale() {
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0f);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(filter);
        View view = getWindow().getDecorView();
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    // 底部tab菜单的初始化
    private void initMenuManager() {
        // TabIconManager receives every tab view. Its callback creates the web fragment ahead of
        // time, adding and then hiding it, as soon as an "Fh5fl" icon with its URL is known, so
        // that selectWebTab can show it directly.
        menuManager = new TabIconManager(mainTabButton, friendTabButton, profileTabButton, bottomDraweeView, h5FlTabButton, h5FunctionButton, h5HdHolder, h5FlLayout, new TabIconManager.OnMenuShowListener() {
            @Override
            public void onMenuShow() {
                if (menuManager.getMenuIcon("Fh5fl") != null) {
                    String url = menuManager.getMenuIcon("Fh5fl").getMenuUrl();
                    if (webFragment == null) {
                        webFragment = new WebFragment(url);
                        getSupportFragmentManager().beginTransaction().add(R.id.content, webFragment).commitAllowingStateLoss();
                        getSupportFragmentManager().beginTransaction().hide(webFragment).commitAllowingStateLoss();
                    }
                }
            }
        });
        // Menu tab indices start at 0: a channel whose default page is PAGE_H5FL starts with menu
        // tab 1 highlighted, and every other channel starts with tab 0.
        if (ChannelUtils2.getDefaultValue() == PAGE_H5FL) {
            setMenuTab(1);
        } else {
            setMenuTab(0);
        }
    }

    // 注册广播
    private void registerReceivers() {
        // 1.网络、应用安装卸载广播
        registerNetworkAndPackageReceivers();
        // 2.游戏登录广播
        registerLoginUserReceiver();
        // 3.设备检测广播
        registerDeviceCheckReceiver();
        // 4.设置页面红点提示，广播
        registerProfileRedPointReceiver();
        // 5.用户信息接口请求广播
        registerProfileMenuReceiver();

        // Both H5 receivers are kept in fields and unregistered separately in unregisterReceivers.
        registerOpenH5ByHallhome();
        registerOpenH5GameFromPlatform();
    }

    /**
     * Registered on mContext for the "TAG_OPEN_H5_GAME_FROM_PLATFORM" action; the appCode and
     * channel extras go to startH5Game.
     */
    public void registerOpenH5GameFromPlatform() {
        openH5GameReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                startH5Game(intent.getStringExtra("appCode"), intent.getStringExtra("channel"));
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("TAG_OPEN_H5_GAME_FROM_PLATFORM");
        mContext.registerReceiver(openH5GameReceiver, intentFilter);
    }


    /**
     * 启动H5游戏的入口
     *
     * @param appCode
     */
    public void startH5Game(final String appCode, final String channel) {
        // Looks up the cached app by abbreviation and opens it on a ThreadManager task with zero
        // delay, so the receiver's call returns at once; a null appBean is passed on as it is.
        ThreadManager.getInstance().addScheduledTask(new TaskBase() {
            @Override
            public void run() {
                AppBean appBean = GameCacheManager.getInstance().getAppCacheByAbbr(appCode);
                GameUtils.openH5Game(appBean, true, channel);
            }
        }, 0);
    }

    /**
     * 特殊渠道进入H5活动
     */
    private void registerOpenH5ByHallhome() {
        // Opens the page from ShareJumpActivity's static url and title; the broadcast's own extras
        // are not read.
        openH5Receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                openH5Activity();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("TAG_OPEN_H5_BY_HALLHOME");
        LogUtil.d("testshowh5 registerReceiver");
        HallBroadcastManager.getInstance().register(openH5Receiver, intentFilter);
    }

    /**
     * Reads ShareJumpActivity's static url and title at the moment of the call, so it opens
     * whatever they hold then; the is_from_xiaoyaoyou extra is always true.
     */
    private void openH5Activity() {
        Intent intent = new Intent(mContext, EventWebActivity.class);
        intent.putExtra("webviewUrl", ShareJumpActivity.url);
        intent.putExtra("toolBarName", ShareJumpActivity.title);
        intent.putExtra("is_from_xiaoyaoyou", true);
        mContext.startActivity(intent);
    }

    /**
     * 第三方游戏邀请广播
     */
    private void registerGameNoticeReceiver() {
        // The game-notice receiver is registered twice: once with this activity as key in
        // BroadcastManager, and once globally on the application context.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.TAG_GAME_ENTER_PLAYTOGETHERROOM);
        gameNoticeReceiver = new GameNoticeReceiver();
        BroadcastManager.getInstance().registerGlobalReceiver(this, gameNoticeReceiver, intentFilter);
        HallBroadcastManager.registerGlobal(CtGlobalDataCenter.applicationContext, gameNoticeReceiver);
    }

    /**
     * 实名制
     */
    private void loadRealNameConfig() {
        // onresult's first flag becomes isOpen and the second isForceToShow. hasShowed is reset so
        // the real-name dialog can show again under the new config. Errors leave all three
        // unchanged.
        ApiManager.getAccountApi().obtainRealNameConfig(1, new AccountApi.RealNameConfigListener() {
            @Override
            public void onresult(boolean b, boolean b1) {
                AccountDialogUtils.isForceToShow = b1;
                AccountDialogUtils.isOpen = b;
                AccountDialogUtils.hasShowed = false;
            }

            @Override
            public void onerror() {

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isRecreate) {
            return;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showH5AfterLogin();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * 一键注册的游客首次打开大厅时显示账号信息对话框
     */
    public void showUpdateDialog() {
        // All three must hold: the launch intent had showUpdate true, the account came from
        // one-key registration, and this user has not yet been marked. The mark is written even if
        // DialogUtil declines to show the dialog, so it is offered once per user.
        if (showUpdateFlag && ApiManager.getAccountApi().isRegisteredByOneKey() && !AppPreferences.getInstance().isOneRegisterShowUserDialog("" + UserDataCenter.getInstance().getUserID())) {
            DialogBean dialogBean = new DialogBean(DialogBean.DialogType.TOURIST_WELCOME, 6, mContext) {
                @Override
                public Dialog createDialog() {
                    return createAutoRegisterDialog(mContext);
                }
            };
            if (DialogUtil.needShowDialog(dialogBean)) {
                dialogBean.showDialog();
            }
            AppPreferences.getInstance().markOneRegisterShowUserDialog("" + UserDataCenter.getInstance().getUserID());
            AppPreferences.getInstance().setFirstToVersion(false, "" + UserDataCenter.getInstance().getUserID());
        }
    }

    /**
     * Called from the decor-view post, either immediately or 1 s later when the recommend page was
     * opened.
     */
    private void loadHomeConfig() {
        TcyAppUpdateUtil.UpdateOptions updateOptions = new TcyAppUpdateUtil.UpdateOptions();
        updateOptions.showDialog = true;
        updateOptions.showToast = false;
        updateOptions.checkDownloadTask = true;
        updateOptions.showDownloadPage = false;
        TcyAppUpdateUtil.startUpdateCheck(mContext, updateOptions, new TcyAppUpdateUtil.UpdateCallback() {
            @Override
            public void onFinish() {
                Fragment fragment = homeGameFragment;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each tab reacts only when its button is not already selected, so tapping the current tab
        // does nothing. The H5 function button has no selected state and always reacts. Red points
        // are refreshed after every click because each one hides while its own tab is selected.
        if (v == mainTabButton && !mainTabButton.isSelected()) {
            showHomeTab();
        } else if (v == friendTabButton && !friendTabButton.isSelected()) {
            selectFriendTab();
        } else if (v == profileTabButton && !profileTabButton.isSelected()) {
            selectProfileTab();
        } else if (v == h5FlTabButton && !h5FlTabButton.isSelected()) {
            selectH5FlTab();
        } else if (v == h5FunctionButton) {
            onH5FunctionClick();
        }
        refreshRedPoints();
    }

    public void updateTabHomeRedPointView() {
        if (!mainTabButton.isSelected() && RedPointMessageUtils.isShowTabHomePoint()) {
            homePointView.setVisibility(View.VISIBLE);
        } else {
            homePointView.setVisibility(View.GONE);
        }
    }

    /**
     * Replays the last count stored by updateMessageUI, so the friend badge follows the new
     * selection state.
     */
    public void updateTabMsgRedPointView() {
        updateMessageUI(messageCount);
    }

    public void updateTabMineRedPointView() {
        // Returns early while profileTabButton is null, that is, before initViews has run.
        if (profileTabButton == null) {
            return;
        }
        if (!profileTabButton.isSelected() && RedPointMessageUtils.isShowTabMinePoint()) {
            minePointView.setVisibility(View.VISIBLE);
        } else {
            minePointView.setVisibility(View.GONE);
        }
    }

    private void refreshRedPoints() {
        updateTabHomeRedPointView();
        updateTabMsgRedPointView();
        updateTabMineRedPointView();
    }

    private void onH5FunctionClick() {
        // The "Fh5hd" icon's URL takes precedence over its game code; with neither, or with no
        // icon, only the click event is logged.
        MenuIcon menuIcon = menuManager.getMenuIcon("Fh5hd");
        if (menuIcon != null) {
            if (!TextUtils.isEmpty(menuIcon.getMenuUrl())) {
                ApiManager.getHallApi().showEventWebActivity(this, menuIcon.getMenuUrl(), "活动");
            } else if (!TextUtils.isEmpty(menuIcon.getGameCode())) {
                GameUtils.openGame(this, GameCacheManager.getInstance().getAppCacheByAbbr(menuIcon.getGameCode()));
            }
        }
        EventUtil.onEvent("home_h5_function_click");
    }

    /**
     * 显示主页面
     */
    private void showHomeTab() {
        setMenuTab(0);
        selectTabIndex(PAGE_HOME);
        EventUtil.onEvent("homegameclick");
    }

    /**
     * 选择H5_MODE
     */
    private void selectH5FlTab() {
        setMenuTab(1);
        selectTabIndex(PAGE_H5FL);
        EventUtil.onEvent("home_fl_click");
    }

    private void selectFriendTab() {
        // The menu bar moves to tab 2 before the login check. When logged out, login opens, the
        // button is unselected and the page stays as it was. When logged in, the invite name and
        // the message-center flag are marked seen, and the stored chat time is moved up to
        // newestUnreadTime if that is newer.
        setMenuTab(2);
        if (!ApiManager.getAccountApi().isLogined()) {
            GameDetailLauncher.openLogin(mContext);
            friendTabButton.setSelected(false);
            Toast.makeText(mContext, getString(R.string.toast_please_login_first), Toast.LENGTH_SHORT).show();
        } else {
            selectTabIndex(PAGE_FRIEND);
            EventUtil.onEvent("friendclick");
            AppPreferences.getInstance().setUnReadLastInviteName(ApiManager.getFriendApi().getLastUnreadInviteName());
            AppPreferences.getInstance().setHasNewMessageUnClick(false);
            if (newestUnreadTime > AppPreferences.getInstance().getUnReadChatMessageTime()) {
                AppPreferences.getInstance().setUnReadChatMessageTime(newestUnreadTime);
            }
        }
    }

    private void selectProfileTab() {
        // Opening the profile tab clears the profile red dot and records that the upgrade-user dot
        // was seen.
        profileRedDotShown = false;
        setMenuTab(3);
        setProfileRedDot(false, "onBtnMeClick");
        selectTabIndex(PAGE_PROFILE);
        AppPreferences.getInstance().setHasShowUpgradeUserRedPoint(true);
        EventUtil.onEvent("profileclick");
    }

    private void refreshUserData() {
        // Called from the decor-view post and 500 ms after a plugin login. The area, phone-bind
        // and friend-login steps are skipped when GameUtils.isPlatformActExists is true; the app
        // upload and the third-login check run either way.
        UserApi.setKeyLocalUsername(ProfileManager.getInstance().getUserProfile().getUsername());
        UserApi.setKeyLocalPassword(ProfileManager.getInstance().getUserProfile().getToken());
        clearPendingLoginState();
        if (!GameUtils.isPlatformActExists(mContext)) {
            // Only a blank or "00" province triggers a location-based area update; a null area
            // skips it.
            if (UserDataCenter.getInstance().getUserArea() != null && (TextUtils.isEmpty(UserDataCenter.getInstance().getUserArea().getProvince()) || UserDataCenter.getInstance().getUserArea().getProvince().equals("00"))) {
                updateUserAreaFromLocation();
            }
            HallModule.setLastLoginTime(System.currentTimeMillis());
            checkPhoneBindAward();
            ApiManager.getFriendApi().friendLogin();
        }
        trySignInDaily();
        clearPendingTasks();
        buildThirdLoginConfigs2();
    }

    private void loadPowerDialogs() {
        // On code 0 the login lists are appended to HallPowerdialogManager's static lists, the
        // game lists are handed over, and the first login dialog is considered at once; any other
        // code toasts the server message.
        if (GameUtils.isPlatformActExists(this)) {
            return;
        }
        HallApi2.getInstance().getPowerDialogs(getRequestTag(), false, new HallApi2.PowerDialogListener() {
            @Override
            public void onPowerDialogResult(int code, String message, ArrayList<PowerDialogBean> loginDialogs,
                    ArrayList<PowerDialogBean> gameDialogs, ArrayList<PowerDialogBean> loginSliverDialogs,
                    ArrayList<PowerDialogBean> gameSliverDialogs) {
                if (code == 0) {
                    if (loginDialogs != null) {
                        HallPowerdialogManager.loginDialogList.addAll(loginDialogs);
                    }
                    if (loginSliverDialogs != null) {
                        HallPowerdialogManager.loginSliverDialogList.addAll(loginSliverDialogs);
                    }
                    HallPowerdialogManager.dealWithGamePowerDialogBean(gameDialogs);
                    HallPowerdialogManager.dealWithGameSliverPowerDialogBean(gameSliverDialogs);
                    showLoginPowerDialog();
                    GameUtils.dealPowerDialogBeans();
                } else {
                    ToastUtils.showToast(message, 1);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void loadSilverPowerDialogs() {
        // Runs only for game id 10000 and requests with the silver flag true. The game silver map
        // is cleared after the new beans are dealt with and before GameUtils processes them.
        if (ApiManager.getAccountApi().getGameId() != 10000) {
            return;
        }
        HallApi2.getInstance().getPowerDialogs(getRequestTag(), true, new HallApi2.PowerDialogListener() {
            @Override
            public void onPowerDialogResult(int code, String message, ArrayList<PowerDialogBean> loginDialogs,
                    ArrayList<PowerDialogBean> gameDialogs, ArrayList<PowerDialogBean> loginSliverDialogs,
                    ArrayList<PowerDialogBean> gameSliverDialogs) {
                if (code == 0) {
                    HallPowerdialogManager.dealWithGameSliverPowerDialogBean(gameSliverDialogs);
                    HallPowerdialogManager.gameSliverAppBeanMap.clear();
                    GameUtils.dealGameSliverDialogBeans();
                } else {
                    ToastUtils.showToast(message, 1);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * 登录弹窗：每个配置一天最多一次，除非配置为每次都显示
     */
    private void showLoginPowerDialog() {
        // The silver list is tried first; when its first bean qualifies, the ordinary list is not
        // checked. Only index 0 of each list is considered. A bean qualifies when getShowTimesType
        // is 2, or when more than 86400000 ms (24 hours) have passed since its last show for this
        // user: shown 25 hours ago qualifies, 23 hours ago does not.
        if (!CollectionUtils.isEmpty(HallPowerdialogManager.loginSliverDialogList)) {
            PowerDialogBean bean = HallPowerdialogManager.loginSliverDialogList.get(0);
            if (bean.getShowTimesType() == 2 || System.currentTimeMillis()
                    - AppPreferences.getInstance().getPowerDialogShowTime("" + UserDataCenter.getInstance().getUserID(), bean.getConfigId()) > 86400000L) {
                showPowerDialog(bean);
                return;
            }
        }
        if (!CollectionUtils.isEmpty(HallPowerdialogManager.loginDialogList)) {
            PowerDialogBean bean = HallPowerdialogManager.loginDialogList.get(0);
            if (bean.getShowTimesType() == 2 || System.currentTimeMillis()
                    - AppPreferences.getInstance().getPowerDialogShowTime("" + UserDataCenter.getInstance().getUserID(), bean.getConfigId()) > 86400000L) {
                showPowerDialog(bean);
            }
        }
    }

    private void showPowerDialog(final PowerDialogBean powerDialogBean) {
        // Expired beans, whose end time is already past, return without showing anything. Confirm
        // types 2 to 5 add a positive button, type 1 adds none, and any other type returns. Close
        // types 2 and 3 add a negative button, type 1 adds none, and any other type returns.
        if (powerDialogBean == null) {
            return;
        }
        if (powerDialogBean.getEndTime() < System.currentTimeMillis()) {
            return;
        }
        HallAlertDialog.Builder builder = new HallAlertDialog.Builder(mContext);
        builder.setTitle(powerDialogBean.getDialogTitle());
        builder.setDescription(powerDialogBean.getDialogContent());
        builder.setCancelable(false);
        // Type 2 only dismisses. Type 3 opens getConfirmBtnContent as a web URL, type 4 routes it
        // through SchemeRouter, and type 5 treats it as a game abbreviation and opens that game's
        // detail page.
        if (powerDialogBean.getConfirmBtnType() >= 2 && powerDialogBean.getConfirmBtnType() <= 5) {
            builder.setPositiveButton(powerDialogBean.getConfirmBtnText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (powerDialogBean.getConfirmBtnType() == 2) {
                        DialogUtil.dialogDismiss(powerDialogBean.isIsForce() ? DialogBean.DialogType.STRONG_POWERDIALOG
                                : DialogBean.DialogType.WEEK_POWERDIALOG);
                        return;
                    }
                    if (powerDialogBean.getConfirmBtnType() == 3) {
                        Intent intent = new Intent(mContext, EventWebActivity.class);
                        intent.putExtra("webviewUrl", powerDialogBean.getConfirmBtnContent());
                        startActivity(intent);
                        DialogUtil.dialogDismissDelay(powerDialogBean.isIsForce() ? DialogBean.DialogType.STRONG_POWERDIALOG
                                : DialogBean.DialogType.WEEK_POWERDIALOG);
                    } else if (powerDialogBean.getConfirmBtnType() == 4) {
                        // When SchemeRouter handles the content, dismissal is delayed as for type
                        // 3; when it does not, dismissal is immediate.
                        if (SchemeRouter.getInstance().route(mContext, powerDialogBean.getConfirmBtnContent())) {
                            DialogUtil.dialogDismissDelay(powerDialogBean.isIsForce() ? DialogBean.DialogType.STRONG_POWERDIALOG
                                    : DialogBean.DialogType.WEEK_POWERDIALOG);
                        } else {
                            DialogUtil.dialogDismiss(powerDialogBean.isIsForce() ? DialogBean.DialogType.STRONG_POWERDIALOG
                                    : DialogBean.DialogType.WEEK_POWERDIALOG);
                        }
                    } else {
                        AppBean appBean = GameCacheManager.getInstance()
                                .getAppCacheByAbbr(powerDialogBean.getConfirmBtnContent());
                        if (appBean != null) {
                            DialogUtil.dialogDismissDelay(powerDialogBean.isIsForce() ? DialogBean.DialogType.STRONG_POWERDIALOG
                                    : DialogBean.DialogType.WEEK_POWERDIALOG);
                            GameDetailLauncher.openGameDetail(mContext, appBean);
                        } else {
                            DialogUtil.dialogDismiss(powerDialogBean.isIsForce() ? DialogBean.DialogType.STRONG_POWERDIALOG
                                    : DialogBean.DialogType.WEEK_POWERDIALOG);
                        }
                    }
                }
            });
        } else if (powerDialogBean.getConfirmBtnType() != 1) {
            return;
        }
        if (powerDialogBean.getCloseBtnType() != 2 && powerDialogBean.getCloseBtnType() != 3) {
            if (powerDialogBean.getCloseBtnType() != 1) {
                return;
            }
        } else {
            builder.setNegativeButton(powerDialogBean.getCloseBtnText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    DialogUtil.dialogDismiss(powerDialogBean.isIsForce() ? DialogBean.DialogType.STRONG_POWERDIALOG
                            : DialogBean.DialogType.WEEK_POWERDIALOG);
                }
            });
        }
        final Dialog dialog = builder.create();
        // Back dismisses only a non-forced dialog; returning false lets the key event continue in
        // either case.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && !powerDialogBean.isIsForce()) {
                    dialog.dismiss();
                    DialogUtil.dialogDismiss(powerDialogBean.isIsForce() ? DialogBean.DialogType.STRONG_POWERDIALOG
                            : DialogBean.DialogType.WEEK_POWERDIALOG);
                }
                return false;
            }
        });
        // Forced beans go to DialogUtil as STRONG_POWERDIALOG with priority 2, others as
        // WEEK_POWERDIALOG with priority 6; every dismissal call above uses the same type.
        DialogBean.DialogType type;
        int priority;
        if (powerDialogBean.isIsForce()) {
            type = DialogBean.DialogType.STRONG_POWERDIALOG;
            priority = 2;
        } else {
            type = DialogBean.DialogType.WEEK_POWERDIALOG;
            priority = 6;
        }
        DialogBean dialogBean = new DialogBean(type, priority, mContext) {
            @Override
            public Dialog createDialog() {
                return dialog;
            }
        };
        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog();
        }
        // The show time is stored whenever this point is reached, whether or not DialogUtil let
        // the dialog show, and it starts the 24-hour gap checked by showLoginPowerDialog.
        AppPreferences.getInstance().setPowerDialogShowTime("" + UserDataCenter.getInstance().getUserID(), powerDialogBean.getConfigId(), System.currentTimeMillis());
    }

    /**
     * Added in the decor-view post and removed by unregisterFriendPayListeners from onDestroy.
     */
    private void registerFriendPayListeners() {
        ApiManager.getFriendApi().addPaySuccessMsgListener(paySuccessListener);
        ApiManager.getFriendApi().addFriendShowRedDotListener(friendRedDotListener);
    }

    private void unregisterFriendPayListeners() {
        ApiManager.getFriendApi().removePaySuccessMsgListener(paySuccessListener);
        ApiManager.getFriendApi().removeFriendShowRedDotListener(friendRedDotListener);
    }

    /**
     * 检测第三方账号绑定信息
     */
    private void buildThirdLoginConfigs2() {
        if (ApiManager.getAccountApi().getGameId() != 10000) {
            return;
        }
        // The result callback returns when the stored tip state is 2. Otherwise the dialog is
        // offered for a login type that is supported and bound, but not to the current account.
        // With both types supported, type 11 is checked first and type 1 only when 11 does not
        // apply. thirdLoginType is read only when DialogUtil calls createDialog, so it is set
        // before showDialog.
        ApiManager.getAccountApi().obtainThirdBindInfoForApp(buildThirdLoginConfigs(), new AccountApi.ObtainThirdBindInfoForAppListener() {
            @Override
            public void onRsult(boolean wechatBound, boolean wechatBoundToCurrent, boolean qqBound, boolean qqBoundToCurrent) {
                if (AppPreferences.getInstance().getThirdBindTipState() == 2) {
                    return;
                }
                boolean wechatSupported = ApiManager.getAccountApi().isThirdLoginWaySupported(mContext, 11);
                boolean qqSupported = ApiManager.getAccountApi().isThirdLoginWaySupported(mContext, 1);
                DialogBean dialogBean = new DialogBean(DialogBean.DialogType.ACCOUNT_UNION, 3, mContext) {
                    @Override
                    public Dialog createDialog() {
                        return createAccountUnionDialog(thirdLoginType);
                    }
                };
                if (wechatSupported && qqSupported) {
                    if (wechatBound && !wechatBoundToCurrent) {
                        thirdLoginType = 11;
                        if (DialogUtil.needShowDialog(dialogBean)) {
                            dialogBean.showDialog();
                        }
                    } else if (qqBound && !qqBoundToCurrent) {
                        thirdLoginType = 1;
                        if (DialogUtil.needShowDialog(dialogBean)) {
                            dialogBean.showDialog();
                        }
                    }
                } else if (wechatSupported && !qqSupported) {
                    if (wechatBound && !wechatBoundToCurrent) {
                        thirdLoginType = 11;
                        if (DialogUtil.needShowDialog(dialogBean)) {
                            dialogBean.showDialog();
                        }
                    }
                } else if (!wechatSupported && qqSupported && qqBound && !qqBoundToCurrent) {
                    thirdLoginType = 1;
                    if (DialogUtil.needShowDialog(dialogBean)) {
                        dialogBean.showDialog();
                    }
                }
            }
        });
    }

    /**
     * Shares its layout with createAccountUnionEndDialog, with the second text line hidden here.
     * The login button starts binding for the given type and then dismisses, and every dismissal
     * reports ACCOUNT_UNION to DialogUtil. Types other than 11 and 1 keep the layout's default
     * title.
     */
    private Dialog createAccountUnionDialog(final int loginType) {
        RelativeLayout mView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_accountuniondialog, null);
        accountUnionDialog = new SpecialDialog(280, mContext);
        accountUnionDialog.setMyContent(mView);
        TextView tvTitle = (TextView) mView.findViewById(R.id.tv_title);
        TextView tvSecond = (TextView) mView.findViewById(R.id.tv_second);
        Button btnLogin = (Button) mView.findViewById(R.id.btn_login);
        ImageView ivShutdown = (ImageView) mView.findViewById(R.id.igv_shutdown);
        tvSecond.setVisibility(View.GONE);
        ivShutdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountUnionDialog.dismiss();
            }
        });
        if (loginType == 11) {
            tvTitle.setText("检测到您的账号绑定了微信");
        } else if (loginType == 1) {
            tvTitle.setText("检测到您的账号绑定了QQ");
        }
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindThirdAccount(loginType);
                accountUnionDialog.dismiss();
            }
        });
        accountUnionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogUtil.dialogDismiss(DialogBean.DialogType.ACCOUNT_UNION);
            }
        });
        accountUnionDialog.setCanceledOnTouchOutside(false);
        return accountUnionDialog;
    }

    private void bindThirdAccount(final int loginType) {
        // A failure code of 32207 queues the end dialog for the same login type; any other failure
        // toasts the server message.
        ApiManager.getAccountApi().bindThirdAccount(loginType, new AccountApi.BindThirdAccountListener() {
            @Override
            public void onSuccess() {
                ToastUtils.showToast("绑定成功", 0);
            }

            @Override
            public void onFaile(int code, String message) {
                if (code == 32207) {
                    DialogBean dialogBean = new DialogBean(DialogBean.DialogType.ACCOUNT_UNION_END, 3, mContext) {
                        @Override
                        public Dialog createDialog() {
                            return createAccountUnionEndDialog(loginType);
                        }
                    };
                    if (DialogUtil.needShowDialog(dialogBean)) {
                        dialogBean.showDialog();
                    }
                } else {
                    ToastUtils.showToast(message, 0);
                }
            }
        });
    }

    /**
     * Same layout as the union dialog, but the close icon is invisible, the button only dismisses,
     * and touching outside closes it.
     */
    private Dialog createAccountUnionEndDialog(int loginType) {
        RelativeLayout mView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_accountuniondialog, null);
        accountUnionEndDialog = new SpecialDialog(280, this);
        accountUnionEndDialog.setMyContent(mView);
        TextView tvTitle = (TextView) mView.findViewById(R.id.tv_title);
        TextView tvSecond = (TextView) mView.findViewById(R.id.tv_second);
        Button btnLogin = (Button) mView.findViewById(R.id.btn_login);
        ImageView ivShutdown = (ImageView) mView.findViewById(R.id.igv_shutdown);
        if (loginType == 11) {
            tvTitle.setText("您的微信");
        } else if (loginType == 1) {
            tvTitle.setText("您的QQ");
        }
        accountUnionEndDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogUtil.dialogDismiss(DialogBean.DialogType.ACCOUNT_UNION_END);
            }
        });
        tvSecond.setText("已被其他同城游账号绑定");
        tvSecond.setTextColor(mContext.getResources().getColor(R.color.text_black));
        ivShutdown.setVisibility(View.INVISIBLE);
        btnLogin.setText("下次再说");
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountUnionEndDialog.dismiss();
            }
        });
        accountUnionEndDialog.setCanceledOnTouchOutside(true);
        return accountUnionEndDialog;
    }

    /**
     * Builds two entries, id 11 and then id 1, for obtainThirdBindInfoForApp; a JSONException is
     * printed and both objects are still added.
     */
    private List<JSONObject> buildThirdLoginConfigs() {
        List<JSONObject> list = new ArrayList<>();
        JSONObject wechatConfig = new JSONObject();
        JSONObject qqConfig = new JSONObject();
        try {
            wechatConfig.put("appid", "YOUR_WECHAT_APP_ID");
            wechatConfig.put("id", "11");
            qqConfig.put("appid", "YOUR_QQ_APP_ID");
            qqConfig.put("id", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        list.add(wechatConfig);
        list.add(qqConfig);
        return list;
    }

    private void syncTongbaoNumber() {
        // Successful results store the count for the current profile user id; failures are only
        // logged.
        HallApi2.getInstance().getTongbao(new HallApi2.TongbaoListener() {
            @Override
            public void onPayResult(boolean success, int tongbao) {
                if (success) {
                    LogUtil.d("Dev_getTongbao->tongbao = " + tongbao);
                    ApiManager.getProfileApi().setTongbaoNumber(ProfileManager.getInstance().getUserProfile().getUserId(), tongbao);
                }
            }

            @Override
            public void onFailure(String message) {
                LogUtil.d("dev getTongbao onError");
            }
        }, getRequestTag());
    }

    protected void initTcyPlugin() {
        ApiManager.getAccountApi().tcyPluginWrapperInit(this, new AccountApi.TcyPluginWrapperInitListener() {
            @Override
            public void onCallback(final int state, final String stateDesc, final Hashtable<String, String> extMap) {
                // When the activity is finishing, the callback is ignored; otherwise it is passed
                // to the profile fragment before this activity reacts to it.
                if (isFinishing()) {
                    return;
                }
                LogUtil.d("devdev code = " + state + " &msg = " + stateDesc);
                dispatchTcyPluginCallback(state, stateDesc, extMap);
                switch (state) {
                    case 1://登录成功
                        // Cached profile menus and user info are cleared at once, but the refresh
                        // and the silver dialogs run 500 ms later on mHandler.
                        ProfileMenuManager.getInstance().cleanData();
                        MyUserinfoDataManager.getInstance().cleanData();

                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshUserData();
                                loadSilverPowerDialogs();
                            }
                        }, 500);
                        break;
                    case 2://游客登陆
                        trySignInDaily();
                        break;
                    default:
                        break;
                }
                // Runs for every state, after the switch.
                handleTcyPluginResult(state);
            }
        });
    }

    private void dispatchTcyPluginCallback(int code, String msg, Hashtable<String, String> extMap) {
        // The profile fragment must implement AccountApi.TcyPluginWrapperInitListener; otherwise
        // the cast throws ClassCastException.
        if (profileFragment != null) {
            ((AccountApi.TcyPluginWrapperInitListener) profileFragment).onCallback(code, msg, extMap);
        }
    }

    private void handleTcyPluginResult(int code) {
        if (code == 1 || code == 2 || code == 3 || code == 4 || code == 24 || code == 27) {
            renderProfileMenus();
        }
    }

    private void renderProfileMenus() {
        if (profileFragment == null) {
            return;
        }
        profileFragment.renderMenus();
    }

    private void checkPhoneBindAward() {
        // Counts, per user, the days on which a login happened without a bound phone, at most one
        // increment per day, stored with the current time. The dialog appears when the new count
        // is 2, 5, 8 and so on: a stored 1 becomes 2 and (2 - 2) % 3 == 0 shows it, then 3 and 4
        // skip and 5 shows. The unboxing casts need both keys to be present in the map.
        Map<String, Object> map = AppDataDao.getLoginNoUpgrade("" + ProfileManager.getInstance().getUserProfile().getUserId());
        int times = (Integer) map.get("times");
        long timeMills = (Long) map.get("timeMills");
        if (!ProfileManager.getInstance().getUserIdentity().isMobilePhoneBound()) {
            if (!DateUtils.isSameDay(timeMills, System.currentTimeMillis()))//同一天不累加
            {
                times++;
                AppDataDao.saveLoginNoUpgrade("" + ProfileManager.getInstance().getUserProfile().getUserId(), times, System.currentTimeMillis());
                if ((times - 2) % 3 == 0)
                {
                    showPhoneBindDialog();
                }
            }
        }
    }

    /**
     * Both buttons dismiss the dialog, and the dismiss listener reports ACCOUNT_UPDATE to
     * DialogUtil with a delay. Back also dismisses and consumes the key.
     */
    private void showPhoneBindDialog() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_upgrade_phone_first_time, null);
        Button btnClose, btnConfirm;
        final TextView tv_awardTips;
        btnClose = (Button) mView.findViewById(R.id.btn_close);
        btnConfirm = (Button) mView.findViewById(R.id.btn_positive);
        tv_awardTips = (TextView) mView.findViewById(R.id.tv_award_tips);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradePhoneDialog.dismiss();
                DialogUtil.dialogDismissDelay(DialogBean.DialogType.ACCOUNT_UPDATE);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradePhoneDialog.dismiss();
                ApiManager.getAccountApi().openUpgradeAccountStep1(mContext);
                DialogUtil.dialogDismissDelay(DialogBean.DialogType.ACCOUNT_UPDATE);
            }
        });
        // Server-supplied tips, when non-empty, replace the built-in text and are also parsed with
        // Html.fromHtml.
        if (TextUtils.isEmpty(AccountConfigUtils.getInstance().getBindPhoneTips())) {
            tv_awardTips.setText(Html.fromHtml("<p>首次完成手机号绑定，可获得<font color='#F54823'>1000~5000两银子</font></p>"));
        } else {
            tv_awardTips.setText(Html.fromHtml(AccountConfigUtils.getInstance().getBindPhoneTips()));
        }
        upgradePhoneDialog = new HallAlertDialog.Builder(mContext).setContentView(mView).isNoPadding(true)
                .setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {
                    @Override
                    public void onTouchOutside() {
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DialogUtil.dialogDismissDelay(DialogBean.DialogType.ACCOUNT_UPDATE);
                    }
                }).create();
        upgradePhoneDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.ACCOUNT_UPDATE, 6, mContext) {
            @Override
            public Dialog createDialog() {
                return upgradePhoneDialog;
            }
        };
        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog();
        }
    }

    private HallBroadcastManager.LocationModifyBroadcastReceiver locationReceiver;

    private void registerLocationReceiver(){
        // A location change refetches the profile menus through getProfileData; the receiver is
        // unregistered in unregisterReceivers.
        locationReceiver = new HallBroadcastManager.LocationModifyBroadcastReceiver(new HallBroadcastManager.LocationModifyListener() {
            @Override
            public void onLocationModify() {
                getProfileData();
            }
        });
        HallBroadcastManager.getInstance().register(locationReceiver);
    }
    /**
     * 获取用户信息
     */
    public void getProfileData() {
        // Only success re-renders the menus; errors are ignored and the fragment keeps its old
        // menus.
        ProfileRequestManager.getProfileMenu(new ProfileRequestManager.ProfileMenuListener() {
            @Override
            public void onGetMenus() {
                if (profileFragment != null) {
                    profileFragment.renderMenus();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    private void updateProfileRedDot() {
        // Shows the profile dot when some menu item has a red-dot timestamp newer than the last
        // one seen. If the profile page is already showing, the timestamp is recorded as seen
        // instead. Called at start-up and from ProfileMenuReceiver.
        long maxStamp = ProfileMenuManager.getInstance().getMaxRedDotTimestamp();
        if (maxStamp > AppPreferences.getInstance().getLastProfileRedDotStamp()) {
            if (currentPage == PAGE_PROFILE && maxStamp > AppPreferences.getInstance().getLastProfileRedDotStamp()) {
                AppPreferences.getInstance().setLastProfileRedDotStamp(maxStamp);
            } else {
                LogUtil.d("devHallHomeActivity line 792");
                profileRedDotShown = true;
                setProfileRedDot(true, "showProfileRedDot->");//大厅主页“我的”页面小红点
            }
        }
    }

    private BroadcastReceiver deviceCheckReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {//设备检测相应广播
            String action = intent.getAction();
            if (action.equals("ACTION_DT_CHECK_DEVICE_SUCCESS")) {
            } else if (action.equals("ACTION_DT_CHECK_DEVICE_FAILED")) {
                // retryCount starts at 10 and is decremented after the comparison, so the first
                // ten failure broadcasts pass this check and the eleventh returns here; success
                // broadcasts do nothing.
                if (retryCount-- <= 0) {
                    return;
                }
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }).start();

            }
        }
    };

    private void registerDeviceCheckReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_DT_CHECK_DEVICE_SUCCESS");
        filter.addAction("ACTION_DT_CHECK_DEVICE_FAILED");
        LocalBroadcastManager.getInstance(this).registerReceiver(deviceCheckReceiver, filter);
    }

    /**
     * Triggered by the open-SDK action. When the SDK's last user differs from the hall profile
     * user, it logs in with that user's name and password without saving a login record.
     */
    public class GameLoginUserBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            UserInfo userInfo = Ct108UserUtils.getLastUserInfo();
            if (userInfo.getUserId() != ProfileManager.getInstance().getUserProfile().getUserId()) {
                loginWithAccount(userInfo.getName(), userInfo.getPassword(), false);
            }
        }
    }

    private void registerLoginUserReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.uc108.mobile.gamecenter.TcyOpenSDK");
        loginUserReceiver = new GameLoginUserBroadcast();
        BroadcastManager.getInstance().registerGlobalReceiver(this, loginUserReceiver, intentFilter);
    }

    /**
     * 销毁activity时释放所有资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRecreate) {
            return;
        }
        // After the recreate check the order is: the coupon listener, the device monitor callbacks
        // and the H5 delay, then requests, receivers and friend listeners inside one try. An
        // exception there skips the rest of that block but not the mHandler cleanup after it.
        if (homeHolder != null) {
            homeHolder.unregisterListener();
        }

        DeviceMonitor.getInstance().clearAllCallback();
        delayHandler.removeCallbacksAndMessages(null);

        try {
            RequestManager.getInstance().cancelAll(this.getRequestTag());
            unregisterReceivers();
            unregisterFriendPayListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        NewYearActivityManager.getInstance().removeListener();
    }

    private void unregisterReceivers() {
        // Receivers are released the same way they were registered: the device-check one through
        // LocalBroadcastManager, four through HallBroadcastManager, and the H5-game one on
        // mContext. That last call is guarded because the receiver is created only in the
        // decor-view post.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deviceCheckReceiver);
        HallBroadcastManager.getInstance().unregister(gameUpdateReceiver);
        HallBroadcastManager.getInstance().unregister(h5ToHallReceiver);
        HallBroadcastManager.getInstance().unregister(openH5Receiver);
        HallBroadcastManager.getInstance().unregister(locationReceiver);
        if (openH5GameReceiver != null) {
            mContext.unregisterReceiver(openH5GameReceiver);
        }
        // The receivers registered under this activity as key.
        BroadcastManager.getInstance().unRegisterReceiver(this);
    }

    public HomeGameFragment getHomePageFragment() {
        return (HomeGameFragment) homeGameFragment;
    }


    /**
     * Returns the page number, not a fragment.
     */
    public int getCurrentFragment() {
        return currentPage;
    }

    public class NetworkBroadcastReceiver extends BroadcastReceiver {
        /**
         * lastConnected starts null, so the first broadcast only records the state. After that, a
         * change from offline to online refreshes the profile menus, but only on the first such
         * change, since notifiedOnce is then cleared for good.
         */
        Boolean lastConnected;
        boolean notifiedOnce = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = conn.getActiveNetworkInfo();
                // Connected means an active network exists and reports itself available.
                boolean isConnected = (activeNetInfo != null && activeNetInfo.isAvailable());
                if (lastConnected == null) {
                    lastConnected = isConnected;
                    return;
                }
                if (!lastConnected && isConnected) {//断网-联网
                    if (notifiedOnce) {//只刷新一次
                        getProfileData();
                        notifiedOnce = false;
                    }
                }
                lastConnected = isConnected;

            }
        }
    }

    private void registerNetworkAndPackageReceivers() {
        // 1.注册网络监听广播
        networkReceiver = new NetworkBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastManager.getInstance().registerGlobalReceiver(this, networkReceiver, filter);
        // 2.安装卸载广播
        packageReceiver = new PackageBroadcastReceiver();
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        BroadcastManager.getInstance().registerGlobalReceiver(this, packageReceiver, packageFilter);
        // 3.游戏更新广播
        gameUpdateReceiver = new HallBroadcastManager.HallGameUpdateBroadcastReceiver(new HallBroadcastManager.BroadcastCallback() {
            @Override
            public void onReceive(Intent intent, BroadcastReceiver broadcastReceiver) {
                AppBean appBean = (AppBean) intent.getSerializableExtra("appBean");
                // The home fragment must implement GameUpdateListener; the bean is passed on as
                // read, even when null.
                if(homeGameFragment != null){
                    ((GameUpdateListener) homeGameFragment).onUpdate(appBean);
                }
            }
        });
        HallBroadcastManager.getInstance().register(gameUpdateReceiver);
    }

    /**
     * Implemented by the home fragment; gameUpdateReceiver casts the fragment to it and passes
     * each updated AppBean.
     */
    public interface GameUpdateListener {
        void onUpdate(AppBean appBean);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each fragment is saved under the key onCreate reads back. An IllegalStateException from
        // putFragment skips the rest of the block, including the page, but super still runs.
        try {
            if (homeGameFragment != null) {
                getSupportFragmentManager().putFragment(outState, HomeGameFragment.class.getSimpleName(), homeGameFragment);
            }
            if (friendFragment != null) {
                getSupportFragmentManager().putFragment(outState, FRIEND_FRAGMENT_TAG, friendFragment);
            }
            if (profileFragment != null) {
                getSupportFragmentManager().putFragment(outState, PROFILE_FRAGMENT_TAG, profileFragment);
            }
            if (currentPage == TAB_STATE_H5FL) {//h5fl页面不保存，恢复时回到主页
                currentPage = TAB_STATE_HOME;
            }
            outState.putInt(PAGE_KEY, currentPage);
        } catch (IllegalStateException e) {

        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 默认隐藏所有fragment，根据当前选择来显示
     */
    private void hideFragmentsAndSelect() {
        if (homeGameFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(homeGameFragment).commitAllowingStateLoss();
        }
        if (friendFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(friendFragment).commitAllowingStateLoss();
        }
        if (profileFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(profileFragment).commitAllowingStateLoss();
        }
        if (webFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(webFragment).commitAllowingStateLoss();
        }
        // selectTab then shows only the page in currentPage.
        selectTabIndex(currentPage);
    }

    /**
     * 初始化必要视图
     */
    private void initViews() {
        bottomDraweeView = (CtSimpleDraweView) findViewById(R.id.bottom_simple_draweeview);
        mainTabButton = (CtSimpleDraweView) findViewById(R.id.btn_main);
        mainTabButton.setOnClickListener(this);
        friendTabButton = (CtSimpleDraweView) findViewById(R.id.btn_friend);
        friendTabButton.setOnClickListener(this);
        profileTabButton = (CtSimpleDraweView) findViewById(R.id.btn_profile);
        profileTabButton.setOnClickListener(this);
        h5FlTabButton = (CtSimpleDraweView) findViewById(R.id.btn_h5_fl);
        h5FlTabButton.setOnClickListener(this);
        h5FunctionButton = (CtSimpleDraweView) findViewById(R.id.btn_h5_function);
        h5FunctionButton.setOnClickListener(this);
        h5HdHolder = (RelativeLayout) findViewById(R.id.rl_h5_hd_holder);
        h5FlLayout = (RelativeLayout) findViewById(R.id.rl_h5_fl);

        /** msgtab start */
        tabLayout = findViewById(R.id.layout_tab);
        minePointView = findViewById(R.id.mine_point_view);
        homePointView = findViewById(R.id.home_point_view);
        /** msgtab end */

        friendMsgPointView = (MsgPointView) findViewById(R.id.redPoint_friend);

        // startFromPackage was read from the intent just before initViews, so the value here is
        // the current one.
        if (!TextUtils.isEmpty(startFromPackage)) {
            AppPreferences.getInstance().setHomeTips(false);
        }

    }

    /**
     * 显示游戏快速定位闪烁
     */
    public void showGuideLocationView(View targetView) {
        // Adds a full-screen GuideView to home_rl that highlights targetView with offsets -10, 18,
        // -20 and 40 on the left, right, top and bottom. Each call adds a new view, and
        // dismissGuideLocationView hides only the last one created.
        guideView = new GuideView(mContext);
        guideView.setBgSoldColor(Color.parseColor("#330F1113"));
        guideView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        GuideView.TargetViewInfo targetViewInfo = new GuideView.TargetViewInfo();
        targetViewInfo.setTargetView(targetView);
        targetViewInfo.setTargetViewLeftOffset(-10);
        targetViewInfo.setTargetViewRightOffset(18);
        targetViewInfo.setTargetViewTopOffset(-20);
        targetViewInfo.setTargetViewBottomOffset(40);
        GuideView.TargetViewInfo[] targetViewInfos = new GuideView.TargetViewInfo[1];
        targetViewInfos[0] = targetViewInfo;
        guideView.setTargetViews(targetViewInfos);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.home_rl);
        relativeLayout.addView(guideView);
    }

    /**
     * 消除游戏快速定位闪烁
     */
    public void dismissGuideLocationView() {
        if (guideView != null) {
            guideView.setVisibility(View.GONE);
        }
    }


    private String shortenName(String name) {
        // Names longer than four characters keep their first three plus "...", so "abcdef" becomes
        // "abc..."; names of up to four characters pass unchanged. A null name throws.
        if (name.length() > 4) {
            return name.substring(0, 3) + "...";
        } else {
            return name;
        }
    }

    /**
     * Last count given to updateMessageUI, replayed by updateTabMsgRedPointView.
     */
    private int messageCount = 0;

    /**
     * 更新消息&&更新UI
     *
     * @param count
     */
    public void updateMessageUI(int count) {
        messageCount = count;
        if (friendTabButton.isSelected()) {
            friendMsgPointView.setVisibility(View.GONE);
        } else {
            friendMsgPointView.setVisibility(View.VISIBLE);
            friendMsgPointView.setTextCount(count);
            // Runs after layout, so getWidth returns the measured width. A left margin of minus
            // half the width, for example -15 for a 30-pixel badge, shifts the badge left by half
            // its own size.
            friendMsgPointView.post(() -> {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) friendMsgPointView.getLayoutParams();
                params.leftMargin = friendMsgPointView.getWidth() / 2 * -1;
                friendMsgPointView.setLayoutParams(params);
            });
        }
    }

    /**
     * 根据未读聊天消息显示红点
     *
     * @param
     * @param isClick
     */
    public void showFriendRedDotByMsg(View view, boolean isClick) {
        // Acts only when the friend module's newest unread time is later than the stored one. With
        // isClick it records that time as seen; otherwise it shows the view. It never hides the
        // view.
        long time = ApiManager.getFriendApi().getNewestUnreadMsgTime();
        if (time > AppPreferences.getInstance().getUnReadChatMessageTime()) {
            newestUnreadTime = time;
            if (isClick) {
                AppPreferences.getInstance().setUnReadChatMessageTime(newestUnreadTime);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 根据好友邀请消息显示红点
     *
     * @param
     * @param isClick
     */
    public void showFriendRedDotByInviteMsg(View view, boolean isClick) {
        // Acts only on a non-empty invite name that differs from the last one seen: a click stores
        // the name, otherwise the view is shown.
        String latestInviteName = ApiManager.getFriendApi().getLastUnreadInviteName();
        String localInviteName = AppPreferences.getInstance().getUnReadLastInviteName();
        if (latestInviteName != null && !latestInviteName.equals("")) {
            if (!latestInviteName.equals(localInviteName)) {
                if (isClick) {
                    AppPreferences.getInstance().setUnReadLastInviteName(latestInviteName);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 根据红点消息中心显示红点
     *
     * @param
     * @param isClick
     */
    public void showFriendRedDotByCenterMsg(View view, boolean isClick) {
        // A click clears the unclicked flag; otherwise the view is shown while the flag is set.
        if (AppPreferences.getInstance().isHasNewMessageUnClick()) {
            if (isClick) {
                AppPreferences.getInstance().setHasNewMessageUnClick(false);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * tab切换方法
     *
     * @param tabIndex      tab index{PAGE_HOME,PAGE_H5FL,PAGE_FRIEND,PAGE_PROFILE}
     * @param tab_child_idx 子导航index
     */
    private void selectTab(int tabIndex, int tab_child_idx) {
        // currentPage is set before the switch, so an unknown index still unselects and hides the
        // current tab and fragment but shows nothing new.
        currentPage = tabIndex;
        if (currentTabButton != null) {
            currentTabButton.setSelected(false);
        }
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(currentFragment).commitAllowingStateLoss();
        }
        switch (tabIndex) {
            case PAGE_HOME:
                showHomeTab(tab_child_idx);
                break;
            case PAGE_H5FL:
                selectWebTab();
                break;
            case PAGE_FRIEND:
                selectFriendTabFragment();
                break;
            case PAGE_PROFILE:
                selectProfileTabFragment();
                break;
        }
    }

    /**
     * 打开主导航栏页面
     *
     * @param tab_child_idx 子导航index
     */
    private void showHomeTab(int tab_child_idx) {
        mainTabButton.setSelected(true);
        // homeGameFragment is created in initFragments before any tab is selected.
        getSupportFragmentManager().beginTransaction().show(homeGameFragment).commitAllowingStateLoss();
        currentTabButton = mainTabButton;
        currentFragment = homeGameFragment;
    }

    /**
     * 打开H5页面
     */
    private void selectWebTab() {
        // Without an "Fh5fl" icon there is no URL to load, so the home tab is selected instead and
        // currentPage becomes PAGE_HOME.
        if (webFragment == null) {
            MenuIcon flTabIcon = menuManager.getMenuIcon("Fh5fl");
            if (flTabIcon != null) {
                String url = flTabIcon.getMenuUrl();
                webFragment = new WebFragment(url);
            } else {
                selectTab(PAGE_HOME, 0);
                return;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.content, webFragment).commitAllowingStateLoss();
        }
        h5FlTabButton.setSelected(true);
        getSupportFragmentManager().beginTransaction().show(webFragment).commitAllowingStateLoss();
        currentTabButton = h5FlTabButton;
        currentFragment = webFragment;
    }

    /**
     * 打开交友页面
     */
    private void selectFriendTabFragment() {
        // friendFragment normally exists already from initFragments; the create here handles a
        // null one.
        if (friendFragment == null) {
            friendFragment = ApiManager.getFriendApi().getFriendFragment();// 交友模块
            getSupportFragmentManager().beginTransaction().add(R.id.content, friendFragment).commitAllowingStateLoss();
        }
        friendTabButton.setSelected(true);
        getSupportFragmentManager().beginTransaction().show(friendFragment).commitAllowingStateLoss();
        currentTabButton = friendTabButton;
        currentFragment = friendFragment;
    }

    /**
     * 打开“我”页面
     */
    private void selectProfileTabFragment() {
        if (profileFragment == null) {
            profileFragment = ApiManager.getProfileApi().getPofileFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content, profileFragment).commitAllowingStateLoss();
        }
        // getGoods runs on every switch to the profile tab.
        profileFragment.getGoods();
        profileTabButton.setSelected(true);
        getSupportFragmentManager().beginTransaction().show(profileFragment).commitAllowingStateLoss();
        currentTabButton = profileTabButton;
        currentFragment = profileFragment;
    }

    /**
     * 打开某一页面页面
     */
    private void selectTabIndex(int tabIndex) {
        selectTab(tabIndex, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing selectPage (-1) keeps the current page. A present one is selected, and the
        // menu highlight then moves to the 0-based index; for example, page 4 (profile) becomes
        // menu tab 3.
        int selectPage = intent.getIntExtra("selectPage", -1);
        int selectChildPage = intent.getIntExtra("selectChildPage", -1);
        if (selectPage != -1) {
            selectTab(selectPage, selectChildPage);
            /**
             * 菜单tab的索引从0开始：0：主页面 1：h5 2：交友 3：我
             */
            selectPage -= 1;
            setMenuTab(selectPage);
        }

        // Runs on every new intent, whether or not a page was selected.
        doOpenAppFunction();
    }

    public void doOpenAppFunction() {
        // Consumes SplashActivity's static openAppFunction for uri types 1 and 2. It is cleared
        // only when the game is installed and is not both in need of an update and marked as
        // overlooked; in the other cases it stays pending for a later call. Games that support
        // open-room mode are not opened here, although the function is still cleared. Exceptions
        // are printed and dropped.
        try {
            if (SplashActivity.openAppFunction != null && (SplashActivity.openAppFunction.uritype == 2 || SplashActivity.openAppFunction.uritype == 1)) {
                AppBean appBean = GameUtils.getAppBeanByAbbreviation(SplashActivity.openAppFunction.gameCode);
                if (appBean != null && GameUtils.isGameInstalled(appBean)) {
                    if (GameUtils.isGameNeedUpdate(appBean) && GameUtils.isGameUpdateOverLook(CtGlobalDataCenter.applicationContext, appBean)) {
                    } else {
                        if (!appBean.supportGameMode(GameMode.MODE_OPEN_ROOM)) {
                            GameUtils.openGameFromH5(this, appBean, SplashActivity.openAppFunction.extString);
                        }
                        SplashActivity.openAppFunction = null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // A visible home fragment may consume back first; after that, a visible channel-tips panel
        // is closed.
        if (homeGameFragment != null) {
            if (homeGameFragment.isVisible()) {
                if (((HomeGameFragment) homeGameFragment).onBackPressed()) {
                    return;
                }
            }
        }

        View rl = mContext.findViewById(R.id.rl_channel_game_tips);
        if (rl.getVisibility() == View.VISIBLE) {
            rl.setVisibility(View.GONE);
            return;
        }

        // After a patch kill, back exits the app. Otherwise a second press within 2000 ms sends
        // the user to the launcher home screen without finishing this activity, and a first press
        // only shows a toast. Any exception here falls back to exit.
        if (killByTinkerPatch) {
            exit();
        } else {
            try {
                if (CommonUtilsInHall.isFastDouleClick(2000)) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                } else {
                    ToastUtils.showToastNoRepeat("再次返回");
                }
            } catch (Exception e) {
                exit();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        super.onWindowFocusChanged(hasFocus);
    }

    public void exit() {
        //暂停所有下载任务
        GameDownloadManager.getInstance().pauseAll();

        //结束所有在栈的activity
        exitAllActivity();

        HallApplicationLike.exit();
    }

    /**
     * 上传已安装游戏信息，一天最多一次
     */
    private void trySignInDaily() {
        long lastMills = AppPreferences.getInstance().getLastUploadInstallGame();
        long now = System.currentTimeMillis();
        // 86400000 ms is 24 hours since the last recorded upload. The time is recorded only when
        // the server returns 1, so a failed upload is tried again on the next call. Called from
        // refreshUserData and on guest login.
        if (now - lastMills > 86400000L) {
            HallApi2.getInstance().uploadMyApps(mContext, new HallApi2.UploadMyAppsListener() {
                @Override
                public void onUploaded(int result) {
                    if (result == 1) {
                        AppPreferences.getInstance().markInstallGameUploadTime();
                        AppDataDao.clearDownloadTimes();
                    }
                }

                @Override
                public void onFailure(String message) {
                }
            }, getRequestTag());
        }
    }

    public static boolean onlyStatic = true;
    /**
     * Static push parameters, opened from onCreate's decor-view post when non-null; this class
     * never clears the map.
     */
    public static Map<String, String> pushDumpInfo;

    public void startTcyUpgradeAnim() {
        // Waits 500 ms and refreshes the upgrade animation only if the home page is still the
        // current one at that point.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentPage == PAGE_HOME && homeGameFragment != null) {
                    ((HomeGameFragment) homeGameFragment).refreshUpgradeAnim();
                }
            }
        }, 500);
    }

    public boolean isFriendSdkLogined() {
        return friendSdkLogined;
    }

    private void setFlowerNumber2(int flower) {
        ApiManager.getProfileApi().setFlowerNumber(ProfileManager.getInstance().getUserProfile().getUserId(), flower);
    }

    private void updateUserAreaFromLocation() {
        // Resolves the located province, city and district against the province list. For a
        // province the profile API reports as a directly governed city, the district ID is sent;
        // otherwise the city ID is sent with "00" appended. An empty province or an empty resolved
        // ID sends nothing.
        ApiManager.getProfileApi().getLocation(new ProfileApi.LocationListener() {
            @Override
            public void onResult(String province, String city, String district, String street) {
                if (!TextUtils.isEmpty(province)) {
                    // 直辖市
                    if (ApiManager.getProfileApi().isDirectlyCity(province)) {
                        UserDistrict userDistrict = ApiManager.getProfileApi().getDistrictByName(province, city, district,
                                ApiManager.getProfileApi().getUserProvinceList(mContext));
                        if (!TextUtils.isEmpty(userDistrict.getDistrictID())) {
                            ApiManager.getAccountApi().updateArea(userDistrict.getDistrictID());
                        }
                    } else {
                        UserCity userCity = ApiManager.getProfileApi().getCityByName(province, city, ApiManager.getProfileApi().getUserProvinceList(mContext));
                        if (!TextUtils.isEmpty(userCity.getCityID())) {
                            ApiManager.getAccountApi().updateArea(userCity.getCityID() + "00");
                        }
                    }
                }
            }
        });
    }

    private void autoSignInFlower() {        // 自动签到一次免费花朵
        HallApi2.getInstance().signIn(new FlowerSignInCallback() , "" + ProfileManager.getInstance().getUserProfile().getUserId() ,
                getRequestTag());
    }
    /**
     * Success adds the returned number to the locally stored flower count, saves today as yyyyMMdd
     * for the user, broadcasts the change and marks the user through setTag. A failure whose
     * message equals the already-signed-in string only saves today's date. Network failures retry
     * after 2 s, at most three times overall.
     */
    class FlowerSignInCallback extends HallApi2.SignListener {

        @Override
        public void onSignResult(boolean success, int number, String message) {
            LogUtil.txtd( "Dev addFlower onResult result = " + success + " number = " + number + "message = " + message) ;

            Date dt = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String currentDate = sdf.format(dt);

            int iUserID = ProfileManager.getInstance().getUserProfile().getUserId();

            if(success){                                                            // 签到成功更新 本地花朵数量、本次签到时间
                int  currentFlower = ApiManager.getProfileApi().getFlowerNumber(iUserID) ;
                ApiManager.getProfileApi().setFlowerNumber(iUserID ,   currentFlower + number);
                AppPreferences.getInstance().saveSignTime(String.valueOf(iUserID), currentDate) ;     // 保存本地签到时间，记录已签到状态
                sendShowFlowerBroadcast() ;                                           // 发送更新花朵数量广播
                LogUtil.d("Dev 自动签到onResponse sendShowFlowerBroadcast ");
                setTag(true);
            } else {
                if(message.equals(HallHomeActivity.this.getString(R.string.message_have_sign_in))) {                       // 服务器提示 已签到。  同步服务器 签到状态到本地
                    AppPreferences.getInstance().saveSignTime(String.valueOf(iUserID), currentDate);
                }
            }
        }

        @Override
        public void onFailure(String message) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The retry is posted on mHandler, so onDestroy removing its callbacks also
                    // cancels a pending retry.
                    if (signInRetryCount < 3) {
                        autoSignInFlower();
                        signInRetryCount++;
                    }
                }
            }, 2000);
        }
    }
    private void sendShowFlowerBroadcast() {                 // 发送本地广播，显示花朵数量
        LogUtil.txtd("Dev HallHomeActivity sendShowFlowerBroadcast") ;
        Intent intent = new Intent();
        intent.setAction("com.showflowernumber");
        BroadcastManager.getInstance().sendLocalBroadcast(intent);
    }

    public int isFirstLogin() {
        String date = AppPreferences.getInstance().getSignTime("" + ProfileManager.getInstance().getUserProfile().getUserId()) ;
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String currentDate = sdf.format(dt);
        Integer intCurrentDate = 0;
        Integer intDate = 0;
        int flag = 0;                                      // 1, 第一次登陆，2,与上次登陆日期不在同一天   3,上次登陆的标志与当天日期相等
        // yyyyMMdd strings compare as integers in calendar order, so a stored day before today
        // gives 2 and today gives 3; a later stored date also gives 3. A non-numeric stored value
        // makes parseInt throw NumberFormatException.
        if( date == null || date.equals("") ) {
            flag = 1;
        } else {
            intCurrentDate = Integer.parseInt(currentDate);
            intDate = Integer.parseInt(date);
            if(intDate < intCurrentDate ) {
                flag = 2;
            } else {
                flag = 3;
            }
        }
        return flag;
    }
    public boolean getTag() {
        return sameUserFlag;
    }

    public void setTag(boolean tag) {
        // Records the flag together with the current profile user id, which isTheSameUser compares
        // later; lastUserId starts at -1, so before any setTag only an id of -1 would match.
        sameUserFlag = tag;
        lastUserId = ProfileManager.getInstance().getUserProfile().getUserId() ;
    }

    public boolean isTheSameUser() {
        boolean flag = false ;
        int userID = ProfileManager.getInstance().getUserProfile().getUserId() ;
        if(lastUserId == userID) flag = true ;
        return flag ;
    }

    private boolean areMenuIconsCached(List<MenuIcon> menus) {
        // Returns false if any non-empty child icon URL is missing from the image loader's disk
        // cache. Empty URLs are ignored, and an empty menu list gives true. The loops go through
        // all icons rather than stopping at the first miss.
        boolean cached = true;
        for (MenuIcon menuIcon : menus) {
            for (MenuChildIcon menuChildIcon : menuIcon.getIconList()) {
                String iconUrl = menuChildIcon.getIcon();
                if (!TextUtils.isEmpty(iconUrl)) {
                    boolean isCacheInDisk = HallFrescoImageLoader.isCacheInDisk(iconUrl);
                    if (!isCacheInDisk) {
                        cached = false;
                    }
                }
            }
        }
        return cached;
    }

    private void prefetchModuleIcons() {
        // Prefetches both the icon and the incomplete-state corner icon of each profile module
        // while onCreate is still running.
        List<FoundModule> moduleList = ProfileMenuManager.getInstance().getListMenuOps();
        for (FoundModule foundModule : moduleList) {
            HallFrescoImageLoader.prefetchImage(foundModule.iconUrl);
            HallFrescoImageLoader.prefetchImage(foundModule.cornerIconUncomplete);
        }
    }


    private void setMenuTab(int selectTabIndex) {
        // Only moves the highlight in the bar through TabIconManager; switching fragments is done
        // by selectTab.
        menuManager.showTabIcons(selectTabIndex);
    }

    public boolean currentFragmentIsHomePage() {
        return currentPage == PAGE_HOME;
    }

    private void loginWithAccount(String username, String password, final boolean saveLoginRecord) {
        // Logs in through the account API with game id 10000 and the SDK ext info, and the
        // progress dialog is dismissed on every result. When saveLoginRecord is true, a success
        // resets the no-phone login count to 1 for the new user. A failure whose message equals
        // the password-error string shows the first-login password hint; any other failure toasts
        // the server message.
        ApiManager.getAccountApi().loginAndCallback(mContext, 10000, username, password, CommonUtilsInHall.getSdkLoginExtInfo(),
                new AccountApi.LoginAndCallbackListener() {
            @Override
            public void onLoginCompleted(int code, String message, HashMap<String, Object> extInfo) {
                HallHomeActivity.this.dismissProgressDialog();
                if (code == 0) {
                    if (saveLoginRecord) {
                        AppDataDao.saveLoginNoUpgrade("" + Ct108UserUtils.getLastUserInfo().getUserId(), 1,
                                System.currentTimeMillis());
                    }
                } else if (message.equals(HallHomeActivity.this.getString(R.string.toast_tips_pwd_error))) {
                    Toast.makeText(mContext, HallHomeActivity.this.getString(R.string.toast_firstlogin_pswerror), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private boolean isOnlyTcyAppName(List<String> packs) {
        // True only for a list of exactly one entry that equals the app name resource; null, empty
        // or longer lists give false.
        if (!CollectionUtils.isEmpty(packs) && packs.size() == 1) {
            String tcyApp = getResources().getString(com.uc108.mobile.gamecenter.profilemodule.R.string.tcy_app_name);
            if (packs.get(0).equals(tcyApp)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasPermission(String param) {
        return ContextCompat.checkSelfPermission(this, param) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Permissions checked by permissionReportRunnable; only those currently granted appear in the
     * report.
     */
    private final String[] requiredPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_CALENDAR,
    };

    // 上报已授予的权限
    private final Runnable permissionReportRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // INTERNET is always listed first, then each granted permission from
                // requiredPermissions, then "android.permission.NOTIFICATION" when notifications
                // are enabled. The list is sent as a JSON array, for example
                // ["android.permission.INTERNET","android.permission.CAMERA"]. Any exception drops
                // the report.
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.INTERNET);
                for (String s: requiredPermissions) {
                    if (hasPermission(s)) {
                        permissions.add(s);
                    }
                }

                //通知权限
                boolean isNotificationEnabled = NotificationManagerCompat.from(HallHomeActivity.this).areNotificationsEnabled();
                if (isNotificationEnabled) {
                    permissions.add("android.permission.NOTIFICATION");
                }
                String reportContent = new Gson().toJson(permissions);
                CommonData data = new CommonData();
                data.resultCode = 200;
                data.resultMsg = reportContent;
                LogUtil.e(reportContent);
                BasicEventUtil.onPoint(EventType.FIRST_START_USER_PERMISSIONS, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //红点上报
    private final Runnable redPointRunnable = new Runnable() {
        @Override
        public void run() {
            // Each pending state adds a fixed index: 0 notifications enabled, 1 feedback, 2
            // system, 3 activity, 4 VIP, 5 platform. With notifications on and a system message
            // pending, the report is [0,2].
            List<Integer> params = new ArrayList<>();
            boolean isNotificationEnabled = NotificationManagerCompat.from(HallHomeActivity.this).areNotificationsEnabled();
            //通知开关
            if (isNotificationEnabled) {
                params.add(0);
            }
            //意见反馈
            if (RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MSG_FOR_FEEDBACK)) {
                params.add(1);
            }
            //系统消息
            if (RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MSG_FOR_SYSTEM)) {
                params.add(2);
            }
            //活动消息
            if (RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MSG_FOR_ACTIVITY)) {
                params.add(3);
            }
            //VIP
            if (RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MSG_FOR_VIP)) {
                params.add(4);
            }
            if (RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MSG_FOR_TCY_PLATFORM)) {
                params.add(5);
            }
            CommonData data = new CommonData();
            data.resultCode = 200;
            JSONArray jsonArray = new JSONArray(params);
            data.resultMsg = jsonArray.toString();
            BasicEventUtil.onPoint(EventType.FRAGMENT_MSG_TYPE_NOTIFICATION_OPEN, data);
        }
    };

    private void registerH5ToHallReceiver() {
        // Flag 1 opens GameCenterActivity. Flag 3 selects page 1 (home) directly through selectTab
        // without moving the menu highlight. Other flags are ignored.
        h5ToHallReceiver = new HallBroadcastManager.H5ToHallhomeReceiver(new HallBroadcastManager.H5ShowListener() {
            @Override
            public void onShow(int tabjumpFlag) {
                if (tabjumpFlag == 1) {
                    Intent newIntent = new Intent(HallHomeActivity.this, GameCenterActivity.class);
                    startActivity(newIntent);
                } else if (tabjumpFlag == 3) {
                    HallHomeActivity.this.selectTab(1, 0);

                }
            }
        });
        HallBroadcastManager.getInstance().register(h5ToHallReceiver);

    }

    private void setProfileRedDot(boolean isVisible, String tag) {
        ProfileRedDotHelper.showProfileRedDot(isVisible, tag);
    }

    private void registerProfileRedPointReceiver() {
        // Both profile receivers are local broadcasts keyed to this activity and are released by
        // BroadcastManager.unRegisterReceiver(this).
        IntentFilter redPointFilter = new IntentFilter();
        redPointFilter.addAction("ACTION_PROFILE_REDPOINT_CHANGED");
        profileRedPointReceiver = new ProfileRedPointReceiver();
        BroadcastManager.getInstance().registerLocalReceiver(this, profileRedPointReceiver, redPointFilter);
    }

    private void registerProfileMenuReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.TAG_PROFILE_MENU_GETTED);

        profileMenuReceiver = new ProfileMenuReceiver();
        BroadcastManager.getInstance().registerLocalReceiver(this, profileMenuReceiver, intentFilter);
    }

    private void registerGameQuitReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.TAG_SETGAME_QUIT);
        gameQuitReceiver = new GameQuitBroadcast();
        BroadcastManager.getInstance().registerGlobalReceiver(this, gameQuitReceiver, intentFilter);
    }

    private void clearPendingLoginState() {
    }

    private void clearPendingTasks() {
    }

    private void clearPendingFlags() {
    }

    private void checkGuestKey2() {
        ApiManager.getFriendApi().checkGuestKey();
    }

    class ProfileRedPointReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ProfileRedDotHelper.refreshProfileRedDot();
        }
    }

    public class GameQuitBroadcast extends BroadcastReceiver {//游戏内退出房间，置标志
        @Override
        public void onReceive(Context context, Intent intent) {
            AppPreferences.getInstance().setFlagExitRoom("" + UserDataCenter.getInstance().getUserID(), false);
        }
    }

    class ProfileMenuReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A fresh profile menu result rechecks the profile red dot against the new timestamps.
            updateProfileRedDot();
        }

    }

    private Dialog createAutoRegisterDialog(final Activity activity) {
        // Shows the last SDK user's id, name and password and the profile nickname, each after a
        // leading space. The dialog is not cancelable, but back dismisses it and consumes the key;
        // every dismissal calls dialogDismissDelay for TOURIST_WELCOME. The upgrade button opens
        // account upgrade step 1 before dismissing.
        View mView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_autoregister, null);
        Button btnCancel, btnUpgrade;
        TextView tv_userId, tv_username, tv_password, tv_nickname;
        btnCancel = (Button) mView.findViewById(R.id.btn_cancel);
        btnUpgrade = (Button) mView.findViewById(R.id.btn_update);
        tv_userId = (TextView) mView.findViewById(R.id.tv_first_userid);
        tv_username = (TextView) mView.findViewById(R.id.tv_first_username);
        tv_password = (TextView) mView.findViewById(R.id.tv_first_usepsw);
        tv_nickname = (TextView) mView.findViewById(R.id.tv_first_nickname);
        UserInfo info = Ct108UserUtils.getLastUserInfo();
        tv_userId.setText(" " + info.getUserId());
        tv_username.setText(" " + info.getName());
        tv_password.setText(" " + info.getPassword());
        tv_nickname.setText(" " + ProfileManager.getInstance().getUserProfile().getNickName());
        autoRegisterDialog = new HallAlertDialog.Builder(activity).setCancelable(false).setContentView(mView)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DialogUtil.dialogDismissDelay(DialogBean.DialogType.TOURIST_WELCOME);
                    }
                }).create();
        autoRegisterDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        //保存对话框截图到tcyPicture目录
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 300 ms after creation on mHandler. The picture goes to tcyPicture on
                // external storage when it is mounted, otherwise under the app's files directory,
                // named with the current user id. That same path is then recorded in MediaStore. A
                // failed write is printed, and the MediaStore insert still runs.
                Bitmap bitmap2 = captureDialogBitmap(autoRegisterDialog);
                String path = "";
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "tcyPicture";
                } else { //如果SD卡不存在或无法使用，则保存到数据目录
                    path = getFilesDir().getAbsolutePath() + File.separator + "tcyPicture";
                }
                try {
                    File pathFile = new File(path);                 //文件保存路径
                    if (!pathFile.exists()) {                       //判断路径是否存在，不存在则建立此路径
                        pathFile.mkdirs();
                    }
                    File file = new File(pathFile, "imageforPassword" + UserDataCenter.getInstance().getUserID() + ".jpeg");         //要保存的文件
                    saveBitmapToFile(bitmap2, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "tcy");
                values.put(MediaStore.Images.Media.DESCRIPTION, "description");
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Images.Media.MIME_TYPE,  "image/jpeg" );
                values.put(MediaStore.Images.Media.DATA, path + File.separator + "imageforPassword" + UserDataCenter.getInstance().getUserID() + ".jpeg");
                try {
                    activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values); //图片添加到相册
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 300);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoRegisterDialog.dismiss();
            }
        });
        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiManager.getAccountApi().openUpgradeAccountStep1(activity);
                autoRegisterDialog.dismiss();
            }
        });
        return autoRegisterDialog;
    }

    /**
     * 保存方法
     */
    private boolean saveBitmapToFile(Bitmap bitmap, File file) {
        // Writes the bitmap as JPEG at quality 90 and returns true only after compress and flush.
        // A null bitmap still creates or truncates the file and returns false. Every exception is
        // printed and gives false, and the stream is closed in all cases.
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.flush();
                return true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private Bitmap captureDialogBitmap(Dialog dialog) {
        // Measures the decor view with UNSPECIFIED specs so that it takes its natural size, lays
        // it out at that size and returns the bitmap of the drawing cache built from it.
        View decorView = dialog.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // 调用layout函数设置view的大小
        decorView.layout(0, 0, decorView.getMeasuredWidth(), decorView.getMeasuredHeight());
        // 把view的内容绘制到bitmap上
        decorView.buildDrawingCache();
        Bitmap bitmap = decorView.getDrawingCache();
        Rect frame = new Rect();
        decorView.getWindowVisibleDisplayFrame(frame);
        return bitmap;
    }

    private void showRoomIntroduceDialog() {
        // Queued at priority 5. The dialog is built only when DialogUtil calls createDialog, and
        // tapping its content dismisses it, which reports ROOM_INTRODUCE.
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.ROOM_INTRODUCE, 5, mContext) {
            @Override
            public Dialog createDialog() {
                LinearLayout mView = (LinearLayout) LayoutInflater.from(HallHomeActivity.this).inflate(R.layout.dialog_roomintroduce, null);
                roomIntroduceDialog = new HallAlertDialog.Builder(HallHomeActivity.this).setContentView(mView).setBackground(0).create();
                roomIntroduceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DialogUtil.dialogDismiss(DialogBean.DialogType.ROOM_INTRODUCE);
                    }
                });
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        roomIntroduceDialog.dismiss();
                    }
                });
                return roomIntroduceDialog;
            }
        };

        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog();
        }

    }

    /**
     * 分享回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share handler, so a share started from this
        // activity receives its callback.
        ApiManager.getHallApi().shareQQOnActivityResult(requestCode, resultCode, data);
    }

    private final Runnable pluginStateRunnable = new Runnable() {
        @Override
        public void run() {
            GameDetailLauncher.openLoginActivity2(HallHomeActivity.this, false, true, -1);
            GameUtils.getPluginGameState(HallHomeActivity.this.mContext);
        }
    };

}
