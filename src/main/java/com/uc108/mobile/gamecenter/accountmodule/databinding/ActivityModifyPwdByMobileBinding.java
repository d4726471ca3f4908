/*
 * Wraps an inflated R.layout.activity_modify_pwd_by_mobile tree and holds typed references to
 * twelve of its views, so callers read fields instead of calling findViewById repeatedly. Both
 * inflate overloads lead to bind. bind looks up each required ID in a fixed order and builds the
 * instance only when every view is found. A missing view ends in a NullPointerException naming its
 * ID, and the root must be a LinearLayout because bind casts it.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ActivityModifyPwdByMobileBinding implements ViewBinding {
  /**
   * The same object that bind received, returned by getRoot; it is never looked up by ID.
   */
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
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View rlUser;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvGetVerifyCode;

  /**
   * Bound to R.id.tv_getVerifyCode, a different ID from the R.id.tvGetVerifyCode behind
   * tvGetVerifyCode; the suffix keeps the two field names apart.
   */
  @NonNull
  public final TextView tvGetVerifyCode1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDivider1;

  private ActivityModifyPwdByMobileBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull CheckBox cbPasswordVisiable, @NonNull EditText etPassword,
      @NonNull EditText etVerifyCode, @NonNull ImageView ivPasswordClear, @NonNull View rlUser,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView tvGetVerifyCode,
      @NonNull TextView tvGetVerifyCode1, @NonNull TextView tvTitle, @NonNull View vDivider,
      @NonNull View vDivider1) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbPasswordVisiable = cbPasswordVisiable;
    this.etPassword = etPassword;
    this.etVerifyCode = etVerifyCode;
    this.ivPasswordClear = ivPasswordClear;
    this.rlUser = rlUser;
    this.toolbarRl = toolbarRl;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvGetVerifyCode1 = tvGetVerifyCode1;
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
  public static ActivityModifyPwdByMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPwdByMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the returned View is the layout's own
    // root, which is what bind needs; parent only supplies layout params. When the flag is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_modify_pwd_by_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPwdByMobileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Each lookup first stores its ID in id, so a break leaves the failing ID behind. For example,
    // if et_password is absent, btn_submit and cb_password_visiable pass, id is R.id.et_password
    // at the break, and later views are not checked.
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

      id = R.id.tvGetVerifyCode;
      TextView tvGetVerifyCode = rootView.findViewById(id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_getVerifyCode;
      TextView tvGetVerifyCode1 = rootView.findViewById(id);
      if (tvGetVerifyCode1 == null) {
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

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityModifyPwdByMobileBinding((LinearLayout) rootView, btnSubmit,
          cbPasswordVisiable, etPassword, etVerifyCode, ivPasswordClear, rlUser, toolbarRl,
          tvGetVerifyCode, tvGetVerifyCode1, tvTitle, vDivider, vDivider1);
    }
    // getResourceName turns the int ID into its "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
