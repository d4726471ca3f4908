/*
 * Binds the item_province_child_layout view tree, whose root is a FrameLayout, to its single
 * TextView addressTv. inflate builds the tree and calls bind, which either wraps the root and that
 * TextView or throws a NullPointerException naming address_tv.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

/**
 * @see {@link ItemProvinceChildLayoutBinding#inflate(LayoutInflater, ViewGroup, boolean)} to
 * create.
 *
 */
public final class ItemProvinceChildLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addressTv;

  private ItemProvinceChildLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addressTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProvinceChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProvinceChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, if non-null, only provides layout parameters, and
    // attaching is left to the check below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_province_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProvinceChildLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // With only one lookup, any break here means address_tv was not found under rootView.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here even if address_tv exists.
      return new ItemProvinceChildLayoutBinding((FrameLayout) rootView, addressTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
