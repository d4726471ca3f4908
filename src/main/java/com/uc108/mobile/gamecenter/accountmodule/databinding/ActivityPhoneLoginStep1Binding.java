/*
 * Binds R.layout.activity_phone_login_step1, whose root is a RelativeLayout. It exposes a button,
 * an EditText, a LinearLayout container, the toolbar and a title TextView. inflate inflates the
 * layout and passes the root to bind, which checks each of the five IDs in order and throws a
 * NullPointerException naming the first one missing.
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

public final class ActivityPhoneLoginStep1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvTitle;

  private ActivityPhoneLoginStep1Binding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull EditText etPhoneNum, @NonNull LinearLayout inputLl,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPhoneNum = etPhoneNum;
    this.inputLl = inputLl;
    this.toolbarRl = toolbarRl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned View is the layout's own root because attachToParent is passed as false.
    // addView then needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.activity_phone_login_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginStep1Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run btn_next, et_phoneNum, input_ll, toolbar_rl, tv_title. The break leaves id at
    // the first absent one, and views after it are never looked up.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_phoneNum;
      EditText etPhoneNum = rootView.findViewById(id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.input_ll;
      LinearLayout inputLl = rootView.findViewById(id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new ActivityPhoneLoginStep1Binding((RelativeLayout) rootView, btnNext, etPhoneNum,
          inputLl, toolbarRl, tvTitle);
    }
    // getResourceName yields the "package:id/name" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
