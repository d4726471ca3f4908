/*
 * Binds the privacy login layout, whose root is a NestedScrollView, to final fields for five views
 * plus a nested binding for the section under third_cl. bind looks up each view by id and throws
 * on the first one missing. It wraps the third_cl view with LayoutThirdLoginNewBinding.bind, so
 * that section's children are reached through thirdCl.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ActivityPrivacyLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView oneClickLoginTv;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView smsLoginTv;

  @NonNull
  public final ImageView tcyIconIv;

  /**
   * Not a view but a binding of the section under third_cl, built in bind from that view.
   */
  @NonNull
  public final LayoutThirdLoginNewBinding thirdCl;

  private ActivityPrivacyLoginBinding(@NonNull NestedScrollView rootView, @NonNull CheckBox checkbox,
      @NonNull TextView oneClickLoginTv, @NonNull TextView privacyTv,
      @NonNull TextView smsLoginTv, @NonNull ImageView tcyIconIv,
      @NonNull LayoutThirdLoginNewBinding thirdCl) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.oneClickLoginTv = oneClickLoginTv;
    this.privacyTv = privacyTv;
    this.smsLoginTv = smsLoginTv;
    this.tcyIconIv = tcyIconIv;
    this.thirdCl = thirdCl;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only triggers the addView below, because the inflater always gets false; a
    // true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.one_click_login_tv;
      TextView oneClickLoginTv = rootView.findViewById(id);
      if (oneClickLoginTv == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = rootView.findViewById(id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.sms_login_tv;
      TextView smsLoginTv = rootView.findViewById(id);
      if (smsLoginTv == null) {
        break missingId;
      }

      id = R.id.tcy_icon_iv;
      ImageView tcyIconIv = rootView.findViewById(id);
      if (tcyIconIv == null) {
        break missingId;
      }

      id = R.id.third_cl;
      // Looked up as a plain View because only the nested binding needs its type. A null here
      // breaks out like the other checks, before the nested bind is attempted.
      View thirdCl = rootView.findViewById(id);
      if (thirdCl == null) {
        break missingId;
      }
      LayoutThirdLoginNewBinding binding_thirdCl = LayoutThirdLoginNewBinding.bind(thirdCl);

      // The root cast matches getRoot's NestedScrollView return type.
      return new ActivityPrivacyLoginBinding((NestedScrollView) rootView, checkbox, oneClickLoginTv,
          privacyTv, smsLoginTv, tcyIconIv, binding_thirdCl);
    }
    // id still holds the first failed lookup, for example R.id.sms_login_tv if that view alone is
    // absent, and is turned into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
