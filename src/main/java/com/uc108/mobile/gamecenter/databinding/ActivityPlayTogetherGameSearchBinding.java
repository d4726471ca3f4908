/*
 * Binds the views of the game-search screen to typed fields: the search box and its icons, the
 * history and hot-keyword flow layouts, the keyword and result lists, the no-data panel and
 * several divider views. The inflate overloads build the tree and pass it to bind, which looks up
 * nineteen children by ID in a fixed order and throws on the first one missing, naming its
 * resource. The root is stored twice, privately for getRoot and publicly as rootView, and both
 * fields refer to the same object.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.FlowLayout;

public final class ActivityPlayTogetherGameSearchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final ImageView cleanHistoryTv;

    @NonNull
    public final ImageView clearIv;

    @NonNull
    public final RelativeLayout gameSearchHistoryRl;

    @NonNull
    public final Button goGamecenterBtn;

    @NonNull
    public final FlowLayout historyFlowlayout;

    @NonNull
    public final FlowLayout hotKeywordsFlowlayout;

    @NonNull
    public final RelativeLayout noDataRl;

    @NonNull
    public final RelativeLayout rlGameHotKeywords;

    /**
     * Not a child lookup: bind fills this with the root cast to RelativeLayout, so it is the same
     * object getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final LinearLayout searchGameResultLl;

    @NonNull
    public final ListView searchGameResultLv;

    @NonNull
    public final ImageView searchIv;

    @NonNull
    public final LinearLayout searchKeyLl;

    @NonNull
    public final ListView searchKeyLv;

    @NonNull
    public final RelativeLayout toolbarRl;

    @NonNull
    public final TextView tvHotSearch;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final View viewGrayLine;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewLine2;

    /**
     * Arguments are positional, so the call in bind must follow this order exactly; swapping two
     * of the same type, such as the three plain View dividers or the two ListViews, still compiles
     * but puts the wrong view in a field.
     */
    private ActivityPlayTogetherGameSearchBinding(@NonNull RelativeLayout rootView_,
            @NonNull ImageView cleanHistoryTv, @NonNull ImageView clearIv,
            @NonNull RelativeLayout gameSearchHistoryRl, @NonNull Button goGamecenterBtn,
            @NonNull FlowLayout historyFlowlayout, @NonNull FlowLayout hotKeywordsFlowlayout,
            @NonNull RelativeLayout noDataRl, @NonNull RelativeLayout rlGameHotKeywords,
            @NonNull RelativeLayout rootView,
            @NonNull EditText searchEt, @NonNull LinearLayout searchGameResultLl,
            @NonNull ListView searchGameResultLv, @NonNull ImageView searchIv,
            @NonNull LinearLayout searchKeyLl, @NonNull ListView searchKeyLv,
            @NonNull RelativeLayout toolbarRl, @NonNull TextView tvHotSearch,
            @NonNull TextView tvNoData, @NonNull View viewGrayLine, @NonNull View viewLine, @NonNull View viewLine2) {
        this.rootView_ = rootView_;
        this.cleanHistoryTv = cleanHistoryTv;
        this.clearIv = clearIv;
        this.gameSearchHistoryRl = gameSearchHistoryRl;
        this.goGamecenterBtn = goGamecenterBtn;
        this.historyFlowlayout = historyFlowlayout;
        this.hotKeywordsFlowlayout = hotKeywordsFlowlayout;
        this.noDataRl = noDataRl;
        this.rlGameHotKeywords = rlGameHotKeywords;
        this.rootView = rootView;
        this.searchEt = searchEt;
        this.searchGameResultLl = searchGameResultLl;
        this.searchGameResultLv = searchGameResultLv;
        this.searchIv = searchIv;
        this.searchKeyLl = searchKeyLl;
        this.searchKeyLv = searchKeyLv;
        this.toolbarRl = toolbarRl;
        this.tvHotSearch = tvHotSearch;
        this.tvNoData = tvNoData;
        this.viewGrayLine = viewGrayLine;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;

    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the private copy of the root; the public rootView field holds the same object,
        // so callers may use either.
        return rootView_;
    }

    @NonNull
    public static ActivityPlayTogetherGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayTogetherGameSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is always the layout root; the parent only
        // shapes layout params, and attaching is left to addView below, which requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_play_together_game_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayTogetherGameSearchBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one that was not found.
        int id;
        // Every failed lookup breaks to the throw after this block and skips the return; id then
        // holds the first missing view's ID. Lookups run in the order below, so if search_et and
        // tv_no_data are both absent the message names search_et.
        missingId: {
            // id is set before each lookup so that a break always leaves it pointing at the view
            // just searched for.
            id = R.id.clean_history_tv;
            ImageView cleanHistoryTv = rootView.findViewById(id);
            if (cleanHistoryTv == null) {
                break missingId;
            }

            id = R.id.clear_iv;
            ImageView clearIv = rootView.findViewById(id);
            if (clearIv == null) {
                break missingId;
            }

            id = R.id.game_search_history_rl;
            RelativeLayout gameSearchHistoryRl = rootView.findViewById(id);
            if (gameSearchHistoryRl == null) {
                break missingId;
            }

            id = R.id.go_gamecenter_btn;
            Button goGamecenterBtn = rootView.findViewById(id);
            if (goGamecenterBtn == null) {
                break missingId;
            }

            id = R.id.history_flowlayout;
            FlowLayout historyFlowlayout = rootView.findViewById(id);
            if (historyFlowlayout == null) {
                break missingId;
            }

            id = R.id.hot_keywords_flowlayout;
            FlowLayout hotKeywordsFlowlayout = rootView.findViewById(id);
            if (hotKeywordsFlowlayout == null) {
                break missingId;
            }

            id = R.id.no_data_rl;
            RelativeLayout noDataRl = rootView.findViewById(id);
            if (noDataRl == null) {
                break missingId;
            }

            id = R.id.rl_game_hot_keywords;
            RelativeLayout rlGameHotKeywords = rootView.findViewById(id);
            if (rlGameHotKeywords == null) {
                break missingId;
            }

            // The root is cast only after the first eight lookups, so a root of the wrong type
            // with one of those views missing ends in the missing-view exception, and otherwise in
            // ClassCastException at this line.
            RelativeLayout rootView_Scope = (RelativeLayout) rootView;

            id = R.id.search_et;
            EditText searchEt = rootView.findViewById(id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.search_game_result_ll;
            LinearLayout searchGameResultLl = rootView.findViewById(id);
            if (searchGameResultLl == null) {
                break missingId;
            }

            id = R.id.search_game_result_lv;
            ListView searchGameResultLv = rootView.findViewById(id);
            if (searchGameResultLv == null) {
                break missingId;
            }

            id = R.id.search_iv;
            ImageView searchIv = rootView.findViewById(id);
            if (searchIv == null) {
                break missingId;
            }

            id = R.id.search_key_ll;
            LinearLayout searchKeyLl = rootView.findViewById(id);
            if (searchKeyLl == null) {
                break missingId;
            }

            id = R.id.search_key_lv;
            ListView searchKeyLv = rootView.findViewById(id);
            if (searchKeyLv == null) {
                break missingId;
            }

            id = R.id.toolbar_rl;
            RelativeLayout toolbarRl = rootView.findViewById(id);
            if (toolbarRl == null) {
                break missingId;
            }

            id = R.id.tv_hot_search;
            TextView tvHotSearch = rootView.findViewById(id);
            if (tvHotSearch == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView tvNoData = rootView.findViewById(id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.view_gray_line;
            View viewGrayLine = rootView.findViewById(id);
            if (viewGrayLine == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_line_2;
            View viewLine2 = rootView.findViewById(id);
            if (viewLine2 == null) {
                break missingId;
            }

            // The first argument casts the root again and yields the same object as
            // rootView_Scope, so rootView_ and rootView end up identical.
            return new ActivityPlayTogetherGameSearchBinding((RelativeLayout) rootView, cleanHistoryTv,
                    clearIv, gameSearchHistoryRl, goGamecenterBtn, historyFlowlayout, hotKeywordsFlowlayout,
                    noDataRl, rlGameHotKeywords, rootView_Scope, searchEt, searchGameResultLl,
                    searchGameResultLv, searchIv, searchKeyLl, searchKeyLv, toolbarRl, tvHotSearch, tvNoData,
                    viewGrayLine, viewLine, viewLine2);
        }
        // Converts the failing numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
