/*
 * Wraps item_spinner_dropdown, whose root view is itself the TextView. getRoot and
 * textSpinnerRule2 therefore refer to one and the same object, and bind does no id lookups.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class ItemSpinnerDropdownBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView textSpinnerRule2;

  private ItemSpinnerDropdownBinding(TextView rootView,
      TextView textSpinnerRule2) {
    this.rootView = rootView;
    this.textSpinnerRule2 = textSpinnerRule2;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemSpinnerDropdownBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSpinnerDropdownBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSpinnerDropdownBinding bind(View rootView) {
    // Without a child lookup there is no missing-id case. A null root is the only failure reported
    // with a NullPointerException, and its message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both the field and the root come from this same cast, so a root that is not a TextView
    // throws ClassCastException.
    TextView textSpinnerRule2 = (TextView) rootView;

    return new ItemSpinnerDropdownBinding((TextView) rootView, textSpinnerRule2);
  }
}
