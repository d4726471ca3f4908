/*
 * Holds the root ConstraintLayout of item_vip_renewal_layout, a plain View under line and the
 * title_tv TextView. bind finds line first and title_tv second. It throws a NullPointerException
 * naming the first one that is absent, then casts the root to the support-library
 * ConstraintLayout.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class ItemVipRenewalLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View line;

  public final TextView titleTv;

  private ItemVipRenewalLayoutBinding(ConstraintLayout rootView, View line,
      TextView titleTv) {
    this.rootView = rootView;
    this.line = line;
    this.titleTv = titleTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemVipRenewalLayoutBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static ItemVipRenewalLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_vip_renewal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVipRenewalLayoutBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.line;
      // line is kept as a plain View, so any view class under this id is accepted without a cast.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout from the support package. A root of another class
      // throws ClassCastException here.
      return new ItemVipRenewalLayoutBinding((ConstraintLayout) rootView, line, titleTv);
    }
    // If both views are missing, line is reported, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
