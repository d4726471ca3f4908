/*
 * Shows one game's detail page: the AppBean passed in the launching intent is resolved to a full
 * record, from the game cache or after fetching the full game list when it has no usable appId,
 * and then its details are requested through HallApi2. A successful detail callback stores the
 * share data, news, gifts, comments, friends-playing list and area id in fields, and initDetail
 * and refreshLists then build the header, stats, screenshots and list sections from those fields.
 * Click handlers read the same fields later, so they see null or zero until the detail load
 * succeeds. A back count travels through activity results so that nested detail pages can tell
 * GameCenterUtils how deep the stack is.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.processbutton.iml.SubmitProcessButton;
import com.cymevo.m.cthttp.RequestManager;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.ctimageloader.view.build.CtGenericDraweeHierarchyBuilder;
import com.uc108.ctimageloader.view.build.CtScaleType;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.friend.bean.Message;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.api.hall.bean.Share;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.basecontent.widget.ExpandListView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.Comment;
import com.uc108.mobile.gamecenter.bean.GameGiftBean;
import com.uc108.mobile.gamecenter.bean.News;
import com.uc108.mobile.gamecenter.bean.NewsArea;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.ui.adapter.CommentAdapter;
import com.uc108.mobile.gamecenter.ui.adapter.GameGiftAdapter;
import com.uc108.mobile.gamecenter.ui.adapter.NewsAdapter;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.widget.AlwaysMarqueeTextView;
import com.uc108.mobile.gamecenter.widget.ExpandableTextView;
import com.uc108.mobile.gamecenter.widget.scrollvp.ObservableScrollView;
import com.uc108.mobile.gamecenter.widget.scrollvp.ScrollViewListener;
import com.uc108.mobile.gamelibrary.bean.TcyTag;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.request.GameRequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 大厅游戏详情
 */
public class GameDetailActivity extends BaseGameActivity {
    /**
     * Prefix for the debug log messages written in onActivityResult and putBackCountResult.
     */
    private String logTagPrefix="HMT_GameDetailActivity_";
    /**
     * Extra key used both to read a child detail page's result and to write this page's own
     * result.
     */
    public static final String BACK_COUNT = "backCount";
    /**
     * Number of detail pages opened from this one, as reported back by the child plus one; stays 0
     * until a child detail page returns data.
     */
    private int backCount = 0;
    /**
     * Measured header height; it stays 0 until 500 ms after a successful load, and until then any
     * scroll position shows the game title in the toolbar.
     */
    private int headerHeight = 0;
    /*
     * Header View
     */
    private RelativeLayout headerDetailLayout;
    private ImageView detailImageView;
    /** 分割线 */
    private View dividerView;
    private CtSimpleDraweView headerBgView;
    private ImageView defaultImageView;
    private ImageView bannerShadowView;
    private RelativeLayout messagePlayLayout;
    private AlwaysMarqueeTextView messagePlayView;
    private ImageView messageCloseView;
    /*
     * Content View
     */
    private CtSimpleDraweView iconView;
    private TextView nameView, gameSizeView, playNumView, updateTimeView, versionNameView;
    private TextView developerView, feedbackView;
    /**
     * Copied from appBean in initDetail and opened as HTML pages from the footer links; both are
     * null until the detail has loaded.
     */
    private String authorityText, privacyText;
    private ImageView shareView;
    private ObservableScrollView contentScrollView;
    private RelativeLayout toolbarLayout;
    private TextView toolbarTitleView;
    private ImageButton backButton;
    private EmptyView emptyView;

    // 小伙伴正在玩
    private LinearLayout fellowPlayParentLayout;
    private LinearLayout fellowPlayLayout;

    // News 资讯区域
    private LinearLayout newsLayout;
    private ExpandListView newsListView;
    private RelativeLayout newsMoreLayout;
    private NewsAdapter newsAdapter;
    /**
     * Replaced by reference in the detail callback; the adapter gets its rows through setNews in
     * refreshLists, not through this initial instance.
     */
    private List<News> newsList = new ArrayList<News>();

