/*
 * Holds typed references to the seven child views of the activity_modify_phone1 layout and its
 * LinearLayout root. Both inflate overloads build the tree from the layout and pass it to bind,
 * the only caller of the private constructor. A missing id makes bind throw, so a returned binding
 * always has every field set.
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

public final class ActivityModifyPhone1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed Button, while the btnNext field in ActivityLoginBinding is a TextView. Each binding
   * casts to the class its own layout uses, so the two layouts may place different widgets under
   * the same id name.
   */
  @NonNull
  public final Button btnNext;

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

  private ActivityModifyPhone1Binding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etVerifyCode, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView tvGetVerifyCode, @NonNull TextView tvPhoneTip, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnNext = btnNext;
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
  public static ActivityModifyPhone1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhone1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The view is attached afterwards with
    // addView, which dereferences parent, so true with a null parent cannot work.
    View root = inflater.inflate(R.layout.activity_modify_phone1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhone1Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // A missing view ends the search at once. If tv_getVerifyCode is absent, the three earlier
    // lookups have run, the three later ones never do, and the message names tv_getVerifyCode.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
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

      return new ActivityModifyPhone1Binding((LinearLayout) rootView, btnNext, etVerifyCode,
          toolbarRl, tvGetVerifyCode, tvPhoneTip, tvTitle, vDivider);
    }
    // Reached only through a break, while id still holds the unresolved id. The resource name
    // makes the message read as a layout entry rather than a generated integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
