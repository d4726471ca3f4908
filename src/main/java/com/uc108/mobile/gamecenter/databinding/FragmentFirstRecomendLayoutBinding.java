/*
 * Wraps the views of the fragment_first_recomend_layout resource. inflate builds the tree and
 * passes its root to bind, which finds the empty-state text view and the recycler view by id and
 * stores them with the root. Callers then read the public final fields instead of searching the
 * tree again.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class FragmentFirstRecomendLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFirstRecomendLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyTv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstRecomendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstRecomendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so the parent only supplies layout params. The manual addView
    // below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_first_recomend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstRecomendLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.empty_tv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentFirstRecomendLayoutBinding((FrameLayout) rootView, emptyTv, recyclerView);
    }
    // Only reached by a break, so id is the first lookup that came back null. With empty_tv
    // present and recyclerView absent, the message names recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
