/*
 * Builds a typed holder for the views of the activity_select_game_nodata layout, by inflating it
 * or by wrapping an inflated root. Each inflate path ends in bind, which requires empty_view and
 * iv_close to be present. The RelativeLayout root is returned by getRoot and also stored as
 * llParent.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

public final class ActivitySelectGameNodataBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EmptyView emptyView;

  public final ImageView ivClose;

  public final RelativeLayout llParent;

  private ActivitySelectGameNodataBinding(RelativeLayout rootView,
      EmptyView emptyView, ImageView ivClose, RelativeLayout llParent) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivClose = ivClose;
    this.llParent = llParent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectGameNodataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and then added by hand, so a true attachToParent with a null
   * parent fails at addView.
   */
  public static ActivitySelectGameNodataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_game_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySelectGameNodataBinding bind(View rootView) {
    int id;
    // empty_view is checked before iv_close, and id keeps the last ID tried, so the exception
    // reports whichever of the two is missing first.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The root is reused as llParent, so this cast throws ClassCastException unless the root is
      // a RelativeLayout.
      RelativeLayout llParent = (RelativeLayout) rootView;

      return new ActivitySelectGameNodataBinding((RelativeLayout) rootView, emptyView, ivClose,
          llParent);
    }
    // getResourceName turns the numeric ID into its package:type/name form, giving a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
