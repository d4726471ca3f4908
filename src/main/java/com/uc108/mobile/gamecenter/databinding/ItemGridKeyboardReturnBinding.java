/*
 * Binds one item_grid_keyboard_return cell. Its shape matches ItemGridKeyboardBinding, with the
 * same single tv_keyboard_keys child and LinearLayout root, but it inflates a different layout.
 * inflate passes the new root to bind, which finds the text view and builds the binding. If the
 * view is absent, bind throws a NullPointerException naming the id.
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
 * A view binding for the layout file {@code item_grid_keyboard_return.xml}.
 */
@SuppressWarnings("ConstantConditions")
public final class ItemGridKeyboardReturnBinding implements ViewBinding {
  /**
   * The root view of this layout file.
   */
  @NonNull
  private final LinearLayout rootView;

  public final TextView tvKeyboardKeys;

  private ItemGridKeyboardReturnBinding(@NonNull LinearLayout rootView,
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
  public static ItemGridKeyboardReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridKeyboardReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The cell is inflated detached and attached below only if asked. In that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_grid_keyboard_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridKeyboardReturnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_keyboard_keys;
      TextView tvKeyboardKeys = rootView.findViewById(id);
      if (tvKeyboardKeys == null) {
        break missingId;
      }

      // Casting here makes a root that is not a LinearLayout fail with ClassCastException.
      return new ItemGridKeyboardReturnBinding((LinearLayout) rootView, tvKeyboardKeys);
    }
    // Only one lookup precedes this, so id is always the id of tv_keyboard_keys here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
