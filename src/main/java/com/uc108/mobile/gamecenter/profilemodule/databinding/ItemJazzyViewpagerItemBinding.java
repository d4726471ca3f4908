/*
 * Binds the item_jazzy_viewpager_item layout: a RelativeLayout root with three looked-up children,
 * plus the root itself exposed a second time as parent. inflate hands the new root to bind, which
 * checks each child for null and throws an exception naming the first missing id.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ItemJazzyViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CtSimpleDraweView empty;

  @NonNull
  public final CtSimpleDraweView icAvatar;

  @NonNull
  public final ImageView ivReviewStatus;

  /**
   * The same object as the root, not a child. bind casts rootView into this field without any
   * lookup, so it can never trigger the missing-view error.
   */
  @NonNull
  public final RelativeLayout parent;

  private ItemJazzyViewpagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CtSimpleDraweView empty, @NonNull CtSimpleDraweView icAvatar,
      @NonNull ImageView ivReviewStatus, @NonNull RelativeLayout parent) {
    this.rootView = rootView;
    this.empty = empty;
    this.icAvatar = icAvatar;
    this.ivReviewStatus = ivReviewStatus;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJazzyViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJazzyViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item root. If attaching is requested, it happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_jazzy_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJazzyViewpagerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null from any of the three lookups breaks out with id set to that view's id. For example,
    // if iv_review_status is missing, the message names that id.
    missingId: {
      id = R.id.empty;
      CtSimpleDraweView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.ic_avatar;
      CtSimpleDraweView icAvatar = rootView.findViewById(id);
      if (icAvatar == null) {
        break missingId;
      }

      id = R.id.iv_review_status;
      ImageView ivReviewStatus = rootView.findViewById(id);
      if (ivReviewStatus == null) {
        break missingId;
      }

      // The root is taken directly, not through findViewById. A root that is not a RelativeLayout
      // throws ClassCastException here, after all three lookups have passed.
      RelativeLayout parent = (RelativeLayout) rootView;

      return new ItemJazzyViewpagerItemBinding((RelativeLayout) rootView, empty, icAvatar,
          ivReviewStatus, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
