/*
 * Binds the fragment_item_grid layout, whose FrameLayout root holds a grid and a text view found
 * through the platform's empty and list ids rather than app ids. Both inflate methods end in bind,
 * which checks the two children and reports the first missing one by resource name.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class FragmentItemGridBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView empty;

  public final GridView list;

  private FragmentItemGridBinding(FrameLayout rootView, TextView empty,
      GridView list) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentItemGridBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentItemGridBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentItemGridBinding bind(View rootView) {
    // Each missing view breaks out with its id left in "id".
    int id;
    missingId: {
      // These ids come from android.R, so the layout must declare them with the @android:id prefix
      // for the lookups to find them.
      id = android.R.id.empty;
      TextView empty = (TextView) rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      GridView list = (GridView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root class throws ClassCastException here, after
      // both lookups have passed.
      return new FragmentItemGridBinding((FrameLayout) rootView, empty, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
