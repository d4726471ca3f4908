/*
 * Binds R.layout.activity_open_mobile_login: a button, an EditText, three TextViews, a divider
 * View and the toolbar, all under a LinearLayout root. Both inflate overloads funnel into bind,
 * which finds each view by ID in a fixed order. bind builds the instance only when all seven views
 * are present; otherwise it throws a NullPointerException naming the first one missing. The
 * private constructor sets every field once, and all fields are final.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ActivityOpenMobileLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenMobileLogin;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvGetCodeTip;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so no subclass methods are available on it without a cast.
   */
  @NonNull
  public final View vDivider;

  private ActivityOpenMobileLoginBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOpenMobileLogin, @NonNull EditText etVerifyCode,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView tvGetCodeTip,
      @NonNull TextView tvGetVerifyCode, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnOpenMobileLogin = btnOpenMobileLogin;
    this.etVerifyCode = etVerifyCode;
    this.toolbarRl = toolbarRl;
    this.tvGetCodeTip = tvGetCodeTip;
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
  public static ActivityOpenMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the call returns the layout root that bind needs. When
    // the flag is true, the explicit addView requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_open_mobile_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenMobileLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id is overwritten before each lookup, so it always names the view checked last. For example,
    // if tv_getCodeTip is the first absent view, the three lookups before it pass and the
    // exception reports tv_getCodeTip.
    missingId: {
      id = R.id.btn_openMobileLogin;
      Button btnOpenMobileLogin = rootView.findViewById(id);
      if (btnOpenMobileLogin == null) {
        break missingId;
      }

      id = R.id.et_verifyCode;
      EditText etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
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

      // The cast expects a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityOpenMobileLoginBinding((LinearLayout) rootView, btnOpenMobileLogin,
          etVerifyCode, toolbarRl, tvGetCodeTip, tvGetVerifyCode, tvTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat puts the resource name directly after the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
