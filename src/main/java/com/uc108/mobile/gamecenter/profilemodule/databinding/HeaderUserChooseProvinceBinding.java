/*
 * Gives callers typed access to the inflated header_user_choose_province layout, whose root is a
 * LinearLayout. The root holds a nested LinearLayout, a RelativeLayout and three TextViews. The
 * inflate overloads create the tree and delegate to bind. bind resolves all five children in a
 * fixed order and builds the holder only when every one is found, throwing with the first missing
 * id otherwise.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class HeaderUserChooseProvinceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLocateArea;

  @NonNull
  public final RelativeLayout rlSelectArea;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvGps;

  @NonNull
  public final TextView tvSelectArea;

  private HeaderUserChooseProvinceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLocateArea, @NonNull RelativeLayout rlSelectArea,
      @NonNull TextView tvArea, @NonNull TextView tvGps, @NonNull TextView tvSelectArea) {
    this.rootView = rootView;
    this.llLocateArea = llLocateArea;
    this.rlSelectArea = rlSelectArea;
    this.tvArea = tvArea;
    this.tvGps = tvGps;
    this.tvSelectArea = tvSelectArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderUserChooseProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderUserChooseProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so it returns the inflated root rather than parent. A
    // non-null parent still supplies layout params, and a true attachToParent then needs that
    // parent to be non-null.
    View root = inflater.inflate(R.layout.header_user_choose_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderUserChooseProvinceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so each id only has to appear
      // somewhere in the tree. When several are missing, the earliest in this sequence is the one
      // named.
      id = R.id.ll_locate_area;
      LinearLayout llLocateArea = rootView.findViewById(id);
      if (llLocateArea == null) {
        break missingId;
      }

      id = R.id.rl_select_area;
      RelativeLayout rlSelectArea = rootView.findViewById(id);
      if (rlSelectArea == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_gps;
      TextView tvGps = rootView.findViewById(id);
      if (tvGps == null) {
        break missingId;
      }

      id = R.id.tv_select_area;
      TextView tvSelectArea = rootView.findViewById(id);
      if (tvSelectArea == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A root of another type fails this cast with a
      // ClassCastException, even though every child was found.
      return new HeaderUserChooseProvinceBinding((LinearLayout) rootView, llLocateArea,
          rlSelectArea, tvArea, tvGps, tvSelectArea);
    }
    // For example, a layout lacking tv_gps gets past the first three lookups, breaks at the
    // fourth, and reports tv_gps's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
