/*
 * Gives typed access to the views of the item_change_game layout so callers skip repeated lookups.
 * Both inflate overloads create the layout and pass its root to bind, and bind can also be called
 * directly on a root inflated elsewhere. bind resolves every required child by id in one pass and
 * then either builds the binding or throws, so a constructed instance never holds a null child.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.gamecenter.R;

public final class ItemChangeGameBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it typed as RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final View emptyView;

  public final LinearLayout llPlayerAndCost;

  public final SimpleDraweeView logoIv;

  public final TextView tvGameName;

  public final TextView tvHappyCoinNum;

  public final TextView tvPlayerNum;

  private ItemChangeGameBinding(RelativeLayout rootView, View emptyView,
      LinearLayout llPlayerAndCost, SimpleDraweeView logoIv,
      TextView tvGameName, TextView tvHappyCoinNum,
      TextView tvPlayerNum) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.llPlayerAndCost = llPlayerAndCost;
    this.logoIv = logoIv;
    this.tvGameName = tvGameName;
    this.tvHappyCoinNum = tvHappyCoinNum;
    this.tvPlayerNum = tvPlayerNum;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemChangeGameBinding inflate(LayoutInflater inflater) {
    // A null parent with no attach gives the row no parent layout params and leaves it detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  public static ItemChangeGameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the layout's own root rather than the parent.
    // Attaching is done in the next step, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_change_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChangeGameBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A failed lookup leaves this block with id still set to the id that was not found. Lookups
    // run in field order and stop at the first miss. If logo_iv is absent, id is R.id.logo_iv and
    // the last three views are never searched.
    missingId: {
      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ll_player_and_cost;
      LinearLayout llPlayerAndCost = (LinearLayout) rootView.findViewById(id);
      if (llPlayerAndCost == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      SimpleDraweeView logoIv = (SimpleDraweeView) rootView.findViewById(id);
      if (logoIv == null) {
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

      // The cast assumes the layout root is a RelativeLayout. A root of another class throws
      // ClassCastException here instead of the missing-view error.
      return new ItemChangeGameBinding((RelativeLayout) rootView, emptyView, llPlayerAndCost, logoIv,
          tvGameName, tvHappyCoinNum, tvPlayerNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
