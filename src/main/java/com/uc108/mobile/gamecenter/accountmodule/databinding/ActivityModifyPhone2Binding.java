/*
 * Holds typed references to the nine child views of the activity_modify_phone2 layout and its
 * LinearLayout root. inflate builds the tree, and bind resolves each id in a fixed order. bind
 * either returns a fully populated binding through the private constructor or throws with the name
 * of the first id it could not find. A returned instance therefore never has a null field.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ActivityModifyPhone2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivPhoneNumClear;

  /**
   * Declared as a plain View, so bind accepts any view class under R.id.rl_user, and callers reach
   * only View methods without a cast.
   */
  @NonNull
  public final View rlUser;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * The parameter order must match the call in bind. etPhoneNum and etVerifyCode are both
   * EditText, so swapping them would compile yet bind each field to the other view.
   */
  private ActivityModifyPhone2Binding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etPhoneNum, @NonNull EditText etVerifyCode,
      @NonNull ImageView ivPhoneNumClear, @NonNull View rlUser, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView tvGetVerifyCode, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPhoneNum = etPhoneNum;
    this.etVerifyCode = etVerifyCode;
    this.ivPhoneNumClear = ivPhoneNumClear;
    this.rlUser = rlUser;
    this.toolbarRl = toolbarRl;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhone2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhone2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens after inflation so that bind
    // gets the layout root, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_phone2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhone2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Order matters only for error reporting: if both iv_phoneNum_clear and tv_title are missing,
    // bind stops at iv_phoneNum_clear and never looks up tv_title.
    missingId: {
      id = R.id.btn_submit;
      // findViewById's generic result is assigned to the declared type, so a non-Button view under
      // btn_submit throws ClassCastException here instead of reaching the missing-id exception.
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_phoneNum;
      EditText etPhoneNum = rootView.findViewById(id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.et_verifyCode;
      EditText etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_phoneNum_clear;
      ImageView ivPhoneNumClear = rootView.findViewById(id);
      if (ivPhoneNumClear == null) {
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

      // The cast requires the tree passed to bind to have a LinearLayout root; any other class
      // throws ClassCastException even when all nine ids resolve.
      return new ActivityModifyPhone2Binding((LinearLayout) rootView, btnSubmit, etPhoneNum,
          etVerifyCode, ivPhoneNumClear, rlUser, toolbarRl, tvGetVerifyCode, tvTitle, vDivider);
    }
    // getResourceName gives the unresolved id's package:type/entry name, so the exception message
    // identifies which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
