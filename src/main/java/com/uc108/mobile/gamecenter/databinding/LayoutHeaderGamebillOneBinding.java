/*
 * Binds a layout by its root alone: the only reference kept is the LinearLayout returned by
 * getRoot, and bind checks nothing but null and the root's class. inflate builds the tree and
 * delegates to bind.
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

public final class LayoutHeaderGamebillOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutHeaderGamebillOneBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderGamebillOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderGamebillOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_header_gamebill_one, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // the root is added only after inflation so inflate returns it instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderGamebillOneBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutHeaderGamebillOneBinding((LinearLayout) rootView);
  }
}
