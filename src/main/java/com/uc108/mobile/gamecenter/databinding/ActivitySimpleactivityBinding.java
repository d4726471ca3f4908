package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

/**
 * A view binding class for the layout file {@code activity_simpleactivity.xml}.
 */
public final class ActivitySimpleactivityBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  private final RelativeLayout rootView;

  /**
   * The view with ID {@code backImageView}.
   */
  public final ImageView backImageView;

  /**
   * The view with ID {@code empty_view}.
   */
  public final EmptyView emptyView;

  /**
   * The view with ID {@code ibtn_back}.
   */
  public final ImageButton ibtnBack;

  /**
   * The view with ID {@code ll_back}.
   */
  public final LinearLayout llBack;

  /**
   * The view with ID {@code myProgressBar}.
   */
  public final ProgressBar myProgressBar;

  /**
   * The view with ID {@code toolbar_rl}.
   */
  public final RelativeLayout toolbarRl;

  /**
   * The view with ID {@code toolbar_tv}.
   */
  public final TextView toolbarTv;

  /**
   * The view with ID {@code tv_back}.
   */
  public final TextView tvBack;

  /**
   * The view with ID {@code wv_base}.
   */
  public final WebView wvBase;

  private ActivitySimpleactivityBinding(RelativeLayout rootView,
      ImageView backImageView, EmptyView emptyView,
      ImageButton ibtnBack, LinearLayout llBack,
      ProgressBar myProgressBar, RelativeLayout toolbarRl,
      TextView toolbarTv, TextView tvBack, WebView wvBase) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.emptyView = emptyView;
    this.ibtnBack = ibtnBack;
    this.llBack = llBack;
    this.myProgressBar = myProgressBar;
    this.toolbarRl = toolbarRl;
    this.toolbarTv = toolbarTv;
    this.tvBack = tvBack;
    this.wvBase = wvBase;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ActivitySimpleactivityBinding} for the layout resource {@code layout/activity_simpleactivity}.
   *
   * @param inflater allows for access to the current theme and general view configuration
   * @return a new instance
   */
  public static ActivitySimpleactivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ActivitySimpleactivityBinding} for the layout resource {@code layout/activity_simpleactivity}.
   *
   * <p>Note that calling this method calls {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
   * with {@code false} as the third parameter which requires external attachment during the frame
   * inflation.
   *
   * @param inflater allows for access to the current theme and general view configuration
   * @param container the container to attach the inflated view to
   *
   * @return a new instance
   */
  public static ActivitySimpleactivityBinding inflate(LayoutInflater inflater,
      ViewGroup container, boolean attachToContainer) {
    // The inflater never attaches here; the optional attach below keeps the result the layout root
    // rather than the container.
    View root = inflater.inflate(R.layout.activity_simpleactivity, container, false);
    // A null container is only valid when attachToContainer is false; otherwise addView throws.
    if (attachToContainer) {
      container.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds views in {@code root} to a new instance of {@link ActivitySimpleactivityBinding}.
   *
   * @param rootView the root view which contains all of the views to be bound
   *
   * @return a new instance of the generated view binding class
   *
   * @throws NullPointerException if a required view is missing for a given ID
   */
  public static ActivitySimpleactivityBinding bind(View rootView) {
    int id;
    // All nine views are required. The first lookup that returns null ends the block, and id then
    // names that view for the exception below, so later views are not checked.
    missingId: {
      id = R.id.backImageView;
      // findViewById searches rootView and its descendants and returns the first match. If the
      // layout reused an ID, only one of those views would be bound.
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

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.myProgressBar;
      ProgressBar myProgressBar = rootView.findViewById(id);
      if (myProgressBar == null) {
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

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.wv_base;
      WebView wvBase = rootView.findViewById(id);
      if (wvBase == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivitySimpleactivityBinding((RelativeLayout) rootView, backImageView, emptyView,
          ibtnBack, llBack, myProgressBar, toolbarRl, toolbarTv, tvBack, wvBase);
    }
    // id is the view whose lookup failed. Resolving its name makes the message read
    // "package:id/entry" instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
