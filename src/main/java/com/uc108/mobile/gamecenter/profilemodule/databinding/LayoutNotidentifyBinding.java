/*
 * Wraps an inflated layout_notidentify tree: a RelativeLayout root with a Button, a
 * CtSimpleDraweView and three TextViews, all exposed as public final fields. Each inflate call
 * ends in bind, which checks the children in declaration order and calls the private constructor
 * only once all five are found. If any child is missing, no binding is created and a
 * NullPointerException reports the first missing ID.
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

public final class LayoutNotidentifyBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. Its type is RelativeLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNotidentifyWantidentify;

  @NonNull
  public final CtSimpleDraweView igvNotidentifyUseravator;

  @NonNull
  public final TextView tvNotidentifyAge;

  @NonNull
  public final TextView tvNotidentifyCharm;

  @NonNull
  public final TextView tvNotidentifyUsername;

  private LayoutNotidentifyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNotidentifyWantidentify, @NonNull CtSimpleDraweView igvNotidentifyUseravator,
      @NonNull TextView tvNotidentifyAge, @NonNull TextView tvNotidentifyCharm,
      @NonNull TextView tvNotidentifyUsername) {
    this.rootView = rootView;
    this.btnNotidentifyWantidentify = btnNotidentifyWantidentify;
    this.igvNotidentifyUseravator = igvNotidentifyUseravator;
    this.tvNotidentifyAge = tvNotidentifyAge;
    this.tvNotidentifyCharm = tvNotidentifyCharm;
    this.tvNotidentifyUsername = tvNotidentifyUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotidentifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. The caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotidentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notidentify, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotidentifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every search, so a break leaves it holding the ID that failed. Later
      // lookups are then skipped, so only one missing view is ever reported.
      id = R.id.btn_notidentify_wantidentify;
      Button btnNotidentifyWantidentify = rootView.findViewById(id);
      if (btnNotidentifyWantidentify == null) {
        break missingId;
      }

      id = R.id.igv_notidentify_useravator;
      CtSimpleDraweView igvNotidentifyUseravator = rootView.findViewById(id);
      if (igvNotidentifyUseravator == null) {
        break missingId;
      }

      id = R.id.tv_notidentify_age;
      TextView tvNotidentifyAge = rootView.findViewById(id);
      if (tvNotidentifyAge == null) {
        break missingId;
      }

      id = R.id.tv_notidentify_charm;
      TextView tvNotidentifyCharm = rootView.findViewById(id);
      if (tvNotidentifyCharm == null) {
        break missingId;
      }

      id = R.id.tv_notidentify_username;
      TextView tvNotidentifyUsername = rootView.findViewById(id);
      if (tvNotidentifyUsername == null) {
        break missingId;
      }

      // The root cast comes after all five lookups. A root that is not a RelativeLayout therefore
      // throws ClassCastException instead of the NullPointerException below.
      return new LayoutNotidentifyBinding((RelativeLayout) rootView, btnNotidentifyWantidentify,
          igvNotidentifyUseravator, tvNotidentifyAge, tvNotidentifyCharm, tvNotidentifyUsername);
    }
    // Example: if btn_notidentify_wantidentify is missing, none of the other four lookups run and
    // the message names that button's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
