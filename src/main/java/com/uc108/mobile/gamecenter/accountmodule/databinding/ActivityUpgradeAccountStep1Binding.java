/*
 * Binds the first upgrade-account screen: a LinearLayout root with a button, an EditText, a
 * toolbar container and three TextViews, each held in a public final field. Instances come only
 * from bind, called either directly with an inflated view or through the inflate overloads. bind
 * returns an instance only when all six views were found.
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

public final class ActivityUpgradeAccountStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvAwardTips;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  private ActivityUpgradeAccountStep1Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull EditText etPhoneNum, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView tvAwardTips, @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPhoneNum = etPhoneNum;
    this.toolbarRl = toolbarRl;
    this.tvAwardTips = tvAwardTips;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeAccountStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeAccountStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false and done by hand below, so a null parent is valid only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_upgrade_account_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeAccountStep1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // findViewById matches the root itself as well as its descendants. The first id found
      // missing in this order ends the search.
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

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_award_tips;
      TextView tvAwardTips = rootView.findViewById(id);
      if (tvAwardTips == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A view of another class passed to bind fails
      // here with ClassCastException rather than with the missing-view error.
      return new ActivityUpgradeAccountStep1Binding((LinearLayout) rootView, btnNext, etPhoneNum,
          toolbarRl, tvAwardTips, tvSkip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
