/*
 * Holds typed references to the nine views of the item_select_game layout, so callers reach them
 * without repeated id lookups. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up each child by id in a fixed order. It then either builds the holder through the
 * private constructor or throws, naming the first id it could not find. The root must be a
 * RelativeLayout, and getRoot returns that same object.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class ItemSelectGameBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View emptyView;

  public final ImageView ivWeixin;

  public final LinearLayout llPlayerAndCost;

  public final CtSimpleDraweView logoIv;

  public final RelativeLayout rlAll;

  public final RelativeLayout rlText;

  public final TextView tvGameName;

  public final TextView tvHappyCoinNum;

  public final TextView tvPlayerNum;

  /**
   * Private, so an instance exists only through bind or an inflate call that ends in it. Every
   * reference is stored exactly as bind found it and is never reassigned.
   */
  private ItemSelectGameBinding(RelativeLayout rootView, View emptyView,
      ImageView ivWeixin, LinearLayout llPlayerAndCost,
      CtSimpleDraweView logoIv, RelativeLayout rlAll,
      RelativeLayout rlText, TextView tvGameName, TextView tvHappyCoinNum,
      TextView tvPlayerNum) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivWeixin = ivWeixin;
    this.llPlayerAndCost = llPlayerAndCost;
    this.logoIv = logoIv;
    this.rlAll = rlAll;
    this.rlText = rlText;
    this.tvGameName = tvGameName;
    this.tvHappyCoinNum = tvHappyCoinNum;
    this.tvPlayerNum = tvPlayerNum;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemSelectGameBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any container
    // and nothing gets attached.
    return inflate(inflater, null, false);
  }

  public static ItemSelectGameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets layout parameters suited to it.
    // Attaching always happens on the next lines instead, and if attachToParent is true the parent
    // must not be null or addView fails.
    View root = inflater.inflate(R.layout.item_select_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSelectGameBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_weixin;
      ImageView ivWeixin = (ImageView) rootView.findViewById(id);
      if (ivWeixin == null) {
        break missingId;
      }

      id = R.id.ll_player_and_cost;
      LinearLayout llPlayerAndCost = (LinearLayout) rootView.findViewById(id);
      if (llPlayerAndCost == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      CtSimpleDraweView logoIv = (CtSimpleDraweView) rootView.findViewById(id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.rl_all;
      RelativeLayout rlAll = (RelativeLayout) rootView.findViewById(id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rl_text;
      RelativeLayout rlText = (RelativeLayout) rootView.findViewById(id);
      if (rlText == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = (TextView) rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_happy_coin_num;
      TextView tvHappyCoinNum = (TextView) rootView.findViewById(id);
      if (tvHappyCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_player_num;
      TextView tvPlayerNum = (TextView) rootView.findViewById(id);
      if (tvPlayerNum == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a RelativeLayout. Any other root type
      // throws ClassCastException here, even after all nine lookups have succeeded.
      return new ItemSelectGameBinding((RelativeLayout) rootView, emptyView, ivWeixin,
          llPlayerAndCost, logoIv, rlAll, rlText, tvGameName, tvHappyCoinNum, tvPlayerNum);
    }
    // Reached only through a break, so id still holds the first missing view in lookup order. For
    // example, if tv_game_name and tv_player_num are both absent, the message names tv_game_name
    // in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
