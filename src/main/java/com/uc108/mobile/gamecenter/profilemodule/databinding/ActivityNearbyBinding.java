/*
 * Binds the activity_nearby layout to two Buttons, an EmptyView, a PullToRefreshListView, a
 * LinearLayout and the toolbar_rl RelativeLayout under a RelativeLayout root. The inflate
 * overloads inflate without attaching, optionally add the root to a parent, and hand it to bind.
 * bind confirms every id exists under the root before the private constructor runs, so a
 * constructed binding has no null fields. A missing view ends the lookups and produces a
 * NullPointerException with that view's resource name.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ActivityNearbyBinding implements ViewBinding {
  /**
   * getRoot returns this field; the cast in bind means the layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btNearbySelect;

  @NonNull
  public final Button btnBackNoNearby;

  @NonNull
  public final EmptyView emptyviewNearby;

  @NonNull
  public final PullToRefreshListView lvNearby;

  @NonNull
  public final LinearLayout noNearbyLl;

  @NonNull
  public final RelativeLayout toolbarRl;

  /**
   * The two Button parameters come next to each other, and exchanging them would still compile but
   * wire btNearbySelect and btnBackNoNearby to each other's views.
   */
  private ActivityNearbyBinding(@NonNull RelativeLayout rootView, @NonNull Button btNearbySelect,
      @NonNull Button btnBackNoNearby, @NonNull EmptyView emptyviewNearby,
      @NonNull PullToRefreshListView lvNearby, @NonNull LinearLayout noNearbyLl,
      @NonNull RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.btNearbySelect = btNearbySelect;
    this.btnBackNoNearby = btnBackNoNearby;
    this.emptyviewNearby = emptyviewNearby;
    this.lvNearby = lvNearby;
    this.noNearbyLl = noNearbyLl;
    this.toolbarRl = toolbarRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the layout's own root as the return value. A
    // non-null parent only provides layout params here, and it is required when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearbyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and the first null breaks out with id still set to that
    // view's id. For example, a tree lacking lv_nearby and no_nearby_ll reports lv_nearby.
    missingId: {
      id = R.id.bt_nearby_select;
      Button btNearbySelect = rootView.findViewById(id);
      if (btNearbySelect == null) {
        break missingId;
      }

      id = R.id.btn_back_no_nearby;
      Button btnBackNoNearby = rootView.findViewById(id);
      if (btnBackNoNearby == null) {
        break missingId;
      }

      id = R.id.emptyview_nearby;
      EmptyView emptyviewNearby = rootView.findViewById(id);
      if (emptyviewNearby == null) {
        break missingId;
      }

      id = R.id.lv_nearby;
      // The declared type decides the cast on the result of findViewById. A view of another class
      // under lv_nearby raises ClassCastException here rather than the missing-view exception.
      PullToRefreshListView lvNearby = rootView.findViewById(id);
      if (lvNearby == null) {
        break missingId;
      }

      id = R.id.no_nearby_ll;
      LinearLayout noNearbyLl = rootView.findViewById(id);
      if (noNearbyLl == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      return new ActivityNearbyBinding((RelativeLayout) rootView, btNearbySelect, btnBackNoNearby,
          emptyviewNearby, lvNearby, noNearbyLl, toolbarRl);
    }
    // This point is reached only by a break, and the message reports the single failing id, not
    // every absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
