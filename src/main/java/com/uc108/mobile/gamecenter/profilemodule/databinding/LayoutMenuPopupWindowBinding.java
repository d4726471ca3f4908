/*
 * Binds layout_menu_popup_window, a LinearLayout root holding two TextViews, tvDelete and
 * tvRemark. bind looks up tvDelete first and then tvRemark, and builds the binding only if both
 * exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutMenuPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvRemark;

  private LayoutMenuPopupWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDelete,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the result is the layout's own
    // LinearLayout rather than the parent. Adding it to the parent is handled separately just
    // below.
    View root = inflater.inflate(R.layout.layout_menu_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Another root type throws ClassCastException here, after
      // both lookups have succeeded.
      return new LayoutMenuPopupWindowBinding((LinearLayout) rootView, tvDelete, tvRemark);
    }
    // Example: with tv_delete present but tv_remark missing, id holds R.id.tv_remark and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
