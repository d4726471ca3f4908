/*
 * Binds the item_jazzy_viewpager_item layout, rooted in a RelativeLayout, to three child views
 * found by ID plus the root itself stored under the name parent. inflate builds the tree. bind
 * does the lookups in the order empty, ic_avatar, iv_review_status and throws a
 * NullPointerException that names the first ID it cannot find.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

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
   * Holds the root of this layout, not the ViewGroup passed to inflate. bind fills it with the
   * same object as rootView.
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

  /**
   * The parent parameter here is the container to attach to. It is unrelated to the parent field,
   * which always holds this layout's own root.
   */
  @NonNull
  public static ItemJazzyViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_jazzy_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJazzyViewpagerItemBinding bind(@NonNull View rootView) {
    // Finds each required child view; stops at the first one that is missing.
    int id;
    missingId: {
      // findViewById returns a generic type, so a view with this ID that is not a
      // CtSimpleDraweView fails with ClassCastException at this assignment, not through the break.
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

      // A cast with no lookup, so it cannot take the missing-view path. It fails only if the root
      // is not a RelativeLayout.
      RelativeLayout parent = (RelativeLayout) rootView;

      return new ItemJazzyViewpagerItemBinding((RelativeLayout) rootView, empty, icAvatar,
          ivReviewStatus, parent);
    }
    // Reached only through a break, so id is the ID of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
