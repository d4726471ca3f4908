/*
 * Binds the avatar choice dialog layout, a LinearLayout root with five Buttons. Inflating through
 * either overload, or calling bind on an existing view, ends with every button resolved once and
 * stored in a final field. If any button ID is absent, bind throws instead of returning an object
 * that is only partly filled.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutDialogAvatarChoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCamera;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnPhoto;

  @NonNull
  public final Button btnRetry;

  private LayoutDialogAvatarChoseBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCamera, @NonNull Button btnCancel, @NonNull Button btnDelete,
      @NonNull Button btnPhoto, @NonNull Button btnRetry) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnPhoto = btnPhoto;
    this.btnRetry = btnRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogAvatarChoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogAvatarChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and then calling addView means bind gets the inflated root. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialog_avatar_chose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogAvatarChoseBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // Lookups run in the field order camera, cancel, delete, photo, retry. If both btn_delete and
    // btn_retry are absent, the message names btn_delete, because the search stops at the first
    // miss.
    missingId: {
      id = R.id.btn_camera;
      // A view with this ID but not of the Button class throws ClassCastException on assignment;
      // it does not break out.
      Button btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      Button btnPhoto = rootView.findViewById(id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all five
      // buttons are found.
      return new LayoutDialogAvatarChoseBinding((LinearLayout) rootView, btnCamera, btnCancel,
          btnDelete, btnPhoto, btnRetry);
    }
    // getResourceName turns the int ID held in id back into a package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
