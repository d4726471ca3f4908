/*
 * Binds the verify-secure-password layout to typed view references. The inflate methods build the
 * view tree from the layout resource and pass its root to bind. bind looks up each required child
 * by ID and either returns a binding holding all of them or throws, naming the first one that is
 * absent. Callers use getRoot for the content view and the public final fields for the button,
 * text field, clear icon and toolbar container. A binding cannot change once built, so it stays
 * tied to the one view tree it was made from.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ActivityVerifySecurePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final EditText etSecurePwd;

  @NonNull
  public final ImageView ivSecurePwdClear;

  @NonNull
  public final RelativeLayout toolbarRl;

  private ActivityVerifySecurePwdBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNextStep, @NonNull EditText etSecurePwd,
      @NonNull ImageView ivSecurePwdClear, @NonNull RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.etSecurePwd = etSecurePwd;
    this.ivSecurePwdClear = ivSecurePwdClear;
    this.toolbarRl = toolbarRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifySecurePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters; the caller attaches getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifySecurePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the root, not the parent, is returned; a non-null
    // parent still supplies layout parameters, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_verify_secure_pwd, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifySecurePwdBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in field order, so if several IDs are absent only the first one, the button
      // here, is reported.
      id = R.id.btn_next_step;
      Button btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.et_secure_pwd;
      EditText etSecurePwd = rootView.findViewById(id);
      if (etSecurePwd == null) {
        break missingId;
      }

      id = R.id.iv_secure_pwd_clear;
      ImageView ivSecurePwdClear = rootView.findViewById(id);
      if (ivSecurePwdClear == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      return new ActivityVerifySecurePwdBinding((LinearLayout) rootView, btnNextStep, etSecurePwd,
          ivSecurePwdClear, toolbarRl);
    }
    // id still holds the last ID tried; getResourceName turns it into the "package:type/name"
    // form, e.g. a missing text field yields "Missing required view with ID:
    // <package>:id/et_secure_pwd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
