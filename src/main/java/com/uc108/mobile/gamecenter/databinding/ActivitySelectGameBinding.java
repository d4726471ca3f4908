/*
 * Builds a typed holder for the views of the activity_select_game layout, either by inflating that
 * layout or by wrapping a root that is already inflated. Both inflate overloads end in bind, which
 * finds each required child by ID and throws a NullPointerException naming the first one absent.
 * The root LinearLayout is exposed through getRoot and again as llParent.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.CustomPageIndicator;

public final class ActivitySelectGameBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CustomPageIndicator indicator;

  public final ImageView ivClose;

  public final LinearLayout llParent;

  public final ViewPager pager;

  private ActivitySelectGameBinding(LinearLayout rootView,
      CustomPageIndicator indicator, ImageView ivClose,
      LinearLayout llParent, ViewPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.llParent = llParent;
    this.pager = pager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectGameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so bind always gets the layout's own root; attaching happens
   * afterwards, so parent must be non-null when attachToParent is true.
   */
  public static ActivitySelectGameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySelectGameBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order: indicator, then iv_close, then pager. A break leaves id
    // holding the ID of the first missing view.
    missingId: {
      id = R.id.indicator;
      CustomPageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // llParent is the root itself, not a lookup, so the root must be a LinearLayout or this cast
      // throws ClassCastException.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      return new ActivitySelectGameBinding((LinearLayout) rootView, indicator, ivClose, llParent,
          pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
