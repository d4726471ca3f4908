/*
 * Binds item_friend_game_list: a RelativeLayout root with a Button, three TextViews, a
 * CtSimpleDraweView and an inner RelativeLayout, each found by id. inflate always inflates
 * detached, attaches by hand if asked, and passes the root to bind. bind checks the six ids in a
 * fixed order and constructs the binding only after all are found. Otherwise it throws a
 * NullPointerException with the name of the first missing id.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class ItemFriendGameListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTry;

  @NonNull
  public final TextView gameSizeTv;

  @NonNull
  public final TextView gameVersionTv;

  @NonNull
  public final CtSimpleDraweView ivIcon;

  /**
   * Found by the id relativeLayout, so it is held apart from rootView even though both are
   * RelativeLayouts; findViewById also matches rootView itself if the root carries that id.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvName;

  private ItemFriendGameListBinding(@NonNull RelativeLayout rootView, @NonNull Button btnTry,
      @NonNull TextView gameSizeTv, @NonNull TextView gameVersionTv,
      @NonNull CtSimpleDraweView ivIcon, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnTry = btnTry;
    this.gameSizeTv = gameSizeTv;
    this.gameVersionTv = gameVersionTv;
    this.ivIcon = ivIcon;
    this.relativeLayout = relativeLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_friend_game_list, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendGameListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_try;
      Button btnTry = rootView.findViewById(id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.game_size_tv;
      TextView gameSizeTv = rootView.findViewById(id);
      if (gameSizeTv == null) {
        break missingId;
      }

      id = R.id.game_version_tv;
      TextView gameVersionTv = rootView.findViewById(id);
      if (gameVersionTv == null) {
        break missingId;
      }

      // Uses the same id name as iv_icon in item_fellow_play_game. R.id entries are shared across
      // layouts, but each bind searches only its own rootView, so the two lookups never cross.
      id = R.id.iv_icon;
      CtSimpleDraweView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all six views are found; the cast requires a RelativeLayout root.
      return new ItemFriendGameListBinding((RelativeLayout) rootView, btnTry, gameSizeTv,
          gameVersionTv, ivIcon, relativeLayout, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
