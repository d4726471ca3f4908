/*
 * Gives callers typed access to the inflated item_celebrity layout. Under a root RelativeLayout it
 * holds two ImageViews, one CtSimpleDraweView, a LinearLayout and four TextViews. Both inflate
 * overloads produce the tree and hand it to bind. bind resolves all eight children one by one in a
 * fixed order. Only when every lookup succeeds does bind construct the holder, whose final fields
 * then reference those views for its whole lifetime; otherwise it throws, naming the first id it
 * could not find.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ItemCelebrityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView igvCelebrityTimeline;

  @NonNull
  public final ImageView igvCelebrityTimeline2;

  @NonNull
  public final CtSimpleDraweView igvCelebrityUseravator;

  @NonNull
  public final LinearLayout llCelebrityTimeimg;

  @NonNull
  public final TextView tvCelebrityAge;

  @NonNull
  public final TextView tvCelebrityCharm;

  @NonNull
  public final TextView tvCelebrityUsername;

  @NonNull
  public final TextView tvCelebrityWeek;

  private ItemCelebrityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView igvCelebrityTimeline, @NonNull ImageView igvCelebrityTimeline2,
      @NonNull CtSimpleDraweView igvCelebrityUseravator,
      @NonNull LinearLayout llCelebrityTimeimg, @NonNull TextView tvCelebrityAge,
      @NonNull TextView tvCelebrityCharm, @NonNull TextView tvCelebrityUsername,
      @NonNull TextView tvCelebrityWeek) {
    this.rootView = rootView;
    this.igvCelebrityTimeline = igvCelebrityTimeline;
    this.igvCelebrityTimeline2 = igvCelebrityTimeline2;
    this.igvCelebrityUseravator = igvCelebrityUseravator;
    this.llCelebrityTimeimg = llCelebrityTimeimg;
    this.tvCelebrityAge = tvCelebrityAge;
    this.tvCelebrityCharm = tvCelebrityCharm;
    this.tvCelebrityUsername = tvCelebrityUsername;
    this.tvCelebrityWeek = tvCelebrityWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCelebrityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCelebrityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the returned view is the item root and not
    // parent. A non-null parent still provides the layout params, and a true attachToParent
    // requires that parent.
    View root = inflater.inflate(R.layout.item_celebrity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCelebrityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      // There are eight lookups in this order, and the block is left at the first miss. For
      // example, if both tv_celebrity_age and tv_celebrity_week are absent, only tv_celebrity_age
      // is named in the exception.
      id = R.id.igv_celebrity_timeline;
      ImageView igvCelebrityTimeline = rootView.findViewById(id);
      if (igvCelebrityTimeline == null) {
        break missingId;
      }

      id = R.id.igv_celebrity_timeline2;
      ImageView igvCelebrityTimeline2 = rootView.findViewById(id);
      if (igvCelebrityTimeline2 == null) {
        break missingId;
      }

      id = R.id.igv_celebrity_useravator;
      // The found view is cast to the declared type as it is assigned. An id attached to a view of
      // a different class therefore throws a ClassCastException here instead of reaching the null
      // check.
      CtSimpleDraweView igvCelebrityUseravator = rootView.findViewById(id);
      if (igvCelebrityUseravator == null) {
        break missingId;
      }

      id = R.id.ll_celebrity_timeimg;
      LinearLayout llCelebrityTimeimg = rootView.findViewById(id);
      if (llCelebrityTimeimg == null) {
        break missingId;
      }

      id = R.id.tv_celebrity_age;
      TextView tvCelebrityAge = rootView.findViewById(id);
      if (tvCelebrityAge == null) {
        break missingId;
      }

      id = R.id.tv_celebrity_charm;
      TextView tvCelebrityCharm = rootView.findViewById(id);
      if (tvCelebrityCharm == null) {
        break missingId;
      }

      id = R.id.tv_celebrity_username;
      TextView tvCelebrityUsername = rootView.findViewById(id);
      if (tvCelebrityUsername == null) {
        break missingId;
      }

      id = R.id.tv_celebrity_week;
      TextView tvCelebrityWeek = rootView.findViewById(id);
      if (tvCelebrityWeek == null) {
        break missingId;
      }

      // All eight children are non-null at this point. The root still has to be a RelativeLayout
      // for this cast to succeed.
      return new ItemCelebrityBinding((RelativeLayout) rootView, igvCelebrityTimeline,
          igvCelebrityTimeline2, igvCelebrityUseravator, llCelebrityTimeimg, tvCelebrityAge,
          tvCelebrityCharm, tvCelebrityUsername, tvCelebrityWeek);
    }
    // getResourceName turns the failing int id into its readable name, for example
    // package:id/tv_celebrity_week when that view was the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
