/*
 * Binds the first-recommend layout, a ConstraintLayout root with a sliding tab strip, a pager,
 * containers and text views, into typed view references. inflate creates the view tree, and bind
 * resolves nineteen required ids in a fixed order. bind fails fast with the name of the first view
 * it cannot find, and it casts the root to ConstraintLayout only after every lookup has succeeded.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.basecontent.widget.itablayout.SlidingTabLayout;
import com.uc108.mobile.gamecenter.R;

/**
 * View Binding 类。
 */
public final class ActivitryFirstRecomendLayoutBinding implements ViewBinding {
  /**
   * This is the argument that bind casts and passes in, and getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final TextView addressTv;

  public final ConstraintLayout bottomCl;

  /**
   * Typed as a plain View, so callers reach only View members, such as visibility or layout
   * params, unless they cast.
   */
  public final View bottomPlaceholderV;

  public final ImageView btnTagIv;

  public final TextView changeLocationTv;

  public final TextView errorTv;

  public final LinearLayout feedbackLl;

  public final TextView feedbackTv;

  public final TextView goHomeTv;

  public final TextView numTv;

  public final LinearLayout numsLl;

  public final ConstraintLayout placeHolderContentCl;

  public final LinearLayout placeHolderLl;

  public final SlidingTabLayout tablayout;

  public final TextView text;

  /**
   * view1 to view3 are plain Views as well, and the same limit applies to them.
   */
  public final View view1;

  public final View view2;

  public final View view3;

  public final ViewPager viewpager;

  private ActivitryFirstRecomendLayoutBinding(ConstraintLayout rootView,
      TextView addressTv, ConstraintLayout bottomCl,
      View bottomPlaceholderV, ImageView btnTagIv,
      TextView changeLocationTv, TextView errorTv,
      LinearLayout feedbackLl, TextView feedbackTv, TextView goHomeTv,
      TextView numTv, LinearLayout numsLl,
      ConstraintLayout placeHolderContentCl, LinearLayout placeHolderLl,
      SlidingTabLayout tablayout, TextView text, View view1,
      View view2, View view3, ViewPager viewpager) {
    // Every field is final and set only here. The constructor is private, so bind is the only way
    // to get an instance.
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.bottomCl = bottomCl;
    this.bottomPlaceholderV = bottomPlaceholderV;
    this.btnTagIv = btnTagIv;
    this.changeLocationTv = changeLocationTv;
    this.errorTv = errorTv;
    this.feedbackLl = feedbackLl;
    this.feedbackTv = feedbackTv;
    this.goHomeTv = goHomeTv;
    this.numTv = numTv;
    this.numsLl = numsLl;
    this.placeHolderContentCl = placeHolderContentCl;
    this.placeHolderLl = placeHolderLl;
    this.tablayout = tablayout;
    this.text = text;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.viewpager = viewpager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitryFirstRecomendLayoutBinding inflate(LayoutInflater inflater) {
    // Neither a parent nor attaching is used here, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  public static ActivitryFirstRecomendLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params at this point. Attaching happens next
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activitry_first_recomend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitryFirstRecomendLayoutBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each failed lookup leave by one break to the shared throw below,
    // instead of repeating the throw nineteen times. At every point, id holds the id being looked
    // up at that moment.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.bottom_cl;
      ConstraintLayout bottomCl = rootView.findViewById(id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.bottom_placeholder_v;
      View bottomPlaceholderV = rootView.findViewById(id);
      if (bottomPlaceholderV == null) {
        break missingId;
      }

      id = R.id.btn_tag_iv;
      ImageView btnTagIv = rootView.findViewById(id);
      if (btnTagIv == null) {
        break missingId;
      }

      id = R.id.change_location_tv;
      TextView changeLocationTv = rootView.findViewById(id);
      if (changeLocationTv == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.feedback_ll;
      LinearLayout feedbackLl = rootView.findViewById(id);
      if (feedbackLl == null) {
        break missingId;
      }

      id = R.id.feedback_tv;
      TextView feedbackTv = rootView.findViewById(id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.go_home_tv;
      TextView goHomeTv = rootView.findViewById(id);
      if (goHomeTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = rootView.findViewById(id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.nums_ll;
      LinearLayout numsLl = rootView.findViewById(id);
      if (numsLl == null) {
        break missingId;
      }

      id = R.id.place_holder_content_cl;
      ConstraintLayout placeHolderContentCl = rootView.findViewById(id);
      if (placeHolderContentCl == null) {
        break missingId;
      }

      id = R.id.place_holder_ll;
      LinearLayout placeHolderLl = rootView.findViewById(id);
      if (placeHolderLl == null) {
        break missingId;
      }

      id = R.id.tablayout;
      SlidingTabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast comes after all the lookups, so a wrong root type shows up as ClassCastException
      // only when every id was present.
      return new ActivitryFirstRecomendLayoutBinding((ConstraintLayout) rootView, addressTv,
          bottomCl, bottomPlaceholderV, btnTagIv, changeLocationTv, errorTv, feedbackLl,
          feedbackTv, goHomeTv, numTv, numsLl, placeHolderContentCl, placeHolderLl, tablayout, text,
          view1, view2, view3, viewpager);
    }
    // Reached only through a break, so id is the first id in lookup order that returned null. For
    // example, if both error_tv and num_tv are missing, the message names error_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
