/*
 * Binds the base web-page layout, a RelativeLayout root that holds back controls, a title, a
 * progress bar, an empty view and a CtWebview, into typed references. inflate builds the tree, and
 * bind collects the required views, throwing with the missing id's name when one is absent.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevo.m.ctwebview.view.CtWebview;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

/**
 * View Binding 类。
 */
public final class ActivityBaseWebBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView backImageView;

  /**
   * This is not a separate child: bind sets it to the root itself, so contentRl and getRoot return
   * the same view.
   */
  public final RelativeLayout contentRl;

  public final EmptyView emptyView;

  public final ImageButton ibtnBack;

  public final ProgressBar myProgressBar;

  public final RelativeLayout toolbarRl;

  public final TextView toolbarTv;

  public final CtWebview wvBase;

  private ActivityBaseWebBinding(RelativeLayout rootView,
      ImageView backImageView, RelativeLayout contentRl,
      EmptyView emptyView, ImageButton ibtnBack,
      ProgressBar myProgressBar, RelativeLayout toolbarRl,
      TextView toolbarTv, CtWebview wvBase) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.contentRl = contentRl;
    this.emptyView = emptyView;
    this.ibtnBack = ibtnBack;
    this.myProgressBar = myProgressBar;
    this.toolbarRl = toolbarRl;
    this.toolbarTv = toolbarTv;
    this.wvBase = wvBase;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityBaseWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBaseWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is done next and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBaseWebBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.backImageView;
      ImageView backImageView = rootView.findViewById(id);
      if (backImageView == null) {
        break missingId;
      }

      // contentRl comes from casting the root rather than from a lookup, so it can never be
      // reported missing. A root of another type throws ClassCastException here, before the
      // remaining lookups run.
      RelativeLayout contentRl = (RelativeLayout) rootView;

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

      id = R.id.wv_base;
      CtWebview wvBase = rootView.findViewById(id);
      if (wvBase == null) {
        break missingId;
      }

      return new ActivityBaseWebBinding((RelativeLayout) rootView, backImageView, contentRl,
          emptyView, ibtnBack, myProgressBar, toolbarRl, toolbarTv, wvBase);
    }
    // id holds whichever lookup failed first. For example, if no wv_base view exists, the name of
    // R.id.wv_base goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
