/*
 * Holds the five child views of the item_recom_friend layout, one CtSimpleDraweView and four
 * TextViews, under a RelativeLayout root. The inflate overloads build the tree and delegate to
 * bind. bind resolves each ID in order and constructs the binding only when all are found;
 * otherwise it throws an exception carrying the missing resource name.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

/**
 * @see {@link ItemRecomFriendBinding#inflate(LayoutInflater, ViewGroup, boolean)} to create.
 *
 */
public final class ItemRecomFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared and looked up as a TextView, so the view under btn_add_friend must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView btnAddFriend;

  @NonNull
  public final CtSimpleDraweView ivAvatar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRecomFrom;

  private ItemRecomFriendBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAddFriend,
      @NonNull CtSimpleDraweView ivAvatar, @NonNull TextView tvAge, @NonNull TextView tvNickName,
      @NonNull TextView tvRecomFrom) {
    this.rootView = rootView;
    this.btnAddFriend = btnAddFriend;
    this.ivAvatar = ivAvatar;
    this.tvAge = tvAge;
    this.tvNickName = tvNickName;
    this.tvRecomFrom = tvRecomFrom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecomFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecomFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout parameters; the attach flag is applied
    // afterwards, so a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.item_recom_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecomFriendBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Example: if tv_age is missing, btn_add_friend and iv_avatar resolve, id becomes tv_age, the
    // break skips tv_nick_name and tv_recom_from, and the exception names tv_age.
    missingId: {
      id = R.id.btn_add_friend;
      TextView btnAddFriend = rootView.findViewById(id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CtSimpleDraweView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_recom_from;
      TextView tvRecomFrom = rootView.findViewById(id);
      if (tvRecomFrom == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root type throws
      // ClassCastException even though every child was found.
      return new ItemRecomFriendBinding((RelativeLayout) rootView, btnAddFriend, ivAvatar, tvAge,
          tvNickName, tvRecomFrom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
