/*
 * Binds the dialog_privacy layout, rooted at a RelativeLayout, to typed references for two buttons
 * and three text views. inflate creates the tree and delegates to bind, which resolves each child
 * with findViewById in a fixed order. The first null result aborts with a NullPointerException
 * naming that ID. Otherwise all five views are stored in final fields alongside the root that
 * getRoot returns.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final TextView tvMobileIterm;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvServiceTerms;

  private DialogPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull TextView tvMobileIterm, @NonNull TextView tvPrivacy,
      @NonNull TextView tvServiceTerms) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvMobileIterm = tvMobileIterm;
    this.tvPrivacy = tvPrivacy;
    this.tvServiceTerms = tvServiceTerms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the inflate call above never attaches, so this is the only
      // place the root joins a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_negative;
      // findViewById also matches the root itself and is generic, so a view with this ID that is
      // not a Button throws ClassCastException on assignment rather than being treated as missing.
      Button btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      // Lookup order fixes which ID a failure names: with both tv_mobile_iterm and tv_privacy
      // absent, only tv_mobile_iterm is reported.
      id = R.id.tv_mobile_iterm;
      TextView tvMobileIterm = rootView.findViewById(id);
      if (tvMobileIterm == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_service_terms;
      TextView tvServiceTerms = rootView.findViewById(id);
      if (tvServiceTerms == null) {
        break missingId;
      }

      return new DialogPrivacyBinding((RelativeLayout) rootView, btnNegative, btnPositive,
          tvMobileIterm, tvPrivacy, tvServiceTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
