/*
 * Holds the views of the activity_find_pwd_by_hardinfo layout: a submit button, a new-password
 * field with a checkbox and a clear image, a toolbar container and a divider. Both inflate methods
 * build the tree from that layout and end in bind. bind resolves every view by id before any
 * binding object exists, so a caller holding the result can use each public field without null
 * checks. The top view must be a LinearLayout, because bind casts it.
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

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ActivityFindPwdByHardinfoBinding implements ViewBinding {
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

  @NonNull
  public final View vDivider;

  /**
   * Called only from bind, after every lookup has succeeded, which keeps the root and all six view
   * fields non-null.
   */
  private ActivityFindPwdByHardinfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull CheckBox cbNewPasswordVisiable,
      @NonNull EditText etNewPassword, @NonNull ImageView ivNewPasswordClear,
      @NonNull RelativeLayout toolbarRl, @NonNull View vDivider) {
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
  public static ActivityFindPwdByHardinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and attachToParent false, so the caller
    // must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPwdByHardinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_find_pwd_by_hardinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindPwdByHardinfoBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups run in the declared order and stop at the first null. For example, if btn_submit and
    // cb_new_password_visiable resolve but et_new_password does not, id still holds
    // R.id.et_new_password when the block is left, and that name goes into the exception.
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

      return new ActivityFindPwdByHardinfoBinding((LinearLayout) rootView, btnSubmit,
          cbNewPasswordVisiable, etNewPassword, ivNewPasswordClear, toolbarRl, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
