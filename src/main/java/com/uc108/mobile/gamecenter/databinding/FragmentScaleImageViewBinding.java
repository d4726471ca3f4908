/*
 * Wraps the fragment_scale_image_view layout, whose root is a FrameLayout holding one
 * PhotoDraweeView with id image. The inflate overloads build the tree, and bind finds that single
 * view and stores it beside the root.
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

import me.relex.photodraweeview.PhotoDraweeView;

public final class FragmentScaleImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoDraweeView image;

  /**
   * Private, so a binding exists only once bind has found the image view.
   */
  private FragmentScaleImageViewBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoDraweeView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScaleImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScaleImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attachToRoot is false; addView below attaches
    // it when asked.
    View root = inflater.inflate(R.layout.fragment_scale_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScaleImageViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // With only one lookup, a break here always means the image id, and the message below names
    // it.
    missingId: {
      id = R.id.image;
      PhotoDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentScaleImageViewBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
