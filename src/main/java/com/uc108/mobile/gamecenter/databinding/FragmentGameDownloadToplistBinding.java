/*
 * Wraps the views of the fragment_game_download_toplist resource. inflate builds the tree, and
 * bind gathers the RelativeLayout root, reused as activityGameDownloadTop, together with nine
 * descendants found by id. These include a PullToRefreshScrollListenerListView, an EmptyView, a
 * search row and a game-management button. Lookup follows field order and aborts with a
 * NullPointerException naming the first absent id, so callers get either a complete binding or
 * none. The fields are final and public, and getRoot exposes the same root that bind received.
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
import com.uc108.mobile.gamecenter.widget.PullToRefreshScrollListenerListView;

public final class FragmentGameDownloadToplistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityGameDownloadTop;

  @NonNull
  public final RelativeLayout citySelectRl;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView gameManageIv;

  @NonNull
  public final RelativeLayout gameManageRl;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final PullToRefreshScrollListenerListView ptrlvGameDownloadTop;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSearchKey;

  private FragmentGameDownloadToplistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityGameDownloadTop, @NonNull RelativeLayout citySelectRl,
      @NonNull EmptyView emptyView, @NonNull ImageView gameManageIv,
      @NonNull RelativeLayout gameManageRl, @NonNull LinearLayout llSearch,
      @NonNull PullToRefreshScrollListenerListView ptrlvGameDownloadTop,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView tvCount,
      @NonNull TextView tvSearchKey) {
    this.rootView = rootView;
    this.activityGameDownloadTop = activityGameDownloadTop;
    this.citySelectRl = citySelectRl;
    this.emptyView = emptyView;
    this.gameManageIv = gameManageIv;
    this.gameManageRl = gameManageRl;
    this.llSearch = llSearch;
    this.ptrlvGameDownloadTop = ptrlvGameDownloadTop;
    this.toolbarRl = toolbarRl;
    this.tvCount = tvCount;
    this.tvSearchKey = tvSearchKey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameDownloadToplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameDownloadToplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends layout params to the root. If attachToParent is true it must
    // be non-null, since addView is then called on it; if false, the root is returned detached for
    // the caller to add.
    View root = inflater.inflate(R.layout.fragment_game_download_toplist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameDownloadToplistBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      // Casting here, before the first lookup, means a wrong root type fails with
      // ClassCastException before any missing-id check can run.
      RelativeLayout activityGameDownloadTop = (RelativeLayout) rootView;

      id = R.id.city_select_rl;
      RelativeLayout citySelectRl = rootView.findViewById(id);
      if (citySelectRl == null) {
        break missingId;
      }

      id = R.id.empty_view;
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

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ptrlv_game_download_top;
      // The generic findViewById result is cast to the declared local type at this assignment,
      // which is where a class mismatch would surface.
      PullToRefreshScrollListenerListView ptrlvGameDownloadTop = rootView.findViewById(id);
      if (ptrlvGameDownloadTop == null) {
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

      return new FragmentGameDownloadToplistBinding((RelativeLayout) rootView,
          activityGameDownloadTop, citySelectRl, emptyView, gameManageIv, gameManageRl, llSearch,
          ptrlvGameDownloadTop, toolbarRl, tvCount, tvSearchKey);
    }
    // The name comes from the rootView's Resources, so the message shows the resource entry for
    // id. For example, it shows tv_search_key when that is the only absent view, since every
    // earlier lookup then passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
