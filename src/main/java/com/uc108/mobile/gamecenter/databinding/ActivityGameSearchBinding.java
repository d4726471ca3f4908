/*
 * Binds the game search layout, R.layout.activity_game_search, to typed fields for its search box,
 * history and hot-keyword areas, result lists and no-data area. The inflate overloads build the
 * tree and call bind, which resolves twenty required children by ID in a fixed order. bind throws
 * a NullPointerException naming the first one absent. The layout's root is stored twice: in the
 * private root field that getRoot returns and in the public rootView field, so both refer to the
 * same RelativeLayout. All field references are final.
 */
package com.uc108.mobile.gamecenter.databinding;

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

import com.cymevo.m.widgets.recyclerview.CustomRecyclerView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.FlowLayout;

public final class ActivityGameSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public rootView field below refers to the same object, because bind
   * passes the cast root for both.
   */
  private final RelativeLayout root;

  /**
   * Despite the tv suffix, bind casts this child to ImageView, so the layout must hold an
   * ImageView or subclass under this ID.
   */
  public final ImageView cleanHistoryTv;

  public final ImageView clearIv;

  public final RelativeLayout gameSearchHistoryRl;

  public final Button goGamecenterBtn;

  public final FlowLayout historyFlowlayout;

  public final FlowLayout hotKeywordsFlowlayout;

  public final RelativeLayout noDataRl;

  public final RelativeLayout rlGameHotKeywords;

  /**
   * Not a looked-up child: bind fills it from the root itself, so rootView and getRoot() are the
   * same view for every binding.
   */
  public final RelativeLayout rootView;

  public final EditText searchEt;

  public final LinearLayout searchGameResultLl;

  /**
   * Holds a CustomRecyclerView even though the name ends in Lv; searchKeyLv, by contrast, is a
   * ListView.
   */
  public final CustomRecyclerView searchGameResultLv;

  public final ImageView searchIv;

  public final LinearLayout searchKeyLl;

  public final ListView searchKeyLv;

  public final RelativeLayout toolbarRl;

  public final TextView tvHotSearch;

  public final TextView tvNoData;

  /**
   * The three line views are kept as plain View with no cast in bind, so any widget class under
   * their IDs is accepted.
   */
  public final View viewGrayLine;

  public final View viewLine;

  public final View viewLine2;

  private ActivityGameSearchBinding(RelativeLayout root, ImageView cleanHistoryTv,
      ImageView clearIv, RelativeLayout gameSearchHistoryRl,
      Button goGamecenterBtn, FlowLayout historyFlowlayout,
      FlowLayout hotKeywordsFlowlayout, RelativeLayout noDataRl,
      RelativeLayout rlGameHotKeywords, RelativeLayout rootView,
      EditText searchEt, LinearLayout searchGameResultLl,
      CustomRecyclerView searchGameResultLv, ImageView searchIv,
      LinearLayout searchKeyLl, ListView searchKeyLv,
      RelativeLayout toolbarRl, TextView tvHotSearch, TextView tvNoData,
      View viewGrayLine, View viewLine, View viewLine2) {
    this.root = root;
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
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates detached: parent is null and attachToParent is false, so the root gets no parent
   * layout params.
   */
  public static ActivityGameSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGameSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the inflater returns the layout's own root, which
    // bind needs to cast to RelativeLayout; attachment, if requested, is done by addView next.
    View root = inflater.inflate(R.layout.activity_game_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses rootView.findViewById, which also matches the root itself, and each result is
   * cast to the field's type. The labeled block is left early on the first null, so reaching the
   * end of the block means every argument passed to the constructor is non-null.
   */
  public static ActivityGameSearchBinding bind(View rootView) {
    int id;
    missingId: {
      // id is updated ahead of each search so that, once the block is left by break, it still
      // identifies which view was absent.
      id = R.id.clean_history_tv;
      ImageView cleanHistoryTv = (ImageView) rootView.findViewById(id);
      if (cleanHistoryTv == null) {
        break missingId;
      }

      id = R.id.clear_iv;
      ImageView clearIv = (ImageView) rootView.findViewById(id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.game_search_history_rl;
      RelativeLayout gameSearchHistoryRl = (RelativeLayout) rootView.findViewById(id);
      if (gameSearchHistoryRl == null) {
        break missingId;
      }

      id = R.id.go_gamecenter_btn;
      Button goGamecenterBtn = (Button) rootView.findViewById(id);
      if (goGamecenterBtn == null) {
        break missingId;
      }

      id = R.id.history_flowlayout;
      FlowLayout historyFlowlayout = (FlowLayout) rootView.findViewById(id);
      if (historyFlowlayout == null) {
        break missingId;
      }

      id = R.id.hot_keywords_flowlayout;
      FlowLayout hotKeywordsFlowlayout = (FlowLayout) rootView.findViewById(id);
      if (hotKeywordsFlowlayout == null) {
        break missingId;
      }

      id = R.id.no_data_rl;
      RelativeLayout noDataRl = (RelativeLayout) rootView.findViewById(id);
      if (noDataRl == null) {
        break missingId;
      }

      id = R.id.rl_game_hot_keywords;
      RelativeLayout rlGameHotKeywords = (RelativeLayout) rootView.findViewById(id);
      if (rlGameHotKeywords == null) {
        break missingId;
      }

      // The layout's root view also backs the public rootView field.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.search_et;
      EditText searchEt = (EditText) rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_game_result_ll;
      LinearLayout searchGameResultLl = (LinearLayout) rootView.findViewById(id);
      if (searchGameResultLl == null) {
        break missingId;
      }

      id = R.id.search_game_result_lv;
      CustomRecyclerView searchGameResultLv = (CustomRecyclerView) rootView.findViewById(id);
      if (searchGameResultLv == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = (ImageView) rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.search_key_ll;
      LinearLayout searchKeyLl = (LinearLayout) rootView.findViewById(id);
      if (searchKeyLl == null) {
        break missingId;
      }

      id = R.id.search_key_lv;
      ListView searchKeyLv = (ListView) rootView.findViewById(id);
      if (searchKeyLv == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = (RelativeLayout) rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_hot_search;
      TextView tvHotSearch = (TextView) rootView.findViewById(id);
      if (tvHotSearch == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = (TextView) rootView.findViewById(id);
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

      // The ID here is view_line_2 while the field is viewLine2; a missing view is reported under
      // the view_line_2 resource name.
      id = R.id.view_line_2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameters; several share a type
      // (RelativeLayout, View, ImageView), so a swap here would still compile and bind the wrong
      // views.
      return new ActivityGameSearchBinding((RelativeLayout) rootView, cleanHistoryTv, clearIv,
          gameSearchHistoryRl, goGamecenterBtn, historyFlowlayout, hotKeywordsFlowlayout, noDataRl,
          rlGameHotKeywords, rootView1, searchEt, searchGameResultLl, searchGameResultLv, searchIv,
          searchKeyLl, searchKeyLv, toolbarRl, tvHotSearch, tvNoData, viewGrayLine, viewLine,
          viewLine2);
    }
    // Example: if search_key_lv is missing, the thirteen earlier lookups succeed, id is left at
    // R.id.search_key_lv, and the exception text is the prefix followed by a name ending in
    // id/search_key_lv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
