/*
 * Wraps the views of the fragment_game_center resource. inflate creates the tree, and bind
 * collects thirteen views: the root itself plus twelve descendants found by id, covering a search
 * bar, a city selector, a game-management button, a ViewPagerFixed with its CustomPageIndicator,
 * an EmptyView and a count label. Lookups run one by one and stop at the first absent id, which
 * bind reports in a NullPointerException. Only when all twelve succeed does it call the private
 * constructor, and the final fields keep the same views for the binding's lifetime.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.CustomPageIndicator;
import com.uc108.mobile.gamecenter.widget.ViewPagerFixed;

public final class FragmentGameCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityGameCenter;

  @NonNull
  public final RelativeLayout citySelectRl;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView gameManageIv;

  @NonNull
  public final RelativeLayout gameManageRl;

  @NonNull
  public final ViewPagerFixed gamesVp;

  @NonNull
  public final CustomPageIndicator indicator;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout recomGameLl;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSearchKey;

  @NonNull
  public final View viewTopLine;

  private FragmentGameCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityGameCenter, @NonNull RelativeLayout citySelectRl,
      @NonNull EmptyView emptyView, @NonNull ImageView gameManageIv,
      @NonNull RelativeLayout gameManageRl, @NonNull ViewPagerFixed gamesVp,
      @NonNull CustomPageIndicator indicator, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout recomGameLl, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView tvCount, @NonNull TextView tvSearchKey, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.activityGameCenter = activityGameCenter;
    this.citySelectRl = citySelectRl;
    this.emptyView = emptyView;
    this.gameManageIv = gameManageIv;
    this.gameManageRl = gameManageRl;
    this.gamesVp = gamesVp;
    this.indicator = indicator;
    this.llSearch = llSearch;
    this.recomGameLl = recomGameLl;
    this.toolbarRl = toolbarRl;
    this.tvCount = tvCount;
    this.tvSearchKey = tvSearchKey;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that attach the root themselves. It never touches a parent, so
    // the parent null rule of the three-argument form does not arise.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameCenterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      // The root is cast before any lookup, so a top element that is not a RelativeLayout throws
      // ClassCastException even when every id is present.
      RelativeLayout activityGameCenter = (RelativeLayout) rootView;

      id = R.id.city_select_rl;
      RelativeLayout citySelectRl = rootView.findViewById(id);
      if (citySelectRl == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Ids such as empty_view and toolbar_rl are shared R.id constants, but the search only
      // covers rootView and its descendants. A match therefore comes from this layout's tree.
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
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

      id = R.id.games_vp;
      ViewPagerFixed gamesVp = rootView.findViewById(id);
      if (gamesVp == null) {
        break missingId;
      }

      id = R.id.indicator;
      CustomPageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recom_game_ll;
      LinearLayout recomGameLl = rootView.findViewById(id);
      if (recomGameLl == null) {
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

      id = R.id.tv_search_key;
      TextView tvSearchKey = rootView.findViewById(id);
      if (tvSearchKey == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = rootView.findViewById(id);
      if (viewTopLine == null) {
        break missingId;
      }

      return new FragmentGameCenterBinding((RelativeLayout) rootView, activityGameCenter,
          citySelectRl, emptyView, gameManageIv, gameManageRl, gamesVp, indicator, llSearch,
          recomGameLl, toolbarRl, tvCount, tvSearchKey, viewTopLine);
    }
    // With city_select_rl through games_vp present but indicator absent, the break leaves id at
    // R.id.indicator and the message names that resource. Later ids such as ll_search are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
