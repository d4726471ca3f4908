/*
 * Runs a screen that finds the user's location, fetches a star ranking plus a first page of
 * recommended users, and shows them as swipeable cards above a two-tab pager. A header panel shows
 * the user's own identification state, inflated from one of three view stubs. Control flows from
 * onCreate through loadLocation and requestLocation (or handleLocationFailure) to loadStarTop.
 * topCallback then stores the results, renders the header through showByAuthStatus and builds the
 * pager and cards in setupViewPager. Later pages arrive through loadMoreRecommend and
 * recommendCallback, which share recommendList, pageIndex, hasMore and loadingState. Left-swiped
 * and flowered users are collected in filterList and uploaded in batches of 20 and again on back.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.identity.UserData;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.FriendData;
import com.beldaro.chat.BeldaRoConversation;
import com.beldaro.chat.model.ChatMessage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.kale.activityoptions.ActivityCompatICS;
import com.kale.activityoptions.ActivityOptionsCompatICS;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.api.LocationHelper;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.gamecenter.bean.AuthUser;
import com.uc108.mobile.gamecenter.bean.AuthUserModuleUser;
import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.gamecenter.bean.StarRecommend;
import com.uc108.mobile.gamecenter.bean.StarTop;
import com.uc108.mobile.gamecenter.bean.UserFilter;
import com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean;
import com.uc108.mobile.gamecenter.cache.ImageLoader;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.friendmodule.ui.FlowerFriendActivity;
import com.uc108.mobile.gamecenter.storage.CacheManager;
import com.uc108.mobile.gamecenter.ui.fragment.CelebrityFragment;
import com.uc108.mobile.gamecenter.ui.fragment.CharmRankFragment;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.CardSlidePanel;
import com.uc108.mobile.gamecenter.widget.CustomViewPager;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.widget.scrollvp.ObservableScrollView;
import com.uc108.mobile.gamecenter.widget.scrollvp.ScrollViewListener;
import com.uc108.mobile.gamecenter.wxapi.IdentifyShareActivity;
import com.viewpagerindicator.TabPageIndicator;

import ct.tcy.location.TcyLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 魅力之星
 */
public class LocalStarActivity extends PlayAbstractActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, ScrollViewListener {
    /**
     * Values held in currentState, which picks the header panel that the show, hide, invalidate
     * and user-info methods act on. currentState starts at 3, which matches none of them, so those
     * methods do nothing until one of the show methods has run.
     */
    public static final int TYPE_NOT_IDENTIFIED = 0;
    public static final int TYPE_IS_IDENTIFIED = 1;
    public static final int TYPE_IDENTIFIED = 2;

    /**
     * Request code passed to startActivityForResult when opening IdentifyActivity, and checked
     * again in onActivityResult.
     */
    public static final int REQUEST_IDENTIFY = 111;
    public static final int REQUEST_OTHER = 222;
    public static final int STATUS_ON = 1;
    public static final int STATUS_OFF = 0;

    private RelativeLayout starRecomNullLayout;
    private TextView cityNameView;
    private View starRemView;
    private CharmRankFragment startopFragment;
    private CelebrityFragment celebrityFragment;
    private int cityNameBottom;
    private View rlView;
    private Button nullButton;
    private BeldaRoConversation chatConversation;
    private SimpleDraweeView notIdentifyAvatar;
    private TextView ageView;
    private RelativeLayout cityNameLayout;
    protected CustomViewPager viewPager;
    protected TabPageIndicator tabIndicator;
    protected FragmentPagerAdapter pagerAdapter;
    protected ObservableScrollView scrollView;
    /**
     * Seeded from LocationHelper's last known values before each location request and updated on a
     * city result. handleLocationFailure treats both being under 0.00001 in magnitude as having no
     * fix.
     */
    double latitude;
    double longitude;
    float downX;
    float downY;
    float moveX;
    float moveY;
    /**
     * Holds the cards shown by cardSlidePanel, so the index passed to CardSwitchHandler is a
     * position in this list. topCallback clears and refills it, and recommendCallback appends each
     * further page after friends are removed.
     */
    private List<StarTop> topList = new ArrayList<>();
    private List<StarRecommend> recommendList = new ArrayList<>();
    /**
     * Starts at 3, outside all three TYPE values, so no panel counts as current until a show
     * method sets it.
     */
    private int currentState = 3;
    /**
     * Used both as the page size in every request and as the threshold that decides whether a
     * response was a full page. The first batch comes with the star-top response, so
     * recommendation paging starts at index 2 and advances only after a successful page.
     */
    private int pageSize = 30;
    private int pageIndex = 2;
    private int recommendCount = 0;

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Last vertical offset reported by onScrollChanged. isScrolledToBottom compares it with
     * cityNameBottom.
     */
    private int scrollY;

    /**
     * 1 after a downward scroll step of more than 25 px, 2 after an upward one, 0 before any. It
     * is never reset, so handleTouchUp acts on the last strong direction seen.
     */
    private int scrollDirection = 0;

    int pendingCount = 0;
    /**
     * Chooses the branch in recommendCallback: false uses fillData with the whole list, true uses
     * appendData with only the new page. It is set to false right after a full first page was
     * filtered down to nothing and a next page was requested. Because the response arrives later
     * on the main thread, that response always sees false and fills the panel from scratch.
     */
    private boolean hasMore = true;
    private Handler handler = new Handler();
    /**
     * Set to 1 by loadMoreRecommend and back to 0 by both recommendCallback paths. onCardVanish
     * reads it to avoid a second request and to choose between a loading view and the empty layout
     * on the last card.
     */
    private int loadingState = 0;  //0:未在加载 1:正在加载

    /**
     * Set on every pause and never cleared, so each resume after the first pause triggers the card
     * refresh in resumeRefresh.
     */
    private int pausedFlag = 0;

    private View notIdentifyView, isIdentifyView, identifiedView;
    private ImageView avatarViewA, avatarViewB;

    private TextView titleView;
    /**
     * Flips between 0 and 1 on each refreshInvalidate call to alternate the two status bar colors.
     */
    private int tintToggle = 0;

