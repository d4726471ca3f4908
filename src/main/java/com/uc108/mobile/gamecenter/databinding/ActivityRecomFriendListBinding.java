/*
 * Binds the recommended-friend list screen: a RelativeLayout root, a pull-to-refresh list and a
 * toolbar container. The inflate overloads build the tree and pass it to bind, which looks up both
 * children by ID and throws with the resource name of the first one missing.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.gamecenter.R;

public final class ActivityRecomFriendListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullToRefreshListView ptrlvRecomFriend;

  @NonNull
  public final RelativeLayout toolbarRl;

  private ActivityRecomFriendListBinding(@NonNull RelativeLayout rootView,
      @NonNull PullToRefreshListView ptrlvRecomFriend, @NonNull RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.ptrlvRecomFriend = ptrlvRecomFriend;
    this.toolbarRl = toolbarRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecomFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecomFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root; attaching happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_recom_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecomFriendListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // The list is checked before the toolbar, so if both are missing the exception names
    // ptrlv_recom_friend; a break skips the return and jumps to the throw.
    missingId: {
      id = R.id.ptrlv_recom_friend;
      PullToRefreshListView ptrlvRecomFriend = rootView.findViewById(id);
      if (ptrlvRecomFriend == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      // The cast is unchecked and comes after both lookups, so a root of another type throws
      // ClassCastException only once both views are found.
      return new ActivityRecomFriendListBinding((RelativeLayout) rootView, ptrlvRecomFriend,
          toolbarRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
