/*
 * Binds the second upgrade-account screen: a LinearLayout root with a CodeEditView, a toolbar
 * container and four TextViews. The inflate overloads inflate that layout and hand the root to
 * bind. bind collects all six views by id and throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.accountmodule.R;
import com.uc108.mobile.gamecenter.accountmodule.ui.widget.CodeEditView;

public final class ActivityUpgradeAccountStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CodeEditView, so callers reach that class's own methods through this field without
   * casting.
   */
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

  private ActivityUpgradeAccountStep2Binding(@NonNull LinearLayout rootView,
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
  public static ActivityUpgradeAccountStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the returned root is detached and has no
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeAccountStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_upgrade_account_step2, parent, false);
    // Attaching happens here rather than in the inflate call above, so parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeAccountStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_verifyCode;
      // The generic findViewById casts whatever view carries et_verifyCode to CodeEditView. A view
      // of another class under that id therefore throws ClassCastException here instead of taking
      // the missing-id path.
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

      return new ActivityUpgradeAccountStep2Binding((LinearLayout) rootView, etVerifyCode,
          toolbarRl, tvBindphoneTips, tvGetCodeTip, tvGetVerifyCode, tvTitle);
    }
    // id still holds the value from the lookup that broke out. For example, a layout that has
    // every view before tv_getCodeTip but lacks tv_getCodeTip reports tv_getCodeTip, even if
    // tv_getVerifyCode and tv_title are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