    /**
     * SDK callbacks are re-posted to handler, which was created with the activity on the main
     * thread, so the view changes below run there. Only message type 6 whose NewMessage entry is a
     * ChatMessage with type id 1004 lights the dot, and only once the identified panel has been
     * inflated and is current.
     */
    private TcysdkListener tcysdkListener = new TcysdkListener() {
        @Override
        public void onCallback(final int msgType, String ret, HashMap<String, Object> hashtable) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (msgType == 6
                            && null != hashtable && hashtable.get("NewMessage") instanceof ChatMessage
                            ) {
                        ChatMessage message = (ChatMessage) hashtable.get("NewMessage");
                        if (message != null
                                && message.getTypeId() == 1004
                                ) {//收到陌生人消息时显示红点
                            if (currentState == TYPE_IDENTIFIED && null != identifiedView) {
                                ((ImageView) identifiedView.findViewById(R.id.iv_redPoint_stangerflower)).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });

        }
    };
    /**
     * Compares the returned visitor ids, position by position, with the comma-separated id string
     * ConfigManager keeps for this user. A different count, or any index where the ids differ,
     * shows the visitor red dot. For example, stored "a,b" against returned [a, c] differs at
     * index 1. identifiedView must already be inflated; showIdentified inflates it before calling
     * requestVisitorRedPoint.
     */
    ServerApi.VisitListCallback visitorCallback = new ServerApi.VisitListCallback() {
        @Override
        public void onResult(boolean result, String errMsg, List<VisitInfoBean> visitInfoList, String visitRedPoint, String attractStar) {
            if (result && ListUtil.isNotEmpty(visitInfoList)) {
                String visit = ConfigManager.getInstance().getVisitIds("" + UserData.getInstance().getUserId());
                String[] visitorArray = visit.split(",");
                if (visitorArray.length == visitInfoList.size()) {
                    for (int i = 0; i < visitInfoList.size(); i++) {
                        if (!visitInfoList.get(i).getVisitId().equals(visitorArray[i])) {
                            ((ImageView) identifiedView.findViewById(R.id.iv_redPoint_vistor)).setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                } else {
                    ((ImageView) identifiedView.findViewById(R.id.iv_redPoint_vistor)).setVisibility(View.VISIBLE);
                }
            }
        }

        // An error only logs, so the visitor dot keeps whatever visibility it had.
        @Override
        public void onError(VolleyError error) {
            LogUtil.e(error.toString());
        }
    };

    /**
     * Handles the rate button's request. The progress dialog shown by requestAuthUser is dismissed
     * first on every path. On success the response replaces the stored auth fields: status 1
     * re-renders the pending panel and opens the share screen, status 2 switches to the identified
     * panel and hides the pending one, and other statuses change nothing. A failed result or a
     * network error opens the share screen with the previously stored fields.
     */
    ServerApi.AuthUserCallback authCallback = new ServerApi.AuthUserCallback() {
        @Override
        public void onResult(String isSuccess, AuthUserModuleUser userModule, int totalIdentifyNum
                , AuthUser authUser) {
            mProgressDialog.dismiss();
            if ("true".equals(isSuccess)) {

                LocalStarActivity.this.userModule = userModule;
                LocalStarActivity.this.totalIdentifyNum = totalIdentifyNum;
                LocalStarActivity.this.authUser = authUser;

                if (LocalStarActivity.this.authUser.getAuthStatus() == 1) {
                    LocalStarActivity.this.showIsIdentified(LocalStarActivity.this.userModule, LocalStarActivity.this.totalIdentifyNum, LocalStarActivity.this.authUser);
                    LocalStarActivity.this.startShareActivity();
                } else if (LocalStarActivity.this.authUser.getAuthStatus() == 2) {
                    LocalStarActivity.this.showIdentified(LocalStarActivity.this.userModule);
                    if (null != isIdentifyView) {
                        isIdentifyView.setVisibility(View.GONE);
                    }
                }
            } else {
                startShareActivity();
            }
        }

        @Override
        public void onError(VolleyError volleyError) {
            mProgressDialog.dismiss();
            LogUtil.e(volleyError.toString());
            startShareActivity();
        }
    };


    /**
     * Handles each further page of recommendations requested by loadMoreRecommend.
     */
    ServerApi.StarRecommendCallback recommendCallback = new ServerApi.StarRecommendCallback() {
        @Override
        public void onResult(String isSuccess, List<StarRecommend> starList) {
            // Cleared before anything else, so even a response that does not report success ends
            // the loading state and allows the next prefetch.
            loadingState = 0;
            if (isSuccess.equals("true")) {
                pageIndex++;

                // Page size before friends are removed. The full-page checks below use this count
                // and not the filtered one, so a page of 30 with 4 friends still counts as full
                // and adds 26 cards.
                int removeSize = starList.size();
                starList = LocalStarActivity.this.removeFriends(starList);

                Iterator i = starList.iterator();
                while (i.hasNext()) {
                    StarRecommend star = (StarRecommend) (i.next());
                    recommendList.add(star);
                }

                // false means the refresh path, where the first page had filtered to nothing:
                // cards are rebuilt with fillData from the whole recommendList, and the null
                // layout is shown when nothing is left to show.
                if (hasMore == false) {
                    //刷新时没有返回数据
                    if (removeSize == 0) {
                        starRecomNullLayout.setVisibility(View.VISIBLE);
                        cardSlidePanel.hideAllCard();
                        nearbyEmptyView.setVisibility(View.GONE);
                        if (currentState == TYPE_NOT_IDENTIFIED) {
                            nullButton.setVisibility(View.VISIBLE);
                        }
                        starRecomEmptyView.setVisibility(View.GONE);
                    }
                    //刷新时返回的数据不足一页
                    else if (removeSize < pageSize) {
                        if (recommendList.isEmpty()) {
                            starRecomNullLayout.setVisibility(View.VISIBLE);
                            cardSlidePanel.hideAllCard();
                            nearbyEmptyView.setVisibility(View.GONE);
                            if (currentState == TYPE_NOT_IDENTIFIED) {
                                nullButton.setVisibility(View.VISIBLE);
                            }
                            starRecomEmptyView.setVisibility(View.GONE);

                        } else {

                            if (recommendList.size() >= 0 && recommendList.size() <= 10) {
                                cardSlidePanel.fillData(recommendList);
                                nearbyEmptyView.setVisibility(View.GONE);
                                hasMore = true;
                                starRecomEmptyView.setVisibility(View.GONE);
                            } else {
                                cardSlidePanel.fillData(recommendList);
                                nearbyEmptyView.setVisibility(View.GONE);
                                hasMore = true;
                                starRecomEmptyView.setVisibility(View.GONE);
                            }
                        }
                    }
                    //刷新时返回数据满一页
                    else if (removeSize == pageSize) {
                        if (recommendList.isEmpty()) {
                            loadMoreRecommend();
                            hasMore = false;
                        } else {
                            if (recommendList.size() >= 0 && recommendList.size() <= 10) {
                                cardSlidePanel.fillData(recommendList);
                                loadMoreRecommend();
                                nearbyEmptyView.setVisibility(View.GONE);
                                hasMore = true;
                            } else {
                                cardSlidePanel.fillData(recommendList);
                                nearbyEmptyView.setVisibility(View.GONE);
                                hasMore = true;
                                starRecomEmptyView.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        starRecomEmptyView.setVisibility(View.GONE);
                    }
                } else {
                    if (removeSize == 0) {
                        starRecomEmptyView.setVisibility(View.GONE);
                    } else if (removeSize < pageSize) {
                        if (recommendList.isEmpty()) {
                            starRecomEmptyView.setVisibility(View.GONE);
                        } else {
                            if (recommendList.size() >= 0 && recommendList.size() <= 10) {
                                cardSlidePanel.appendData(starList);
                                hasMore = true;
                                starRecomEmptyView.setVisibility(View.GONE);
                            } else {
                                cardSlidePanel.appendData(starList);
                                hasMore = true;
                                starRecomEmptyView.setVisibility(View.GONE);
                            }

                        }
                    } else if (removeSize == pageSize) {
                        if (recommendList.isEmpty()) {
                            loadMoreRecommend();
                        } else {
                            if (recommendList.size() >= 0 && recommendList.size() <= 10) {
                                cardSlidePanel.appendData(starList);
                                loadMoreRecommend();
                                hasMore = true;
                            } else {
                                cardSlidePanel.appendData(starList);
                                hasMore = true;
                                starRecomEmptyView.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        starRecomEmptyView.setVisibility(View.GONE);
                    }
                }
            }
        }


        // pageIndex is not advanced on error, so the next loadMoreRecommend asks for the same page
        // again.
        @Override
        public void onError(VolleyError volleyError) {
            LogUtil.e(volleyError.toString());
            loadingState = 0;
            starRecomEmptyView.setVisibility(View.GONE);
        }
    };

    /**
     * Runs after IdentifyActivity reports type 1. It opens the share screen with type 0 from this
     * response and moves the header to the pending panel. It then hides the not-identified panel
     * and null button and refreshes both tab fragments. The fragments exist by then because
     * topCallback creates them. This callback does not update the activity's stored auth fields.
     */
    ServerApi.AuthUserCallback shareCallback = new ServerApi.AuthUserCallback() {
        @Override
        public void onResult(String isSuccess, AuthUserModuleUser userModule, int totalIdentifyNum, AuthUser authUser) {
            if ("true".equals(isSuccess)) {
                Intent intent = new Intent(LocalStarActivity.this, IdentifyShareActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("totalNum", totalIdentifyNum);
                intent.putExtra("area", authUser.getAuthArea());
                intent.putExtra("age", userModule.getAge());
                intent.putExtra("sex", userModule.getSex());
                intent.putExtra("avator", userModule.getPortrait());
                intent.putExtra("preavator", userModule.getPrevPortrait());
                startActivity(intent);

                showIsIdentified(userModule, totalIdentifyNum, authUser);
                notIdentifyView.setVisibility(View.GONE);

                nullButton.setVisibility(View.GONE);
                startopFragment.refresh();
                celebrityFragment.refresh();
            }
        }

        @Override
        public void onError(VolleyError volleyError) {
            LogUtil.e(volleyError.toString());
        }
    };

    /**
     * Re-renders the panel of the current state with fresh profile data after a user-info
     * broadcast. currentState itself stays the same, and with the initial value 3 nothing is
     * drawn.
     */
    ServerApi.AuthUserCallback userInfoCallback = new ServerApi.AuthUserCallback() {
        @Override
        public void onResult(String isSuccess, AuthUserModuleUser userModule, int totalIdentifyNum, AuthUser authUser) {
            if ("true".equals(isSuccess)) {
                if (currentState == TYPE_NOT_IDENTIFIED) {
                    LocalStarActivity.this.showNotIdentified(userModule);
                } else if (currentState == TYPE_IS_IDENTIFIED) {
                    LocalStarActivity.this.showIsIdentified(userModule, totalIdentifyNum, authUser);
                } else if (currentState == TYPE_IDENTIFIED) {
                    LocalStarActivity.this.showIdentified(userModule);
                }
            }
        }

        @Override
        public void onError(VolleyError volleyError) {
            LogUtil.e(volleyError.toString());
        }
    };


    private HallBroadcastManager.UserInfoUpdateBroadCastReceiver userInfoReceiver;
    private CardSlidePanel cardSlidePanel;
    private EmptyView nearbyEmptyView, starRecomEmptyView;
    private RelativeLayout noLocationLayout;

    private TextView locationHintView;

    /**
     * Pending filter records, each a user id with type 2 for a left swipe or type 1 for a flower
     * sent. addFilter uploads them at 20 entries and onBackPressed uploads whatever remains.
     */
    private ArrayList<UserFilter> filterList = new ArrayList<>();

    private LinearLayout gpsNotOpenLayout;

    private LocationChangeReceiver locationReceiver;


    //缓存的定位城市
    private boolean locationReady = false;
    /**
     * The three cached city names taken from ConfigManager in loadLocation. loadStarTop prefers A,
     * then B, then C, and only then the located city name. cachedCityA is filled only when a
     * preferred city exists.
     */
    private String cachedCityA = "";
    private String cachedCityB = "";
    private String cachedCityC = "";
    private String cityName = "";
    /**
     * Reset to true after every card vanishes and cleared through clearFlowerTypeFlag. Its current
     * value goes to the profile screen as the typeFlower extra.
     */
    private boolean flowerTypeFlag = true;

    /**
     * Static, so it outlives the activity. Each loadPortraits result replaces its contents,
     * and the list is passed to IdentifyActivity as a Serializable.
     */
    public static List<PortraitInfo> portraitList = new ArrayList<PortraitInfo>();

    /**
     * Static and set in onCreate. The show methods use it to cap the username width.
     */
    public static int screenWidth = 0;

    /**
     * requestFeature has to happen before the content view is set, as Android requires, so it
     * comes first. initViews must run before loadLocation because loadLocation immediately uses
     * nearbyEmptyView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localstar);
        DisplayMetrics dm = DialogUtil.getDisplayMetrics(mContext);
        screenWidth = dm.widthPixels;
        initViews();
        TcysdkListenerWrapper.getInstance().addListener(tcysdkListener);

        registerUserInfoReceiver();
        registerLocationReceiver();
        loadLocation();
    }

    /**
     * Listens for location mode and provider changes so the screen can reload once GPS is turned
     * on. onDestroy unregisters it.
     */
    private void registerLocationReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.location.MODE_CHANGED");
        filter.addAction("android.location.PROVIDERS_CHANGED");
        locationReceiver = new LocationChangeReceiver();
        LocalStarActivity.this.registerReceiver(locationReceiver, filter);
    }

    /**
     * Shows the loading view, reads the cached cities that loadStarTop may fall back on, and then
     * always starts a fresh location request, whichever branch runs.
     */
    private void loadLocation() {
        nearbyEmptyView.setLoading(R.string.loading);
        if (!"".equals(ConfigManager.getInstance().getPreferredCity())) {
            cachedCityA = ConfigManager.getInstance().getPreferredCity();
            //直接请求定位，用缓存的地址数据降级兜底
            cachedCityB = ConfigManager.getInstance().getSavedCity();
            cachedCityC = ConfigManager.getInstance().getFallbackCity();
            requestLocation();
        } else {
            cachedCityB = ConfigManager.getInstance().getSavedCity();
            cachedCityC = ConfigManager.getInstance().getFallbackCity();

            //直接请求定位，用缓存的地址数据降级兜底
            requestLocation();
        }
    }

    /**
     * The fields are first seeded with the helper's last known values, so handleLocationFailure
     * can still find a usable position if the new request fails. A city result with both
     * coordinates at zero is treated as a failure. Otherwise the position is marked ready and the
     * star data is loaded. A raw location result also goes through the failure check, which still
     * loads data whenever any coordinate or cached city is known.
     */
    private void requestLocation() {
        this.latitude = LocationHelper.getInstance().getLatitude();
        this.longitude = LocationHelper.getInstance().getLongitude();
        this.cityName = LocationHelper.getInstance().getCityName();

        LocationHelper.getInstance().startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onCityResult(String processCode, String cityName, String province, String provinceId) {
                if (0 == LocationHelper.getInstance().getLongitude() && 0 == LocationHelper.getInstance().getLatitude()) {
                    handleLocationFailure();
                } else {
                    locationReady = true;
                    latitude = LocationHelper.getInstance().getLatitude();
                    longitude = LocationHelper.getInstance().getLongitude();
                    LocalStarActivity.this.cityName = LocationHelper.getInstance().getCityName();
                    loadStarTop();
                }
            }

            @Override
            public void onLocationResult(TcyLocation location) {
                super.onLocationResult(location);
                handleLocationFailure();
            }
        });
    }

    /**
     * The no-location layout appears only when there are no coordinates and all four city names
     * are empty. With GPS off, the row that opens location settings is also shown. With GPS on, a
     * retry-later hint is shown instead. Any remaining coordinate or city lets loading go ahead.
     */
    private void handleLocationFailure() {
        //定位失败且缓存的地址信息也为空
        if (Math.abs(latitude) < 0.00001f && Math.abs(longitude) < 0.00001f
                && TextUtils.isEmpty(cachedCityB) && TextUtils.isEmpty(cachedCityA)
                && TextUtils.isEmpty(cityName) && TextUtils.isEmpty(cachedCityC)) {
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gpsEnable) {
                showNoLocation();
                gpsNotOpenLayout.setVisibility(View.VISIBLE);
            } else {
                showNoLocation();
                locationHintView.setText(getString(R.string.toast_locate_error_retry_later));
            }
        }
        //仍有可用的位置或城市信息
        else {
            loadStarTop();
        }
    }

    private void showNoLocation() {
        nearbyEmptyView.setVisibility(View.GONE);
        noLocationLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses showNoLocation and also hides the GPS row, putting the loading view back before a
     * reload.
     */
    private void hideNoLocation() {
        nearbyEmptyView.setVisibility(View.VISIBLE);
        gpsNotOpenLayout.setVisibility(View.GONE);
        noLocationLayout.setVisibility(View.GONE);
    }


    /**
     * Picks the title city: cached A, then B, then C, and otherwise the located name with its last
     * character dropped, so a four-character name becomes three characters. The request itself
     * carries only the callback, the request tag and the page size, so the chosen name affects
     * only the titles.
     */
    private void loadStarTop() {
        if (!"".equals(cachedCityA)) {
            this.cityName = cachedCityA;
        } else if (!"".equals(cachedCityB)) {
            this.cityName = cachedCityB;
        } else if (!"".equals(cachedCityC)) {
            this.cityName = cachedCityC;
        } else if (!TextUtils.isEmpty(this.cityName)) {
            this.cityName = this.cityName.substring(0, this.cityName.length() - 1);
        }

        ServerApi.getInstance().requestStarTop(topCallback, getRequestTag(), pageSize);
    }

    /**
     * A null user or status 3 shows the not-identified panel, status 1 the pending panel and
     * status 2 the identified panel. Any other status leaves the header unchanged.
     */
    private void showByAuthStatus(AuthUserModuleUser userModule, int totalIdentifyNum, AuthUser authUser) {
        if (authUser != null && authUser.getAuthStatus() != 3) {
            if (authUser.getAuthStatus() == 1) {
                showIsIdentified(userModule, totalIdentifyNum, authUser);
            } else if (authUser.getAuthStatus() == 2) {
                showIdentified(userModule);
            }
        } else {
            showNotIdentified(userModule);
        }
    }

    /**
     * Handles the main load, which runs again on each location reload.
     */
    ServerApi.StarTopCallback topCallback = new ServerApi.StarTopCallback() {
        @Override
        public void onResult(String isSuccess, List<StarRecommend> starList, List<StarTop> topList, AuthUserModuleUser userModule, int totalIdentifyNum, AuthUser authUser) {


            if ("true".equals(isSuccess)) {

                // Both lists are cleared and refilled on every success, so a reload replaces the
                // cards rather than adding to them.
                LocalStarActivity.this.recommendList.clear();
                Iterator i = starList.iterator();
                while (i.hasNext()) {
                    LocalStarActivity.this.recommendList.add((StarRecommend) i.next());
                }

                LocalStarActivity.this.topList.clear();
                i = topList.iterator();
                while (i.hasNext()) {
                    LocalStarActivity.this.topList.add((StarTop) i.next());
                }
                // The fragments are created only once. Their isShowBtn argument is true only when
                // the user is null or has status 3, and it keeps its first value on later reloads.
                if (startopFragment == null) {
                    startopFragment = new CharmRankFragment();
                    celebrityFragment = new CelebrityFragment();

                    if (authUser != null && authUser.getAuthStatus() != 3) {
                        Bundle startopBundle = new Bundle();
                        startopBundle.putBoolean("isShowBtn", false);
                        startopFragment.setArguments(startopBundle);
                        celebrityFragment.setArguments(startopBundle);
                    } else {
                        Bundle celebrityBundle = new Bundle();
                        celebrityBundle.putBoolean("isShowBtn", true);
                        startopFragment.setArguments(celebrityBundle);
                        celebrityFragment.setArguments(celebrityBundle);
                    }
                }

                // Auth state is stored and the header rendered before setupViewPager.
                // showIdentified may insert the user's own card into recommendList while viewPager
                // is still null, and refreshRecommendList reads currentState to decide on the null
                // button.
                LocalStarActivity.this.authUser = authUser;
                LocalStarActivity.this.totalIdentifyNum = totalIdentifyNum;
                LocalStarActivity.this.userModule = userModule;
                LocalStarActivity.this.recommendCount = starList.size();
                LocalStarActivity.this.showByAuthStatus(userModule, totalIdentifyNum, authUser);
                LocalStarActivity.this.setupViewPager();

            } else {
                showLoadFail();
            }


        }

        // Any failure, including a response that does not report success, leads to the reload
        // prompt, which restarts from loadLocation.
        @Override
        public void onError(VolleyError volleyError) {
            showLoadFail();
        }
    };

    /**
     * Binds the fixed views and registers this activity as the click handler. The GPS row starts
     * invisible and is shown only by handleLocationFailure.
     */
    private void initViews() {

        nearbyEmptyView = (EmptyView) findViewById(R.id.emptyview_nearby);
        starRecomEmptyView = (EmptyView) findViewById(R.id.emptyview_starrem);
        noLocationLayout = (RelativeLayout) findViewById(R.id.rl_notlocationprovider);
        gpsNotOpenLayout = (LinearLayout) findViewById(R.id.ll_gps_not_open);
        gpsNotOpenLayout.setVisibility(View.INVISIBLE);
        gpsNotOpenLayout.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_localstar_title);

        ImageButton backBtn = (ImageButton) findViewById(R.id.ibtn_back);
        backBtn.setOnClickListener(this);
        cityNameLayout = (RelativeLayout) findViewById(R.id.rl_cityname);

        starRemView = findViewById(R.id.view_starrem);
        scrollView = (ObservableScrollView) findViewById(R.id.content_scv);
        rlView = findViewById(R.id.rl_view);
        cardSlidePanel = (CardSlidePanel) findViewById(R.id.image_slide_panel);
        starRecomNullLayout = (RelativeLayout) findViewById(R.id.rl_starrecom_null);
        starRecomNullLayout.setOnClickListener(this);

        cityNameView = (TextView) findViewById(R.id.tv_starrecom_city);
        nullButton = (Button) findViewById(R.id.btn_null);
        nullButton.setOnClickListener(this);

        this.locationHintView = ((TextView) findViewById(R.id.tv_notgetlocation));

    }

    /**
     * The pager and indicator belong to the card panel. The fragments list is rebuilt on each call
     * so the adapter always serves the current two fragments. An offscreen limit of 2 keeps both
     * tabs alive.
     */
    private void setupViewPager() {
        fragments.clear();
        fragments.add(startopFragment);
        fragments.add(celebrityFragment);

        viewPager = cardSlidePanel.getCustomViewPager();

        tabIndicator = cardSlidePanel.getTabPageIndicator();
        pagerAdapter = new StarPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setVisibility(View.VISIBLE);

        tabIndicator.setOnPageChangeListener(this);

        adjustViewPagerHeight();


        // Resets the scroll position after 400 ms, after the 200 ms pager-height adjustment has
        // run.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        }, 400);

        scrollView.setOnTouchListener(touchListener);

        // 高度计算完成前先使用空监听，之后由 adjustViewPagerHeight 替换为本页面
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void adjustScroll(int scrollHeight) {
            }

            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
            }
        });


        updateCityName();

        // Cards are filled last, after the pager, title and listeners are in place.
        cardSlidePanel.setCardSwitchListener(new CardSwitchHandler());
        refreshRecommendList();
    }

