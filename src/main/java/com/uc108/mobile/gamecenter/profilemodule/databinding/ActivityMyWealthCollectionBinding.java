/*
 * Binds the activity_my_wealth_collection layout to its RelativeLayout root, a RecyclerView and
 * the toolbar_rl RelativeLayout. Inflation goes through bind, which finds both children by id or
 * throws a NullPointerException naming the first one absent.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ActivityMyWealthCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final RelativeLayout toolbarRl;

  private ActivityMyWealthCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleview, @NonNull RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.recycleview = recycleview;
    this.toolbarRl = toolbarRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWealthCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWealthCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned root is the layout's own RelativeLayout; attaching, which
    // requires a non-null parent, is done separately by addView.
    View root = inflater.inflate(R.layout.activity_my_wealth_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWealthCollectionBinding bind(@NonNull View rootView) {
    int id;
    // recycleview is checked before toolbar_rl, so if both are missing, the message names
    // recycleview.
    missingId: {
      id = R.id.recycleview;
      RecyclerView recycleview = rootView.findViewById(id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      return new ActivityMyWealthCollectionBinding((RelativeLayout) rootView, recycleview,
          toolbarRl);
    }
    // id is the last value set before the failing lookup, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
