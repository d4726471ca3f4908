/*
 * Holds just the LinearLayout root of its layout, reached through getRoot, and looks up no child
 * views. inflate creates the tree and routes it through bind, which throws NullPointerException
 * for a null view and ClassCastException for a root of another class.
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

public final class LayoutHeaderGamebillSumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutHeaderGamebillSumBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderGamebillSumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderGamebillSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_header_gamebill_sum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderGamebillSumBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check here; child views are neither searched nor stored, so
    // renaming ids inside this layout never breaks binding.
    return new LayoutHeaderGamebillSumBinding((LinearLayout) rootView);
  }
}
