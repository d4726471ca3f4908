/*
 * Binds the profile menu layout's one TextView together with its LinearLayout root, either by
 * inflating the layout or by wrapping a view that already exists.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutChooseProfileMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChooseProfile;

  private LayoutChooseProfileMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChooseProfile) {
    this.rootView = rootView;
    this.tvChooseProfile = tvChooseProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attachToParent is handled by addView below, so
    // bind always gets the inflated root. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_choose_profile_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseProfileMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // The label lets a failed lookup skip the constructor, and id keeps tv_choose_profile for the
    // message.
    missingId: {
      id = R.id.tv_choose_profile;
      TextView tvChooseProfile = rootView.findViewById(id);
      if (tvChooseProfile == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutChooseProfileMenuBinding((LinearLayout) rootView, tvChooseProfile);
    }
    // A root without tv_choose_profile yields a message ending in ":id/tv_choose_profile", the
    // package:type/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
