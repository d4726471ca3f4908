/*
 * Wraps a layout whose root LinearLayout is the only view it exposes, so it keeps no child
 * references and bind performs no id lookups. Both inflate overloads build the tree and pass it to
 * bind, which rejects null and casts the root. The cast throws ClassCastException if the top
 * element is not a LinearLayout.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.uc108.mobile.gamecenter.R;

public final class LayoutHeader2LocalstarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutHeader2LocalstarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeader2LocalstarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeader2LocalstarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root rather than the parent; the
    // parent, when given, only supplies layout params before addView attaches it.
    View root = inflater.inflate(R.layout.layout_header2_localstar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeader2LocalstarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutHeader2LocalstarBinding((LinearLayout) rootView);
  }
}
