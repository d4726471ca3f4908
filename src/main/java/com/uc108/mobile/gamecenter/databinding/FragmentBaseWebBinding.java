/*
 * Gives typed access to the views of the fragment_base_web layout: a LinearLayout root holding an
 * EmptyView, a ProgressBar, a RelativeLayout, a TextView, a plain View and a CtWebview. The
 * inflate overloads build the tree and hand its root to bind, which resolves all six children in a
 * fixed order. A missing child makes bind throw, so every field of a returned instance is set.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevo.m.ctwebview.view.CtWebview;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

public final class FragmentBaseWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ProgressBar myProgressBar;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView toolbarTv;

  /**
   * Typed only as View, so any view type under view_status_bar satisfies this lookup.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * Holds the CtWebview found under wv_base.
   */
  @NonNull
  public final CtWebview wvBase;

  private FragmentBaseWebBinding(@NonNull LinearLayout rootView, @NonNull EmptyView emptyView,
      @NonNull ProgressBar myProgressBar, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView toolbarTv, @NonNull View viewStatusBar, @NonNull CtWebview wvBase) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.myProgressBar = myProgressBar;
    this.toolbarRl = toolbarRl;
    this.toolbarTv = toolbarTv;
    this.viewStatusBar = viewStatusBar;
    this.wvBase = wvBase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's own root with parent-derived
    // LayoutParams; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_base_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseWebBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    // Lookups run from empty_view to wv_base, and a null breaks to the throw with id still naming
    // that view. If only wv_base is missing, all five earlier lookups succeed before the exception
    // names wv_base.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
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

      id = R.id.view_status_bar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.wv_base;
      CtWebview wvBase = rootView.findViewById(id);
      if (wvBase == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast requires the root to be a
      // LinearLayout.
      return new FragmentBaseWebBinding((LinearLayout) rootView, emptyView, myProgressBar,
          toolbarRl, toolbarTv, viewStatusBar, wvBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
