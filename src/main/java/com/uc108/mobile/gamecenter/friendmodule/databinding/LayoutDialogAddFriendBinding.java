/*
 * Wraps the view tree inflated from layout_dialog_add_friend, whose LinearLayout root is the only
 * view it exposes. Both inflate methods end in bind, and bind does no lookups, so getRoot simply
 * returns the view that bind received.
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

public final class LayoutDialogAddFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutDialogAddFriendBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the next step, so the
    // attachToParent flag alone decides whether the view joins the parent.
    View root = inflater.inflate(R.layout.layout_dialog_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogAddFriendBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView". A non-null root that is not a
    // LinearLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutDialogAddFriendBinding((LinearLayout) rootView);
  }
}
