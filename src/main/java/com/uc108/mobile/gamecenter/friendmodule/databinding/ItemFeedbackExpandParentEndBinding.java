/*
 * Wraps the item_feedback_expand_parent_end layout, whose LinearLayout root has no children
 * tracked here, so bind only checks and casts the root. inflate builds the tree, optionally
 * attaches it, and bind returns the holder.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.uc108.mobile.gamecenter.friendmodule.R;

public final class ItemFeedbackExpandParentEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemFeedbackExpandParentEndBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackExpandParentEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackExpandParentEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_expand_parent_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackExpandParentEndBinding bind(@NonNull View rootView) {
    // No child id exists to name here, so a null root is reported by the parameter name instead of
    // a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ItemFeedbackExpandParentEndBinding((LinearLayout) rootView);
  }
}
