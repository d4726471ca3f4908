/*
 * Binds the activity_vip_web layout, whose root is a RelativeLayout, to nine typed fields: a back
 * image, an empty-state view, a back button, a "more" text, a progress bar, a title bar
 * background, a toolbar with its text, and a frame for web content. inflate builds the tree and
 * delegates to bind. bind looks up each view by id in a fixed order and returns the holder only
 * when all nine are found. The first missing one aborts with a NullPointerException that carries
 * its resource name.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

public final class ActivityVipWebBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it, and all nine public fields are views found inside
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImageView;

  /**
   * EmptyView comes from com.uc108.mobile.basecontent.widget; its lookup fails with
   * ClassCastException if empty_view has a different type.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageButton ibtnBack;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final ProgressBar myProgressBar;

  /**
   * Typed as plain View, so any kind of view under title_bar_bg_v satisfies the lookup.
   */
  @NonNull
  public final View titleBarBgV;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView toolbarTv;

  /**
   * FrameLayout container; bind only checks that it exists and adds no children to it.
   */
  @NonNull
  public final FrameLayout webFl;

  private ActivityVipWebBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImageView,
      @NonNull EmptyView emptyView, @NonNull ImageButton ibtnBack, @NonNull TextView moreTv,
      @NonNull ProgressBar myProgressBar, @NonNull View titleBarBgV,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView toolbarTv, @NonNull FrameLayout webFl) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.emptyView = emptyView;
    this.ibtnBack = ibtnBack;
    this.moreTv = moreTv;
    this.myProgressBar = myProgressBar;
    this.titleBarBgV = titleBarBgV;
    this.toolbarRl = toolbarRl;
    this.toolbarTv = toolbarTv;
    this.webFl = webFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root detached, so inflate returns the root rather than the parent, which
    // is the view bind must search.
    View root = inflater.inflate(R.layout.activity_vip_web, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipWebBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run backImageView, empty_view, ibtn_back, more_tv, myProgressBar, title_bar_bg_v,
      // toolbar_rl, toolbar_tv, web_fl. Because of this order, the error always names the earliest
      // absent id in this sequence.
      id = R.id.backImageView;
      ImageView backImageView = rootView.findViewById(id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ibtn_back;
      ImageButton ibtnBack = rootView.findViewById(id);
      if (ibtnBack == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = rootView.findViewById(id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.myProgressBar;
      ProgressBar myProgressBar = rootView.findViewById(id);
      if (myProgressBar == null) {
        break missingId;
      }

      id = R.id.title_bar_bg_v;
      View titleBarBgV = rootView.findViewById(id);
      if (titleBarBgV == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.toolbar_tv;
      TextView toolbarTv = rootView.findViewById(id);
      if (toolbarTv == null) {
        break missingId;
      }

      id = R.id.web_fl;
      FrameLayout webFl = rootView.findViewById(id);
      if (webFl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise ClassCastException is
      // thrown here.
      return new ActivityVipWebBinding((RelativeLayout) rootView, backImageView, emptyView,
          ibtnBack, moreTv, myProgressBar, titleBarBgV, toolbarRl, toolbarTv, webFl);
    }
    // id is the last value assigned before the break. For example, a tree missing only web_fl
    // passes eight checks, and the message names web_fl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
