/*
 * Binds one item_grid_keyboard cell, whose only required child is the tv_keyboard_keys text view.
 * inflate creates the root and calls bind, which looks that child up and casts the root to
 * LinearLayout. If the child is absent, bind throws a NullPointerException naming its id.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for the layout file {@code item_grid_keyboard.xml}.
 */
@SuppressWarnings("ConstantConditions")
public final class ItemGridKeyboardBinding implements ViewBinding {
  /**
   * The root view of this layout file.
   */
  @NonNull
  private final LinearLayout rootView;

  public final TextView tvKeyboardKeys;

  private ItemGridKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvKeyboardKeys) {
    this.rootView = rootView;
    this.tvKeyboardKeys = tvKeyboardKeys;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The root is added to parent only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_grid_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_keyboard_keys;
      TextView tvKeyboardKeys = rootView.findViewById(id);
      if (tvKeyboardKeys == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemGridKeyboardBinding((LinearLayout) rootView, tvKeyboardKeys);
    }
    // Reached only when tv_keyboard_keys is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