    /**
     * 刷新魅力之星推荐卡片数据
     */
    private void refreshRecommendList() {
        //后台服务器数据返回为空且总条数为0
        int size = recommendList.size();
        // An empty list shows the null layout at once. The button that leads to identification is
        // added only for a not-identified user.
        if (size == 0) {
            starRecomNullLayout.setVisibility(View.VISIBLE);
            cardSlidePanel.hideAllCard();
            nearbyEmptyView.setVisibility(View.GONE);
            if (currentState == TYPE_NOT_IDENTIFIED) {
                nullButton.setVisibility(View.VISIBLE);
            }
        }
        //后台服务器数据返回不足一页
        else if (size < pageSize) {
            //剔除已经是好友的推荐
            recommendList = removeFriends(recommendList);

            //剔除完已经是好友的推荐，仍没有推荐对象
            if (recommendList.isEmpty()) {
                starRecomNullLayout.setVisibility(View.VISIBLE);
                cardSlidePanel.hideAllCard();
                nearbyEmptyView.setVisibility(View.GONE);
                if (currentState == TYPE_NOT_IDENTIFIED) {
                    nullButton.setVisibility(View.VISIBLE);
                }
            }
            //剔除完已经是好友的推荐，仍有推荐对象，直接填充，不加载更多
            else if (recommendList.size() >= 0 && recommendList.size() <= 10) {
                cardSlidePanel.fillData(recommendList);
                nearbyEmptyView.setVisibility(View.GONE);
            }
            //剔除完已经是好友的推荐，仍有推荐对象，直接填充，不加载更多
            else {
                cardSlidePanel.fillData(recommendList);
                nearbyEmptyView.setVisibility(View.GONE);
            }

        }
        //后台服务器数据返回总条数不小于一页(>=pageSize)
        else if (size >= pageSize) {
            //剔除已经是好友的推荐
            recommendList = removeFriends(recommendList);

            //剔除完已经是好友的推荐，没有推荐对象，加载更多
            if (recommendList.isEmpty()) {
                loadMoreRecommend();
                hasMore = false;
            }
            //剔除完已经是好友的推荐，推荐对象较少，填充并加载更多
            else if (recommendList.size() >= 0 && recommendList.size() <= 10) {
                cardSlidePanel.fillData(recommendList);
                loadMoreRecommend();
                nearbyEmptyView.setVisibility(View.GONE);
            }
            //剔除完已经是好友的推荐，仍有推荐对象，直接填充，不加载更多
            else {
                cardSlidePanel.fillData(recommendList);
                nearbyEmptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An empty city name gives the generic title; otherwise the city name is followed by the star
     * suffix.
     */
    private void updateCityName() {
        if (cityName == null || cityName.equals("")) {
            cityNameView.setText(getString(R.string.localstar));
        } else {
            cityNameView.setText(cityName + getString(R.string.star));
        }
    }


    //是否存在别人对自己的访客记录
    private void requestVisitorRedPoint() {
        // Asks for the current user's visit list, passing the user's own id as both ids.
        // visitorCallback compares the reply with the stored ids.
        ServerApi.getInstance().requestVisitList(visitorCallback, getRequestTag(), "" + UserData.getInstance().getUserId(), "" + UserData.getInstance().getUserId(), 5);
    }

    /**
     * Dispatches every click registered with this activity by view id. The stranger-flower and
     * visitor buttons clear their red dots after opening their screens, and the visitor button
     * ignores fast double clicks. The null layout scrolls to the cards, the null button opens
     * identification with the cached portraits, the three avatars open the user's own home page
     * and the GPS row opens the system location settings.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_identified_strangerflower) {
            StatisticsUtil.onEvent("event_number_click_strangerflower");
            ActivityNavigator.openStrangerFlower(LocalStarActivity.this);
            ((ImageView) identifiedView.findViewById(R.id.iv_redPoint_stangerflower)).setVisibility(View.GONE);
        } else if (viewId == R.id.btn_identified_wantflower) {
            Intent intent = new Intent(LocalStarActivity.this, FlowerFriendActivity.class);
            startActivity(intent);
        } else if (viewId == R.id.btn_identified_vistor) {
            //访客列表
            if (!DialogUtil.isFastDoubleClick()) {
                StatisticsUtil.onEvent("event_number_click_visitor");
                StatisticsUtil.onEvent("myhomepage_visitor_more_click");
                ActivityNavigator.openVisitors(mContext, "" + UserData.getInstance().getUserId(), UserData.getInstance().getUserId() + "", 1004);
                ((ImageView) identifiedView.findViewById(R.id.iv_redPoint_vistor)).setVisibility(View.GONE);
            }
        } else if (viewId == R.id.ibtn_back) {
            onBackPressed();
        } else if (viewId == R.id.rl_starrecom_null) {
            //滚动到魅力之星卡片区域
            scrollToStar();
        } else if (viewId == R.id.btn_null) {
            Intent intent = new Intent(LocalStarActivity.this, IdentifyActivity.class);
            intent.putExtra("imagesStr", (Serializable) portraitList);
            startActivityForResult(intent, REQUEST_IDENTIFY);
        } else if (viewId == R.id.igv_notidentify_useravator) {
            StatisticsUtil.onEvent("homepage_from_userself");
            ActivityNavigator.openMyHomepage(mContext);
        } else if (viewId == R.id.igv_isidentify_useravator) {
            StatisticsUtil.onEvent("homepage_from_userself");
            ActivityNavigator.openMyHomepage(mContext);
        } else if (viewId == R.id.igv_identified_useravator) {
            StatisticsUtil.onEvent("homepage_from_userself");
            ActivityNavigator.openMyHomepage(mContext);
        } else if (viewId == R.id.ll_gps_not_open) {
            Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(gpsIntent);
        }

    }

    /**
     * Fills the static portraitList for the current user so IdentifyActivity receives the latest
     * portraits.
     */
    private void loadPortraitList() {
        loadPortraits("" + UserDataCenter.getInstance().getUserID());
    }

    /**
     * Makes the panel that matches currentState visible if it has been inflated and is hidden.
     * Other panels are left alone.
     */
    public void showCurrentView() {
        if (currentState == TYPE_NOT_IDENTIFIED) {
            if (null != notIdentifyView && (notIdentifyView.getVisibility() == View.INVISIBLE || notIdentifyView.getVisibility() == View.GONE)) {
                notIdentifyView.setVisibility(View.VISIBLE);
            }
        } else if (currentState == TYPE_IS_IDENTIFIED) {
            if (null != isIdentifyView && (isIdentifyView.getVisibility() == View.INVISIBLE || isIdentifyView.getVisibility() == View.GONE)) {
                isIdentifyView.setVisibility(View.VISIBLE);
            }
        } else if (currentState == TYPE_IDENTIFIED) {
            if (null != identifiedView && (identifiedView.getVisibility() == View.INVISIBLE || identifiedView.getVisibility() == View.GONE)) {
                identifiedView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides only the current panel, and only when it is visible. scrollToStar uses it to give the
     * cards room.
     */
    public void hideCurrentView() {
        if (currentState == TYPE_NOT_IDENTIFIED) {
            if (null != notIdentifyView && notIdentifyView.getVisibility() == View.VISIBLE) {
                notIdentifyView.setVisibility(View.GONE);
            }
        } else if (currentState == TYPE_IS_IDENTIFIED) {
            if (null != isIdentifyView && isIdentifyView.getVisibility() == View.VISIBLE) {
                isIdentifyView.setVisibility(View.GONE);
            }
        } else if (currentState == TYPE_IDENTIFIED) {
            if (null != identifiedView && identifiedView.getVisibility() == View.VISIBLE) {
                identifiedView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Records the receiver with filter type 1 so the user can be sent in the next filter upload.
     */
    public void onFlowerSent(int userID) {
        showToast(getString(R.string.toast_sendflower_success), Toast.LENGTH_SHORT);

        addFilter(userID, 1);
    }

    public void onFlowerFail() {
        showToast(getString(R.string.toast_sendflower_fail), Toast.LENGTH_SHORT);
    }

    /**
     * loadingState is set before the request so that onCardVanish will not start a second one
     * while this one is pending.
     */
    private void loadMoreRecommend() {
        loadingState = 1;
        ServerApi.getInstance().requestStarRecommend(recommendCallback, getRequestTag(), pageIndex, pageSize);
    }

    /**
     * The reload action checks the network first and, when it is up, restarts the whole chain from
     * loadLocation.
     */
    private void showLoadFail() {
        nearbyEmptyView.setVisibility(View.VISIBLE);
        nearbyEmptyView.setLoadFailReason(R.string.load_fail_reason);
        nearbyEmptyView.setReload(R.string.load_fail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isNetworkAvailable(mContext)) {
                    DialogUtil.showToast(getApplicationContext(), R.string.net_disconnect);
                } else {
                    nearbyEmptyView.setLoading(R.string.loading);
                    loadLocation();
                }
            }
        });
    }

    /**
     * Uploads the list when it reaches exactly 20 entries. On success the first 20 entries are
     * removed, so any added while the upload was pending remain. If the upload does not succeed,
     * the list grows past 20, this check no longer matches and the remaining entries go out only
     * from onBackPressed.
     */
    public void addFilter(int userId, int type) {
        UserFilter filter = new UserFilter();
        filter.setFilterUserId(userId);
        filter.setType(type);
        filterList.add(filter);


        LogUtil.e("kpl userfilter" + filter.getFilterUserId());
        if (filterList.size() == 20) {
            ServerApi.getInstance().uploadUserFilters(new ServerApi.UserFilterCallback() {
                @Override
                public void onResult(String isSuccess) {
                    if ("true".equals(isSuccess)) {
                        for (int i = 0; i < 20; i++) {
                            if (!filterList.isEmpty()) {
                                filterList.remove(0);
                            }
                        }
                    }
                }

                @Override
                public void onError(VolleyError volleyError) {
                    LogUtil.e(volleyError.toString());
                }
            }, filterList);
        }
    }

    //回退时上传过滤记录
    @Override
    public void onBackPressed() {
        // The remaining filters are sent before the activity finishes. Success clears the list.
        if (filterList != null && !filterList.isEmpty()) {
            sendFilterList();
        }

        super.onBackPressed();
    }

    /**
     * Uploads the whole pending list. Only a success clears it, so on error the entries stay in
     * memory.
     */
    public void sendFilterList() {

        ServerApi.getInstance().uploadUserFilters(new ServerApi.UserFilterCallback() {
            @Override
            public void onResult(String isSuccess) {
                if ("true".equals(isSuccess)) {
                    filterList.clear();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                LogUtil.e(volleyError.toString());
            }
        }, filterList);


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful identify result is handled. The returned message is shown as a toast
        // either way. Type 0 stops there, while type 1 fetches the auth state again so
        // shareCallback can open the share screen and switch panels.
        if (requestCode == REQUEST_IDENTIFY && resultCode == RESULT_OK) {

            int type = data.getIntExtra("identify", -1);
            String dialogStr = data.getStringExtra("dialogStr");
            Toast.makeText(this, dialogStr, Toast.LENGTH_SHORT).show();
            switch (type) {
                case 0:
                    return;
                case 1:
                    ServerApi.getInstance().requestAuthUser(shareCallback, getRequestTag());
                    break;
            }
        }
    }

    /**
     * The stub is inflated on the first call and the view is reused afterwards, so each call only
     * rebinds data and listeners.
     */
    public void showNotIdentified(AuthUserModuleUser userModule) {
        currentState = TYPE_NOT_IDENTIFIED;

        if (notIdentifyView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.vs_notidentify);
            notIdentifyView = stub.inflate();
        }

        final Button wantButton = (Button) notIdentifyView.findViewById(R.id.btn_notidentify_wantidentify);
        wantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.onEvent("event_number_click_wantidentify");
                Intent intent1 = new Intent(LocalStarActivity.this, IdentifyActivity.class);
                intent1.putExtra("imagesStr", (Serializable) portraitList);
                startActivityForResult(intent1, REQUEST_IDENTIFY);
            }
        });


        notIdentifyAvatar = (SimpleDraweeView) notIdentifyView.findViewById(R.id.igv_notidentify_useravator);
        notIdentifyAvatar.setOnClickListener(this);

        // An empty portrait falls back to the cached URL for the current user, and the avatar is
        // left unloaded if that is empty too.
        if ("".equals(userModule.getPortrait())) {
            String url = CacheManager.getInstance().getPortraitUrl("" + AppProtocol.getInstance().getUserId());
            if (!url.isEmpty()) {
                ImageLoader.loadImage(notIdentifyAvatar, url);
            }
        } else {
            ImageLoader.loadImage(notIdentifyAvatar, userModule.getPortrait());
        }

        final TextView nameText = (TextView) notIdentifyView.findViewById(R.id.tv_notidentify_username);

        String nickStr = ProfileManager.getInstance().getUserProfile().getNickName();
        nameText.setText(nickStr);
        ageView = (TextView) notIdentifyView.findViewById(R.id.tv_notidentify_age);
        ageView.setText("" + userModule.getAge());
        TextView charmText = (TextView) notIdentifyView.findViewById(R.id.tv_notidentify_charm);
        charmText.setText("魅力值 " + DialogUtil.formatNumber(userModule.getCharm()));
        if (userModule.getSex() == 0) {
            ageView.setBackgroundResource(R.drawable.male_with_age);
        } else {
            ageView.setBackgroundResource(R.drawable.female_with_age);
        }

        // Posted so the other views are laid out first. measure(0, 0) measures with an unspecified
        // spec. The name is capped at the screen width minus a fixed dimension and the age and
        // button widths, for example 1080 − 300 − 90 − 240 = 450 px.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                ageView.measure(0, 0);
                wantButton.measure(0, 0);

                int leftWidth = screenWidth - getResources().getDimensionPixelOffset(R.dimen.localstar_inden_username_width) - ageView.getMeasuredWidth() - wantButton.getMeasuredWidth();
                nameText.setMaxWidth(leftWidth);
            }
        });

        //将用户头像图片缓存起来
        loadPortraitList();
    }

