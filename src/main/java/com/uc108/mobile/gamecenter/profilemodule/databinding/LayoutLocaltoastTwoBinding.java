/*
 * Binds layout_localtoast_two, whose RelativeLayout root holds a single TextView, toasttext.
 * inflate creates the tree and passes it to bind, which resolves toasttext and throws a
 * NullPointerException naming its ID if it is absent.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutLocaltoastTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final RelativeLayout customToastLayoutId2;

  @NonNull
  public final TextView toasttext;

  private LayoutLocaltoastTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customToastLayoutId2, @NonNull TextView toasttext) {
    this.rootView = rootView;
    this.customToastLayoutId2 = customToastLayoutId2;
    this.toasttext = toasttext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocaltoastTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocaltoastTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_localtoast_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocaltoastTwoBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException before toasttext is searched for.
    RelativeLayout customToastLayoutId2 = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.toasttext;
      TextView toasttext = rootView.findViewById(id);
      if (toasttext == null) {
        break missingId;
      }

      return new LayoutLocaltoastTwoBinding((RelativeLayout) rootView, customToastLayoutId2,
          toasttext);
    }
    // Reached only through the break above, so id is always R.id.toasttext at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
