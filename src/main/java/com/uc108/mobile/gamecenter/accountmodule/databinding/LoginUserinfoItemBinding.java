/*
 * Binds the login_userinfo_item layout, a LinearLayout row holding clearIv and userTv, to typed
 * fields. inflate creates the row, and bind looks up both children before building the instance.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class LoginUserinfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final TextView userTv;

  private LoginUserinfoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearIv,
      @NonNull TextView userTv) {
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.userTv = userTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginUserinfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginUserinfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row; addView does it here, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.login_userinfo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginUserinfoItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // clearIv is checked first, so when both children are missing the error names clearIv.
    missingId: {
      id = R.id.clearIv;
      ImageView clearIv = rootView.findViewById(id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.userTv;
      TextView userTv = rootView.findViewById(id);
      if (userTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new LoginUserinfoItemBinding((LinearLayout) rootView, clearIv, userTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
