/*
 * Binds the two buttons of the layout inflated below, under a RelativeLayout root, to typed
 * fields. Callers either inflate it or pass an existing tree to bind, which needs both buttons to
 * be found before it builds the instance. The fields are then fixed for the binding's lifetime.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ShanyanDemoDialogPrivacyLandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button shanyanDemoPrivaceCancel;

  @NonNull
  public final Button shanyanDemoPrivacyEnsure;

  private ShanyanDemoDialogPrivacyLandBinding(@NonNull RelativeLayout rootView,
      @NonNull Button shanyanDemoPrivaceCancel, @NonNull Button shanyanDemoPrivacyEnsure) {
    this.rootView = rootView;
    this.shanyanDemoPrivaceCancel = shanyanDemoPrivaceCancel;
    this.shanyanDemoPrivacyEnsure = shanyanDemoPrivacyEnsure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShanyanDemoDialogPrivacyLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShanyanDemoDialogPrivacyLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.shanyan_demo_dialog_privacy_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShanyanDemoDialogPrivacyLandBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The cancel button is checked before the ensure button, so it is the one named when both
      // are absent.
      id = R.id.shanyan_demo_privace_cancel;
      Button shanyanDemoPrivaceCancel = rootView.findViewById(id);
      if (shanyanDemoPrivaceCancel == null) {
        break missingId;
      }

      id = R.id.shanyan_demo_privacy_ensure;
      Button shanyanDemoPrivacyEnsure = rootView.findViewById(id);
      if (shanyanDemoPrivacyEnsure == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ShanyanDemoDialogPrivacyLandBinding((RelativeLayout) rootView,
          shanyanDemoPrivaceCancel, shanyanDemoPrivacyEnsure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
