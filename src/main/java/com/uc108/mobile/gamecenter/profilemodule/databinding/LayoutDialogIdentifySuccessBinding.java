/*
 * Binds the identify success dialog layout: a RelativeLayout root with a Button, an ImageView and
 * a TextView. Either inflate overload hands the new root to bind, which resolves the three IDs
 * once and throws on the first one it cannot find, so the final fields are ready when a caller
 * gets the object.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutDialogIdentifySuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final ImageView igvTag;

  @NonNull
  public final TextView tvCongr;

  private LayoutDialogIdentifySuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSure, @NonNull ImageView igvTag, @NonNull TextView tvCongr) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.igvTag = igvTag;
    this.tvCongr = tvCongr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogIdentifySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogIdentifySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the new root; addView below does any attaching. A
    // true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialog_identify_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogIdentifySuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // Lookups run btn_sure, igv_tag, tv_congr. id keeps the one being searched, so a break leaves
    // the absent ID in it.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.igv_tag;
      ImageView igvTag = rootView.findViewById(id);
      if (igvTag == null) {
        break missingId;
      }

      id = R.id.tv_congr;
      TextView tvCongr = rootView.findViewById(id);
      if (tvCongr == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutDialogIdentifySuccessBinding((RelativeLayout) rootView, btnSure, igvTag,
          tvCongr);
    }
    // If igv_tag is absent, btn_sure has already been found, and the message ends in
    // ":id/igv_tag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