    // 游戏详情区域
    private LinearLayout screenShotsLayout;
    /**
     * One layout-params object shared by every screenshot view; it is computed once in onCreate
     * from the screen width.
     */
    private LinearLayout.LayoutParams screenShotParams;
    private ExpandableTextView detailTextView;

    // 游戏礼包区域
    private LinearLayout giftsLayout;
    private RelativeLayout giftsMoreLayout;
    private ExpandListView giftsListView;
    private GameGiftAdapter giftAdapter;
    // 游戏评论区域
    private RelativeLayout commentsLayout, commentsMoreLayout;
    private ExpandListView commentsListView;
    private TextView commentCountView;
    private CommentAdapter commentAdapter;
    private TextView wantCommentView;
    // True screen width
    private int screenWidth;
    /**
     * Games shown under the friends-playing heading; the detail callback replaces this list.
     */
    private List<AppBean> fellowPlayList = new ArrayList<AppBean>();
    private List<GameGiftBean> giftList = new ArrayList<GameGiftBean>();
    /** 游戏礼包内容url id */
    private String giftListId;
    /** 分享信息 */
    private Share share;
    /** 评论信息区域id */
    private int areaId = 0;
    private List<Comment> comments = new ArrayList<Comment>();
    /** 游戏评论总数量 **/
    private int commentTotal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class flags a recreate, none of this page's setup runs; onDestroy checks
        // the same flag and skips its teardown to match.
        if (isRecreate) {
            return;
        }
        setContentView(R.layout.activity_new_game_detail);

        // A null "app_bean" extra makes loadGameData return before it shows the loading state or
        // sends any request.
        appBean = (AppBean) getIntent().getSerializableExtra("app_bean");
        fromStr = getIntent().getExtras().getString("from_str");
        screenWidth = Utils.displayMetrics().widthPixels;
        // 计算游戏图片margin和width
        int marginRight = PxUtils.dip2px(6);
        // Integer division truncates at each step; for example, a 1080 px screen with an 18 px
        // margin gives (1080-36)/27 = 38, times 10 = 380 px wide, and the height is 380/21 = 18,
        // times 35 = 630 px.
        int imageWidth = ((screenWidth - marginRight * 2) / 27 * 10);
        int imageHeight = (imageWidth / 21 * 35);
        screenShotParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        screenShotParams.setMargins(0, 0, marginRight, 0);

