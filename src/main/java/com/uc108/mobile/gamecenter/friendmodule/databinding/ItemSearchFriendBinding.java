/*
 * Binds the item_search_friend layout, a RelativeLayout root with four TextViews and one
 * PortraitAndFrameView, to typed final fields. inflate creates the tree and defers to bind, which
 * resolves btn_add_friend, serchFriendPortraitAndFrameView, tv_nick_name, tv_paly_time and
 * tv_user_id in order. It returns a holder when all five exist, and otherwise throws naming the
 * first id that returned null.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.mobile.gamecenter.friendmodule.R;

public final class ItemSearchFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass under btn_add_friend satisfies bind.
   */
  @NonNull
  public final TextView btnAddFriend;

  @NonNull
  public final PortraitAndFrameView serchFriendPortraitAndFrameView;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPalyTime;

  @NonNull
  public final TextView tvUserId;

  private ItemSearchFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAddFriend,
      @NonNull PortraitAndFrameView serchFriendPortraitAndFrameView, @NonNull TextView tvNickName,
      @NonNull TextView tvPalyTime, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.btnAddFriend = btnAddFriend;
    this.serchFriendPortraitAndFrameView = serchFriendPortraitAndFrameView;
    this.tvNickName = tvNickName;
    this.tvPalyTime = tvPalyTime;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; addView below attaches the view
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if only tv_paly_time is missing, the first three lookups pass, the fourth breaks
    // out, and the message names tv_paly_time while tv_user_id goes unchecked.
    missingId: {
      id = R.id.btn_add_friend;
      TextView btnAddFriend = rootView.findViewById(id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.serchFriendPortraitAndFrameView;
      PortraitAndFrameView serchFriendPortraitAndFrameView = rootView.findViewById(id);
      if (serchFriendPortraitAndFrameView == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_paly_time;
      TextView tvPalyTime = rootView.findViewById(id);
      if (tvPalyTime == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new ItemSearchFriendBinding((RelativeLayout) rootView, btnAddFriend,
          serchFriendPortraitAndFrameView, tvNickName, tvPalyTime, tvUserId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
