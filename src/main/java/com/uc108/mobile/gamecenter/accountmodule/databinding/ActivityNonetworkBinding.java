/*
 * Binds R.layout.activity_nonetwork, whose RelativeLayout root also serves as the rootRl field.
 * inflate delegates to bind, which looks up five child views by ID and throws a
 * NullPointerException naming the first one absent. rootRl, unlike the other fields, needs no
 * lookup, so it can never be the view reported missing.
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

public final class ActivityNonetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView nameTv;

  /**
   * The same object as rootView and getRoot(); it is set by a cast rather than by findViewById.
   */
  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvToSettings;

  private ActivityNonetworkBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBack,
      @NonNull TextView nameTv, @NonNull RelativeLayout rootRl, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView tvBack, @NonNull TextView tvToSettings) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.nameTv = nameTv;
    this.rootRl = rootRl;
    this.toolbarRl = toolbarRl;
    this.tvBack = tvBack;
    this.tvToSettings = tvToSettings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNonetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNonetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value for bind. Attaching happens
    // afterwards only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_nonetwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNonetworkBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // The root is taken as rootRl directly, so there is no ID check or break for it. The cast
      // throws ClassCastException if the root is not a RelativeLayout, before toolbar_rl is looked
      // up.
      RelativeLayout rootRl = (RelativeLayout) rootView;

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvToSettings;
      TextView tvToSettings = rootView.findViewById(id);
      if (tvToSettings == null) {
        break missingId;
      }

      return new ActivityNonetworkBinding((RelativeLayout) rootView, llBack, nameTv, rootRl,
          toolbarRl, tvBack, tvToSettings);
    }
    // id was last set by the failing lookup, so the reported name is that view's; for example,
    // tv_back when only it is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
