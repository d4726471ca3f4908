/*
 * Holds the eight required child views of a star-ranking grid cell under a RelativeLayout root:
 * one CtSimpleDraweView, two image views and five text views. inflate builds the tree from its
 * layout and passes it to bind. bind looks the children up one at a time in a fixed order and
 * builds the holder only when all eight are present. Callers keep the returned holder and reach
 * each child through its public final field instead of searching the tree again.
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

public final class ItemStartopGridviewRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final TextView tvStartopRank;

  @NonNull
  public final TextView tvStartopUsername;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemStartopGridviewRankBinding(@NonNull RelativeLayout rootView,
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
  public static ItemStartopGridviewRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStartopGridviewRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_startop_gridview_rank, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStartopGridviewRankBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookups run in this order; the first one that returns null decides which id the
      // exception names, even if later views are also missing.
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

      // Example: if the four earlier views resolve but tv_startop_age does not, id still holds
      // R.id.tv_startop_age when the break leaves the block, so the message names that resource.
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

      // Reached only after every lookup has succeeded. The root cast needs the layout's top
      // element to be a RelativeLayout, otherwise ClassCastException is thrown.
      return new ItemStartopGridviewRankBinding((RelativeLayout) rootView, igvStartop,
          igvStartopRank, igvStartopRankone, tvStartopAddcharm, tvStartopAge, tvStartopCharm,
          tvStartopRank, tvStartopUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never yields a holder with unfilled fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
