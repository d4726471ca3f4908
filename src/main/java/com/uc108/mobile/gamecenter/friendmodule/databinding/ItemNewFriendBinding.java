/*
 * Binds the item_new_friend layout, a RelativeLayout root with five TextViews and one
 * PortraitAndFrameView, to typed final fields. inflate builds the view tree and passes it to bind.
 * bind looks up btn_accept_friend, newFriendPortraitAndFrameView, tv_add_accepted, tv_add_message,
 * tv_flower and tv_nick_name in that order. It returns a holder only when all six are found;
 * otherwise a NullPointerException names the first id that came back null.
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

public final class ItemNewFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass under btn_accept_friend satisfies bind.
   */
  @NonNull
  public final TextView btnAcceptFriend;

  @NonNull
  public final PortraitAndFrameView newFriendPortraitAndFrameView;

  @NonNull
  public final TextView tvAddAccepted;

  @NonNull
  public final TextView tvAddMessage;

  @NonNull
  public final TextView tvFlower;

  @NonNull
  public final TextView tvNickName;

  private ItemNewFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAcceptFriend,
      @NonNull PortraitAndFrameView newFriendPortraitAndFrameView,
      @NonNull TextView tvAddAccepted, @NonNull TextView tvAddMessage, @NonNull TextView tvFlower,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.btnAcceptFriend = btnAcceptFriend;
    this.newFriendPortraitAndFrameView = newFriendPortraitAndFrameView;
    this.tvAddAccepted = tvAddAccepted;
    this.tvAddMessage = tvAddMessage;
    this.tvFlower = tvFlower;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; addView below attaches the view
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: a row layout lacking tv_flower passes the first four lookups and breaks at the
    // fifth, so the message names the tv_flower resource and tv_nick_name is never checked.
    missingId: {
      id = R.id.btn_accept_friend;
      TextView btnAcceptFriend = rootView.findViewById(id);
      if (btnAcceptFriend == null) {
        break missingId;
      }

      id = R.id.newFriendPortraitAndFrameView;
      PortraitAndFrameView newFriendPortraitAndFrameView = rootView.findViewById(id);
      if (newFriendPortraitAndFrameView == null) {
        break missingId;
      }

      id = R.id.tv_add_accepted;
      TextView tvAddAccepted = rootView.findViewById(id);
      if (tvAddAccepted == null) {
        break missingId;
      }

      id = R.id.tv_add_message;
      TextView tvAddMessage = rootView.findViewById(id);
      if (tvAddMessage == null) {
        break missingId;
      }

      id = R.id.tv_flower;
      TextView tvFlower = rootView.findViewById(id);
      if (tvFlower == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // The cast happens last, after all six lookups, so a wrong root type is reported only when
      // every child exists.
      return new ItemNewFriendBinding((RelativeLayout) rootView, btnAcceptFriend,
          newFriendPortraitAndFrameView, tvAddAccepted, tvAddMessage, tvFlower, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
