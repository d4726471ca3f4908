/*
 * Gives typed access to the activity_friend_game layout, whose root is a SlidingFinishRLView
 * holding an EmptyView, a CustomRecyclerView and a RelativeLayout toolbar. inflate builds the tree
 * and passes its root to bind. bind looks up three children by id and throws on the first one
 * missing. The root is reachable both through getRoot and through sildingFinishRl, which bind
 * fills with the same object.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymevo.m.widgets.recyclerview.CustomRecyclerView;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.basecontent.widget.SlidingFinishRLView;
import com.uc108.mobile.gamecenter.R;

public final class ActivityFriendGameBinding implements ViewBinding {
  @NonNull
  private final SlidingFinishRLView rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final CustomRecyclerView lvAllGame;

  /**
   * Same object as rootView; bind takes the root itself for this field and does no lookup for it.
   */
  @NonNull
  public final SlidingFinishRLView sildingFinishRl;

  @NonNull
  public final RelativeLayout toolbarRl;

  /**
   * Private, so instances come only from bind, after the three child lookups have succeeded.
   */
  private ActivityFriendGameBinding(@NonNull SlidingFinishRLView rootView,
      @NonNull EmptyView emptyView, @NonNull CustomRecyclerView lvAllGame,
      @NonNull SlidingFinishRLView sildingFinishRl, @NonNull RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.lvAllGame = lvAllGame;
    this.sildingFinishRl = sildingFinishRl;
    this.toolbarRl = toolbarRl;
  }

  @Override
  @NonNull
  public SlidingFinishRLView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the SlidingFinishRLView root.
    View root = inflater.inflate(R.layout.activity_friend_game, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendGameBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id still naming the view that was missing.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.lv_all_game;
      CustomRecyclerView lvAllGame = rootView.findViewById(id);
      if (lvAllGame == null) {
        break missingId;
      }

      // The cast comes after the empty_view and lv_all_game checks but before the toolbar_rl
      // check. A root of another type throws ClassCastException here, even when toolbar_rl is also
      // missing.
      SlidingFinishRLView slidingFinishRl = (SlidingFinishRLView) rootView;

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      // rootView and sildingFinishRl receive the same view.
      return new ActivityFriendGameBinding((SlidingFinishRLView) rootView, emptyView, lvAllGame,
          slidingFinishRl, toolbarRl);
    }
    // Reports the first missing id: empty_view, then lv_all_game, then toolbar_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