    /**
     * Same reuse pattern as showNotIdentified, but the avatar always loads the cached URL when the
     * portrait is empty. The rate button asks the server for a new auth state through
     * authCallback.
     */
    public void showIsIdentified(AuthUserModuleUser userModule, int totalIdentifyNum, AuthUser authUser) {
        currentState = TYPE_IS_IDENTIFIED;

        if (isIdentifyView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.vs_isidentify);
            isIdentifyView = stub.inflate();
        }
        final Button rateButton = (Button) isIdentifyView.findViewById(R.id.btn_isidentify_rate);

        SimpleDraweeView imageView = (SimpleDraweeView) isIdentifyView.findViewById(R.id.igv_isidentify_useravator);
        imageView.setOnClickListener(this);
        final TextView nameText = (TextView) isIdentifyView.findViewById(R.id.tv_isidentify_username);
        final TextView ageText = (TextView) isIdentifyView.findViewById(R.id.tv_isidentify_age);
        TextView charmText = (TextView) isIdentifyView.findViewById(R.id.tv_isidentify_charm);
        if ("".equals(userModule.getPortrait())) {
            ImageLoader.loadImage(imageView, CacheManager.getInstance().getPortraitUrl("" + AppProtocol.getInstance().getUserId()));
        } else {
            ImageLoader.loadImage(imageView, userModule.getPortrait());
        }
        //用户昵称
        nameText.setText(ProfileManager.getInstance().getUserProfile().getNickName());
        ageText.setText("" + userModule.getAge());
        charmText.setText("魅力值 " + DialogUtil.formatNumber(userModule.getCharm()));
        if (userModule.getSex() == 0) {
            ageText.setBackgroundResource(R.drawable.male_with_age);
        } else {
            ageText.setBackgroundResource(R.drawable.female_with_age);
        }

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                ageText.measure(0, 0);
                rateButton.measure(0, 0);

