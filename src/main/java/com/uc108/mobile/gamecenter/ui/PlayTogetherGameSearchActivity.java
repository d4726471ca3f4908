/*
 * Runs a game search screen for open-room mode games. Typed text shows suggestions from
 * GameSearchManager. Tapping a suggestion, a history chip or a hot-keyword chip, or pressing the
 * search icon or Enter, runs a full search; its results fill a list, or the no-data panel appears
 * when there are none. Each full search is added to the AppSettings search history, which is
 * redrawn as chips, and is recorded in SearchKeywordStats for a daily upload. Hot keywords are
 * drawn from a local cache and also fetched from GameApi. The searchOnTextChange flag is cleared
 * before every programmatic setText so the text watcher skips the suggestion lookup.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.uc108.gamecenter.commonutils.utils.AndroidInputBoard;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.hallcommonutils.utils.CacheHelper;
import com.uc108.hallcommonutils.utils.EventUtil;
import com.uc108.hallcommonutils.utils.LogUtil;
import com.uc108.mobile.api.hall.bean.GameMode;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.bean.HotKeyword;
import com.uc108.mobile.gamecenter.request.GameApi;
import com.uc108.mobile.gamecenter.search.GameSearchManager;
import com.uc108.mobile.gamecenter.stats.SearchKeywordStats;
import com.uc108.mobile.gamecenter.ui.adapter.SearchGameResultAdapter;
import com.uc108.mobile.gamecenter.ui.adapter.SearchKeywordAdapter;
import com.uc108.mobile.gamecenter.util.AppSettings;
import com.uc108.mobile.gamecenter.util.ListUtils;
import com.uc108.mobile.gamecenter.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PlayTogetherGameSearchActivity extends BaseActivity {

    private ImageButton backButton;

    private ImageView clearImageView;
    private ImageView searchImageView;
    private EditText searchEditText;

    private LinearLayout resultLayout;
    private ListView resultListView;
    private LinearLayout keywordLayout;
    private ListView keywordListView;
    private RelativeLayout noDataLayout;

    private RelativeLayout searchHistoryLayout;
    private RelativeLayout hotKeywordsLayout;
    private Button goGameCenterButton;
    private FlowLayout historyFlowLayout;
    private FlowLayout hotKeywordsFlowLayout;
    private ImageView cleanHistoryImageView;
    /**
     * Raw history string from AppSettings, read again on every refresh; its items are separated by
     * the literal "!&!&" token.
     */
    private String searchHistory;

    private String currentKeyword;

    /**
     * Reassigned by each suggestion lookup in updateSuggestions and passed to the adapter through
     * setData.
     */
    private List<String> keywordSuggestions = new ArrayList<>();
    private SearchKeywordAdapter keywordAdapter;
    private SearchGameResultAdapter resultAdapter;
    /**
     * Starts as the list given to resultAdapter; a full search reassigns it to the manager's
     * result, and the clear button empties whichever list it currently points to.
     */
    private List<AppBean> searchResults = new ArrayList<>();

    private View rootView;

    private boolean keyboardShown = false;
    /**
     * Set false just before the code itself writes into the search box, so the next
     * afterTextChanged skips the suggestion lookup; updateSuggestions sets it back to true after
     * that call.
     */
    private boolean searchOnTextChange = true;

    /**
     * Stays the empty list until the cache or the network supplies a non-empty one;
     * refreshHotKeywords hides the hot-keyword panel while it is empty.
     */
    private List<HotKeyword> hotKeywords = new ArrayList<>();
    private static final String hotKeywordCacheKey = "YiQiWanHotKeywordList";
    /**
     * Holds the last fetched hot-keyword list under hotKeywordCacheKey so a later opening can draw
     * chips from it.
     */
    private CacheHelper<List<HotKeyword>> hotKeywordCache = new CacheHelper<>();

    /**
     * Main-thread handler for the delayed keyboard popup; onDestroy drops its pending callbacks.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation; the back button plays the matching exit pair.
        overridePendingTransition(R.anim.scale_in_big, R.anim.activity_stay);
        setContentView(R.layout.activity_play_together_game_search);

        // Order matters: the keyboard listener and initViews look up views, so they follow
        // setContentView. The adapters, data loading and listeners all use the view fields that
        // initViews fills.
        setupKeyboardListener();
        initViews();
        initAdapters();
        loadData();
        initListeners();

        showInputMethodDelayed();
    }

    /**
     * Focuses the search box and raises the keyboard 500 ms after creation; if the activity is
     * destroyed first, onDestroy cancels the runnable.
     */
    private void showInputMethodDelayed () {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchEditText.requestFocus();
                AndroidInputBoard.showInputMethod(searchEditText);
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing every pending callback keeps the delayed runnable from touching the views
            // of a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Set right after finish() so this exit pair replaces the default closing
                // transition.
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            }
        });

        clearImageView = (ImageView) findViewById(R.id.clear_iv);
        searchImageView = (ImageView) findViewById(R.id.search_iv);
        searchEditText = (EditText) findViewById(R.id.search_et);

        resultLayout = (LinearLayout) findViewById(R.id.search_game_result_ll);
        resultListView = (ListView) findViewById(R.id.search_game_result_lv);
        keywordLayout = (LinearLayout) findViewById(R.id.search_key_ll);
        keywordListView = (ListView) findViewById(R.id.search_key_lv);
        noDataLayout = (RelativeLayout) findViewById(R.id.no_data_rl);
        historyFlowLayout = (FlowLayout) findViewById(R.id.history_flowlayout);
        hotKeywordsFlowLayout = (FlowLayout) findViewById(R.id.hot_keywords_flowlayout);

        cleanHistoryImageView = (ImageView) findViewById(R.id.clean_history_tv);

        searchHistoryLayout = (RelativeLayout) findViewById(R.id.game_search_history_rl);
        hotKeywordsLayout = (RelativeLayout) findViewById(R.id.rl_game_hot_keywords);
        goGameCenterButton = (Button) findViewById(R.id.go_gamecenter_btn);
    }

    private void initAdapters() {
        // Both adapters receive the activity's lists at creation; later updates go through
        // setData.
        keywordAdapter = new SearchKeywordAdapter(mContext, keywordSuggestions);
        keywordListView.setAdapter(keywordAdapter);

        resultAdapter = new SearchGameResultAdapter(mContext, searchResults);
        resultListView.setAdapter(resultAdapter);
    }

    private void loadData() {
        // History is read from AppSettings directly; hot keywords arrive from the cache through a
        // listener callback.
        refreshSearchHistory();
        loadCachedHotKeywords();
    }

    private void loadCachedHotKeywords() {
        hotKeywordCache.openObject(hotKeywordCacheKey, new CacheHelper.CacheListener() {
            @Override
            public void onRead(Object o) {
                // The cached object is cast to a raw List. A missing or empty entry keeps the
                // default empty list, and refreshHotKeywords still runs so the panel is hidden.
                onHotKeywordsLoaded((List)o);
            }

            public void onHotKeywordsLoaded(List<HotKeyword> keywords) {
                if (CollectionUtils.isNotEmpty(keywords)) {
                    hotKeywords = keywords;
                }

                refreshHotKeywords();
            }
        });
    }

    private void refreshSearchHistory() {
        // Chips are rebuilt from scratch on every call, so adding to or clearing the history only
        // has to call this again.
        historyFlowLayout.removeAllViews();
        searchHistory = AppSettings.getInstance().getSearchHistory();
        if (TextUtils.isEmpty(searchHistory)) {
            searchHistoryLayout.setVisibility(View.GONE);
        } else {
            searchHistoryLayout.setVisibility(View.VISIBLE);

            // An empty history string hides the whole panel; otherwise each piece between
            // separators becomes one chip, in stored order.
            final String[] historyItems = searchHistory.split("!&!&");
            for (int i = 0; i < historyItems.length; i++) {
                TextView itemLayout = (TextView) LayoutInflater.from(this).inflate(
                        R.layout.layout_tv_search_history, historyFlowLayout, false);
                // Labels longer than six characters are cut to their first five plus "...". A
                // seven-character item shows five characters and the ellipsis, while a
                // six-character item is shown whole.
                if (historyItems[i].length() > 6) {
                    itemLayout.setText(historyItems[i].substring(0, 5) + "...");
                } else {
                    itemLayout.setText(historyItems[i]);
                }

                final int index = i;
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap searches with the full stored text, not the shortened label, and
                        // the cleared flag stops the setText from also opening suggestions.
                        searchOnTextChange = false;
                        searchEditText.setText(historyItems[index]);
                        search(historyItems[index]);
                    }
                });
                historyFlowLayout.addView(itemLayout);
            }
        }
    }

    private void refreshHotKeywords() {
        hotKeywordsFlowLayout.removeAllViews();

        if (CollectionUtils.isNotEmpty(hotKeywords)) {

            hotKeywordsLayout.setVisibility(View.VISIBLE);

            // Titles are copied into an array so each click listener can capture its own index.
            final String[] hotKeywordTitles = new String[hotKeywords.size()];
            int index = 0;
            for (HotKeyword keyword : hotKeywords) {
                hotKeywordTitles[index ++] = keyword.getTitle();
            }

            List<Integer> keywordColors = buildKeywordColors(hotKeywordTitles.length);

            for (int i = 0; i < hotKeywordTitles.length; i ++) {
                TextView itemLayout = (TextView) LayoutInflater.from(this).inflate(
                        R.layout.layout_tv_hot_keyword, hotKeywordsFlowLayout, false);

                itemLayout.setText(hotKeywordTitles[i]);
                // The list holds colour resource IDs, which are resolved to actual colours here.
                itemLayout.setTextColor(getResources().getColor(keywordColors.get(i)));

                final int finalIndex = i;
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchOnTextChange = false;
                        searchEditText.setText(hotKeywordTitles[finalIndex]);
                        // The event id carries the chip position: the fourth chip logs "yiqiwan
                        // _search.3.searchkey&searchkey_click".
                        String id = "yiqiwan _search." + finalIndex + ".searchkey";
                        String ext = "searchkey_click";
                        EventUtil.onEvent(id + "&" + ext);
                        // Hot-keyword taps call searchAndShowResults directly with false rather
                        // than going through search().
                        searchAndShowResults(hotKeywordTitles[finalIndex], false);
                    }
                });
                hotKeywordsFlowLayout.addView(itemLayout);
            }
        } else {
            hotKeywordsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns one colour resource ID per chip: 20% orange, 20% green and the rest black, using
     * integer division. Ten chips give 2, 2 and 6, and fewer than five chips give no orange or
     * green at all. The ordered list goes through ListUtils.shuffle before it is returned.
     */
    private List<Integer> buildKeywordColors(int count) {
        List<Integer> colors = new ArrayList<>();

        int orangeCount = count * 2/10;
        int greenCount = count * 2/10;

        for (int i = 0; i < count; i++) {
            if (i < orangeCount) {
                colors.add(R.color.text_tag_orange);
            } else if (i < (orangeCount + greenCount)) {
                colors.add(R.color.green_complete);
            } else {
                colors.add(R.color.searchgame_hot_black);
            }
        }

        return (List<Integer>) ListUtils.shuffle(colors);
    }

    /**
     * Sends the locally recorded keywords under the same "2" argument used to record them. Only on
     * success are those stats cleared and the upload time saved, so after a failure the next daily
     * check tries again.
     */
    private void uploadHotKeywords(List<HotKeyword> keywords) {
        GameApi.getInstance().uploadSearchKeywords(new GameApi.UploadKeywordsListener() {
            @Override
            public void onSuccess(int result) {
                SearchKeywordStats.clearKeywords("2");
                AppSettings.getInstance().saveKeywordUploadTime();
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.e(error);
            }
        }, keywords, getRequestTag(), "2");
    }

    /**
     * If hotKeywords is still empty when the response arrives, the new list is drawn at once.
     * Otherwise the visible chips stay as they are, and the new list only replaces the field and
     * the cache, where a later opening reads it.
     */
    private void fetchHotKeywords() {
        GameApi.getInstance().getHotKeywords(new GameApi.HotKeywordsListener() {
            @Override
            public void onSuccess(List<HotKeyword> keywords) {
                if (CollectionUtils.isEmpty(hotKeywords)) {
                    hotKeywords = keywords;
                    refreshHotKeywords();
                } else {
                    hotKeywords = keywords;
                }
                hotKeywordCache.saveObject(hotKeywordCacheKey, hotKeywords);
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.e(error);
            }
        }, getRequestTag(), "2");
    }

    private void initListeners() {
        // 上传数据
        if (System.currentTimeMillis() - AppSettings.getInstance().getLastKeywordUploadTime() > 60 * 60 * 24 * 1000) {
            List<HotKeyword> keywords = SearchKeywordStats.getKeywords("2");
            if(CollectionUtils.isNotEmpty(keywords)) {
                uploadHotKeywords(keywords);
            }
        }

        // Hot keywords are fetched on every opening, whether or not an upload ran.
        fetchHotKeywords();

        keywordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                searchOnTextChange = false;
                // The tapped suggestion text fills the box without reopening suggestions, then
                // runs a full search.
                String keyword = (String) parent.getItemAtPosition(position);
                searchEditText.setText(keyword);
                search(keyword);
            }

        });

        clearImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Emptying the text fires the watcher, which hides the suggestion list; the
                // results and the no-data panel are then hidden and the result list emptied.
                searchEditText.setText("");
                resultLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                searchResults.clear();
                resultAdapter.setData(searchResults);
            }
        });

        searchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyword = searchEditText.getText().toString().trim();
                // Blank or whitespace-only input is ignored.
                if (!TextUtils.isEmpty(keyword)) {
                    clearImageView.setVisibility(View.VISIBLE);
                    search(keyword);
                }
            }
        });

        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers a search; returning false leaves the
                // event unconsumed for the EditText's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String keyword = searchEditText.getText().toString().trim();
                    clearImageView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(keyword)) {
                        search(keyword);
                    }
                }
                return false;
            }

        });

        goGameCenterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        searchEditText.addTextChangedListener(searchTextWatcher);

        cleanHistoryImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the stored history, then redraws, which hides the empty history panel.
                AppSettings.getInstance().clearSearchHistory();
                refreshSearchHistory();
            }
        });

    }

    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Any edit blanks the hint. The clear icon is INVISIBLE rather than GONE while the box
            // holds only whitespace, so the layout does not shift.
            searchEditText.setHint("");
            if (TextUtils.isEmpty(s.toString().trim())) {
                clearImageView.setVisibility(View.INVISIBLE);
            } else {
                clearImageView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSuggestions(s);
        }
    };

    /**
     * Runs after every text change. For typed text (flag true), it hides and empties the results
     * and asks GameSearchManager for suggestions with the true argument, showing the list only
     * when some come back. For programmatic text (flag false), it skips all that. The no-data
     * panel is hidden either way, and the flag is true on every exit.
     */
    private void updateSuggestions(Editable s) {
        noDataLayout.setVisibility(View.GONE);
        if (searchOnTextChange) {
            String key = s.toString().trim();
            if (TextUtils.isEmpty(key)){
                keywordLayout.setVisibility(View.GONE);
                return;
            }

            resultLayout.setVisibility(View.GONE);
            searchResults.clear();
            resultAdapter.setData(searchResults);

            // 搜索联想
            keywordSuggestions = (List<String>) GameSearchManager.getInstance().search(key, true, GameMode.MODE_OPEN_ROOM);
            if (CollectionUtils.isNotEmpty(keywordSuggestions)) {
                keywordLayout.setVisibility(View.VISIBLE);
                // The typed key is passed along with the suggestions.
                keywordAdapter.setData(keywordSuggestions, key);
            } else {
                keywordLayout.setVisibility(View.GONE);
            }
        }
        searchOnTextChange = true;
    }

    private void setupKeyboardListener() {
        rootView = findViewById(R.id.root_view);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Compares the window root height with this layout's height; a gap above 100
                // pixels counts as the soft keyboard being open.
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                if (heightDiff > 100) { // Value should be less than keyboard's height
                    keyboardShown = true;
                } else {
                    keyboardShown = false;
                }
            }
        });
    }

    /**
     * Shared entry for history, suggestion, icon and Enter searches.
     */
    private void search(String key) {
        searchAndShowResults(key, true);
    }

    /**
     * Hides suggestions. For a non-empty key, it records the key in history (redrawing the chips)
     * and in keyword stats, then runs the full search with the false argument in open-room mode.
     * Non-empty results show the list and dismiss the keyboard; no results show the no-data panel
     * and leave the keyboard up.
     */
    private void searchAndShowResults(String key, boolean isPredicted) {
        keywordLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(key)) {
            AppSettings.getInstance().addSearchHistory(key);
            refreshSearchHistory();

            SearchKeywordStats.addKeyword(key, "2");

            searchResults = (List<AppBean>) GameSearchManager.getInstance().search(key, false, GameMode.MODE_OPEN_ROOM);
            if (CollectionUtils.isNotEmpty(searchResults)) {
                resultLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                resultAdapter.setData(searchResults);
                AndroidInputBoard.dismissInputMethod(searchEditText);
            } else {
                resultLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sets the search screen's status bar colour once the base class's onPostCreate has run.
        setStatusBarTintResource(R.color.status_searchgame);
    }
}
