/*
 * Binds the item_autofeedback layout, whose root is a LinearLayout with no child views exposed.
 * The inflate overloads inflate the layout, optionally add it to a parent, and return a binding
 * that only holds the root.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class ItemAutofeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemAutofeedbackBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutofeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutofeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the returned root is the layout itself; parent only
    // contributes LayoutParams.
    View root = inflater.inflate(R.layout.item_autofeedback, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutofeedbackBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure checked, and it is reported by
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemAutofeedbackBinding((LinearLayout) rootView);
  }
}
