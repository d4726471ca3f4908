/*
 * Binds the item_fellow_play_game layout, a LinearLayout root holding a TextView and a
 * CtSimpleDraweView, which bind finds by id after either inflate overload has inflated the layout.
 * A missing view makes bind throw a NullPointerException naming its id instead of returning a
 * partial binding.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class ItemFellowPlayGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gameNameTv;

  @NonNull
  public final CtSimpleDraweView ivIcon;

  private ItemFellowPlayGameBinding(@NonNull LinearLayout rootView, @NonNull TextView gameNameTv,
      @NonNull CtSimpleDraweView ivIcon) {
    this.rootView = rootView;
    this.gameNameTv = gameNameTv;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFellowPlayGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFellowPlayGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the result is the layout's own root; parent only supplies
    // LayoutParams, and addView below does the attaching.
    View root = inflater.inflate(R.layout.item_fellow_play_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFellowPlayGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // game_name_tv is checked first, so if both views are missing the message names game_name_tv,
    // not iv_icon.
    missingId: {
      id = R.id.game_name_tv;
      TextView gameNameTv = rootView.findViewById(id);
      if (gameNameTv == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      CtSimpleDraweView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ItemFellowPlayGameBinding((LinearLayout) rootView, gameNameTv, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
