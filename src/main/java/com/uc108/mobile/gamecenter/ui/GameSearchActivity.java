/*
 * Search screen for games. Typing fills a list of local suggestions. Submitting through the
 * button, Enter, a suggestion, a history chip or a hot-keyword chip runs doSearch, which queries
 * the local game cache, stores the keyword in history, reports analytics and switches between the
 * result list and the no-data panel. Hot keywords are read from a cache, with a built-in list as
 * fallback, while a network request refreshes that cache. Click handlers and the text watcher
 * share the autoSearchEnabled flag, so text set by code skips suggestions. A download receiver
 * refreshes result rows by package name until onDestroy unregisters it.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.download.DownloadTask;
import com.cymevo.m.widgets.recyclerview.CustomRecyclerView;
import com.uc108.gamecenter.commonutils.utils.AndroidInputBoard;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.hallcommonutils.utils.CacheHelper;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.GlobalSettingUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.accountmodule.ui.UIHelper;
import com.uc108.mobile.gamecenter.bean.HotKeyword;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.ui.adapter.SearchGameAdapter;
import com.uc108.mobile.gamecenter.ui.adapter.SearchResultAdapter;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.widget.FlowLayout;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.cache.SearchGameCacheManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameSearchActivity extends BaseActivity  {

    private EditText searchEditText;
    private ImageButton backButton;

    // 搜索结果展示相关
    private LinearLayout searchResultLayout;
    private CustomRecyclerView searchResultList;

    // 输入关键词列表相关
    private LinearLayout searchKeyLayout;
    private ListView searchKeyListView;
    /**
     * Suggestion strings shown by searchKeyAdapter; updateSearchKeys replaces this reference with
     * a fresh list from the cache and hands it to the adapter through setData.
     */
    private List<String> searchKeys = new ArrayList<String>();
    private SearchResultAdapter searchKeyAdapter;

    // 搜索结果展示相关
    private SearchGameAdapter resultAdapter;
    /**
     * Classic-mode matches from the last doSearch; the clear button empties this list in place
     * before passing it to the adapter.
     */
    private List<AppBean> searchResults = new ArrayList<AppBean>();
    /**
     * Open-room matches; doSearch reassigns this only when the metadata flag is on, otherwise it
     * keeps its previous contents, starting as an empty list.
     */
    private List<AppBean> playTogetherResults = new ArrayList<AppBean>();

    /**
     * Set by the global layout listener from the gap between window root and content heights; read
     * when dismissing the keyboard after a search.
     */
    private boolean keyboardVisible = false;

    // 是否自动搜索，主要是在点击搜索时禁止自动搜索的标记
    private boolean autoSearchEnabled = true;

    private Button goGameCenterButton;

    private RelativeLayout noDataLayout;

    // 历史记录和热搜词
    private ImageView clearButton;
    private FlowLayout historyFlowLayout;
    private FlowLayout hotKeywordsFlowLayout;
    private ImageView cleanHistoryButton;
    private RelativeLayout historyLayout;
    private List<HotKeyword> hotKeywords = new ArrayList<HotKeyword>();

    private View rootView;

    private ImageView searchButton;

    /**
     * Cache slot for hot keywords: loadHotKeywords reads it at startup and requestHotKeywords
     * overwrites it with the server list.
     */
    private CacheHelper<List<HotKeyword>> hotKeywordCache = new CacheHelper<>();

    private static final String hotKeywordCacheKey = "mHotKeywordList";

    // 从其他页面传过来的标签 来源
    private String fromSource;

    /**
     * Raw history string from preferences, with entries joined by the separator that
     * showSearchHistory splits on.
     */
    private String historyText;
    /**
     * First hot keyword, used as the input hint and as the query when the box is submitted empty;
     * onSearchTextChanged clears it on any text change.
     */
    private String defaultKeyword;

    // 默认的搜索词 如果接口该口信息没有 则使用默认的
    private final static String[] defaultKeywords = new String[]{ "斗地主", "斗牛", "十三水", "赢三张",
            "德州扑克", "中国象棋", "打大A", "保皇", "够级", "逮狗腿", "双扣", "掼蛋" };


    /**
     * Created in registerDownloadReceiver; a non-null value tells onDestroy that unregistering is
     * needed.
     */
    private GameBroadCastManager.GameDownloadBroadcastReceiver downloadReceiver;

    // 定义上报的事件类型有哪些
    private final String historyLabel = "历史记录";
    /**
     * These labels are passed to doSearch as the search type, which goes into the user-action and
     * empty-result reports and to the result adapter.
     */
    private final String manualLabel = "手动输入";
    private final String hotLabel = "热门搜索词";

    /**
     * Main-thread handler for the delayed keyboard popup; onDestroy clears its whole queue.
     */
    private Handler handler = new Handler();

    private String pendingKeyword = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.scale_in_big, R.anim.activity_stay);
        setContentView(R.layout.activity_game_search);
        // Without extras fromSource stays null, so no show event is reported and the keyboard is
        // not opened automatically.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromSource = bundle.getString("from");
        }
        // The keyboard listener looks up the root view itself, so it can run first; initViews must
        // come before initAdapters, initHistoryAndHot and bindListeners, which all use the views
        // it finds.
        initKeyboardListener();
        initViews();
        initAdapters();
        initHistoryAndHot();
        bindListeners();
        focusSearchInput();
        setStatusBarTintResource(R.color.status_searchgame);
        reportSearchShown();
    }

    // 上报埋点
    private void reportSearchShown() {
        // Only these two source values report; any other value, including null, sends nothing.
        if ("home_game".equals(fromSource)) {
            BasicEventUtil.onPointForUserAction(EventType.HOME_SEARCH_SHOW, null);
        } else if ("game_category".equals(fromSource)) {
            BasicEventUtil.onPointForUserAction(EventType.GAMECENTER_SEARCH_SHOW, null);
        }
    }

    private void focusSearchInput() {
        // 仅在从主页进入时才弹出键盘
        if ("home_game".equals(fromSource)) {
            // Runs 500 ms later instead of now; onDestroy removes this callback if the screen
            // closes first, so it never touches a destroyed view.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchEditText.requestFocus();
                    AndroidInputBoard.showInputMethod(searchEditText);
                }
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        if (downloadReceiver != null) {
            // Unregistering is keyed on this activity, the same object passed when registering.
            BroadcastManager.getInstance().unRegisterReceiver(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        //设置状态栏颜色
        setStatusBarTintResource(R.color.status_searchgame);
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // overridePendingTransition right after finish makes the exit use these animations
                // instead of the default ones.
                GameSearchActivity.this.finish();
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            }
        });

        clearButton = (ImageView) findViewById(R.id.clear_iv);
        searchButton = (ImageView) findViewById(R.id.search_iv);

        searchEditText = (EditText) findViewById(R.id.search_et);

        searchResultLayout = (LinearLayout) findViewById(R.id.search_game_result_ll);
        searchResultList = (CustomRecyclerView) findViewById(R.id.search_game_result_lv);
        // Zero change duration stops the item animator from cross-fading rows each time
        // notifyItemByPackage refreshes a download row.
        searchResultList.getItemAnimator().setChangeDuration(0);
        searchKeyLayout = (LinearLayout) findViewById(R.id.search_key_ll);
        searchKeyListView = (ListView) findViewById(R.id.search_key_lv);

        noDataLayout = (RelativeLayout) findViewById(R.id.no_data_rl);

        goGameCenterButton = (Button) findViewById(R.id.go_gamecenter_btn);

        historyFlowLayout = (FlowLayout) findViewById(R.id.history_flowlayout);
        hotKeywordsFlowLayout = (FlowLayout) findViewById(R.id.hot_keywords_flowlayout);
        cleanHistoryButton = (ImageView) findViewById(R.id.clean_history_tv);
        historyLayout = (RelativeLayout) findViewById(R.id.game_search_history_rl);
    }

    private void initAdapters() {
        searchKeyAdapter = new SearchResultAdapter(mContext, searchKeys);
        searchKeyListView.setAdapter(searchKeyAdapter);

        resultAdapter = new SearchGameAdapter(mContext, searchResultList);
        searchResultList.setAdapter(resultAdapter);
    }

    /**
     * 搜索历史记录 和热门搜索词
     */
    private void initHistoryAndHot() {
        showSearchHistory();
        loadHotKeywords();
    }

    private void loadHotKeywords() {
        // The cache answers through a callback; whatever it returns, showHotKeywords runs, so the
        // chips and hint are always built.
        hotKeywordCache.openObject(hotKeywordCacheKey, new CacheHelper.CacheListener() {
            @Override
            public void onRead(Object obj) {
                updateHotKeywords((List<HotKeyword>) obj);
            }

            public void updateHotKeywords(List<HotKeyword> keywords) {
                // An empty or missing cached list leaves hotKeywords as it was, initially empty,
                // so showHotKeywords falls back to defaultKeywords.
                if (CollectionUtils.isNotEmpty(keywords)) {
                    hotKeywords = keywords;
                }
                showHotKeywords();
            }
        });
    }

    /**
     * 显示搜索历史
     */
    private void showSearchHistory() {
        // Rebuilt from scratch on every call, so doSearch and the clean button can call it again
        // after changing preferences.
        historyFlowLayout.removeAllViews();
        historyText = AppPreferences.getInstance().getSearchKeywordHistory();
        if (TextUtils.isEmpty(historyText)) {
            historyLayout.setVisibility(View.GONE);
            return;
        }

        historyLayout.setVisibility(View.VISIBLE);
        // Example: a stored string of A and B joined by the separator yields two chips, A and B.
        final String[] historyItems = historyText.split("!&!&");
        for (int i = 0; i < historyItems.length; i++) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_tv_search_history, historyFlowLayout, false);
            // Entries longer than 6 characters show their first 5 plus an ellipsis: a 7-character
            // entry shows 5 characters and "...", a 6-character one shows in full; the click still
            // searches the full text.
            if (historyItems[i].length() > 6) {
                textView.setText(historyItems[i].substring(0, 5) + "...");
            } else {
                textView.setText(historyItems[i]);
            }

            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Turns suggestions off for the setText below; afterTextChanged turns the flag
                    // back on.
                    autoSearchEnabled = false;
                    searchEditText.setText(historyItems[finalI]);
                    searchFromHistory(historyItems[finalI]);
                }
            });
            historyFlowLayout.addView(textView);
        }
    }

    private void showHotKeywords() {
        hotKeywordsFlowLayout.removeAllViews();
        final String[] keywords;

        if (CollectionUtils.isNotEmpty(hotKeywords)) {
            keywords = new String[hotKeywords.size()];
            for (int i = 0; i < hotKeywords.size(); i++) {
                keywords[i] = hotKeywords.get(i).getTitle();
            }
        } else {
            keywords = defaultKeywords;
        }

        // 第一个作为 placehold的默认值
        defaultKeyword = keywords[0];
        searchEditText.setHint(defaultKeyword);
        // One color per chip, read by the same index as keywords.
        List<Integer> tagBackgrounds = buildTagColors(keywords.length);
        for (int i = 0; i < keywords.length; i++) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_tv_hot_keyword, hotKeywordsFlowLayout, false);
            textView.setText(keywords[i]);
            textView.setTextColor(getResources().getColor(tagBackgrounds.get(i)));

            final int finalI = i;
            final String[] finalKeywords = keywords;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    autoSearchEnabled = false;
                    searchEditText.setText(finalKeywords[finalI]);
                    // Example: source home_game and the third chip (index 2) give
                    // home_game.search.2.searchkey&searchkey_click; with a null source the tag
                    // starts with "null", and doSearch then reports no result-show event.
                    String eventTag = fromSource + ".search." + finalI + ".searchkey";
                    eventTag += "&searchkey_click";
                    EventUtil.onEvent(eventTag);
                    // isFromInput is false only on this path; history and typed searches pass
                    // true.
                    doSearch(finalKeywords[finalI], false, eventTag, hotLabel);
                }
            });
            hotKeywordsFlowLayout.addView(textView);
        }
    }


    /**
     * 随机给每一个数据涂上颜色, 只有三种颜色, 但是不同类型的颜色数量比例不同, 颜色区分方法为: 橘色2份 主题色2份 黑色6份
     *
     * @param count data的总长度
     * @return 根据data长度随机排列的颜色列表
     */
    private List<Integer> buildTagColors(int count) {
        List<Integer> colorList = new ArrayList<>();
        // 橘色和主题色各自的数量
        int redAndBlackCount = count * 2 / 10;
        for (int i = 0; i < count; i++) {
            if (i < redAndBlackCount) {
                colorList.add(R.color.text_tag_orange);
            } else if (i < redAndBlackCount + redAndBlackCount) {
                colorList.add(R.color.theme_color);
            } else {
                colorList.add(R.color.searchgame_hot_black);
            }
        }

        return GameCenterUtils.randomSample(colorList);
    }

    private void bindListeners() {
        // The response only updates the field and the cache; chips already on screen are not
        // rebuilt from it.
        requestHotKeywords();

        registerDownloadReceiver();

        // 点击联想词列表中的某项时直接搜索该词
        searchKeyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Clears the flag so the setText below does not reopen the suggestion list that
                // was just tapped.
                autoSearchEnabled = false;
                String keyword = (String) arg0.getItemAtPosition(arg2);
                searchEditText.setText(keyword);
                searchByInput(keyword, manualLabel);
            }
        });

        // 点击清除按钮时，清空搜索结果
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires the watcher with the flag on, so updateSearchKeys sees empty
                // text and hides the suggestion layout.
                searchEditText.setText("");
                searchResultLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                searchResults.clear();
                // The emptied list is pushed to the adapter so stale rows disappear even though
                // the layout is hidden.
                resultAdapter.setData(searchResults, playTogetherResults, "", fromSource);
            }
        });

        // 点击搜索按钮，输入为空时搜索默认的热门词
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to the hint keyword only while defaultKeyword is set; any edit clears
                // it, so an emptied box then does nothing.
                String keyword = searchEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    clearButton.setVisibility(View.VISIBLE);
                    searchByInput(keyword, manualLabel);
                } else if (!TextUtils.isEmpty(defaultKeyword)) {
                    clearButton.setVisibility(View.VISIBLE);
                    searchByInput(defaultKeyword, manualLabel);
                }
            }
        });

        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Returning false leaves the key event unconsumed in every branch; repeats
                    // that isFastDouleClick flags are dropped before any search.
                    if (CommonUtilsInHall.isFastDouleClick()) {
                        return false;
                    }
                    String keyword = searchEditText.getText().toString().trim();
                    // Unlike the search button, this shows the clear icon even when the text and
                    // defaultKeyword are both empty and nothing is searched.
                    clearButton.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(keyword)) {
                        searchByInput(keyword, manualLabel);
                    } else if (!TextUtils.isEmpty(defaultKeyword)) {
                        searchByInput(defaultKeyword, manualLabel);
                    }
                    return false;
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(textWatcher);

        // The click handler is set only when the flag is on, and it checks the flag again at click
        // time. If the flag was turned off since, the click opens the hall home and game center
        // instead of feedback. Either way this screen finishes.
        if (GlobalSettingUtil.showNotFindGameFeedback) {
            goGameCenterButton.setVisibility(View.VISIBLE);
            goGameCenterButton.setText("找不到游戏？点击反馈");
            goGameCenterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (!GlobalSettingUtil.showNotFindGameFeedback) {
                        UIHelper.showHallHomeActivity(GameSearchActivity.this, 1, false);
                        Intent intent = new Intent(mContext, GameCenterActivity.class);
                        startActivity(intent);
                    } else {
                        UIHelper.showFeedbackByWebActivityWithAccessId(GameSearchActivity.this, "3007");
                        CommonData commonData = new CommonData();
                        commonData.resultCode = 200;
                        commonData.resultMsg = "4";
                        BasicEventUtil.onPoint(EventType.FIND_GAME_ERROR_CLICK, commonData);
                    }
                    GameSearchActivity.this.finish();
                }
            });
        } else {
            goGameCenterButton.setVisibility(View.GONE);
        }

        cleanHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clearing the stored history and then redrawing hides the whole history block,
                // since the stored text is now empty.
                AppPreferences.getInstance().clearSearchKeywordHistory();
                showSearchHistory();
            }
        });
    }

    // 修改了输入框 不仅要修改清除按钮的显示还要将当前占位提示搜索词消失
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Runs on every change, including text set by click handlers.
            onSearchTextChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
            noDataLayout.setVisibility(View.GONE);
            // The flag lasts for one text change only: a click handler sets it false just before
            // setText, and it is reset to true here.
            if (autoSearchEnabled == true) {
                updateSearchKeys(s);
            }
            autoSearchEnabled = true;
        }
    };

    private void updateSearchKeys(Editable s) {
        String keyword = s.toString().trim();
        // Whitespace-only input hides the suggestions but leaves any shown results as they are.
        if (TextUtils.isEmpty(keyword)) {
            searchKeyLayout.setVisibility(View.GONE);
            return;
        }

        // Typing hides and empties the results so that only suggestions are shown.
        searchResultLayout.setVisibility(View.GONE);

        searchResults.clear();
        resultAdapter.setData(searchResults, playTogetherResults, "", fromSource);
        // 把本地匹配到的结果显示出来
        searchKeys = SearchGameCacheManager.getInstance().getSearchGameListBoth(keyword, true);
        if(CollectionUtils.isNotEmpty(searchKeys)){
            searchKeyLayout.setVisibility(View.VISIBLE);
            searchKeyAdapter.setData(searchKeys, keyword);
        }else{
            searchKeyLayout.setVisibility(View.GONE);
        }
    }

    private void requestHotKeywords() {
        HallApi2.getInstance().getPopularSearch(new HallApi2.HotKeywordListener() {

            @Override
            public void onHotKeywords(List<HotKeyword> keywords) {
                // Only the field and the cache change here; the chips show these keywords the next
                // time onCreate reads the cache.
                hotKeywords = keywords;
                hotKeywordCache.saveObject(hotKeywordCacheKey, hotKeywords);
            }

            @Override
            public void onFailure(String result) {
                LogUtil.e(result);
            }
        }, getRequestTag());
    }

    private void onSearchTextChanged(CharSequence s) {
        // Any change, even to empty text, drops the hint keyword, so a later empty submit searches
        // nothing.
        defaultKeyword = "";
        searchEditText.setHint("");
        if (TextUtils.isEmpty(s.toString().trim())) {
            clearButton.setVisibility(View.INVISIBLE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    private void initKeyboardListener() {
        rootView = findViewById(R.id.root_view);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // 根视图与内容视图的高度差大于100时认为键盘已弹出
                if (rootView.getRootView().getHeight() - rootView.getHeight() > 100) {
                    keyboardVisible = true;
                } else {
                    keyboardVisible = false;
                }
            }
        });
    }

    // 注册游戏下载状态变化接收者广播，刷新搜索结果列表
    private void registerDownloadReceiver() {
        // Every callback refreshes only the result row whose package matches the task id or
        // package name.
        downloadReceiver = new GameBroadCastManager.GameDownloadBroadcastReceiver(new GameDownloadListener() {

            @Override
            public void onNewDownload(DownloadTask task) {
                resultAdapter.notifyItemByPackage(task.getId());
            }

            @Override
            public void onDownloadUpdated(DownloadTask task) {
                resultAdapter.notifyItemByPackage(task.getId());
            }

            @Override
            public void onDownloadSuccessed(DownloadTask task) {
                resultAdapter.notifyItemByPackage(task.getId());
            }

            @Override
            public void onDownloadStart(DownloadTask task) {
                resultAdapter.notifyItemByPackage(task.getId());
            }

            @Override
            public void onDownloadRetry(DownloadTask task) {
                resultAdapter.notifyItemByPackage(task.getId());
            }

            @Override
            public void onDownloadResumed(DownloadTask task) {
                resultAdapter.notifyItemByPackage(task.getId());
            }

            @Override
            public void onDownloadPaused(DownloadTask task) {
                resultAdapter.notifyItemByPackage(task.getId());
            }

            @Override
            public void onDownloadFailed(DownloadTask task) {
                resultAdapter.notifyItemByPackage(task.getId());
            }

            @Override
            public void onDownloadCanceled(DownloadTask task) {
                resultAdapter.notifyItemByPackage(task.getId());
            }

            @Override
            public void onApkInstall(String packageName) {
                resultAdapter.notifyItemByPackage(packageName);
            }

            @Override
            public void onIngoreUpdate(AppBean appInfo) {
                resultAdapter.notifyItemByPackage(appInfo.gamePackageName);
            }

            @Override
            public void onApkUnInstall(String packageName) {
                resultAdapter.notifyItemByPackage(packageName);
            }

        });
        // Registered with this activity; onDestroy unregisters it when downloadReceiver is set.
        GameBroadCastManager.getInstance().registerDownloadBroadcastReceiver(this, downloadReceiver);
    }

    private void searchFromHistory(String keyword) {
        // Example: source game_category gives
        // game_category.search.searchhistory&searchhistory_click, which selects the game-center
        // result-show event in doSearch.
        String eventTag = fromSource + ".search.searchhistory";
        eventTag += "&searchhistory_click";
        EventUtil.onEvent(eventTag);
        doSearch(keyword, true, eventTag, historyLabel);
    }

    private void searchByInput(String keyword, String source) {
        // Typed, button, Enter and suggestion searches share this searchbtn tag and, unlike
        // history and hot-keyword searches, are not logged through EventUtil.onEvent first.
        doSearch(keyword, true, fromSource + ".search.searchbtn", source);
    }

    // 需要上报，且需要加历史记录
    private void doSearch(String keyword, boolean isFromInput, String eventTag, String type) {
        // Suggestions are hidden before the empty check, so even an empty keyword closes them.
        searchKeyLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // 上报搜索事件
        Map<String, String> map = new HashMap<>();
        map.put("remark_search_word", keyword);
        EventUtil.onEventCustom("client_search", map);

        // 添加到历史记录
        AppPreferences.getInstance().addSearchKeyword(keyword);
        showSearchHistory();

        // 从本地缓存中查找开房模式和经典模式的游戏
        if (CommonUtilsInHall.getShowPlaytogetherDataFromMetadata()) {
            // Reassigned only when the flag is on; otherwise the previous open-room list stays.
            playTogetherResults = SearchGameCacheManager.getInstance().getSearchGameList(keyword, false, GameMode.MODE_OPEN_ROOM);
        }
        searchResults = SearchGameCacheManager.getInstance().getSearchGameList(keyword, false, GameMode.MODE_CLASSIC);

        UserActionData userActionData = new UserActionData();
        userActionData.searchKey = keyword;
        userActionData.type = type;
        // 按来源上报搜索结果展示
        if (eventTag.contains("home_game")) {
            BasicEventUtil.onPointForUserAction(EventType.HOME_SEARCH_RESULT_SHOW, userActionData);
        } else if (eventTag.contains("game_category")) {
            BasicEventUtil.onPointForUserAction(EventType.GAMECENTER_SEARCH_RESULT_SHOW, userActionData);
        }

        // When both lists are null or empty, the no-data panel is shown and the keyword is
        // reported with its search way.
        if (!CollectionUtils.isNotEmpty(searchResults) && !CollectionUtils.isNotEmpty(playTogetherResults)) {
            searchResultLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            CommonData commonData = new CommonData();
            commonData.resultCode = 200;

            HashMap<String, String> extraMap = new HashMap<>();
            extraMap.put("searchWay", type);
            extraMap.put("searchContent", keyword);
            commonData.extraMap = extraMap;
            BasicEventUtil.onPoint(EventType.HOME_SEARCH_RESULT_EMPTY, commonData);
        } else {
            searchResultLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            // Here the adapter gets the event tag as its source string, where the clearing calls
            // pass fromSource.
            resultAdapter.setData(searchResults, playTogetherResults, type, eventTag);
            resultAdapter.setSourceInfo(isFromInput, eventTag);


            // 收起键盘
            InputMethodManager inputMethodManager = (InputMethodManager)
                    mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is dismissed in both branches, whether or not it was detected as
            // visible.
            if (inputMethodManager != null && keyboardVisible) {
                AndroidInputBoard.dismissInputMethod(searchEditText);
            } else {
                AndroidInputBoard.dismissInputMethod(searchEditText);
            }

        }

    }
}
