package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for the {@code layout_dialog_location_fail.xml} layout file.
 */
public final class LayoutDialogLocationFailBinding implements ViewBinding {
  /**
   * Top-level view, cast to LinearLayout in bind(). Any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvAvatarSave;

  @NonNull
  public final TextView tvLocationFail;

  private LayoutDialogLocationFailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull TextView tvAvatarSave,
      @NonNull TextView tvLocationFail) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvAvatarSave = tvAvatarSave;
    this.tvLocationFail = tvLocationFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LayoutDialogLocationFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LayoutDialogLocationFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so the returned view is this layout's root. With true,
    // inflate() would return the parent.
    View root = inflater.inflate(R.layout.layout_dialog_location_fail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view hierarchy rooted at {@code View} to a new instance of the
   * binding class.
   */
  @NonNull
  public static LayoutDialogLocationFailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.tv_location_fail;
      TextView tvLocationFail = rootView.findViewById(id);
      if (tvLocationFail == null) {
        break missingId;
      }

      return new LayoutDialogLocationFailBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          tvAvatarSave, tvLocationFail);
    }
    // Lookup order is btn_cancel, btn_confirm, tv_avatar_save, tv_location_fail. Only the first
    // missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
