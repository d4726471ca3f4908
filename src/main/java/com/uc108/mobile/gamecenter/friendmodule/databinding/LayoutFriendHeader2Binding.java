/*
 * Binds layout_friend_header_2, whose only exposed view is its LinearLayout root, available both
 * through getRoot and as rlNewFriend. Both inflate methods end in bind, which does no lookups, so
 * it can fail only on a null view or a root of another class.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.friendmodule.R;

public final class LayoutFriendHeader2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns the root itself rather than a child
   * found by ID.
   */
  @NonNull
  public final LinearLayout rlNewFriend;

  private LayoutFriendHeader2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlNewFriend) {
    this.rootView = rootView;
    this.rlNewFriend = rlNewFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_friend_header_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendHeader2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a LinearLayout, and the constructor
    // call repeats the same cast.
    LinearLayout rlNewFriend = (LinearLayout) rootView;

    return new LayoutFriendHeader2Binding((LinearLayout) rootView, rlNewFriend);
  }
}
