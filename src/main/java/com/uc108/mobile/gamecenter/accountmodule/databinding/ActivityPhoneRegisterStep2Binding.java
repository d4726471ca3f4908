/*
 * Binds the layout of the phone registration's second step to final fields for twelve of its
 * views, among them the password and verification-code inputs and the register button. Both
 * inflate overloads lead to bind, which can also be given a tree inflated elsewhere. bind fetches
 * the views by id in a fixed order, stops at the first one it cannot find, and throws with that
 * id's resource name. Only when all twelve are found does it call the private constructor, with
 * the root cast to LinearLayout.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ActivityPhoneRegisterStep2Binding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and read through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox cbPasswordVisiable;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivPasswordClear;

  /**
   * Held as a plain View, so code using it gets only View members unless it casts.
   */
  @NonNull
  public final View rlUser;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvGetCodeTip;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Also a plain View, as is vDivider1, and bind still requires both ids to be present in the
   * tree.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDivider1;

  private ActivityPhoneRegisterStep2Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnRegister, @NonNull CheckBox cbPasswordVisiable,
      @NonNull EditText etPassword, @NonNull EditText etVerifyCode,
      @NonNull ImageView ivPasswordClear, @NonNull View rlUser, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView tvGetCodeTip, @NonNull TextView tvGetVerifyCode, @NonNull TextView tvTitle,
      @NonNull View vDivider, @NonNull View vDivider1) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.cbPasswordVisiable = cbPasswordVisiable;
    this.etPassword = etPassword;
    this.etVerifyCode = etVerifyCode;
    this.ivPasswordClear = ivPasswordClear;
    this.rlUser = rlUser;
    this.toolbarRl = toolbarRl;
    this.tvGetCodeTip = tvGetCodeTip;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.vDivider1 = vDivider1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneRegisterStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneRegisterStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and, when attachToParent is true, adds the root to parent itself, so
    // parent must then be non-null; the inflater uses parent only for layout params.
    View root = inflater.inflate(R.layout.activity_phone_register_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneRegisterStep2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the failure path after this block can report it. For
    // instance, if rl_user is absent, the five lookups before it succeed, id holds R.id.rl_user,
    // and toolbar_rl through v_divider1 are never searched.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_password_visiable;
      CheckBox cbPasswordVisiable = rootView.findViewById(id);
      if (cbPasswordVisiable == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_verifyCode;
      EditText etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_password_clear;
      ImageView ivPasswordClear = rootView.findViewById(id);
      if (ivPasswordClear == null) {
        break missingId;
      }

      id = R.id.rl_user;
      View rlUser = rootView.findViewById(id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_getCodeTip;
      TextView tvGetCodeTip = rootView.findViewById(id);
      if (tvGetCodeTip == null) {
        break missingId;
      }

      id = R.id.tv_getVerifyCode;
      TextView tvGetVerifyCode = rootView.findViewById(id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_divider1;
      View vDivider1 = rootView.findViewById(id);
      if (vDivider1 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have returned views, passed in the same order as the
      // constructor's parameters.
      return new ActivityPhoneRegisterStep2Binding((LinearLayout) rootView, btnRegister,
          cbPasswordVisiable, etPassword, etVerifyCode, ivPasswordClear, rlUser, toolbarRl,
          tvGetCodeTip, tvGetVerifyCode, tvTitle, vDivider, vDivider1);
    }
    // Resolves the failed id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
