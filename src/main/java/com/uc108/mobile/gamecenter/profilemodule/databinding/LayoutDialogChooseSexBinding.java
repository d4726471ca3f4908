/*
 * Binds the sex choice dialog layout: a LinearLayout root holding two Buttons, two ImageViews and
 * two TextViews, grouped as female and male pairs. A caller inflates the layout or hands an
 * existing view to bind, which resolves all six views in field order. The first ID that cannot be
 * found ends the search with a NullPointerException that names it, so a returned binding always
 * has every field set.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutDialogChooseSexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFemale;

  @NonNull
  public final Button btnMale;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  private LayoutDialogChooseSexBinding(@NonNull LinearLayout rootView, @NonNull Button btnFemale,
      @NonNull Button btnMale, @NonNull ImageView ivFemale, @NonNull ImageView ivMale,
      @NonNull TextView tvFemale, @NonNull TextView tvMale) {
    this.rootView = rootView;
    this.btnFemale = btnFemale;
    this.btnMale = btnMale;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogChooseSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogChooseSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment goes through addView below, not the inflater, so bind gets the new root rather
    // than the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_choose_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogChooseSexBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // Order of lookups: btn_female, btn_male, iv_female, iv_male, tv_female, tv_male. If iv_male
    // and tv_male are both absent, id stops at iv_male, and only that ID is reported.
    missingId: {
      id = R.id.btn_female;
      Button btnFemale = rootView.findViewById(id);
      if (btnFemale == null) {
        break missingId;
      }

      id = R.id.btn_male;
      Button btnMale = rootView.findViewById(id);
      if (btnMale == null) {
        break missingId;
      }

      id = R.id.iv_female;
      // The result is cast to ImageView on assignment, so a view with this ID but of another class
      // throws ClassCastException; it does not break out.
      ImageView ivFemale = rootView.findViewById(id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.iv_male;
      ImageView ivMale = rootView.findViewById(id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.tv_female;
      TextView tvFemale = rootView.findViewById(id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tv_male;
      TextView tvMale = rootView.findViewById(id);
      if (tvMale == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // the six lookups.
      return new LayoutDialogChooseSexBinding((LinearLayout) rootView, btnFemale, btnMale, ivFemale,
          ivMale, tvFemale, tvMale);
    }
    // The message carries the package:type/entry name of the first ID not found, for example one
    // ending in ":id/btn_male".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
