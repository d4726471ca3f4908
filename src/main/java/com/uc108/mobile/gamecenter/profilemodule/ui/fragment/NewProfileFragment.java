/*
 * Drives a profile screen that shows the user's avatar, name and ID, a VIP header and banner, a
 * grid of wealth items, two menu lists and a row of up to four recently launched installed games.
 * View setup first fills everything from cached data. A delayed menu request, a goods request and
 * a member-info request then refresh it, and their success paths funnel into renderMenus, which
 * redraws the goods grid, both menus and the game row. Pull-to-refresh completes only after both
 * the menu and the goods requests report back, tracked by two shared flags. Local broadcasts, a
 * user-data listener and an observed member type trigger partial redraws, and animated icons are
 * kept in one map so lifecycle callbacks can start and stop them together.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.fragment;

import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.data.struct.PortraitData;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.cymevo.m.widgets.recyclerview.CustomRecyclerView;
import com.cymevo.m.widgets.recyclerview.layoutmanager.CtGridLayoutManager;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.data.ImageData;
import com.uc108.ctimageloader.database.PortraitImageDataOperator;
import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.DateFormatUtil;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.RedPointMessageUtils;
import com.uc108.mobile.api.account.AccountApi;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBeanData;
import com.uc108.mobile.api.hall.bean.CommonAdBean;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.api.profile.bean.UserGoods;
import com.uc108.mobile.api.profile.fragment.AbstractProfileFragment;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.EventShowUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.broadcast.BroadcastActions;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.ctdatacenter.listener.UserDataChangeListener;
import com.uc108.mobile.ctdatacenter.listener.UserDataChangeListenerWrapper;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.bean.MemberInfoBean;
import com.uc108.mobile.gamecenter.profilemodule.bean.UserWealth;
import com.uc108.mobile.gamecenter.profilemodule.cache.MemberInfoManager;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;
import com.uc108.mobile.gamecenter.profilemodule.ui.NewMyUserinfoActivity;
import com.uc108.mobile.gamecenter.profilemodule.ui.UIHelper;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.GoodsMenuAdapter;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.OpsMenuAdapter;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.SettingsMenuAdapter;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileMenuManager;
import com.uc108.mobile.gamecenter.profilemodule.utils.UserWealthManager;
import com.uc108.mobile.gamecenter.profilemodule.widget.PullToRefreshListenerYScrollView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as the profile tab fragment. It also receives the account plugin's init callback, which
 * rerenders the menus, and the goods adapter's request for a delayed goods reload.
 */
public class NewProfileFragment extends AbstractProfileFragment implements AccountApi.TcyPluginWrapperInitListener, GoodsMenuAdapter.ILocalDataRefreshListener {

    private View mWhiteView;
    private View mViewLine;
    private CustomRecyclerView mCrvGoods;
    private CustomRecyclerView mCrvOps;
    private CustomRecyclerView mCrvSettings;

    private GoodsMenuAdapter mGoodsAdapter;
    private OpsMenuAdapter mOpsAdapter;
    private SettingsMenuAdapter mStsAdapter;

    private PullToRefreshListenerYScrollView mRefreshScrollview;
    private RelativeLayout mViewHead;

    private RelativeLayout mRlNoData;
    private RelativeLayout mRlWithData;
    //右上角view，会员改名卡入口或会员标识
    private CtSimpleDraweView mGetChangeNameCardIv;
    /**
     * Click targets for the top-right view and the VIP banner. They are copied from the ad configs
     * when the VIP UI is refreshed, and are only replaced when a config is found.
     */
    private String nameChangeH5Url, vipH5Url;


    //修改会员状态用布局
    private ConstraintLayout headVipBgIv;
    private Group vipGroup;
    private TextView overtimeTv;
    private View userLogoPointView;

    private PortraitAndFrameView myPortraitAndFrameView;
    private TextView mTvUsername, mTvUserid;
    private LinearLayout myGameLL;
    private CtSimpleDraweView iconMyGameImageView;
    private TextView myGameTv;
    private RelativeLayout myGameParentRL;

    private CtSimpleDraweView mVipPartIv;
    private ImageView mIvGameArror;

    /**
     * True between onResume and onStop; the flower broadcast shows its toast only while this is
     * set.
     */
    private boolean isTop = false;
    private ShowFlowerBroadcastReceiver showAddFlowerBroadcastReceiver = null;
    private BroadcastReceiver mUserInfoUpdateBroadCastReceiver = null;
    private BroadcastReceiver wealthChangeReceiver = null;
    private BroadcastReceiver homeCouponCountAddReceiver;
    /**
     * Reacts to user-data change types: 11 reloads only the avatar, while 1 redraws avatar, ID and
     * name. Other types are ignored. It is added in onViewCreated and removed in onDestroy.
     */
    private UserDataChangeListener avatarChangeListener = new UserDataChangeListener() {
        @Override
        public void onUserDataChangeListener(int type, String stringValue, HashMap<String, Object> hashMapValue) {
            if (type == 11) {
                showAvatar();
            } else if (type == 1) {
                renderUserinfos();
            }
        }
    };

