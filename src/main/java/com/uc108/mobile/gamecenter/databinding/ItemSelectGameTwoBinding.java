/*
 * Holds typed references to the nine views of the item_select_game_two layout. It uses the same
 * ids, lookup order and view types as ItemSelectGameBinding, so the two differ only in the layout
 * resource they inflate. The inflate overloads feed the new root to bind. bind either returns a
 * filled holder or throws a NullPointerException naming the first id not found, and the root must
 * be a RelativeLayout.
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

public final class ItemSelectGameTwoBinding implements ViewBinding {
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
   * Only bind calls this, after each of the nine lookups has returned a non-null view.
   */
  private ItemSelectGameTwoBinding(RelativeLayout rootView, View emptyView,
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

  public static ItemSelectGameTwoBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is inflated standalone and its layout parameters are left
    // unresolved.
    return inflate(inflater, null, false);
  }

  public static ItemSelectGameTwoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attaching stays under this method's control. The
    // parent only supplies layout parameters, and it must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_select_game_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSelectGameTwoBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_weixin;
      // Each cast assumes the view under this id has the declared type. A view of a different
      // class throws ClassCastException, which is distinct from the missing-view error below.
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

      // Casting the root means a layout whose top element is not a RelativeLayout fails here,
      // after every child was found.
      return new ItemSelectGameTwoBinding((RelativeLayout) rootView, emptyView, ivWeixin,
          llPlayerAndCost, logoIv, rlAll, rlText, tvGameName, tvHappyCoinNum, tvPlayerNum);
    }
    // id was set just before the lookup that broke out. If empty_view is absent, the message names
    // empty_view even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
