/*
 * Holds the views of the activity_find_pwd_by_mobile layout: a verification-code field with its
 * request and tip texts, a password field with a visibility checkbox and a clear image, a submit
 * button, a title, a toolbar container, two dividers and the view under rl_user. inflate turns the
 * layout into a tree and passes it to bind. Only bind calls the private constructor, and only
 * after all twelve lookups succeed, so no field of a returned object is null. A tree whose top
 * view is not a LinearLayout fails on the cast in bind.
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

public final class ActivityFindPwdByMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbPasswordVisiable;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivPasswordClear;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast, whatever
   * widget the layout declares for rl_user.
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

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDivider1;

  private ActivityFindPwdByMobileBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox cbPasswordVisiable, @NonNull EditText etPassword,
      @NonNull EditText etVerifyCode, @NonNull ImageView ivPasswordClear, @NonNull View rlUser,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView tvGetCodeTip,
      @NonNull TextView tvGetVerifyCode, @NonNull TextView tvTitle, @NonNull View vDivider,
      @NonNull View vDivider1) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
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
    // Returns the same LinearLayout instance on every call; for an activity this is the view to
    // pass to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityFindPwdByMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPwdByMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below adds the root as the parent's last child, with
    // layout params the inflater derived from that parent.
    View root = inflater.inflate(R.layout.activity_find_pwd_by_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindPwdByMobileBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each of the twelve ids is tried in turn. findViewById also searches nested children, so a
    // view may sit at any depth under the root. The first id that yields null ends the block, with
    // id still set to it.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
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

      return new ActivityFindPwdByMobileBinding((LinearLayout) rootView, btnSubmit,
          cbPasswordVisiable, etPassword, etVerifyCode, ivPasswordClear, rlUser, toolbarRl,
          tvGetCodeTip, tvGetVerifyCode, tvTitle, vDivider, vDivider1);
    }
    // Reached only by a break. getResourceName turns the int id into its full resource name, so
    // the message shows the layout's id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