    /**
     * Set when getMenus opens the blocking progress dialog. Whichever of renderMenus or
     * onGetMenuFinish runs first dismisses the dialog and clears this flag, so the other skips it.
     */
    private boolean isProgressShowing = false;
    /**
     * Main-thread handler used by delayRefresh; onDestroy clears its pending callbacks.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Completion flags for one refresh round. Each is set once when its request succeeds or fails,
     * and the pull-to-refresh spinner stops only when both are set. onRefresh clears both before
     * starting a new round.
     */
    private boolean getGoodsNumFinish = false;
    private boolean getMenuFinish = false;

    /**
     * Non-member layout. It hides the expiry group, sizes the top-right view to 62x18 dp for the
     * name-change card image from the ad config, and keeps that config's URL for the click
     * handler. The show event fires only while the shared flag is still true, then the flag is
     * cleared, so it is sent once. Without a config the view still gets its new size, but no image
     * is loaded and nameChangeH5Url keeps its previous value.
     */
    private void updateCommonUI() {
        if (vipGroup != null) { //非会员展示
            vipGroup.setVisibility(View.GONE);
        }
        if (mGetChangeNameCardIv != null) {
            ViewGroup.LayoutParams params = mGetChangeNameCardIv.getLayoutParams();
            params.width = PxUtils.dip2px(62);
            params.height = PxUtils.dip2px(18);
            mGetChangeNameCardIv.setLayoutParams(params);
            CommonAdBean adMimeNameChangeImgConfigBean = ApiManager.getHallApi().getAdMineNameChangeImgConfig();
            if (adMimeNameChangeImgConfigBean != null) {
                nameChangeH5Url = adMimeNameChangeImgConfigBean.uRL;
                HallFrescoImageLoader.loadImage(mGetChangeNameCardIv, adMimeNameChangeImgConfigBean.imgUrl);
                if (EventShowUtil.memberNameChangeCardShow) {
                    EventShowUtil.memberNameChangeCardShow = false;
                    BasicEventUtil.onPoint(EventType.MEMBER_NAME_CHANGE_CARD_SHOW);
                }
            }
        }
        if (headVipBgIv != null) {
            headVipBgIv.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Maps the member type to a badge: 2 gives the week icon, 3 and 4 the month icon, and 5 the
     * year icon. -1 and any other value fall back to the non-member layout and return early. For a
     * member, the top-right view shrinks to 39x20 dp to hold the badge, the header gets the VIP
     * background and the expiry line is shown.
     */
    private void upDateVipUI(int userType) {
        int mipDrawable = 0;
        switch (userType) {
            case 2:
                mipDrawable = R.drawable.ic_vip_week_icon;
                break;
            case 3:
            case 4:
                mipDrawable = R.drawable.ic_vip_month_icon;
                break;
            case 5:
                mipDrawable = R.drawable.ic_vip_year_icon;
                break;
            case -1://非会员状态在下面把默认数据设置好
            default:
                updateCommonUI();
                return;
        }

        if (mipDrawable != 0) {
            if (mGetChangeNameCardIv != null) {
                //会员身份图标尺寸为宽39，高20
                ViewGroup.LayoutParams params = mGetChangeNameCardIv.getLayoutParams();
                params.width = PxUtils.dip2px(39);
                params.height = PxUtils.dip2px(20);
                mGetChangeNameCardIv.setLayoutParams(params);
                HallImageLoader.getInstance().loadImage(mGetChangeNameCardIv, FileUtils.transResidToUri((mipDrawable)), true, false, null);
            }
        }
        if (headVipBgIv != null) {
            headVipBgIv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_vip_bg));
        }
        if (vipGroup != null) {
            vipGroup.setVisibility(View.VISIBLE);
            // The stored end date is converted from yyyyMMdd to yyyy.MM.dd before the expiry
            // suffix is appended. When member data is absent, the previous text stays.
            MemberInfoBean.DataDTO data = MemberInfoManager.getMemberInfoBean().getData();
            if (data != null) {
                overtimeTv.setText(String.format("%s到期", DateFormatUtil.formatDate(data.getVipEndDate(), "yyyyMMdd", "yyyy.MM.dd")));
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates against the container with attachToRoot false, so layout params come from the
        // parent while the fragment manager attaches the view.
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_profile_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here. initViews must find the views before initDatas fills them, and
        // before forbidAutoScrollToBottom and initListeners use mRefreshScrollview. The head-frame
        // and member-info requests start at once, while the menu request is deferred.
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initDatas();
        forbidAutoScrollToBottom(view);
        UserDataChangeListenerWrapper.addUserDataChangeListener(avatarChangeListener);
        initListeners(view);
        registerBroadcasts();
        // The menu request runs 500 ms after view creation as a thread-manager task; until it
        // returns, the cached menus drawn by initDatas stay on screen.
        ThreadManager.getInstance().addScheduledTask(new TaskBase() {
            @Override
            public void run() {
                getMenus();
            }
        }, 500);
        ProfileRequestManager.getUseHeadFrame();
        refreshVipInfo();
    }

    /**
     * 禁止滚动到底部
     */
    private void forbidAutoScrollToBottom(View view) {
        // FOCUS_BEFORE_DESCENDANTS, together with making the ScrollView focusable, lets it take
        // focus itself. A focusable child that gains focus therefore does not make it scroll down
        // to that child.
        ScrollView scrollView = view.findViewById(R.id.scrollview);
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Below API 26, a touch explicitly pulls focus back to the scroll container.
                // Returning false leaves the touch to normal scrolling and click handling.
                if (Build.VERSION.SDK_INT < 26) {
                    v.requestFocusFromTouch();
                }
                return false;
            }
        });
        // The same focus handling is applied to the pull-to-refresh wrapper, which wraps its own
        // scroll view.
        mRefreshScrollview.setFocusable(true);
        mRefreshScrollview.setFocusableInTouchMode(true);
        mRefreshScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Build.VERSION.SDK_INT < 26) {
                    v.requestFocusFromTouch();
                }
                return false;
            }
        });
    }

    /**
     * Marks the goods step done, and the early return makes repeated calls in one round harmless.
     * The spinner stops here only if the menu step already finished; otherwise onGetMenuFinish
     * stops it.
     */
    private void onGetGoodsNumFinish() {
        if (getGoodsNumFinish) return;
        getGoodsNumFinish = true;

        if (getMenuFinish) {
            mRefreshScrollview.onRefreshComplete();
        }
    }

    /**
     * The progress dialog is dismissed before the once-per-round guard, so even a repeated call
     * can close it. A failing cast or dismissal is swallowed so the callback still completes.
     */
    private void onGetMenuFinish() {
        if (isProgressShowing && getActivity() != null) {
            try {
                ((BaseActivity) getActivity()).dismissProgressDialog();
                isProgressShowing = false;
            } catch (Exception e) {
            }
        }
        if (getMenuFinish) return;
        getMenuFinish = true;

        if (getGoodsNumFinish) {
            mRefreshScrollview.onRefreshComplete();
        }
    }

    /**
     * Shows a blocking progress dialog only when no menu data exists in memory or in the database,
     * because cached menus are otherwise already visible. Both success and error mark the menu
     * step finished. On error, the no-data layout replaces the content only if nothing is cached.
     */
    private void getMenus() {
        if (ProfileMenuManager.getInstance().isDataAndDbEmpty() && getActivity() != null) {
            try {
                ((BaseActivity) getActivity()).showProgressDialog();
                isProgressShowing = true;
            } catch (Exception e) {
            }
        }
        ProfileRequestManager.getProfileMenu(new ProfileRequestManager.ProfileMenuListener() {
            @Override
            public void onGetMenus() {
                renderMenus();
                onGetMenuFinish();
            }

            @Override
            public void onError() {
                onGetMenuFinish();
                if (ProfileMenuManager.getInstance().isDataAndDbEmpty()) {
                    mRlWithData.setVisibility(View.GONE);
                    mRlNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void renderGoodsMenu() {
        if (mCrvGoods == null || mGoodsAdapter == null) {
            return;
        }

        List<UserWealth> wealthList = UserWealthManager.getInstance().getUserWealth();
        if (CollectionUtils.isEmpty(wealthList)) {
            mCrvGoods.setVisibility(View.GONE);
            return;
        }

        mCrvGoods.setVisibility(View.VISIBLE);

        int orientation = GridLayoutManager.VERTICAL;
        int spanCount = 4;
        spanCount = Math.min(spanCount, wealthList.size());
        CtGridLayoutManager manager = new CtGridLayoutManager(getActivity(), spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(orientation);
        mCrvGoods.setLayoutManager(manager);
        mGoodsAdapter.setData(wealthList);
    }

    @Override
    public void onResume() {
        super.onResume();
        isTop = true;

        renderUsername();

        getGoods();

        startGif();

        BasicEventUtil.onPoint(EventType.FRAGMENT_PROFILE_SHOW);
        if (userLogoPointView != null) {
            boolean redPoint = RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MIME_USER_LOGO_POINT);//用户头logo红点
            userLogoPointView.setVisibility(redPoint ? View.VISIBLE : View.GONE);
        }

    }


    @Override
    public void onStop() {
        // Clearing isTop suppresses the flower toast while the screen is not in front.
        super.onStop();
        isTop = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销broadcast
        unregisterBroadcasts();
        //注销其他监听器
        UserDataChangeListenerWrapper.removeUserDataChangeListener(avatarChangeListener);
        BroadcastManager.getInstance().unRegisterReceiver(homeCouponCountAddReceiver);
        mHandler.removeCallbacksAndMessages(null);
    }

    private void unregisterBroadcasts() {
        if (getActivity() == null) return;
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // Fills the views from cached data before any request returns. It must run after
        // initViews, since both render methods dereference the found views.
        renderUserinfos();
        renderMenus();
    }

    /**
     * Redraws the avatar, the numeric user ID (formatted with %d) and the name. It is also reached
     * from the user-info broadcast and from user-data change type 1.
     */
    private void renderUserinfos() {
        showAvatar();
        mTvUserid.setText(String.format("同城游序号: %d ", UserDataCenter.getInstance().getUserID()));
        renderUsername();
    }

    /**
     * Prefers the profile nickname and falls back to the account user name when the nickname is
     * null or empty. It returns silently if the views are not created yet.
     */
    private void renderUsername() {
        if (mTvUsername == null) {
            return;
        }
        String nickName = ProfileManager.getInstance().getUserProfile().getNickName();
        if (TextUtils.isEmpty(nickName)) {
            nickName = UserDataCenter.getInstance().getUserName();
        }
        mTvUsername.setText(nickName);
    }

    /**
     * 初始化View
     */
    private void initViews(View view) {
        mWhiteView = view.findViewById(R.id.white_view);
        mViewLine = view.findViewById(R.id.my_game_line);
        mRlNoData = view.findViewById(R.id.rl_no_data);
        mRlWithData = view.findViewById(R.id.rl_with_data);

        mRefreshScrollview = view.findViewById(R.id.ptr_lv_profile);
        // The refresh wrapper gets its own auto-scroll suppression in addition to the focus
        // handling in forbidAutoScrollToBottom.
        mRefreshScrollview.forbidAutoScrollToBottom();
        mViewHead = view.findViewById(R.id.view_head);
        int width = Utils.displayMetrics().widthPixels;
        ViewGroup.LayoutParams params1 = mViewHead.getLayoutParams();
        params1.width = width;
        // The header keeps a 720:310 ratio to the screen width, so 1080 px gives 1080*310/720 =
        // 465 px. At 1200 px or wider, 60 px is taken off and the result is capped at 146 dp: 1440
        // px gives 620-60 = 560, then the smaller of 560 and 146 dp in pixels.
        int height = (width * 310) / 720;
        float dp146 = PxUtils.dip2px(146);
        if (width>=1200){//宽屏时压低头部高度，且不超过146dp
            height-=60;
            params1.height = Math.min(height,(int) dp146);
        }else {
            params1.height = height;
        }
        mViewHead.setLayoutParams(params1);

        myPortraitAndFrameView = view.findViewById(R.id.myPortraitAndFrameView);
        mTvUsername = view.findViewById(R.id.tv_username);
        mTvUserid = view.findViewById(R.id.tv_userid);
        myGameLL = view.findViewById(R.id.ll_my_game);
        myGameParentRL = view.findViewById(R.id.rl_my_games_parent);
        mIvGameArror = view.findViewById(R.id.iv_mygame_arror);
        // Tapping the game row logs a menu click of type Fwdyx and opens the game list.
        myGameParentRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserActionData data = new UserActionData();
                data.type = "Fwdyx";
                BasicEventUtil.onPointForUserAction(EventType.FRAMGENT_PROFILE_MENU_CLICK, data);
                UIHelper.showMyGameActivity(mContext);
            }
        });
        iconMyGameImageView = view.findViewById(R.id.iv_icon_my_games);
        myGameTv = view.findViewById(R.id.my_game_tv);
        mCrvGoods = view.findViewById(R.id.lv_user_goods);
        mGoodsAdapter = new GoodsMenuAdapter(getActivity());
        // The fragment is the adapter's refresh listener, so the adapter can call delayRefresh.
        mGoodsAdapter.setRefreshListener(this);
        mCrvGoods.setAdapter(mGoodsAdapter);

        mCrvOps = view.findViewById(R.id.lv_ops);
        mOpsAdapter = new OpsMenuAdapter(getActivity());
        mCrvOps.setAdapter(mOpsAdapter);
        // The ops menu uses two fixed columns and does not scroll on its own.
        CtGridLayoutManager manager = new CtGridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mCrvOps.setLayoutManager(manager);
        // Positions 0 and 1 form the first row, so only positions above 1 get the 13 dp top gap.
        // Even positions are the left column. For example, position 3 sits in the right column of
        // the second row and gets left 4, right 13 and top 13.
        mCrvOps.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildLayoutPosition(view) % 2 == 0) {//左边的item 距离左边13，右边4
                    outRect.left = PxUtils.dip2px(13);
                    outRect.right = PxUtils.dip2px(4);
                } else {
                    outRect.left = PxUtils.dip2px(4);
                    outRect.right = PxUtils.dip2px(13);
                }
                if (parent.getChildLayoutPosition(view) > 1) {//非第一行
                    outRect.top = PxUtils.dip2px(13);
                } else {
                    outRect.top = 0;
                }
            }
        });

        mCrvSettings = view.findViewById(R.id.lv_settings);
        mStsAdapter = new SettingsMenuAdapter(getActivity());
        mCrvSettings.setAdapter(mStsAdapter);
        // The settings menu is a single-column list; scrolling is left to the outer view.
        CtGridLayoutManager manager2 = new CtGridLayoutManager(getActivity(), 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager2.setOrientation(GridLayoutManager.VERTICAL);
        mCrvSettings.setLayoutManager(manager2);

        // Runs once at view creation; for a logged-in user it clears the stored tips flag.
        showSignTips();

        mGetChangeNameCardIv = view.findViewById(R.id.getChangeNameCardIv);
        mGetChangeNameCardIv.setOnClickListener(onClickListener);

        mVipPartIv = view.findViewById(R.id.vipPartIv);
        mVipPartIv.setOnClickListener(onClickListener);
        // Fixes the banner's width-to-height ratio at 5.5.
        mVipPartIv.setAspectRatio(5.5f);


        headVipBgIv = view.findViewById(R.id.rl_userinfos);
        vipGroup = view.findViewById(R.id.vipGroup);
        overtimeTv = view.findViewById(R.id.overtimeTv);
        userLogoPointView = view.findViewById(R.id.user_logo_point_v);
        // Draws the VIP state from the cached member type immediately. The observer then redraws
        // on each change while the fragment's lifecycle is active, treating a null value as -1,
        // the non-member state.
        refreshVipPartUi(MemberInfoManager.getUserInfoType());
        MemberInfoManager.getMemberTypeInstance().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                int dealInteger = integer == null ? -1 : integer;
                refreshVipPartUi(dealInteger);
            }
        });

    }


    /**
     * -1 selects the non-member layout; any other type goes through upDateVipUI, which itself
     * falls back for unknown types. The banner image and its click URL then come from the ad
     * config. Without a config the method stops and the banner keeps what it showed. The banner
     * show event fires once per shared flag, with a member or non-member result message.
     */
    private void refreshVipPartUi(Integer integer) {
        if (integer == -1) {
            updateCommonUI();
        } else {
            upDateVipUI(integer);
        }
        CommonAdBean adMimeVipImgConfigBean = ApiManager.getHallApi().getAdMineVipImgConfig();

        if (adMimeVipImgConfigBean == null) {
            return;
        }


        vipH5Url = adMimeVipImgConfigBean.uRL;
        if (mVipPartIv != null) {
            HallFrescoImageLoader.loadImage(mVipPartIv, adMimeVipImgConfigBean.imgUrl);
            if (EventShowUtil.memberMimeEnterShow) {
                EventShowUtil.memberMimeEnterShow = false;
                CommonData data = new CommonData();
                data.resultCode = 200;
                data.resultMsg = MemberInfoManager.isVip() ? "会员" : "非会员";
                BasicEventUtil.onPoint(EventType.MEMBER_MIME_ENTER_SHOW, data);
            }
        }
    }

    /**
     * Fires the member-info request without a listener. It is called at view creation and on each
     * pull-to-refresh.
     */
    private void refreshVipInfo(){
        ProfileRequestManager.getMemberInfo(null,"");
    }

    /**
     * 初始化Listener
     */
    private void initListeners(View view) {
        // Clicks on the header area go to the same dispatcher as the badge and the banner.
        mRefreshScrollview.setOnRefreshListener(onRefreshListener);
        view.findViewById(R.id.rl_userinfos).setOnClickListener(onClickListener);
    }

    private void registerBroadcasts() {
        // 注册点赞广播
        registerSignShowFlowerBroadcast();
        // 注册个人信息更新广播
        registerUserInfoUpdate();
        // 注册财富变更广播
        registerWealthChangeBroadcast();
        registerHomeCouponCountAdd();
    }

    /**
     * A coupon count change redraws the goods grid from the adapter's current data without a new
     * fetch. The receiver is registered without an owner, so onDestroy unregisters it explicitly.
     */
    private void registerHomeCouponCountAdd() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_COUPON_COUNT_ADD");
        homeCouponCountAddReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (mCrvGoods == null || mGoodsAdapter == null) {
                    return;
                }
                List<UserWealth> wealthList = mGoodsAdapter.getShowData();
                mGoodsAdapter.setData(wealthList);
            }
        };
        BroadcastManager.getInstance().registerLocalReceiver(homeCouponCountAddReceiver, intentFilter);
    }

    /**
     * A wealth count change rebuilds the goods grid from UserWealthManager; the action check
     * repeats the filter's condition.
     */
    private void registerWealthChangeBroadcast() {
        // 注册
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("TAG_WEALTH_NUM_CHANGE_CODE");
        wealthChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("TAG_WEALTH_NUM_CHANGE_CODE".equals(intent.getAction())) {
                    renderGoodsMenu();
                }
            }
        };
        BroadcastManager.getInstance().registerLocalReceiver(this, wealthChangeReceiver, intentFilter);
    }

    /**
     * A user-info update redraws the avatar, ID and name.
     */
    private void registerUserInfoUpdate() {
        mUserInfoUpdateBroadCastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                renderUserinfos();
            }
        };
        if (mUserInfoUpdateBroadCastReceiver == null) {
            return;
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.TAG_USER_INFO_UPDATE);
        BroadcastManager.getInstance().registerLocalReceiver(this, mUserInfoUpdateBroadCastReceiver, intentFilter);
    }

    /**
     * 注册点赞广播
     */
    private void registerSignShowFlowerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.showflowernumber");
        showAddFlowerBroadcastReceiver = new ShowFlowerBroadcastReceiver();
        BroadcastManager.getInstance().registerLocalReceiver(this,showAddFlowerBroadcastReceiver, intentFilter);
    }

    /**
     * Guards delayRefresh. Once set, later calls return without scheduling another reload.
     */
    private boolean isDelayRefreshLocalData;
    @Override
    public void delayRefresh(long time) {
        if (isDelayRefreshLocalData) return;
        isDelayRefreshLocalData = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the delay ends, the reload is skipped if the fragment is hidden or
                // detached.
                if (!isVisible() || isDetached()){
                    return;
                }
                getGoods();
            }
        }, time);
    }

    /**
     * One dispatcher for the header, the top-right badge or card, and the VIP banner; any other id
     * is only logged.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            //点击用户信息，显示我的资料界面
            if (id == R.id.rl_userinfos) {
                // Opening the profile page permanently clears the user-logo red point that
                // onResume would otherwise show.
                RedPointMessageUtils.setRedPointNeverShow(RedPointMessageUtils.TAB_MIME_USER_LOGO_POINT);
                UIHelper.changeActivity(mContext, NewMyUserinfoActivity.class);

            } else if (id == R.id.getChangeNameCardIv) {//会员改名卡
                if (!MemberInfoManager.isVip()) {//仅非会员时跳转
                    ApiManager.getHallApi().startVipWebActivity(mContext, nameChangeH5Url, "同城游会员");
                    BasicEventUtil.onPoint(EventType.MEMBER_NAME_CHANGE_CARD_CLICK);
                }
            } else if (id == R.id.vipPartIv) {
                // Opens the VIP page for members and non-members alike, and logs the click with
                // the current membership as its result message.
                ApiManager.getHallApi().startVipWebActivity(mContext, vipH5Url, "同城游会员");
                CommonData data = new CommonData();
                data.resultCode = 200;
                data.resultMsg = MemberInfoManager.isVip() ? "会员" : "非会员";
                BasicEventUtil.onPoint(EventType.MEMBER_MIME_ENTER_CLICK, data);
            } else {
                LogUtil.e("NewProfileFragment unknown clickEvent");
            }
        }
    };

    @Override
    public void onStart() {
        // The game row is rebuilt on every start, so installs and launch order changed elsewhere
        // are reflected.
        super.onStart();
        rebuildMyGames();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            rebuildMyGames();

            renderUsername();

            startGif();
        } else {
            stopGif();
        }
    }

    /**
     * Stops the menu adapters' animations and every game-icon animation held in animatableHashMap.
     * It is called on pause and when the fragment is hidden.
     */
    private void stopGif() {
        if (mOpsAdapter != null) {
            mOpsAdapter.stopGif();
        }
        if (mStsAdapter != null) {
            mStsAdapter.stopGif();
        }
        stopCurrentKJGif();
    }

    /**
     * Mirror of stopGif, called on resume and when the fragment is shown again.
     */
    private void startGif() {
        if (mOpsAdapter != null) {
            mOpsAdapter.startGif();
        }
        if (mStsAdapter != null) {
            mStsAdapter.startGif();
        }
        startCurrentKJGif();
    }

    @Override
    public boolean isDataEmpty() {
        return ProfileMenuManager.getInstance().isDataEmpty();
    }

    @Override
    public void onCallback(int callbackId, String msg, Hashtable<String, String> properties) {
        // Plugin callbacks that arrive while the fragment is not attached are ignored, since
        // renderMenus needs mContext and the activity.
        if (!isAdded()) {
            return;
        }

        renderMenus();
    }

    @Override
    public void onGetAvatar() {
        if (myPortraitAndFrameView == null) {
            return;
        }
        showAvatar();
    }



    /**
     * Prefers live portrait data. If that is absent it reads the cached avatar by user ID, and
     * with neither source the current image is left unchanged.
     */
    private void showAvatar() {
        String portraitUrl = null;
        String headFrameUrl = null;

        PortraitData portraitData = UserDataCenter.getInstance().getPortraitData();
        if (portraitData != null) {
            portraitUrl = portraitData.portraiturl;
            headFrameUrl = portraitData.headframeUrl;
        } else {
            // 没有头像信息时从本地缓存读取
            ImageData imageData = PortraitImageDataOperator.getUserAvatar(ProfileManager.getInstance().getUserProfile().getUserId() + "");
            if (imageData == null) {
                return;
            }
            portraitUrl = imageData.url;
            headFrameUrl = imageData.headFrameUrl;
        }
        myPortraitAndFrameView.loadPortrait(portraitUrl, headFrameUrl);
    }

    @Override
    public void renderMenus() {
        if (mRlNoData == null || mRlWithData == null) {
            return;
        }

        // 数据不为空时则渲染数据
        if (mRlNoData.getVisibility() == View.VISIBLE
                && !ProfileMenuManager.getInstance().isDataAndDbEmpty()) {
            mRlWithData.setVisibility(View.VISIBLE);
            mRlNoData.setVisibility(View.GONE);
        }

        if (isProgressShowing && getActivity() != null) {
            try {
                ((BaseActivity) getActivity()).dismissProgressDialog();
                isProgressShowing = false;
            } catch (Exception e) {
            }
        }

        renderGoodsMenu();

        List<FoundModule> opsList = ProfileMenuManager.getInstance().getListMenuOps();

        if (CollectionUtils.isEmpty(opsList)) {
            mWhiteView.setVisibility(View.GONE);
        } else {
            mWhiteView.setVisibility(View.VISIBLE);
        }
        List<FoundModule> stsList = ProfileMenuManager.getInstance().getListMenuSts();
        if (CollectionUtils.isEmpty(stsList)) {
            mViewLine.setVisibility(View.GONE);
        } else {
            mViewLine.setVisibility(View.VISIBLE);
        }
        mStsAdapter.setData(stsList);
        mOpsAdapter.setData(opsList);

        rebuildMyGames();

        // 更新红点信息
        ApiManager.getHallApi().updateTabMineRedPoint(mContext);
    }

    @Override
    public void getGoods() {
        // The goods request carries this fragment's request tag; its results flow through
        // MyGiveGoodsListener into the stored counts and renderMenus.
        ProfileRequestManager.getGoods(new MyGiveGoodsListener(), getRequestTag());
    }

    /**
     * Once the tips flag is false, the flower broadcast is allowed to show its toast.
     */
    private void showSignTips() {
        if (!ApiManager.getAccountApi().isLogined()) {
            // 未登录
            return;
        }
        if (ProfileConfigUtils.getInstance().getProfileTipsNeedShow()) {
            ProfileConfigUtils.getInstance().setKeyProfileTipsNeedShow(false);
        }
    }

    /**
     * Reads installed games on a worker thread, then builds the row on the UI thread; a null
     * result leaves the row as it is. Games are sorted by last launch and the first four are kept.
     * Old icon animations are stopped and dropped from the map before their views are removed, so
     * removed views are not kept running. The row is shown only when at least one game exists and
     * a my-game menu module exists.
     */
    private void rebuildMyGames() {
        TaskBase task = new TaskBase() {
            @Override
            public void run() {
                final List<AppBeanData> installedGames = ApiManager.getHallApi().getInstalledGames(mContext.getApplicationContext(), false);

                if (installedGames == null) {
                    return;
                }

                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sortInstalledGames(installedGames);
                        // len counts every game, but only the first four are copied, so iconList
                        // holds at most four entries.
                        int len = 0;
                        final List<AppBeanData> iconList = new ArrayList<AppBeanData>();
                        for (AppBeanData installedGameFrom : installedGames) {
                            if (len < 4) {
                                iconList.add(installedGameFrom);
                            }
                            len++;
                        }
                        if (myGameLL == null) {
                            return;
                        }

                        for (int i = 0; i < myGameLL.getChildCount(); i++) {
                            // The map is keyed by icon view, so each child's icon is looked up to
                            // find and remove its animation.
                            Animatable oldAnim = animatableHashMap.remove(myGameLL.getChildAt(i).findViewById(R.id.iv_icon));
                            if (oldAnim != null) {
                                oldAnim.stop();
                            }
                        }
                        myGameLL.removeAllViews();

                        View view = null;
                        CtSimpleDraweView gameIconIV = null;
                        int length = 0;
                        for (AppBeanData ifrom : iconList) {
                            if (length >= 4) {
                                break;
                            }
                            length++;
                            view = LayoutInflater
                                    .from(mContext)
                                    .inflate(
                                            R.layout.item_simple_small_game,
                                            null);
                            gameIconIV = (CtSimpleDraweView) view
                                    .findViewById(R.id.iv_icon);
                            loadImage(gameIconIV, ifrom.getClassicInfo().appIcon);
                            myGameLL.addView(view);
                        }

                        if (CollectionUtils.isNotEmpty(iconList)
                                && ProfileMenuManager.getInstance().getMyGameFoundModule() != null) {
                            setGameVisibility(View.VISIBLE);
                        } else {
                            setGameVisibility(View.GONE);
                        }
                    }
                });
            }
        };

        ThreadManager.getInstance().addTask(task);
    }

    /**
     * A GIF URL goes through the animated loader. The load is skipped when the view's
     * lastSetPicture is non-empty and contained in the URL. A finished GIF starts its animation
     * and joins the shared map. A failure empties lastSetPicture, so the next call retries. Any
     * other URL uses the static loader.
     */
    private void loadImage(final CtSimpleDraweView gameIconIV, String url) {
        if (url.endsWith(".gif")) {
            if (gameIconIV.lastSetPicture == null || gameIconIV.lastSetPicture.isEmpty() || !url.contains(gameIconIV.lastSetPicture)) {
                HallImageLoader.getInstance().loadImage(gameIconIV, Uri.parse(url), true, new CtControllerListener() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {

                    }

                    @Override
                    public void onFinalImageSet(String id, CtImageSize imageInfo, Animatable anim) {

                        if (anim != null) {
                            anim.start();
                            animatableHashMap.put(gameIconIV, anim);
                        }
                    }

                    @Override
                    public void onRelease(String id) {

                    }

                    @Override
                    public void onIntermediateImageSet(String id, CtImageSize imageInfo) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        gameIconIV.lastSetPicture = "";
                    }
                });
            }
        } else {
            HallFrescoImageLoader.loadImage(gameIconIV, url);
        }
    }

    /**
     * Sorts in place by last launch time, most recent first; packages missing from the launch map
     * count as 0. Only equal times fall back to diff, which puts this app's own package first. For
     * example, A at 200 and B at 100 returns -1, so A comes first. If both are at 0 and B is this
     * app's package, diff becomes 1 and B precedes A.
     */
    public static void sortInstalledGames(List<AppBeanData> installedGames) {
        final Map<String, Long> mLaunchTimeMillisMap = ApiManager.getHallApi().getLaunchTimeMillisMap();
        Collections.sort(installedGames, new Comparator<AppBeanData>() {
            @Override
            public int compare(AppBeanData lhs, AppBeanData rhs) {
                int diff = 0;
                boolean isLFirst;
                boolean isRFirst;
                // 大厅置顶
                isLFirst = CtGlobalDataCenter.applicationContext.getPackageName().equals(lhs.gamePackageName);
                if (isLFirst) {
                    diff = -1;
                }
                isRFirst = CtGlobalDataCenter.applicationContext.getPackageName().equals(rhs.gamePackageName);

                if (isRFirst) {
                    diff = 1;
                }

                long lValue = mLaunchTimeMillisMap
                        .containsKey(lhs.gamePackageName) ?
                        mLaunchTimeMillisMap
                                .get(lhs.gamePackageName)
                        : 0;
                long rValue = mLaunchTimeMillisMap
                        .containsKey(rhs.gamePackageName) ?
                        mLaunchTimeMillisMap
                                .get(rhs.gamePackageName)
                        : 0;
                return lValue > rValue ? -1 : lValue < rValue ? 1 : diff;
            }
        });
    }

    /**
     * Sets the row and arrow visibility. When visible, it shows the module's name and loads its
     * icon unless lastSetPicture already contains the icon URL. A successful load records that URL
     * and registers any animation in the shared map. If the module has disappeared since the
     * caller checked, the row is hidden again.
     */
    private void setGameVisibility(int visibility) {
        myGameParentRL.setVisibility(visibility);
        mIvGameArror.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            final FoundModule m = ProfileMenuManager.getInstance().getMyGameFoundModule();
            if (m != null) {
                myGameParentRL.setVisibility(View.VISIBLE);
                myGameTv.setText(m.menuName);
                if (iconMyGameImageView.lastSetPicture != null && iconMyGameImageView.lastSetPicture.contains(m.iconUrl)) {
                    return;
                }
                HallImageLoader.getInstance().loadImage(iconMyGameImageView, Uri.parse(m.iconUrl), true, new CtControllerListener() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {

                    }

                    @Override
                    public void onFinalImageSet(String id, CtImageSize imageInfo, Animatable anim) {
                        iconMyGameImageView.lastSetPicture = m.iconUrl;
                        if (anim != null) {
                            anim.start();
                            animatableHashMap.put(iconMyGameImageView, anim);
                        }
                    }

                    @Override
                    public void onRelease(String id) {

                    }

                    @Override
                    public void onIntermediateImageSet(String id, CtImageSize imageInfo) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                    }
                });
            } else {
                myGameParentRL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores each goods count per user ID by goods type. Types 2, 3 and 1 are cast to int counts,
     * type 4 is stored as two strings, and other types are ignored. Afterwards the screen is
     * redrawn and the goods step is marked finished.
     */
    class MyGiveGoodsListener implements ProfileRequestManager.GetGoodsListener {

        @Override
        public void onResult(List<UserGoods> goodsList) {
            for (UserGoods ug : goodsList) {
                if (ug.getGoodsType() == 2) {
                    //通宝
                    ProfileConfigUtils.getInstance().setTongbaoNumber(ProfileManager.getInstance().getUserProfile().getUserId(), (int) ug.getNumber());
                } else if (ug.getGoodsType() == 3) {
                    //兑换券
                    ProfileConfigUtils.getInstance().setDuihuanquanNumber(ProfileManager.getInstance().getUserProfile().getUserId(), (int) ug.getNumber());
                } else if (ug.getGoodsType() == 1) {
                    //鲜花
                    ProfileConfigUtils.getInstance().setFlowerNumber(ProfileManager.getInstance().getUserProfile().getUserId(), (int) ug.getNumber());
                } else if (ug.getGoodsType() == 4) {
                    // Grouping is turned off so large values are stored without separators; for
                    // example, 1234567 stays 1234567 instead of becoming 1,234,567 in locales that
                    // group digits.
                    NumberFormat nf = NumberFormat.getInstance();
                    nf.setGroupingUsed(false);
                    String total = nf.format(ug.getNumber());
                    String cangive = nf.format(ug.getDonateNumber());
                    LogUtil.d("thmhlb total = " + total + " cangive = " + cangive);
                    //欢乐币
                    ProfileConfigUtils.getInstance().setHappyCoinNumberTotal(ProfileManager.getInstance().getUserProfile().getUserId(), total);
                    ProfileConfigUtils.getInstance().setHappyCoinNumberCanGive(ProfileManager.getInstance().getUserProfile().getUserId(), cangive);
                }
            }
            renderMenus();
            onGetGoodsNumFinish();
        }

        @Override
        public void onError() {
            // A failed goods request still marks the step done, so the refresh spinner can stop
            // once the menus finish.
            onGetGoodsNumFinish();
        }

    }

    PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener<ScrollView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // Both flags are reset before the requests start, so the spinner waits for this
            // round's menu and goods results and not for earlier ones.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getGoodsNumFinish = false;
                    getMenuFinish = false;
                    getMenus();
                    getGoods();
                    refreshVipInfo();
                }
            }, 0);
        }
    };


    /**
     * The toast appears only while the fragment is in front and the tips flag is false, and
     * setTag(false) is called right before it.
     */
    class ShowFlowerBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.txtd("HMT ShowFlowerBroadcastReceiver onReceive");
            if (!ProfileConfigUtils.getInstance().getProfileTipsNeedShow() && isTop){
                LogUtil.txtd("!HallConfigManager.getInstance().getProfileTipsNeedShow() && isTop");
                LogUtil.d("HMT ShowFlowerBroadcastReceiver onReceive inner");
                // 设置显示后就不再显示
                ApiManager.getHallApi().setTag(mContext, false);
                Toast.makeText(getActivity(), "恭喜你得到5朵鲜花", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Maps each icon view to its running animation so all game icons can be started or stopped
     * together. rebuildMyGames drops the entries for row views it removes.
     */
    private HashMap<CtSimpleDraweView, Animatable> animatableHashMap = new HashMap<>();

    /**
     * Restarts every stored animation and skips null values.
     */
    public void startCurrentKJGif() {
        Iterator<Map.Entry<CtSimpleDraweView, Animatable>> iterator = animatableHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Animatable anim = iterator.next().getValue();
            if (anim != null) {
                anim.start();
            }
        }
    }

    /**
     * Stops every stored animation and keeps the entries, so startCurrentKJGif can resume them.
     */
    public void stopCurrentKJGif() {
        Iterator<Map.Entry<CtSimpleDraweView, Animatable>> iterator = animatableHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Animatable anim = iterator.next().getValue();
            if (anim != null) {
                anim.stop();
            }
        }
    }

    @Override
    public void onPause() {
        // Animations stop whenever the fragment pauses; onResume starts them again.
        super.onPause();
        stopGif();
    }

}
