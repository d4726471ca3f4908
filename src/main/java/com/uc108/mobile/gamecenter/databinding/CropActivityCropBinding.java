/*
 * Binds the crop__activity_crop layout: a RelativeLayout root holding a CropImageView and an
 * included done/cancel bar. bind finds the crop view, then finds the bar's root view and binds it
 * through CropLayoutDoneCancelBinding.bind, so the nested holder is checked too. A missing
 * crop_image or done_cancel_bar raises this class's NullPointerException, and a missing button
 * inside the bar raises the one from the nested bind.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.soundcloud.android.crop.CropImageView;
import com.uc108.mobile.gamecenter.R;

public final class CropActivityCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Image view type from the com.soundcloud.android.crop library; bind throws ClassCastException
   * if crop_image is another type.
   */
  @NonNull
  public final CropImageView cropImage;

  /**
   * Holds a binding rather than a view: the done_cancel_bar root wrapped by
   * CropLayoutDoneCancelBinding, whose own root is a LinearLayout.
   */
  @NonNull
  public final CropLayoutDoneCancelBinding doneCancelBar;

  private CropActivityCropBinding(@NonNull RelativeLayout rootView,
      @NonNull CropImageView cropImage, @NonNull CropLayoutDoneCancelBinding doneCancelBar) {
    this.rootView = rootView;
    this.cropImage = cropImage;
    this.doneCancelBar = doneCancelBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root rather than the parent, which is the view bind must
    // search.
    View root = inflater.inflate(R.layout.crop__activity_crop, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropActivityCropBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.crop_image;
      CropImageView cropImage = rootView.findViewById(id);
      if (cropImage == null) {
        break missingId;
      }

      id = R.id.done_cancel_bar;
      // Fetched as a plain View because it is passed on to the nested bind instead of being stored
      // directly.
      View doneCancelBar = rootView.findViewById(id);
      if (doneCancelBar == null) {
        break missingId;
      }
      // The nested bind casts this view to LinearLayout and looks up btn_cancel and btn_done
      // inside it. If either is missing, its NullPointerException escapes from here, with no
      // message from this class.
      CropLayoutDoneCancelBinding binding_doneCancelBar = CropLayoutDoneCancelBinding.bind(doneCancelBar);

      // ClassCastException if the layout root is not a RelativeLayout.
      return new CropActivityCropBinding((RelativeLayout) rootView, cropImage, binding_doneCancelBar);
    }
    // Only crop_image or done_cancel_bar can be named here; a failure inside the bar is reported
    // by the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
