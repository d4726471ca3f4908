package com.uc108.mobile.gamecenter.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.R;

/**
 * A view binding class for the layout file {@code activity_social_game_list.xml}.
 */
public final class ActivitySocialGameListBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  private final RelativeLayout rootView;

  /**
   * The view with ID {@code rv_local_look}.
   */
  public final RecyclerView rvLocalLook;

  /**
   * The view with ID {@code toolbar_rl}.
   */
  public final RelativeLayout toolbarRl;

  private ActivitySocialGameListBinding(RelativeLayout rootView,
      RecyclerView rvLocalLook, RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.rvLocalLook = rvLocalLook;
    this.toolbarRl = toolbarRl;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ActivitySocialGameListBinding} for the layout resource {@code layout/activity_social_game_list}.
   *
   * @param inflater allows for access to the current theme and general view configuration
   * @return a new instance
   */
  public static ActivitySocialGameListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ActivitySocialGameListBinding} for the layout resource {@code layout/activity_social_game_list}.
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
  public static ActivitySocialGameListBinding inflate(LayoutInflater inflater,
      ViewGroup container, boolean attachToContainer) {
    // Inflating with attach set to false keeps the returned view as the layout root; attaching is
    // done below only when asked.
    View root = inflater.inflate(R.layout.activity_social_game_list, container, false);
    // A null container together with attachToContainer true makes addView throw.
    if (attachToContainer) {
      container.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds views in {@code root} to a new instance of {@link ActivitySocialGameListBinding}.
   *
   * @param rootView the root view which contains all of the views to be bound
   *
   * @return a new instance of the generated view binding class
   *
   * @throws NullPointerException if a required view is missing for a given ID
   */
  public static ActivitySocialGameListBinding bind(View rootView) {
    int id;
    // Both lookups are required. On the first null, id names that view and the block is left
    // early, so the message reports one ID even if both are missing.
    missingId: {
      id = R.id.rv_local_look;
      RecyclerView rvLocalLook = rootView.findViewById(id);
      if (rvLocalLook == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      // The root is never looked up, only cast. It must be a RelativeLayout, which is distinct
      // from the toolbarRl child.
      return new ActivitySocialGameListBinding((RelativeLayout) rootView, rvLocalLook, toolbarRl);
    }
    // id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