        // The toolbar is looked up here and is made visible only after a successful detail load.
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_rl);
        // Views must exist before loadData and bindClickListeners run, because both use the fields
        // that initViews assigns.
        initViews();
        loadData();
        bindClickListeners();
        registerReceiver();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false, false);
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // 攻略更多
        newsMoreLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareGame();
			}
		});
        detailImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps that come too quickly after the previous one are dropped, so a double tap
                // does not open two screens.
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                onDetailImageClick(v);
            }
        });
        contentScrollView.setScrollViewListener(scrollListener);
        // i-want-comment here 通过跳转的方式实现
        commentsMoreLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openCommentPage(false);
			}
		});
        giftsMoreLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openGiftList();
			}
		});
        // i-want-comment here 通过跳转的方式实现
        wantCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCommentPage(true);
            }
        });


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRecreate) {
            return;
        }
        // Teardown mirrors onCreate: the receiver registered there is removed, and requests sent
        // under this page's tag are cancelled.
        unregisterReceiver();
        RequestManager.getInstance().cancelAll(getRequestTag());
    }
    @Override
    protected void unregisterReceiver() {
        super.unregisterReceiver();
    }
    @Override
    protected void registerReceiver() {
        super.registerReceiver();
        // Update broadcasts for another package are ignored. When either bean is null the package
        // check is skipped and the incoming bean replaces the field, after which initDetail
        // returns early on null.
        gameUpdateReceiver = new HallBroadcastManager.HallGameUpdateBroadcastReceiver(
                new HallBroadcastManager.BroadcastCallback() {
                    @Override
                    public void onReceive(Intent mIntent, BroadcastReceiver mBroadReceiver) {
                        AppBean appBean = (AppBean) mIntent.getSerializableExtra("appBean");
                        AppBean current = GameDetailActivity.this.appBean;
                        // The broadcast is sent for any game; only this page's game is replaced.
                        if (appBean != null && current != null
                                && !TextUtils.equals(appBean.gamePackageName, current.gamePackageName)) {
                            return;
                        }
                        GameDetailActivity.this.appBean = appBean;
                        initDetail();
                        refreshView();
                    }
                });
        // Registration goes through HallBroadcastManager; the base unregisterReceiver is called
        // from onDestroy.
        HallBroadcastManager.getInstance().registerGameUpdateReceiver(gameUpdateReceiver);
    }
    /**
     * 初始化控件
     */
    private void initViews() {
        // header
        headerDetailLayout = (RelativeLayout) findViewById(R.id.header_detail_rl);
        detailImageView = (ImageView) findViewById(R.id.iv_detail);
        dividerView = findViewById(R.id.game_detail_divier);
        headerBgView = (CtSimpleDraweView) findViewById(R.id.header_bg_iv);
        defaultImageView = (ImageView) findViewById(R.id.iv_default_img);
        bannerShadowView = (ImageView) findViewById(R.id.iv_banner_shadow);
        messagePlayLayout = (RelativeLayout) findViewById(R.id.message_play_rl);
        messagePlayView = (AlwaysMarqueeTextView) findViewById(R.id.message_play_tv);
        messageCloseView = (ImageView) findViewById(R.id.message_close_iv);
        // The close icon only hides the marquee bar; the message list is not kept anywhere, so the
        // bar comes back only after another successful load.
        messageCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messagePlayLayout.setVisibility(View.GONE);
            }
        });
        // Assigned to a field declared in the base class, not in this file.
        downloadButton = (SubmitProcessButton) findViewById(R.id.spbtn_download);

        shareView = (ImageView) findViewById(R.id.game_share_iv);
        shareView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                // share is null until the detail load succeeds, so an early tap passes null to the
                // share launcher.
                GameDetailLauncher.shareAppWithShare(mContext, share);
			}
		});
        toolbarTitleView = (TextView) findViewById(R.id.toolbar_tv);
        contentScrollView = (ObservableScrollView) findViewById(R.id.content_scv);
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        // The back button shares backClickListener with nothing else, so the v == backButton check
        // in that listener always holds here.
        backButton.setOnClickListener(backClickListener);
        // content
        iconView = (CtSimpleDraweView) findViewById(R.id.iv_icon);
        nameView = (TextView) findViewById(R.id.tv_name);
        gameSizeView = (TextView) findViewById(R.id.game_size_tv);
        playNumView = (TextView) findViewById(R.id.play_num_tv);
        messagePlayLayout = (RelativeLayout) findViewById(R.id.message_play_rl);
        messageCloseView = (ImageView) findViewById(R.id.message_close_iv);
        messageCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messagePlayLayout.setVisibility(View.GONE);
            }
        });
        updateTimeView = (TextView) findViewById(R.id.update_time_tv);
        versionNameView = (TextView) findViewById(R.id.version_name_tv);
        feedbackView = (TextView) findViewById(R.id.feedback_tv);
        // Opens the hall feedback web page, whatever game is shown.
        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiManager.getHallApi().openFeedbackWebActivity(mContext);
            }
        });

        // 小伙伴正在玩
        fellowPlayParentLayout = (LinearLayout) findViewById(R.id.fellow_play_parent_ll);
        fellowPlayLayout = (LinearLayout) findViewById(R.id.fellow_play_ll);
        // 最新资讯
        newsLayout = (LinearLayout) findViewById(R.id.ll_news);
        newsListView = (ExpandListView) findViewById(R.id.news_lv);
        // The news adapter also handles item clicks, so row taps are resolved by the adapter
        // itself.
        newsAdapter = new NewsAdapter(mContext, newsList);
        newsListView.setAdapter(newsAdapter);
        newsListView.setOnItemClickListener(newsAdapter);
        newsMoreLayout = (RelativeLayout) findViewById(R.id.rl_news_more);

        // 游戏详情
        screenShotsLayout = (LinearLayout) findViewById(R.id.imageslayout_ll);
        detailTextView = (ExpandableTextView) findViewById(R.id.game_detail_etv);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        // On SDK 19 and above the description gets a 2 dp top margin, and on older versions it
        // gets 10 dp.
        if(android.os.Build.VERSION.SDK_INT>=19){
            lp.setMargins(0, PxUtils.dip2px(2), 0, 0);
        }else{
            lp.setMargins(0, PxUtils.dip2px(10), 0, 0);
        }
        detailTextView.setLayoutParams(lp);


        // 游戏礼包
        giftsLayout = (LinearLayout) findViewById(R.id.ll_game_gitfs);
        commentsMoreLayout = (RelativeLayout) findViewById(R.id.rl_comments_more);
        giftsMoreLayout = (RelativeLayout) findViewById(R.id.rl_gifts_more);
        giftsListView = (ExpandListView) findViewById(R.id.lv_game_gifts);
        giftAdapter = new GameGiftAdapter(mContext, giftList);
        giftsListView.setAdapter(giftAdapter);
        giftsListView.setOnItemClickListener(giftAdapter);

        // 游戏评论
        wantCommentView = (TextView) findViewById(R.id.tv_i_want_comment);
        commentsLayout = (RelativeLayout) findViewById(R.id.rl_game_comments);
        commentsListView = (ExpandListView) findViewById(R.id.lv_comments);
        commentCountView = (TextView) findViewById(R.id.tv_comment_count);
        // The comment adapter is created with a layout type that selects the compact in-detail row
        // style.
        commentAdapter = new CommentAdapter(this, comments,CommentAdapter.CommentLayoutType.COMMENT_IN_GAME_DETAIL);
        commentsListView.setAdapter(commentAdapter);
        // 底部
        developerView = (TextView) findViewById(R.id.developer_tv);
        // The footer links open the permission or privacy text as an HTML page; each text is
        // whatever initDetail copied last, or null before the detail has loaded.
        findViewById(R.id.permission_info_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailLauncher.openHtmlText((Context) GameDetailActivity.this, "权限信息", authorityText);
            }
        });
        findViewById(R.id.privacy_policy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailLauncher.openHtmlText((Context) GameDetailActivity.this, "隐私政策", privacyText);
            }
        });
    }

    /**
     * Writes the back count as this page's result, lets GameCenterUtils decide whether to return
     * to the profile, then finishes with a custom exit animation; onBackPressed does the same
     * without the animation.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                putBackCountResult();
                GameCenterUtils.checkBackToProfile(mContext, backCount);
                finish();
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            }
        }
    };

    /**
     * Once the scroll offset reaches the measured header height, the toolbar shows the game title
     * without the sub-name; above it, the toolbar shows the generic detail string.
     */
    ScrollViewListener scrollListener = new ScrollViewListener() {

        @Override
        public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
            if (null == appBean){
                return;
            }
            if (headerHeight <= y) {
                toolbarTitleView.setText(buildTitle(false));
            } else {
                toolbarTitleView.setText(getResources().getString(R.string.game_detail));
            }
        }

        @Override
        public void adjustScroll(int scrollHeight) {
        }
    };

    /**
     * 加载数据
     */
    private void loadData() {
        loadGameData();
    }
    private void requestGameDetail() {
        // Replies are tied to getRequestTag(), so the cancelAll in onDestroy drops them.
        HallApi2.getInstance().getGameDetail(appBean, new HallApi2.GameDetailListener() {
            @Override
            public void onDetailLoaded(boolean result, String desc, AppBean appBean, List<AppBean> gameList,
                                       List<News> newses, NewsArea newsArea, List<Message> messages,
                                       Share share, List<Comment> comments, int allCount, List<GameGiftBean> gifts,
                                       String giftId, String chargerName) {
                //成功加载
                if (result) {
                    toolbarLayout.setVisibility(View.VISIBLE);
                    // appBean and fellowPlayList are set before refreshView; the remaining fields
                    // are set before initDetail and refreshLists, which read them.
                    GameDetailActivity.this.appBean = appBean;
                    GameDetailActivity.this.fellowPlayList = gameList;
                    refreshView();
                    showMessages(messages);
                    if (newsArea != null){
                        areaId = newsArea.getId();
                    }
                    GameDetailActivity.this.share = share;
                    GameDetailActivity.this.newsList = newses;
                    GameDetailActivity.this.comments =comments;
                    GameDetailActivity.this.giftList = gifts;
                    GameDetailActivity.this.giftListId = giftId;
                    GameDetailActivity.this.commentTotal = allCount;
                    initDetail();
                    // refreshLists depends on newsList, giftList, comments, commentTotal and
                    // areaId, which are all assigned just above.
                    refreshLists();
                    hideLoadingDelayed();
                } else {
                    // A response that arrives but reports failure shows its description as the
                    // no-content state, with no reload action.
                    emptyView.setNoContent(desc);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A transport failure shows a reload prompt whose tap restarts the whole load
                // through loadGameData.
                showLoadError(msg);
            }
        },getRequestTag());
    }

    private void showLoadError(String s){
        emptyView.setReload(getResources().getString(R.string.load_fail) + s, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGameData();
            }
        });
    }
    /**
     * Both tasks wait 500 ms so the header has been laid out with its new image size before its
     * height is read and the loading cover is removed.
     */
    private void hideLoadingDelayed(){
        headerBgView.postDelayed(new Runnable() {
            @Override
            public void run() {
                headerHeight = headerBgView.getHeight();
            }
        }, 500);
        emptyView.postDelayed(new Runnable() {
            @Override
            public void run() {
                emptyView.setVisibility(View.GONE);
            }
        },500);
    }

    /**
     * 跑马灯
     */
    private void showMessages(final List<Message> messageList) {
        // Only the first message is shown and opened; an empty or null list leaves the bar and
        // divider as they were.
        if (CollectionUtils.isNotEmpty(messageList)) {
            dividerView.setVisibility(View.GONE);
            messagePlayLayout.setVisibility(View.VISIBLE);
            messagePlayView.setText(messageList.get(0).getTitle());
            messagePlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailLauncher.openMessageDetail(mContext, messageList.get(0), true);
                }
            });
        }
    }

    /**
     * There are three routes. A non-null appId other than "0" is requested directly. Otherwise the
     * cached bean for the package is used if present. If neither applies, the full game list is
     * fetched, the cache is checked again, and the detail is requested even when the cache still
     * has no bean for the package.
     */
    private void loadGameData() {
        if (appBean == null){
            return;
        }
        emptyView.setLoading(R.string.loading);
        if (appBean.appId != null && !appBean.appId.equals("0")){
            requestGameDetail();
        } else if (GameCacheManager.getInstance().getAppCache(appBean.gamePackageName) != null){
            appBean = GameCacheManager.getInstance().getAppCache(appBean.gamePackageName);
            requestGameDetail();
        } else {
            GameRequestManager.getInstance().getListAllGame(new GameRequestManager.AbstractListGameCenterListener() {
                @Override
                public void onResult(List<AppBean> gameList, String str,
                                     List<TcyTag> tagList, List<TcyTag> newTagList) {
                    if (GameCacheManager.getInstance().getAppCache(appBean.gamePackageName) != null) {
                        appBean = GameCacheManager.getInstance().getAppCache(appBean.gamePackageName);
                    }
                    // requestGameDetail is posted to the UI thread because it shows loading and
                    // error state on views.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            requestGameDetail();
                        }
                    });
                }
                @Override
                public void onError(int errorCode, String errorMsg) {
                    showReloadError(errorMsg);
                }
            }, getRequestTag(), false);
        }
    }

    private void showReloadError(final String s){
        // Posted to the UI thread because the caller is the list-request error callback.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyView.setReload(getResources().getString(R.string.load_fail) + s,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadGameData();
                    }
                });
            }
        });
    }
    /**
     * Fills the header and content from appBean only, so the broadcast receiver can call it again
     * whenever the bean changes.
     */
    public void initDetail() {
        if (appBean == null) {
            return;
        }
        // Without a background image the default picture is shown; with one, the banner and its
        // shadow are sized to the screen width and the divider is hidden.
        if (TextUtils.isEmpty(appBean.getClassicInfo().backgroundImg)) {
            bannerShadowView.setVisibility(View.GONE);
            defaultImageView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
            screenWidth = Utils.displayMetrics().widthPixels;
            // The banner ratio is 13:36; a 1080 px screen gives 1080*13/36 = 390 px. This local
            // value shadows the field, which is set later from the measured view.
            int headerHeight = screenWidth * 13 / 36;
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(screenWidth, headerHeight);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            headerBgView.setLayoutParams(layoutParams);
            HallFrescoImageLoader.loadImage(headerBgView, appBean.getClassicInfo().backgroundImg);
            defaultImageView.setVisibility(View.GONE);
            bannerShadowView.setVisibility(View.VISIBLE);
            bannerShadowView.setLayoutParams(layoutParams);
        }
        HallFrescoImageLoader.loadImage(iconView, appBean.getClassicInfo().appIcon);
        String title = buildTitle(true);
        nameView.setText(title);
        gameSizeView.setText(appBean.getGameSize());
        String userCountStr = GameCenterUtils.formatUserCountCn(appBean.startNum);
        // Only the formatted count is colored orange; the span covers userCountStr.length()
        // characters, and the text after the count keeps the default color.
        SpannableString ss = new SpannableString(userCountStr + getString(R.string.text_playgame));
        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_orange)), 0,
                userCountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        playNumView.setText(ss);
        developerView.setText("开发者：" + appBean.developerInfo);
        authorityText = appBean.authorityInfo;
        privacyText = appBean.privacyInfo;
        // 游戏描述
        detailTextView.setText(appBean.appDetail);

        screenShotsLayout.setVisibility(View.VISIBLE);
        screenShotsLayout.removeAllViews();
        // The URLs for the full-screen viewer keep the part before "@" and add the screen size.
        // For example, on a 1080x1920 screen "a.jpg@x" becomes "a.jpg@1080x1920-5rc", while URLs
        // without "@" pass through unchanged.
        final List<String> list = new ArrayList<String>();
        for (int i = 0; i < appBean.screenShots.size(); i++) {
            if (appBean.screenShots.get(i).contains("@")) {
                list.add(appBean.screenShots.get(i).split("@")[0] + "@" + Utils.displayMetrics().widthPixels + "x" + Utils.displayMetrics().heightPixels + "-5rc");
            } else {
                list.add(appBean.screenShots.get(i));
            }
        }
        // The thumbnails load the unmodified URLs; each listener receives its index and the
        // rewritten list, so the viewer opens at the tapped image.
        for (int i = 0; i < appBean.screenShots.size(); i++) {
            CtSimpleDraweView screenShot = new CtSimpleDraweView(mContext);
            CtGenericDraweeHierarchyBuilder builder = new CtGenericDraweeHierarchyBuilder(mContext);
            builder.setFadeDuration(300);
            builder.setPlaceholderImage(getResources().getDrawable(R.drawable.ic_game_detail_default));
            builder.setActualImageScaleType(CtScaleType.CENTER_CROP);
            screenShot.setCtGenericDraweeHierarchyBuilder(builder);
            screenShot.setLayoutParams(screenShotParams);
            // Each thumbnail is loaded into its own view, which uses a placeholder, a 300 ms fade
            // and a center crop.
            HallFrescoImageLoader.loadImage(screenShot, appBean.screenShots.get(i));
            screenShotsLayout.addView(screenShot);
            screenShot.setOnClickListener(new ScreenImageClickListener(i, list));
        }
        updateTimeView.setText(getString(R.string.text_update_to) + appBean.appLastModifyDatetime);
        versionNameView.setText(getString(R.string.text_version) + appBean.gameVersion);
    }

    /**
     * When the classic area name equals gameName, the title is just that name; otherwise it is,
     * for example, "Area(Game)". With isWithSubName true and a non-empty subAppName, titleLog and
     * subAppName are appended after it.
     */
    private String buildTitle(boolean isWithSubName) {
        //计算title
        String title;
        StringBuilder sb = new StringBuilder();
        String classicName = appBean.getGameAreaName(GameMode.MODE_CLASSIC, false);
        String gameName = appBean.gameName;
        if (classicName.equals(gameName)) {
            sb.append(gameName);
        } else {
            sb.append(classicName).append("(").append(gameName).append(")");
        }
        if (isWithSubName && !TextUtils.isEmpty(appBean.subAppName)) {
            sb.append(appBean.titleLog).append(appBean.subAppName);
        }
        title = sb.toString();
        return title;
    }

    /**
     * 刷新新闻、礼包和评论
     */
    private void refreshLists() {

        // At most three news items are shown, and the "more" row appears only when there are more
        // than three.
        if (!CollectionUtils.isNotEmpty(newsList)) {
            newsLayout.setVisibility(View.GONE);
        } else {
            newsLayout.setVisibility(View.VISIBLE);
            if (newsList.size() > 3) {
                newsAdapter.setNews(newsList.subList(0, 3));
                newsMoreLayout.setVisibility(View.VISIBLE);
            } else {
                newsAdapter.setNews(newsList);
                newsMoreLayout.setVisibility(View.GONE);
            }
        }


        // The gift adapter gets the current bean first, then at most two gifts; the "more" row
        // appears only for three or more.
        if (!CollectionUtils.isNotEmpty(giftList)) {
            giftsLayout.setVisibility(View.GONE);
        } else {
            giftsLayout.setVisibility(View.VISIBLE);
            giftAdapter.setAppBean(appBean);
            if (giftList.size() > 2) {
                giftsMoreLayout.setVisibility(View.VISIBLE);
                giftAdapter.setGifts(giftList.subList(0, 2));
            } else {
                giftsMoreLayout.setVisibility(View.GONE);
                giftAdapter.setGifts(giftList);
            }
        }
        if (areaId == 0) {
            commentsLayout.setVisibility(View.GONE);
        } else {
            commentsLayout.setVisibility(View.VISIBLE);
            // The decision uses the server total rather than the list size; with a total of 5, the
            // first two delivered comments are shown along with the "more" row.
            if (commentTotal > 2) {
                commentAdapter.setComments(comments.subList(0, 2));
                commentsMoreLayout.setVisibility(View.VISIBLE);
            } else {
                commentAdapter.setComments(comments);
                commentsMoreLayout.setVisibility(View.GONE);
            }
            // A nonzero total is shown as a formatted count followed by the join-comment text;
            // zero shows the empty-comment text instead.
            if (commentTotal != 0) {
                commentCountView.setText(GameCenterUtils.formatCount(commentTotal)
                        + getString(R.string.text_number_join_comment));
            } else {
                commentCountView.setText(getString(R.string.text_comment_empty));
            }
        }

        // 小伙伴正在玩
        int itemWidth = (screenWidth - PxUtils.dip2px(4) * 2) / 4;
        int itemHeight = itemWidth + PxUtils.dip2px(0);
        if (CollectionUtils.isNotEmpty(fellowPlayList)) {
            fellowPlayParentLayout.setVisibility(View.VISIBLE);
            int i = 0;
            for (final AppBean game : fellowPlayList) {
                // Only the first four games get tiles; i keeps counting past them but adds
                // nothing.
                if (i < 4) {
                    final int pos = i;
                    LinearLayout layout = (LinearLayout) View.inflate(mContext, R.layout.item_fellow_play_game, null);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                    lp.setMargins(0, 0, 0, 0);
                    layout.setLayoutParams(lp);
                    CtSimpleDraweView iconView = (CtSimpleDraweView) layout.findViewById(R.id.iv_icon);
                    TextView nameView = (TextView) layout.findViewById(R.id.game_name_tv);
                    HallFrescoImageLoader.loadImage(iconView, game.getClassicInfo().appIcon);
                    nameView.setText(game.getGameAreaName(GameMode.MODE_CLASSIC, false));
                    fellowPlayLayout.addView(layout);
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CommonUtilsInHall.isFastDouleClick()) {
                                return;
                            }
                            // The event name combines the tile position and this game's
                            // abbreviation, for example "fellow_play.0.abc&click"; the same name
                            // is passed on to the opened page.
                            String mt = "fellow_play." + pos + "." + appBean.gameAbbreviation;
                            String mt2 = mt + "&click";
                            EventUtil.onEvent(mt2);
                            GameDetailLauncher.openGameDetailFull(mContext, game, false, mt2);
                        }
                    });
                }
                i++;
            }
        } else {
            fellowPlayParentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        putBackCountResult();
        GameCenterUtils.checkBackToProfile(mContext, backCount);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d(logTagPrefix+"::onActivityResult()");
        super.onActivityResult(requestCode, resultCode, data);
        // A child detail page reports its own count, and this page stores one more; for example, a
        // child result of 2 makes backCount 3. A result without data leaves backCount unchanged.
        if (requestCode == GAME_DETAIL_ACTIVITY){
            if (data == null){
                return;
            } else {
                LogUtil.d(logTagPrefix+"::onActivityResult() backCount ="+data.getIntExtra(BACK_COUNT, 0));
                backCount = data.getIntExtra(BACK_COUNT, 0) + 1;
                LogUtil.d(logTagPrefix+"::onActivityResult() this.mBackCount ="+backCount);
            }
        }
    }

    /**
     * Sets RESULT_OK with the current backCount so that the parent's onActivityResult can add one
     * to it.
     */
    private void putBackCountResult() {
        Intent intent = new Intent();
        intent.putExtra(BACK_COUNT, backCount);
        LogUtil.d(logTagPrefix+"::putResult()->mBackCount = "+backCount);
        setResult(RESULT_OK,intent);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
    }

    /**
     * Holds the tapped screenshot's index and the viewer URL list, so each thumbnail opens the
     * viewer at its own position.
     */
    private class ScreenImageClickListener implements View.OnClickListener {

        private int pos;
        private List<String> list;

        public ScreenImageClickListener(int pos, List<String> list) {
            this.pos = pos;
            this.list = list;
        }

        @Override
        public void onClick(View v) {
            GameDetailLauncher.openImageViewer(mContext, list, pos);
        }
    }

    /**
     * Opens the news page for this area, with the share data and source string; it returns without
     * doing anything while areaId is 0.
     */
    private void shareGame() {
        if (areaId == 0) {
            return;
        }
        GameDetailLauncher.openGameNews(
                mContext,
                String.valueOf(areaId),
                appBean, share,
                fromStr);
    }

    /**
     * Both branches open the same comment page for areaId; only the keyboard flag differs. A zero
     * areaId is passed on as "0".
     */
    private void openCommentPage(boolean isShowKeyboard) {
        if (CommonUtilsInHall.isFastDouleClick()) {
            return;
        }
        if (isShowKeyboard){
            GameDetailLauncher.openGameComment(mContext, String.valueOf(areaId), appBean, share, fromStr, true);
        } else {
            GameDetailLauncher.openGameComment(mContext, String.valueOf(areaId), appBean, share, fromStr, false);
        }
    }

    /**
     * Opens the gift list web page for giftListId, which stays null until the detail has loaded.
     */
    private void openGiftList() {
        if (CommonUtilsInHall.isFastDouleClick()) {
            return;
        }
        GameDetailLauncher.openGiftWeb(mContext, giftListId, getString(R.string.text_gift_list), appBean);
    }


    /**
     * Request code that onActivityResult compares against to recognize a returning detail page.
     */
    public static final int GAME_DETAIL_ACTIVITY = 1008;

}
