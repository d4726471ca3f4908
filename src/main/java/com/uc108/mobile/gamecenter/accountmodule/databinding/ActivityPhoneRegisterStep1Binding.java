/*
 * Binds the layout of the phone registration's first step to final fields that hold its eight
 * named views, with a RelativeLayout as root. inflate(inflater) delegates to the three-argument
 * inflate, which inflates the layout and hands its root to bind. bind checks the views one at a
 * time by id, then either returns the finished binding or throws naming the first absent one.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ActivityPhoneRegisterStep1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final ImageView ivPhoneNumClear;

  @NonNull
  public final LinearLayout tipsLl;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvServiceTerms;

  @NonNull
  public final TextView tvTitle;

  private ActivityPhoneRegisterStep1Binding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull EditText etPhoneNum, @NonNull LinearLayout inputLl,
      @NonNull ImageView ivPhoneNumClear, @NonNull LinearLayout tipsLl,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView tvServiceTerms,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPhoneNum = etPhoneNum;
    this.inputLl = inputLl;
    this.ivPhoneNumClear = ivPhoneNumClear;
    this.tipsLl = tipsLl;
    this.toolbarRl = toolbarRl;
    this.tvServiceTerms = tvServiceTerms;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneRegisterStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a container's layout params and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneRegisterStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off and attaches afterwards with addView when asked, so a true
    // attachToParent must come with a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_register_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneRegisterStep1Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one shared exit handle all eight null checks, because id is
    // reassigned before each findViewById and still holds the failed id after a break. If only
    // tv_service_terms is missing, the six lookups before it succeed, tv_title is never searched,
    // and the message names tv_service_terms.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_phoneNum;
      EditText etPhoneNum = rootView.findViewById(id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.input_ll;
      LinearLayout inputLl = rootView.findViewById(id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.iv_phoneNum_clear;
      ImageView ivPhoneNumClear = rootView.findViewById(id);
      if (ivPhoneNumClear == null) {
        break missingId;
      }

      id = R.id.tips_ll;
      LinearLayout tipsLl = rootView.findViewById(id);
      if (tipsLl == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_service_terms;
      TextView tvServiceTerms = rootView.findViewById(id);
      if (tvServiceTerms == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reachable only after every lookup has found its view, and the root is cast to
      // RelativeLayout to match getRoot's return type.
      return new ActivityPhoneRegisterStep1Binding((RelativeLayout) rootView, btnNext, etPhoneNum,
          inputLl, ivPhoneNumClear, tipsLl, toolbarRl, tvServiceTerms, tvTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the exception
    // text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
