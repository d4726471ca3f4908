/*
 * Wraps an inflated layout_isidentify view tree and exposes its RelativeLayout root plus five
 * child views as typed public fields, so callers skip repeated findViewById calls. Both inflate
 * overloads end in bind, which looks the children up in a fixed order and builds the object only
 * after every lookup succeeds. The private constructor just stores the references. A missing child
 * stops binding with a NullPointerException that names the first absent ID.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutIsidentifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnIsidentifyRate;

  @NonNull
  public final CtSimpleDraweView igvIsidentifyUseravator;

  @NonNull
  public final TextView tvIsidentifyAge;

  @NonNull
  public final TextView tvIsidentifyCharm;

  @NonNull
  public final TextView tvIsidentifyUsername;

  private LayoutIsidentifyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnIsidentifyRate, @NonNull CtSimpleDraweView igvIsidentifyUseravator,
      @NonNull TextView tvIsidentifyAge, @NonNull TextView tvIsidentifyCharm,
      @NonNull TextView tvIsidentifyUsername) {
    this.rootView = rootView;
    this.btnIsidentifyRate = btnIsidentifyRate;
    this.igvIsidentifyUseravator = igvIsidentifyUseravator;
    this.tvIsidentifyAge = tvIsidentifyAge;
    this.tvIsidentifyCharm = tvIsidentifyCharm;
    this.tvIsidentifyUsername = tvIsidentifyUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIsidentifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIsidentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters to the new root. attachToRoot is
    // false, so bind always receives the layout's own root and never the parent, and attaching is
    // decided separately below.
    View root = inflater.inflate(R.layout.layout_isidentify, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIsidentifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the ID that failed.
      // The checks run button, image, age, charm, username, and only the first missing view is
      // reported.
      id = R.id.btn_isidentify_rate;
      Button btnIsidentifyRate = rootView.findViewById(id);
      if (btnIsidentifyRate == null) {
        break missingId;
      }

      id = R.id.igv_isidentify_useravator;
      CtSimpleDraweView igvIsidentifyUseravator = rootView.findViewById(id);
      if (igvIsidentifyUseravator == null) {
        break missingId;
      }

      id = R.id.tv_isidentify_age;
      TextView tvIsidentifyAge = rootView.findViewById(id);
      if (tvIsidentifyAge == null) {
        break missingId;
      }

      id = R.id.tv_isidentify_charm;
      TextView tvIsidentifyCharm = rootView.findViewById(id);
      if (tvIsidentifyCharm == null) {
        break missingId;
      }

      id = R.id.tv_isidentify_username;
      TextView tvIsidentifyUsername = rootView.findViewById(id);
      if (tvIsidentifyUsername == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout. Any other root type throws ClassCastException
      // here, after all five lookups have passed.
      return new LayoutIsidentifyBinding((RelativeLayout) rootView, btnIsidentifyRate,
          igvIsidentifyUseravator, tvIsidentifyAge, tvIsidentifyCharm, tvIsidentifyUsername);
    }
    // Example: if tv_isidentify_age is absent, id equals R.id.tv_isidentify_age here, and the
    // message ends with its package:id/tv_isidentify_age resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
