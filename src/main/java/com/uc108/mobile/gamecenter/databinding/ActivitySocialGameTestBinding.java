package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.uc108.mobile.gamecenter.R;

/**
 * A view binding class for the layout file {@code activity_social_game_test.xml}.
 */
public final class ActivitySocialGameTestBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  private final FrameLayout rootView;

  /**
   * No child views are bound for this layout; the binding only wraps the root.
   */
  private ActivitySocialGameTestBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ActivitySocialGameTestBinding} for the layout resource {@code layout/activity_social_game_test}.
   *
   * @param inflater allows for access to the current theme and general view configuration
   * @return a new instance
   */
  public static ActivitySocialGameTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ActivitySocialGameTestBinding} for the layout resource {@code layout/activity_social_game_test}.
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
  public static ActivitySocialGameTestBinding inflate(LayoutInflater inflater,
      ViewGroup container, boolean attachToContainer) {
    // The inflater does not attach; the branch below adds root to container only on request, and
    // throws if container is null.
    View root = inflater.inflate(R.layout.activity_social_game_test, container, false);
    if (attachToContainer) {
      container.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds views in {@code root} to a new instance of {@link ActivitySocialGameTestBinding}.
   *
   * @param rootView the root view which contains all of the views to be bound
   *
   * @return a new instance of the generated view binding class
   *
   * @throws NullPointerException if the rootView is null
   */
  public static ActivitySocialGameTestBinding bind(View rootView) {
    // No lookups run here, and casting null would succeed. This explicit check is therefore the
    // only thing that keeps getRoot() from returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new ActivitySocialGameTestBinding((FrameLayout) rootView);
  }
}
