/*
 * Binds the permission dialog layout to six LinearLayout rows, an open text view and the
 * LinearLayout root. inflate builds the tree from the layout resource and hands its root to bind.
 * bind looks up the seven children in a fixed order and throws a NullPointerException naming the
 * first missing id. Since no child can be null in a returned binding, callers may use every field
 * directly.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class DialogPermissionBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llStorage;

  @NonNull
  public final LinearLayout llcamera;

  @NonNull
  public final LinearLayout llcheckapp;

  @NonNull
  public final LinearLayout lllocation;

  @NonNull
  public final LinearLayout llnetwork;

  @NonNull
  public final TextView tvOpen;

  private DialogPermissionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llStorage, @NonNull LinearLayout llcamera,
      @NonNull LinearLayout llcheckapp, @NonNull LinearLayout lllocation,
      @NonNull LinearLayout llnetwork, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.llPhone = llPhone;
    this.llStorage = llStorage;
    this.llcamera = llcamera;
    this.llcheckapp = llcheckapp;
    this.lllocation = lllocation;
    this.llnetwork = llnetwork;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller gets an unattached root and must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching happens below, and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Each row must be a LinearLayout; another view class under the same id throws
      // ClassCastException instead of being reported as missing.
      id = R.id.llPhone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.llStorage;
      LinearLayout llStorage = rootView.findViewById(id);
      if (llStorage == null) {
        break missingId;
      }

      id = R.id.llcamera;
      LinearLayout llcamera = rootView.findViewById(id);
      if (llcamera == null) {
        break missingId;
      }

      id = R.id.llcheckapp;
      LinearLayout llcheckapp = rootView.findViewById(id);
      if (llcheckapp == null) {
        break missingId;
      }

      id = R.id.lllocation;
      LinearLayout lllocation = rootView.findViewById(id);
      if (lllocation == null) {
        break missingId;
      }

      id = R.id.llnetwork;
      LinearLayout llnetwork = rootView.findViewById(id);
      if (llnetwork == null) {
        break missingId;
      }

      // Checked last, so it is named in the error only when all six rows were found.
      id = R.id.tvOpen;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root itself must also be a LinearLayout for this cast.
      return new DialogPermissionBinding((LinearLayout) rootView, llPhone, llStorage, llcamera,
          llcheckapp, lllocation, llnetwork, tvOpen);
    }
    // id holds the first missing view's id, so a layout lacking both llcamera and tvOpen reports
    // llcamera.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
