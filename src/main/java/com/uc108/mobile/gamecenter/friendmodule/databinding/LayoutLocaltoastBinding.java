/*
 * Binds layout_localtoast to a holder over its RelativeLayout root and one TextView, toasttext.
 * The root is exposed both through getRoot and as customToastLayoutId, because bind reuses the
 * root view for that field. inflate builds the tree and hands it to bind, whose single lookup
 * either succeeds or throws a NullPointerException naming toasttext's ID.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.friendmodule.R;

public final class LayoutLocaltoastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object as rootView, so settings applied through customToastLayoutId affect the
   * whole inflated layout.
   */
  @NonNull
  public final RelativeLayout customToastLayoutId;

  @NonNull
  public final TextView toasttext;

  private LayoutLocaltoastBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customToastLayoutId, @NonNull TextView toasttext) {
    this.rootView = rootView;
    this.customToastLayoutId = customToastLayoutId;
    this.toasttext = toasttext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocaltoastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocaltoastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view; attachToParent alone decides
    // whether it is added below.
    View root = inflater.inflate(R.layout.layout_localtoast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocaltoastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This field is taken from the root directly, so it cannot be missing, and only toasttext is
      // searched. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout customToastLayoutId = (RelativeLayout) rootView;
      id = R.id.toasttext;
      TextView toasttext = rootView.findViewById(id);
      if (toasttext == null) {
        break missingId;
      }

      return new LayoutLocaltoastBinding((RelativeLayout) rootView, customToastLayoutId, toasttext);
    }
    // Reached only when toasttext is absent. The message then reads "Missing required view with
    // ID: <package>:id/toasttext".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
