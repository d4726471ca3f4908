/*
 * Wraps the item_grid_startop layout in an object that holds its eight child views as typed
 * fields. The inflate methods build the layout and pass its root to bind. bind looks up each child
 * by id, in field order, and then either builds the instance through the private constructor or
 * throws an exception naming the first id it could not find.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ItemGridStartopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only view here of the image loader's CtSimpleDraweView type. The lookup assigns it without
   * an explicit cast, so a view of another type under igv_startop fails with ClassCastException.
   */
  @NonNull
  public final CtSimpleDraweView igvStartop;

  @NonNull
  public final ImageView igvStartopRank;

  @NonNull
  public final ImageView igvStartopRankone;

  @NonNull
  public final TextView tvStartopAddcharm;

  @NonNull
  public final TextView tvStartopAge;

  @NonNull
  public final TextView tvStartopCharm;

  /**
   * Separate from igvStartopRank: this is a TextView under its own id, tv_startop_rank.
   */
  @NonNull
  public final TextView tvStartopRank;

  @NonNull
  public final TextView tvStartopUsername;

  private ItemGridStartopBinding(@NonNull RelativeLayout rootView,
      @NonNull CtSimpleDraweView igvStartop, @NonNull ImageView igvStartopRank,
      @NonNull ImageView igvStartopRankone, @NonNull TextView tvStartopAddcharm,
      @NonNull TextView tvStartopAge, @NonNull TextView tvStartopCharm,
      @NonNull TextView tvStartopRank, @NonNull TextView tvStartopUsername) {
    this.rootView = rootView;
    this.igvStartop = igvStartop;
    this.igvStartopRank = igvStartopRank;
    this.igvStartopRankone = igvStartopRankone;
    this.tvStartopAddcharm = tvStartopAddcharm;
    this.tvStartopAge = tvStartopAge;
    this.tvStartopCharm = tvStartopCharm;
    this.tvStartopRank = tvStartopRank;
    this.tvStartopUsername = tvStartopUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridStartopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no LayoutParams are built for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridStartopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that inflate returns the item root rather than the parent, since
    // the item root is the view bind must search.
    View root = inflater.inflate(R.layout.item_grid_startop, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridStartopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any lookup that returns null breaks out here, with id still set to that view's id. For
    // example, a layout without tv_startop_age stops after four successful lookups, and the
    // message names tv_startop_age.
    missingId: {
      id = R.id.igv_startop;
      CtSimpleDraweView igvStartop = rootView.findViewById(id);
      if (igvStartop == null) {
        break missingId;
      }

      id = R.id.igv_startop_rank;
      ImageView igvStartopRank = rootView.findViewById(id);
      if (igvStartopRank == null) {
        break missingId;
      }

      id = R.id.igv_startop_rankone;
      ImageView igvStartopRankone = rootView.findViewById(id);
      if (igvStartopRankone == null) {
        break missingId;
      }

      id = R.id.tv_startop_addcharm;
      TextView tvStartopAddcharm = rootView.findViewById(id);
      if (tvStartopAddcharm == null) {
        break missingId;
      }

      id = R.id.tv_startop_age;
      TextView tvStartopAge = rootView.findViewById(id);
      if (tvStartopAge == null) {
        break missingId;
      }

      id = R.id.tv_startop_charm;
      TextView tvStartopCharm = rootView.findViewById(id);
      if (tvStartopCharm == null) {
        break missingId;
      }

      id = R.id.tv_startop_rank;
      TextView tvStartopRank = rootView.findViewById(id);
      if (tvStartopRank == null) {
        break missingId;
      }

      id = R.id.tv_startop_username;
      TextView tvStartopUsername = rootView.findViewById(id);
      if (tvStartopUsername == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the bound root is a RelativeLayout.
      return new ItemGridStartopBinding((RelativeLayout) rootView, igvStartop, igvStartopRank,
          igvStartopRankone, tvStartopAddcharm, tvStartopAge, tvStartopCharm, tvStartopRank,
          tvStartopUsername);
    }
    // Reached only by a break, so bind either returns a complete binding or throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
