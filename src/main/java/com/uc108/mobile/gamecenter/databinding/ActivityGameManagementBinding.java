/*
 * Binds the game management layout, whose top view is a LinearLayout, to typed fields so callers
 * avoid repeated lookups and casts. Inflation goes through R.layout.activity_game_management and
 * then bind, which resolves twelve children in a fixed order and throws on the first one missing.
 * Each field is final and assigned once in the private constructor. Calling bind again on the same
 * root yields a new object pointing at the same views.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.basecontent.widget.MsgPointView;
import com.uc108.mobile.gamecenter.R;

public final class ActivityGameManagementBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the layout root to that class; a layout whose root is
   * another class fails there with ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextView editModeTv;

  public final EmptyView emptyView;

  public final RelativeLayout rlDownload;

  public final RelativeLayout rlUpdate;

  public final RelativeLayout toolbarRl;

  public final TextView tvCountDownload;

  /**
   * bind casts this child to MsgPointView, unlike tvCountDownload, which is read as a plain
   * TextView.
   */
  public final MsgPointView tvCountUpdate;

  public final TextView tvDownload;

  public final TextView tvUpdate;

  /**
   * Held as plain View because bind applies no cast to it, so any widget class under this ID is
   * accepted.
   */
  public final View viewGreenLineDownload;

  public final View viewGreenLineUpdate;

  public final ViewPager viewpager;

  private ActivityGameManagementBinding(LinearLayout rootView,
      TextView editModeTv, EmptyView emptyView,
      RelativeLayout rlDownload, RelativeLayout rlUpdate,
      RelativeLayout toolbarRl, TextView tvCountDownload,
      MsgPointView tvCountUpdate, TextView tvDownload,
      TextView tvUpdate, View viewGreenLineDownload,
      View viewGreenLineUpdate, ViewPager viewpager) {
    this.rootView = rootView;
    this.editModeTv = editModeTv;
    this.emptyView = emptyView;
    this.rlDownload = rlDownload;
    this.rlUpdate = rlUpdate;
    this.toolbarRl = toolbarRl;
    this.tvCountDownload = tvCountDownload;
    this.tvCountUpdate = tvCountUpdate;
    this.tvDownload = tvDownload;
    this.tvUpdate = tvUpdate;
    this.viewGreenLineDownload = viewGreenLineDownload;
    this.viewGreenLineUpdate = viewGreenLineUpdate;
    this.viewpager = viewpager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGameManagementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly;
   * inflating with false first lets the parent supply layout params without the inflater adding
   * the root.
   */
  public static ActivityGameManagementBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, edit_mode_tv first and viewpager last; if both empty_view
   * and viewpager were absent, the block breaks at empty_view and only that ID is reported.
   */
  public static ActivityGameManagementBinding bind(View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup keeps it in scope after the labeled block, where it
      // identifies the failing view.
      id = R.id.edit_mode_tv;
      TextView editModeTv = (TextView) rootView.findViewById(id);
      if (editModeTv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = (EmptyView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rl_download;
      RelativeLayout rlDownload = (RelativeLayout) rootView.findViewById(id);
      if (rlDownload == null) {
        break missingId;
      }

      id = R.id.rl_update;
      RelativeLayout rlUpdate = (RelativeLayout) rootView.findViewById(id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = (RelativeLayout) rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_count_download;
      TextView tvCountDownload = (TextView) rootView.findViewById(id);
      if (tvCountDownload == null) {
        break missingId;
      }

      id = R.id.tv_count_update;
      MsgPointView tvCountUpdate = (MsgPointView) rootView.findViewById(id);
      if (tvCountUpdate == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = (TextView) rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = (TextView) rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.view_green_line_download;
      View viewGreenLineDownload = rootView.findViewById(id);
      if (viewGreenLineDownload == null) {
        break missingId;
      }

      id = R.id.view_green_line_update;
      View viewGreenLineUpdate = rootView.findViewById(id);
      if (viewGreenLineUpdate == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityGameManagementBinding((LinearLayout) rootView, editModeTv, emptyView,
          rlDownload, rlUpdate, toolbarRl, tvCountDownload, tvCountUpdate, tvDownload, tvUpdate,
          viewGreenLineDownload, viewGreenLineUpdate, viewpager);
    }
    // Converts the integer ID into its resource name so the exception message is readable; this
    // line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
