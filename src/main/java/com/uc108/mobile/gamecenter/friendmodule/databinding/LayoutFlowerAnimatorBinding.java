/*
 * Binds layout_flower_animator into a holder over its RelativeLayout root and six child views:
 * three ImageViews, a CtSimpleDraweView and two PortraitAndFrameView views. inflate builds the
 * view tree and hands it to bind. bind looks each child up by ID in a fixed order and stops at the
 * first one missing, throwing a NullPointerException that names its ID. Callers therefore get
 * either a binding with every field set or an exception, never a partial binding.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.friendmodule.R;

public final class LayoutFlowerAnimatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field refers to a view inside the tree returned by getRoot, found by findViewById,
   * which also checks the root view itself.
   */
  @NonNull
  public final ImageView icSingleFlower;

  @NonNull
  public final ImageView icSingleFlower2;

  @NonNull
  public final ImageView icSingleFlower3;

  @NonNull
  public final CtSimpleDraweView ivFlowerAnimator;

  @NonNull
  public final PortraitAndFrameView ivFriendAvatar;

  @NonNull
  public final PortraitAndFrameView ivMyAvatar;

  private LayoutFlowerAnimatorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icSingleFlower, @NonNull ImageView icSingleFlower2,
      @NonNull ImageView icSingleFlower3, @NonNull CtSimpleDraweView ivFlowerAnimator,
      @NonNull PortraitAndFrameView ivFriendAvatar, @NonNull PortraitAndFrameView ivMyAvatar) {
    this.rootView = rootView;
    this.icSingleFlower = icSingleFlower;
    this.icSingleFlower2 = icSingleFlower2;
    this.icSingleFlower3 = icSingleFlower3;
    this.ivFlowerAnimator = ivFlowerAnimator;
    this.ivFriendAvatar = ivFriendAvatar;
    this.ivMyAvatar = ivMyAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlowerAnimatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlowerAnimatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view. When attachToParent is true,
    // the view is added as the parent's last child below, before bind runs.
    View root = inflater.inflate(R.layout.layout_flower_animator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlowerAnimatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id always holds the ID just searched for, so a break leaves
    // it naming the first absent view. For example, if ic_single_flower_2 is missing,
    // ic_single_flower_3 and the later IDs are never searched, and the message names
    // ic_single_flower_2.
    missingId: {
      id = R.id.ic_single_flower;
      // The typed findViewById casts to the declared type, so a view of another class under this
      // ID throws ClassCastException rather than breaking out.
      ImageView icSingleFlower = rootView.findViewById(id);
      if (icSingleFlower == null) {
        break missingId;
      }

      id = R.id.ic_single_flower_2;
      ImageView icSingleFlower2 = rootView.findViewById(id);
      if (icSingleFlower2 == null) {
        break missingId;
      }

      id = R.id.ic_single_flower_3;
      ImageView icSingleFlower3 = rootView.findViewById(id);
      if (icSingleFlower3 == null) {
        break missingId;
      }

      id = R.id.iv_flower_animator;
      CtSimpleDraweView ivFlowerAnimator = rootView.findViewById(id);
      if (ivFlowerAnimator == null) {
        break missingId;
      }

      id = R.id.iv_friend_avatar;
      PortraitAndFrameView ivFriendAvatar = rootView.findViewById(id);
      if (ivFriendAvatar == null) {
        break missingId;
      }

      id = R.id.iv_my_avatar;
      PortraitAndFrameView ivMyAvatar = rootView.findViewById(id);
      if (ivMyAvatar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded. The cast requires the layout's top view to
      // be a RelativeLayout.
      return new LayoutFlowerAnimatorBinding((RelativeLayout) rootView, icSingleFlower,
          icSingleFlower2, icSingleFlower3, ivFlowerAnimator, ivFriendAvatar, ivMyAvatar);
    }
    // Reached only through a break. getResourceName gives a package-qualified name, for example
    // "<package>:id/iv_my_avatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
