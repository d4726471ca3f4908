/*
 * Wraps an item_grid_keyboard_delete cell that exposes no child views, so the binding holds just
 * the root. inflate creates the root and bind casts it to LinearLayout. No ids are looked up, so
 * bind cannot fail with a missing-view error.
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

/**
 * A view binding for the layout file {@code item_grid_keyboard_delete.xml}.
 */
@SuppressWarnings("ConstantConditions")
public final class ItemGridKeyboardDeleteBinding implements ViewBinding {
  /**
   * The only state of this binding. getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  private ItemGridKeyboardDeleteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridKeyboardDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridKeyboardDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grid_keyboard_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridKeyboardDeleteBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not checked at run time, so a null root is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemGridKeyboardDeleteBinding((LinearLayout) rootView);
  }
}
