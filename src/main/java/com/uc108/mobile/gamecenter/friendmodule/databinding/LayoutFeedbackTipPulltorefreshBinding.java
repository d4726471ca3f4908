/*
 * Wraps the view tree inflated from layout_feedback_tip_pulltorefresh and exposes only its
 * LinearLayout root. Both inflate methods end in bind, which checks for null, casts, and performs
 * no child lookups.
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

public final class LayoutFeedbackTipPulltorefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutFeedbackTipPulltorefreshBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackTipPulltorefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackTipPulltorefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attaching is done separately below, so passing a parent
    // with attachToParent false leaves the view detached.
    View root = inflater.inflate(R.layout.layout_feedback_tip_pulltorefresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackTipPulltorefreshBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView". A root that is not a LinearLayout fails
    // at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutFeedbackTipPulltorefreshBinding((LinearLayout) rootView);
  }
}