                int leftWidth = screenWidth - getResources().getDimensionPixelOffset(R.dimen.localstar_inden_username_width) - ageText.getMeasuredWidth() - rateButton.getMeasuredWidth();
                nameText.setMaxWidth(leftWidth);
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuthUser();
            }
        });
    }

    /**
     * The progress dialog stays up until authCallback dismisses it on either its success or its
     * error path.
     */
    private void requestAuthUser() {
        DialogUtil.showProgressDialog(mContext, mProgressDialog, getString(R.string.loading), false);
        ServerApi.getInstance().requestAuthUser(authCallback, getRequestTag());
    }


    /**
     * The guide opens only once per user id, because the flag is cleared right after. The user's
     * own card is added only while viewPager is still null, which holds only during the first
     * topCallback before setupViewPager runs.
     */
    public void showIdentified(AuthUserModuleUser userModule) {

        if (ConfigManager.getInstance().shouldShowIdentifiedGuide("" + UserData.getInstance().getUserId())) {
            ActivityNavigator.openGuide(LocalStarActivity.this, 2);
            ConfigManager.getInstance().setShowIdentifiedGuide("" + UserData.getInstance().getUserId(), false);
            if (viewPager == null) {
                insertSelfCard(userModule);
            }
        }
        currentState = TYPE_IDENTIFIED;


        if (identifiedView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.vs_identified);
            identifiedView = stub.inflate();
        }
        // All three buttons are handled in onClick. The posted width cap here also subtracts the
        // charm text width and uses a different dimension from the other panels.
        Button strangerButton = (Button) identifiedView.findViewById(R.id.btn_identified_strangerflower);
        Button visitorButton = (Button) identifiedView.findViewById(R.id.btn_identified_vistor);
        final Button wantFlowerButton = (Button) identifiedView.findViewById(R.id.btn_identified_wantflower);

        SimpleDraweeView imageView = (SimpleDraweeView) identifiedView.findViewById(R.id.igv_identified_useravator);
        imageView.setOnClickListener(this);
        final TextView nameText = (TextView) identifiedView.findViewById(R.id.tv_identified_username);
        final TextView ageText = (TextView) identifiedView.findViewById(R.id.tv_identified_age);
        final TextView charmText = (TextView) identifiedView.findViewById(R.id.tv_identified_charm);
        ImageLoader.loadImage(imageView, userModule.getPortrait());

        String userNick = ProfileManager.getInstance().getUserProfile().getNickName();
        nameText.setText(userNick);


        ageText.setText("" + userModule.getAge());
        charmText.setText("魅力值" + DialogUtil.formatNumber(userModule.getCharm()));
        if (userModule.getSex() == 0) {
            ageText.setBackgroundResource(R.drawable.male_with_age);
        } else {
            ageText.setBackgroundResource(R.drawable.female_with_age);
        }

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                ageText.measure(0, 0);
                charmText.measure(0, 0);
                wantFlowerButton.measure(0, 0);

                int leftWidth = screenWidth - getResources().getDimensionPixelOffset(R.dimen.localstar_username_width) - ageText.getMeasuredWidth() - charmText.getMeasuredWidth() - wantFlowerButton.getMeasuredWidth();
                LogUtil.e("kpl  age:" + ageText.getMeasuredWidth() + " charm: " + charmText.getMeasuredWidth() + "   btn:" + wantFlowerButton.getMeasuredWidth());
                nameText.setMaxWidth(leftWidth);
            }
        });

        strangerButton.setOnClickListener(this);
        visitorButton.setOnClickListener(this);
        wantFlowerButton.setOnClickListener(this);

        // 我收到的小花红点
        updateRedPoint();

        // 拉取访客红点数据
        requestVisitorRedPoint();

    }

    /**
     * Shows the stranger-flower dot only when a stranger conversation exists and has unread
     * messages, and hides it in every other case.
     */
    private void updateRedPoint() {
        chatConversation = NetworkUtil.getStrangerConversation();
        if (chatConversation != null) {
            if (chatConversation.getUnreadMsgCount() > 0) {
                ((ImageView) identifiedView.findViewById(R.id.iv_redPoint_stangerflower)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) identifiedView.findViewById(R.id.iv_redPoint_stangerflower)).setVisibility(View.GONE);
            }
        } else {
            ((ImageView) identifiedView.findViewById(R.id.iv_redPoint_stangerflower)).setVisibility(View.GONE);
        }
    }

    /**
     * Builds a card from the user's own data and puts it first in the list. Coordinates are zero
     * and the portrait count is one more than the profile's. Tapping it opens the user's own home
     * page, because onItemClick matches the user id.
     */
    private void insertSelfCard(AuthUserModuleUser userModule) {
        StarRecommend selfRec = new StarRecommend();
        selfRec.setLongitude(0);
        selfRec.setLatitude(0);
        selfRec.setAge(userModule.getAge());
        selfRec.setCharm(userModule.getCharm());
        selfRec.setPortraitCount(userModule.getPortraitCount() + 1);
        selfRec.setPortraitUrl(userModule.getPortrait());
        selfRec.setSex(userModule.getSex());
        selfRec.setUserID(userModule.getUserID());
        selfRec.setUserName(userModule.getUserName());
        recommendList.add(0, selfRec);
    }

    /**
     * Changes and returns the list it is given. For each friend it collects the first
     * recommendation whose user id, as text, equals FriendId. removeAll then drops every element
     * equal to a collected one. With a null friend list nothing is removed. In
     * refreshRecommendList the list passed in is recommendList itself.
     */
    private List<StarRecommend> removeFriends(List<StarRecommend> starList) {
        List<StarRecommend> friends = new ArrayList<>();
        List<FriendData> contacts = GlobalData.getInstance().getFriendList();
        if (contacts != null) {
            Iterator j = contacts.iterator();
            while (j.hasNext()) {
                FriendData friend = (FriendData) (j.next());
                Iterator k = starList.iterator();
                while (k.hasNext()) {
                    StarRecommend star = (StarRecommend) (k.next());
                    if (friend.FriendId.equals("" + star.getUserID())) {
                        friends.add(star);
                        break;
                    }
                }
            }
        }

        starList.removeAll(friends);

        return starList;
    }

    /**
     * Reacts to card events from cardSlidePanel. Each index is a position in recommendList.
     */
    class CardSwitchHandler implements CardSlidePanel.CardSwitchListener {

        @Override
        public void onShow(int index) {
        }

        @Override
        public void onCardVanish(int index, int type) {
            // Type 0 records a type 2 filter for that user and logs the left-slip event. Type 1
            // only logs the right-slip event.
            if (type == 0) {
                addFilter(recommendList.get(index).getUserID(), 2);
                LogUtil.e("kpl filter userid :" + recommendList.get(index).getUserID() + "    index: " + index);
                StatisticsUtil.onEvent("event_localstar_left_slip");
            } else if (type == 1) {
                StatisticsUtil.onEvent("event_localstar_right_slip");
            }

            // Prefetches when exactly nine cards remain from this index, for example index 21 of
            // 30. Since the check is for equality and also needs loadingState 0, a request that is
            // already pending at that card is not repeated from later cards.
            if (recommendList.size() - (index) == 9 && loadingState == 0) {
                loadMoreRecommend();
            }
            // On the last card, a pending page shows a loading view. With nothing pending, the
            // cards are hidden and the empty layout appears.
            if (recommendList.size() == index + 1) {
                if (loadingState == 1) {
                    starRecomEmptyView.setVisibility(View.VISIBLE);
                    starRecomEmptyView.setLoading(R.string.loading);
                } else if (loadingState == 0) {
                    starRecomNullLayout.setVisibility(View.VISIBLE);
                    cardSlidePanel.hideAllCard();
                    nearbyEmptyView.setVisibility(View.GONE);
                }
            }

            flowerTypeFlag = true;
        }

        /**
         * A tap on the user's own card opens the home page. Any other card opens the profile
         * screen with the card's data. When the tapped view's tag holds image info, its width and
         * height go along too. From API 21 a shared-element transition is used, otherwise a
         * scale-up from the view's center.
         */
        @Override
        public void onItemClick(final View view, int index) {
            StatisticsUtil.onEvent("event_localstar_click_avator");
            StarRecommend ohterStar = recommendList.get(index);
            if (ohterStar.getUserID() == UserData.getInstance().getUserId()) {
                ActivityNavigator.openMyHomepage(mContext);
            } else {
                Intent intent = new Intent(LocalStarActivity.this,
                        LocalstarUserinfoActivaity.class);
                intent.putExtra("friendid", "" + ohterStar.getUserID());
                intent.putExtra("imageview",
                        ohterStar.getPortraitUrl());
                intent.putExtra("type", 1);
                intent.putExtra("username",
                        ohterStar.getUserName());
                intent.putExtra("age", ohterStar.getAge());
                intent.putExtra("sex", ohterStar.getSex());
                intent.putExtra("charm",
                        ohterStar.getCharm());
                intent.putExtra("typeFlower",
                        flowerTypeFlag);

                if (view.getTag() != null) {
                    int width = ((ImageInfo) (view.getTag())).getWidth();
                    int height = ((ImageInfo) (view.getTag())).getHeight();
                    intent.putExtra("imageWidth", width);
                    intent.putExtra("imageHeight", height);
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    Pair<View, String> animation = Pair.create(view, "animation");
                    ActivityOptionsCompatICS options = ActivityOptionsCompatICS.makeSceneTransitionAnimation(LocalStarActivity.this, view, R.id.igv_textimage);
                    ActivityCompatICS.startActivity(LocalStarActivity.this, intent, options.toBundle());
                } else {
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(
                            view, view.getMeasuredWidth() / 2 + 0, view
                                    .getMeasuredHeight() / 2 + 0, 0, 0);
                    ActivityCompat.startActivity(LocalStarActivity.this, intent, options.toBundle());
                }

            }
        }
    }

    /**
     * Returns false so the scroll view still handles every event. Only the release snaps the
     * layout, based on the last scroll direction.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    LogUtil.e("mposY: " + downY);
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveX = event.getX();
                    moveY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    handleTouchUp();
                    break;
            }

            return false;
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LogUtil.debug("opagescrolled");
    }

    @Override
    public void onPageSelected(int position) {
        LogUtil.debug("opageselected");

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        LogUtil.debug("onpagescrollstatechanged");

    }

    @Override
    public void adjustScroll(int scrollHeight) {
        LogUtil.debug("adjustscroll");
    }

    /**
     * Direction changes only on a step of more than 25 px between callbacks. For example, y 300
     * after 270 sets 1. Smaller steps keep the previous direction.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        scrollY = y;
        if (y - oldy > 25) {
            scrollDirection = 1;
        } else if (oldy - y > 25) {
            scrollDirection = 2;
        }
    }

    /**
     * Hook used by the pager adapter. The fragment is returned unchanged here, and being protected
     * lets a subclass wrap or replace it.
     */
    protected Fragment getFragmentItem(int position, Fragment fragment) {
        return fragment;
    }

    /**
     * Does nothing until the pager, indicator and scroll view exist. The measurement is delayed
     * 200 ms so the indicator and content have been laid out.
     */
    private void adjustViewPagerHeight() {
        if (viewPager == null || tabIndicator == null || starRemView == null || scrollView == null) {
            return;
        }

        tabIndicator.postDelayed(new Runnable() {
            @Override
            public void run() {
                View contentView = getWindow().findViewById(Window.ID_ANDROID_CONTENT);
                int pageHeight = contentView.getMeasuredHeight();

                int indicatorHeight = tabIndicator.getHeight();

                int statusBarHeight = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    statusBarHeight = DialogUtil.getStatusBarHeight(mContext);
                }

                int actionBarHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.toolbar_height);
                // The pager fills the window below the toolbar and tab strip, for example 1920 −
                // 120 − 144 − 72 = 1584 px. The status bar is counted only from KitKat. The
                // LinearLayout params mean the pager's parent must be a LinearLayout.
                int viewPagerHeight = pageHeight - indicatorHeight - actionBarHeight - statusBarHeight;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        viewPagerHeight
                );

                viewPager.setLayoutParams(params);
                // cityNameBottom is the scroll target for scrollToStar. This activity becomes the
                // scroll listener only now, after that value is known.
                cityNameBottom = cityNameLayout.getTop() + cityNameLayout.getHeight();
                scrollView.setScrollViewListener(LocalStarActivity.this);
            }
        }, 200);

    }

    /**
     * Allows 20 px of slack. With cityNameBottom at 600, any offset from 580 counts as reached.
     */
    public boolean isScrolledToBottom() {
        return scrollY >= cityNameBottom - 20;
    }

    /**
     * Shows the given text in a custom layout centered vertically, instead of the default toast
     * look.
     */
    public void showToast(String str, int length) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.layout_localtoast_two,
                (ViewGroup) findViewById(R.id.custom_toast_layout_id2));
        TextView text = (TextView) layout.findViewById(R.id.toasttext);
        text.setText(str);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(length);
        toast.setView(layout);
        toast.show();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isLocationReady() {
        return locationReady;
    }

    /**
     * Shows the header panel, scrolls smoothly to the top after 100 ms, resets the title and
     * redraws the cards.
     */
    public void scrollToTop() {
        showCurrentView();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        }, 100);

        titleView.setText(getString(R.string.localstar));

        refreshCards();
    }

    /**
     * Hides the header panel and scrolls to the bottom of the city name after 100 ms. The title
     * takes the city name. The scroll view's tag is held at 1 for 300 ms around that scroll.
     */
    public void scrollToStar() {
        hideCurrentView();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, cityNameBottom);
            }
        }, 100);
        if (cityName == null || cityName.equals("")) {
            titleView.setText(getString(R.string.localstar));
        } else {
            titleView.setText(cityName + getString(R.string.star));
        }
        scrollView.tag = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.tag = 0;
            }
        }, 300);

        LogUtil.e("kpl  scrollToStartop");
    }

    public boolean isFlowerTypeFlag() {
        return flowerTypeFlag;
    }

    public void clearFlowerTypeFlag() {
        this.flowerTypeFlag = false;
    }

    /**
     * Reacts only when GPS is enabled after a change. Turning GPS off leaves the screen as it is.
     */
    class LocationChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.location.MODE_CHANGED") || action.equals("android.location.PROVIDERS_CHANGED")) {
                LocationManager manager=(LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean isGPSOpen = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if(isGPSOpen) {
                    hideNoLocation();
                    loadLocation();
                }
            }
        }
    }

    /**
     * Always has exactly two pages, served from the fragments list that setupViewPager fills.
     * Position 0 is titled as the star ranking and position 1 as the celebrity tab.
     */
    class StarPagerAdapter extends FragmentPagerAdapter {

        public StarPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            return getFragmentItem(position, fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? getString(R.string.startop) : getString(R.string.celebrity);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Removes the three listeners registered in onCreate: the location receiver, the SDK listener
     * and the user-info receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(locationReceiver);
        TcysdkListenerWrapper.getInstance().removeListener(tcysdkListener);
        HallBroadcastManager.getInstance().unregisterReceiver((BroadcastReceiver) userInfoReceiver);
    }

    /**
     * Direction 1 snaps down to the cards and direction 2 back to the top. With 0, before any
     * strong scroll, nothing happens.
     */
    private void handleTouchUp() {
        if (scrollDirection == 1) {
            scrollToStar();
        } else if (scrollDirection == 2) {
            scrollToTop();
        }
    }

    /**
     * On each user-info update, waits 500 ms and then requests the auth state again.
     * userInfoCallback then redraws the current panel.
     */
    private void registerUserInfoReceiver() {
        userInfoReceiver = new HallBroadcastManager.UserInfoUpdateBroadCastReceiver(new HallBroadcastManager.UserInfoUpdateListener() {
            @Override
            public void onUserInfoUpdate() {
                LogUtil.log("mrv11", "onUserInfoUpdate");
                new Handler().postDelayed(new Runnable() {
                                              @Override
                                              public void run() {
                                                  ServerApi.getInstance().requestAuthUser(userInfoCallback, getRequestTag());
                                              }
                                          }
                        , 500);

            }
        });
        HallBroadcastManager.getInstance().registerUserInfoUpdateReceiver(userInfoReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausedFlag = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeRefresh();
    }

    /**
     * Skipped on the first resume, because pausedFlag is still 0, and while there are no cards.
     * Otherwise it makes the same two panel calls as refreshCards.
     */
    public void resumeRefresh() {
        if (pausedFlag == 1 && cardSlidePanel != null && !recommendList.isEmpty()) {
            cardSlidePanel.mTag = 0;
            cardSlidePanel.appendData(null);
        }
    }

    public void refreshCards() {
        if (cardSlidePanel != null && !recommendList.isEmpty()) {
            cardSlidePanel.mTag = 0;
            cardSlidePanel.appendData(null);
        }
    }

    /**
     * 强制重绘界面，并切换状态栏颜色
     */
    public void refreshInvalidate() {

        // Needs tabIndicator and viewPager, so it may only be called after setupViewPager. Each
        // call invalidates the toolbar, pager and current panel, and flips the status bar tint
        // between the two theme colors from API 19 when a tint manager exists.
        findViewById(R.id.toolbar_rl).postInvalidate();
        tabIndicator.postInvalidate();
        viewPager.postInvalidate();
        if (currentState == TYPE_NOT_IDENTIFIED) {
            if (null != notIdentifyView) {
                notIdentifyView.postInvalidate();
            }
        } else if (currentState == TYPE_IS_IDENTIFIED) {
            if (null != isIdentifyView) {
                isIdentifyView.postInvalidate();
            }
        } else if (currentState == TYPE_IDENTIFIED) {
            if (null != identifiedView) {
                identifiedView.postInvalidate();
            }
        }

        //状态刷新
        if (Build.VERSION.SDK_INT >= 19 && tintManager != null) {
            if (tintToggle == 0) {
                setStatusBarTintResource(R.color.theme_color);
                tintToggle++;
            } else if (tintToggle == 1) {
                setStatusBarTintResource(R.color.theme_color_two);
                tintToggle--;
            }
        }

    }

    /**
     * Each result replaces the static list, with the current portrait first when its URL is
     * non-empty and the other portraits after it. An error leaves the previous contents in place.
     */
    private void loadPortraits(String identityId) {
        ServerApi.getInstance().requestPortraits(new ServerApi.PortraitListCallback() {
            @Override
            public void onResult(PortraitInfo presentInfo, List<PortraitInfo> portraitInfos, int personalPage, int positionPage) {
                LocalStarActivity.portraitList.clear();
                if (presentInfo != null && !TextUtils.isEmpty(presentInfo.getPortraitUrl())) {
                    LocalStarActivity.portraitList.add(presentInfo);
                }
                if (ListUtil.isNotEmpty(portraitInfos)) {
                    LocalStarActivity.portraitList.addAll(portraitInfos);
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        }, getRequestTag());

    }

    /**
     * The latest auth response, written by topCallback and authCallback. startShareActivity reads
     * authUser, so it stays null until one of those has succeeded.
     */
    private int totalIdentifyNum;
    private AuthUserModuleUser userModule = new AuthUserModuleUser();
    private AuthUser authUser;

    /**
     * Opens the share screen with type 1 and the stored fields. Unlike shareCallback, it also
     * passes the current vote number.
     */
    private void startShareActivity() {
        Intent intent = new Intent(LocalStarActivity.this, IdentifyShareActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("totalNum", totalIdentifyNum);
        intent.putExtra("area", authUser.getAuthArea());
        intent.putExtra("age", userModule.getAge());
        intent.putExtra("sex", userModule.getSex());
        intent.putExtra("avator", userModule.getPortrait());
        intent.putExtra("preavator", userModule.getPrevPortrait());
        intent.putExtra("curNum", authUser.getVoteNumber());
        startActivity(intent);
    }
}
