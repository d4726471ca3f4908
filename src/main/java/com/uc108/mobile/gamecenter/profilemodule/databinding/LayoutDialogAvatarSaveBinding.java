/*
 * Binds the avatar save dialog layout: a LinearLayout root, two Buttons and a TextView. Both
 * inflate overloads finish in bind, which resolves the three IDs once and throws on the first
 * absent one, so the final fields are never null afterwards.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutDialogAvatarSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvAvatarSave;

  private LayoutDialogAvatarSaveBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull TextView tvAvatarSave) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvAvatarSave = tvAvatarSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogAvatarSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogAvatarSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. addView below attaches the root when asked, so
    // bind works on the root itself, and a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialog_avatar_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogAvatarSaveBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that was not
    // found.
    missingId: {
      // R.id.btn_cancel is also looked up by other bindings in this package, each within its own
      // root, and LayoutDialogInidentifyBinding expects an ImageButton under that ID; here it must
      // be a Button.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_avatar_save;
      TextView tvAvatarSave = rootView.findViewById(id);
      if (tvAvatarSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutDialogAvatarSaveBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          tvAvatarSave);
    }
    // A root without tv_avatar_save, where both buttons are present, gives a message ending in
    // ":id/tv_avatar_save".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
