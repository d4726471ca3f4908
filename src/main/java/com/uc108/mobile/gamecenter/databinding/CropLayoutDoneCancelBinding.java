/*
 * Binds the crop__layout_done_cancel layout, a LinearLayout with a cancel and a done FrameLayout.
 * It is inflated on its own through inflate, or bound through bind on an existing tree, as
 * CropActivityCropBinding.bind does for its included bar. Both buttons are required, and the first
 * one missing is named in a NullPointerException.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.uc108.mobile.gamecenter.R;

public final class CropLayoutDoneCancelBinding implements ViewBinding {
  /**
   * Root of the bar, returned by getRoot; both FrameLayouts are found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnDone;

  private CropLayoutDoneCancelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnCancel, @NonNull FrameLayout btnDone) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropLayoutDoneCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropLayoutDoneCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the bar's root, which bind needs.
    View root = inflater.inflate(R.layout.crop__layout_done_cancel, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropLayoutDoneCancelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // btn_cancel is checked before btn_done, so if both are absent, the message names
      // btn_cancel.
      id = R.id.btn_cancel;
      FrameLayout btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      FrameLayout btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      // When called with the included view from CropActivityCropBinding, this cast needs that view
      // to be a LinearLayout, otherwise ClassCastException.
      return new CropLayoutDoneCancelBinding((LinearLayout) rootView, btnCancel, btnDone);
    }
    // id still holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
