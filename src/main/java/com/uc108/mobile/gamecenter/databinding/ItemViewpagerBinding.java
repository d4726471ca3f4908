/*
 * Holds the root RelativeLayout of item_viewpager and the PullToRefreshScrollListenerListView
 * found under lv_game_center. Both inflate overloads end in bind. bind throws a
 * NullPointerException naming lv_game_center if that view is absent, and it requires the root to
 * be a RelativeLayout.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.PullToRefreshScrollListenerListView;

public final class ItemViewpagerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final PullToRefreshScrollListenerListView lvGameCenter;

  private ItemViewpagerBinding(RelativeLayout rootView,
      PullToRefreshScrollListenerListView lvGameCenter) {
    this.rootView = rootView;
    this.lvGameCenter = lvGameCenter;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemViewpagerBinding inflate(LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  public static ItemViewpagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The explicit addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemViewpagerBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lv_game_center;
      // The cast throws ClassCastException if lv_game_center is some other view type, rather than
      // reporting it as missing.
      PullToRefreshScrollListenerListView lvGameCenter =
          (PullToRefreshScrollListenerListView) rootView.findViewById(id);
      if (lvGameCenter == null) {
        break missingId;
      }

      // The root cast fails for any layout whose top element is not a RelativeLayout.
      return new ItemViewpagerBinding((RelativeLayout) rootView, lvGameCenter);
    }
    // lv_game_center is the only id looked up, so it is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
