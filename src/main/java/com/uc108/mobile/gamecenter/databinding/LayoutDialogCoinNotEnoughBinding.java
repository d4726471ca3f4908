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
 * A view binding for the {@code layout_dialog_coin_not_enough.xml} layout file.
 */
public final class LayoutDialogCoinNotEnoughBinding implements ViewBinding {
  /**
   * Top-level view. bind() casts it to LinearLayout, so changing the layout's root type breaks
   * binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvLocationFail;

  private LayoutDialogCoinNotEnoughBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull TextView tvLocationFail) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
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
  public static LayoutDialogCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LayoutDialogCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate() returns this layout's root and not the parent.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_dialog_coin_not_enough, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view hierarchy rooted at {@code View} to a new instance of the
   * binding class.
   */
  @NonNull
  public static LayoutDialogCoinNotEnoughBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_location_fail;
      TextView tvLocationFail = rootView.findViewById(id);
      if (tvLocationFail == null) {
        break missingId;
      }

      return new LayoutDialogCoinNotEnoughBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          tvLocationFail);
    }
    // Views are checked as btn_cancel, btn_confirm, tv_location_fail. Only the first one absent is
    // reported, as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
