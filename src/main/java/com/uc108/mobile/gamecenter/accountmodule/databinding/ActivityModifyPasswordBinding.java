/*
 * Holds typed references to the views of the activity_modify_password layout, whose root must be a
 * LinearLayout. inflate builds the tree and hands it to bind. bind looks up six child views by id
 * and either builds the binding through the private constructor or throws, naming the first id it
 * could not find. Once built, the fields and getRoot stay fixed and none is null.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ActivityModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbNewPasswordVisiable;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final ImageView ivNewPasswordClear;

  @NonNull
  public final RelativeLayout toolbarRl;

  /**
   * Declared as a plain View, so any view class under R.id.v_divider binds.
   */
  @NonNull
  public final View vDivider;

  /**
   * Reached only from bind after every lookup has succeeded. btnSubmit is typed Button, so a
   * layout whose btn_submit view is not a Button fails in bind with ClassCastException.
   */
  private ActivityModifyPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox cbNewPasswordVisiable, @NonNull EditText etNewPassword,
      @NonNull ImageView ivNewPasswordClear, @NonNull RelativeLayout toolbarRl,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbNewPasswordVisiable = cbNewPasswordVisiable;
    this.etNewPassword = etNewPassword;
    this.ivNewPasswordClear = ivNewPasswordClear;
    this.toolbarRl = toolbarRl;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's LinearLayout root. parent,
    // when given, only supplies layout params, and a true attachToParent needs it non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Lookup order decides which id is reported when several are missing: if both et_new_password
    // and v_divider are absent, the exception names et_new_password.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_new_password_visiable;
      CheckBox cbNewPasswordVisiable = rootView.findViewById(id);
      if (cbNewPasswordVisiable == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.iv_new_password_clear;
      ImageView ivNewPasswordClear = rootView.findViewById(id);
      if (ivNewPasswordClear == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a LinearLayout, even when all
      // six ids resolve.
      return new ActivityModifyPasswordBinding((LinearLayout) rootView, btnSubmit,
          cbNewPasswordVisiable, etNewPassword, ivNewPasswordClear, toolbarRl, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
