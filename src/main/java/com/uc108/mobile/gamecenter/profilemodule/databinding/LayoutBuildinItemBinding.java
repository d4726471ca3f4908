/*
 * Wraps a small built-in item layout, an icon and a name inside a RelativeLayout root, in a typed
 * holder. inflate builds the tree and hands it to bind. bind resolves the two children in order
 * and uses the root itself as the parent field. If either child is absent, it throws with that
 * id's resource name.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutBuildinItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Same object as rootView, set by bind from the root.
   */
  @NonNull
  public final RelativeLayout parent;

  private LayoutBuildinItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull RelativeLayout parent) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuildinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuildinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes the layout parameters; the root is never attached during
    // inflation.
    View root = inflater.inflate(R.layout.layout_buildin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuildinItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Needs no lookup, so only icon and name can trigger the missing-view path.
      RelativeLayout parent = (RelativeLayout) rootView;

      return new LayoutBuildinItemBinding((RelativeLayout) rootView, icon, name, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a holder with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
