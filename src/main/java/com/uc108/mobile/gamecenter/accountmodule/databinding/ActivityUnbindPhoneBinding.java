/*
 * Gives typed access to the views of the unbind-phone layout, whose LinearLayout root holds a
 * button, an EditText, a toolbar container, three TextViews and a divider. Both inflate overloads
 * inflate that layout and pass its root to bind, which can also be called directly on a view that
 * is already inflated. bind looks up every field by id and throws if any is absent, so a returned
 * instance never carries a null view.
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

public final class ActivityUnbindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUnbind;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvPhoneTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Private, so bind is the only caller. The three TextView arguments share a type, so swapping
   * them in that call would still compile but bind the wrong views.
   */
  private ActivityUnbindPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnUnbind,
      @NonNull EditText etVerifyCode, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView tvGetVerifyCode, @NonNull TextView tvPhoneTip, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnUnbind = btnUnbind;
    this.etVerifyCode = etVerifyCode;
    this.toolbarRl = toolbarRl;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvPhoneTip = tvPhoneTip;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. The parent is passed only so the root gets layout
    // params built from it, and the addView call below does the attaching. When attachToParent is
    // true the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_unbind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both et_verifyCode and
      // v_divider were absent, only et_verifyCode would be reported.
      id = R.id.btn_unbind;
      Button btnUnbind = rootView.findViewById(id);
      if (btnUnbind == null) {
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

      id = R.id.tv_getVerifyCode;
      TextView tvGetVerifyCode = rootView.findViewById(id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_tip;
      TextView tvPhoneTip = rootView.findViewById(id);
      if (tvPhoneTip == null) {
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

      return new ActivityUnbindPhoneBinding((LinearLayout) rootView, btnUnbind, etVerifyCode,
          toolbarRl, tvGetVerifyCode, tvPhoneTip, tvTitle, vDivider);
    }
    // Only a break reaches this line, so id still holds the first id that failed; getResourceName
    // turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
