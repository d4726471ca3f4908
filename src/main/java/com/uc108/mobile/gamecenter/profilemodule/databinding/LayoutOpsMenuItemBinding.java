/*
 * Binds layout_ops_menu_item, whose RelativeLayout root holds two CtSimpleDraweView children,
 * icCorner and icon. bind resolves ic_corner and then icon, and fails with a NullPointerException
 * naming the first missing ID. Only after both are found does it build the binding.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutOpsMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CtSimpleDraweView icCorner;

  @NonNull
  public final CtSimpleDraweView icon;

  /**
   * Not a looked-up child: bind sets it to the root itself, so parent and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout parent;

  private LayoutOpsMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CtSimpleDraweView icCorner, @NonNull CtSimpleDraweView icon,
      @NonNull RelativeLayout parent) {
    this.rootView = rootView;
    this.icCorner = icCorner;
    this.icon = icon;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpsMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpsMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ops_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpsMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_corner;
      CtSimpleDraweView icCorner = rootView.findViewById(id);
      if (icCorner == null) {
        break missingId;
      }

      id = R.id.icon;
      CtSimpleDraweView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once both images were found.
      RelativeLayout parent = (RelativeLayout) rootView;

      return new LayoutOpsMenuItemBinding((RelativeLayout) rootView, icCorner, icon, parent);
    }
    // Example: if ic_corner is absent, the icon lookup never runs and the message names ic_corner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
