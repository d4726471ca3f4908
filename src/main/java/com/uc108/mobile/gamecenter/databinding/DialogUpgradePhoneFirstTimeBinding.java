/*
 * Gives typed access to the views of the dialog_upgrade_phone_first_time layout: a RelativeLayout
 * root with two Buttons and a TextView. inflate produces the view tree and bind resolves
 * btn_close, btn_positive and tv_award_tips in that order. The constructor runs only once all
 * three are found, so the fields are never null.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class DialogUpgradePhoneFirstTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final TextView tvAwardTips;

  private DialogUpgradePhoneFirstTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnClose, @NonNull Button btnPositive, @NonNull TextView tvAwardTips) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPositive = btnPositive;
    this.tvAwardTips = tvAwardTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradePhoneFirstTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradePhoneFirstTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for LayoutParams, and the root is added afterwards only if
    // attachToParent is true; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_upgrade_phone_first_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradePhoneFirstTimeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    // Breaking out of this block skips the constructor call and reaches the throw with id holding
    // the ID that was not found. If btn_close is missing, the message names btn_close whatever the
    // state of the other two views.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.tv_award_tips;
      TextView tvAwardTips = rootView.findViewById(id);
      if (tvAwardTips == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout and throws a ClassCastException
      // otherwise.
      return new DialogUpgradePhoneFirstTimeBinding((RelativeLayout) rootView, btnClose, btnPositive,
          tvAwardTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
