/*
 * Binds the layout of the phone login's second step, a verification-code screen, to final fields
 * that hold its six named views. Both inflate overloads end in bind, and bind can also take a view
 * tree inflated elsewhere. bind looks up each view by id, then either builds the binding or throws
 * on the first view it cannot find.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.accountmodule.R;
import com.uc108.mobile.gamecenter.accountmodule.ui.widget.CodeEditView;

public final class ActivityPhoneLoginStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CodeEditView etVerifyCode;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvBindphoneTips;

  @NonNull
  public final TextView tvGetCodeTip;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvTitle;

  private ActivityPhoneLoginStep2Binding(@NonNull LinearLayout rootView,
      @NonNull CodeEditView etVerifyCode, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView tvBindphoneTips, @NonNull TextView tvGetCodeTip,
      @NonNull TextView tvGetVerifyCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etVerifyCode = etVerifyCode;
    this.toolbarRl = toolbarRl;
    this.tvBindphoneTips = tvBindphoneTips;
    this.tvGetCodeTip = tvGetCodeTip;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here. A given parent only lends its layout params, and the
    // addView below does the attaching, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_login_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginStep2Binding bind(@NonNull View rootView) {
    int id;
    // Every step stores id before its lookup, so a break out of this block leaves id naming the
    // first absent view. For example, with tv_getCodeTip missing, the first three views are found,
    // id holds R.id.tv_getCodeTip, and the last two are never searched.
    missingId: {
      id = R.id.et_verifyCode;
      CodeEditView etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_bindphone_tips;
      TextView tvBindphoneTips = rootView.findViewById(id);
      if (tvBindphoneTips == null) {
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

      // This is reached only once all six lookups have returned views, and the cast expects the
      // layout's root to be a LinearLayout.
      return new ActivityPhoneLoginStep2Binding((LinearLayout) rootView, etVerifyCode, toolbarRl,
          tvBindphoneTips, tvGetCodeTip, tvGetVerifyCode, tvTitle);
    }
    // Gives the failed id's full resource name, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
