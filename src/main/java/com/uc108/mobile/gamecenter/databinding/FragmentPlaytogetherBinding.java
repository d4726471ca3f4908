/*
 * Holds typed references to the views of the fragment_playtogether layout so callers need not look
 * each one up by id. Either inflate overload creates the layout and hands its root to bind. bind
 * looks up nineteen child ids in a fixed order and passes them, with the root cast to
 * RelativeLayout, to the private constructor. Instances come only from bind, so each public field
 * is set once and points into the same view tree.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.CustomPageIndicator;
import com.uc108.mobile.gamecenter.widget.scrollvp.ObservableScrollView;

public final class FragmentPlaytogetherBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and exposed only through getRoot, which narrows
   * the return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyview;

  @NonNull
  public final ImageView gameManageIv;

  @NonNull
  public final RelativeLayout gameManageRl;

  @NonNull
  public final CustomPageIndicator indicator;

  @NonNull
  public final LinearLayout llEnterRoom;

  @NonNull
  public final LinearLayout llEnterRoomTop;

  @NonNull
  public final LinearLayout llMyPlayHistory;

  @NonNull
  public final LinearLayout llMyPlayHistoryTop;

  @NonNull
  public final LinearLayout llSearchGame;

  @NonNull
  public final LinearLayout llSearchTop;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final PullToRefreshScrollView lvGame;

  @NonNull
  public final ObservableScrollView observableScroll;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSearchGame;

  @NonNull
  public final View viewStatusBar;

  /**
   * Private, so bind is the only way to build a binding; this constructor just stores the views
   * bind already found and checks nothing itself.
   */
  private FragmentPlaytogetherBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyview, @NonNull ImageView gameManageIv,
      @NonNull RelativeLayout gameManageRl, @NonNull CustomPageIndicator indicator,
      @NonNull LinearLayout llEnterRoom, @NonNull LinearLayout llEnterRoomTop,
      @NonNull LinearLayout llMyPlayHistory, @NonNull LinearLayout llMyPlayHistoryTop,
      @NonNull LinearLayout llSearchGame, @NonNull LinearLayout llSearchTop,
      @NonNull LinearLayout llTopBar, @NonNull PullToRefreshScrollView lvGame,
      @NonNull ObservableScrollView observableScroll, @NonNull ViewPager pager,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout toolbarRl, @NonNull TextView tvCount,
      @NonNull TextView tvSearchGame, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.emptyview = emptyview;
    this.gameManageIv = gameManageIv;
    this.gameManageRl = gameManageRl;
    this.indicator = indicator;
    this.llEnterRoom = llEnterRoom;
    this.llEnterRoomTop = llEnterRoomTop;
    this.llMyPlayHistory = llMyPlayHistory;
    this.llMyPlayHistoryTop = llMyPlayHistoryTop;
    this.llSearchGame = llSearchGame;
    this.llSearchTop = llSearchTop;
    this.llTopBar = llTopBar;
    this.lvGame = lvGame;
    this.observableScroll = observableScroll;
    this.pager = pager;
    this.rlTop = rlTop;
    this.toolbarRl = toolbarRl;
    this.tvCount = tvCount;
    this.tvSearchGame = tvSearchGame;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Returns the same root that bind received, so anything done with it affects the views these
   * fields point at.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes get no parent to
   * resolve against; the caller must place the view.
   */
  @NonNull
  public static FragmentPlaytogetherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaytogetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout's own root rather
    // than the parent. parent still supplies layout parameters, and the view is added by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_playtogether, parent, false);
    // Attaching needs a non-null parent here. The view is added before bind runs, so a failed
    // lookup leaves it already inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout. The root must be a RelativeLayout, or the cast at
   * the end throws ClassCastException.
   */
  @NonNull
  public static FragmentPlaytogetherBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups stop at the first miss, so only that id is reported. Example: if emptyview and
    // game_manage_iv are found but game_manage_rl is not, id still holds R.id.game_manage_rl when
    // the block is left, and the exception names that entry. The ids after it are never checked.
    missingId: {
      id = R.id.emptyview;
      EmptyView emptyview = rootView.findViewById(id);
      if (emptyview == null) {
        break missingId;
      }

      id = R.id.game_manage_iv;
      ImageView gameManageIv = rootView.findViewById(id);
      if (gameManageIv == null) {
        break missingId;
      }

      id = R.id.game_manage_rl;
      RelativeLayout gameManageRl = rootView.findViewById(id);
      if (gameManageRl == null) {
        break missingId;
      }

      id = R.id.indicator;
      CustomPageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ll_enter_room;
      LinearLayout llEnterRoom = rootView.findViewById(id);
      if (llEnterRoom == null) {
        break missingId;
      }

      id = R.id.ll_enter_room_top;
      LinearLayout llEnterRoomTop = rootView.findViewById(id);
      if (llEnterRoomTop == null) {
        break missingId;
      }

      id = R.id.ll_my_play_history;
      LinearLayout llMyPlayHistory = rootView.findViewById(id);
      if (llMyPlayHistory == null) {
        break missingId;
      }

      id = R.id.ll_my_play_history_top;
      LinearLayout llMyPlayHistoryTop = rootView.findViewById(id);
      if (llMyPlayHistoryTop == null) {
        break missingId;
      }

      id = R.id.ll_search_game;
      LinearLayout llSearchGame = rootView.findViewById(id);
      if (llSearchGame == null) {
        break missingId;
      }

      id = R.id.ll_search_top;
      LinearLayout llSearchTop = rootView.findViewById(id);
      if (llSearchTop == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      LinearLayout llTopBar = rootView.findViewById(id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.lv_game;
      PullToRefreshScrollView lvGame = rootView.findViewById(id);
      if (lvGame == null) {
        break missingId;
      }

      id = R.id.observable_scroll;
      ObservableScrollView observableScroll = rootView.findViewById(id);
      if (observableScroll == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_search_game;
      TextView tvSearchGame = rootView.findViewById(id);
      if (tvSearchGame == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root is cast rather than looked up
      // because it is the view passed in.
      return new FragmentPlaytogetherBinding((RelativeLayout) rootView, emptyview, gameManageIv,
          gameManageRl, indicator, llEnterRoom, llEnterRoomTop, llMyPlayHistory,
          llMyPlayHistoryTop, llSearchGame, llSearchTop, llTopBar, lvGame, observableScroll, pager,
          rlTop, toolbarRl, tvCount, tvSearchGame, viewStatusBar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
