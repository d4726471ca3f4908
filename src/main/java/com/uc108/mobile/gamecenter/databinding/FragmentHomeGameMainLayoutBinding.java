/*
 * Wraps R.layout.fragment_home_game_main_layout, whose root must be a FrameLayout, and exposes one
 * required descendant. With only a single lookup, bind checks it directly, with no labelled block,
 * and throws naming that ID if the view is absent.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.PullRefreshCoorView;

public final class FragmentHomeGameMainLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullRefreshCoorView pullRefreshV;

  private FragmentHomeGameMainLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull PullRefreshCoorView pullRefreshV) {
    this.rootView = rootView;
    this.pullRefreshV = pullRefreshV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeGameMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeGameMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The view is added to parent only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_home_game_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeGameMainLayoutBinding bind(@NonNull View rootView) {
    // Any view found under this ID must be a PullRefreshCoorView, or this assignment fails with
    // ClassCastException.
    int id = R.id.pull_refresh_v;
    PullRefreshCoorView pullRefreshV = rootView.findViewById(id);
    if (pullRefreshV == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the lookup succeeds, so a wrong root type surfaces here as
    // ClassCastException.
    return new FragmentHomeGameMainLayoutBinding((FrameLayout) rootView, pullRefreshV);
  }
}
