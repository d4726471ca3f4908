/*
 * Gives typed access to five views of a home game layout rooted in a RelativeLayout: a GridView, a
 * ConstraintLayout, a CtSimpleDraweView and two TextViews. Both inflate overloads build the tree
 * and pass it to bind. bind finds each view by id in declaration order and throws a
 * NullPointerException naming the first missing one. Only when all five are found does it cast the
 * root and call the private constructor, so every field is non-null.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class LayoutHomeMyGame2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so the layout may use any TextView subclass, Button included, under
   * check_game_btn and the lookup still succeeds.
   */
  @NonNull
  public final TextView checkGameBtn;

  @NonNull
  public final GridView gvMyGame;

  @NonNull
  public final CtSimpleDraweView homeVipIv;

  @NonNull
  public final ConstraintLayout myGameCl;

  @NonNull
  public final TextView myGameTv;

  private LayoutHomeMyGame2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView checkGameBtn, @NonNull GridView gvMyGame,
      @NonNull CtSimpleDraweView homeVipIv, @NonNull ConstraintLayout myGameCl,
      @NonNull TextView myGameTv) {
    this.rootView = rootView;
    this.checkGameBtn = checkGameBtn;
    this.gvMyGame = gvMyGame;
    this.homeVipIv = homeVipIv;
    this.myGameCl = myGameCl;
    this.myGameTv = myGameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMyGame2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMyGame2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root; with attachToParent true the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_home_my_game2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMyGame2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.check_game_btn;
      TextView checkGameBtn = rootView.findViewById(id);
      if (checkGameBtn == null) {
        break missingId;
      }

      id = R.id.gv_my_game;
      // A wrong view class under gv_my_game shows up as ClassCastException at this assignment,
      // before the null check can run.
      GridView gvMyGame = rootView.findViewById(id);
      if (gvMyGame == null) {
        break missingId;
      }

      id = R.id.home_vip_iv;
      CtSimpleDraweView homeVipIv = rootView.findViewById(id);
      if (homeVipIv == null) {
        break missingId;
      }

      id = R.id.my_game_cl;
      ConstraintLayout myGameCl = rootView.findViewById(id);
      if (myGameCl == null) {
        break missingId;
      }

      id = R.id.my_game_tv;
      TextView myGameTv = rootView.findViewById(id);
      if (myGameTv == null) {
        break missingId;
      }

      return new LayoutHomeMyGame2Binding((RelativeLayout) rootView, checkGameBtn, gvMyGame,
          homeVipIv, myGameCl, myGameTv);
    }
    // Reports the failed id by resource name, so a layout lacking my_game_tv yields a message
    // naming my_game_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
