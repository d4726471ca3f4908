/*
 * Binds the visitor-record layout: inflate builds activity_visitors_activity and bind finds the
 * empty view, the visitor ListView and the toolbar by id. All three are required. The first one
 * missing raises a NullPointerException naming that id, and the root must be a RelativeLayout.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

/**
 * 来访记录界面
 */
public final class ActivityVisitorsActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the three public fields are views found beneath
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Custom EmptyView from the basecontent widget package; a view of another type under empty_view
   * causes ClassCastException in bind.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ListView lvAllVisitors;

  @NonNull
  public final RelativeLayout toolbarRl;

  private ActivityVisitorsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyView, @NonNull ListView lvAllVisitors,
      @NonNull RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.lvAllVisitors = lvAllVisitors;
    this.toolbarRl = toolbarRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitorsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the new root, which bind needs; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_visitors_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitorsActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked in the order empty_view, lv_all_visitors, toolbar_rl; the exception reports the
      // first one of these that is absent.
      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.lv_all_visitors;
      ListView lvAllVisitors = rootView.findViewById(id);
      if (lvAllVisitors == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      // ClassCastException here if the layout root is not a RelativeLayout.
      return new ActivityVisitorsActivityBinding((RelativeLayout) rootView, emptyView,
          lvAllVisitors, toolbarRl);
    }
    // Reached only by a break, so id names the failed lookup; for example, a tree lacking
    // lv_all_visitors fails there before toolbar_rl is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
