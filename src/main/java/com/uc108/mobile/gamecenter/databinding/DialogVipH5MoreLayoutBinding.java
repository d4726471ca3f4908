/*
 * Gives typed access to the dialog_vip_h5_more_layout layout: a FrameLayout root and one TextView.
 * The inflate overloads produce the root and pass it to bind, which finds the single child and
 * throws if it is absent.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class DialogVipH5MoreLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelTv;

  private DialogVipH5MoreLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipH5MoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipH5MoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams without attaching; a true attachToParent then calls
    // addView, so parent must not be null.
    View root = inflater.inflate(R.layout.dialog_vip_h5_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipH5MoreLayoutBinding bind(@NonNull View rootView) {
    // With only one required view, a plain if replaces the labeled block used for multiple
    // lookups.
    int id = R.id.cancel_tv;
    TextView cancelTv = rootView.findViewById(id);
    if (cancelTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a FrameLayout.
    return new DialogVipH5MoreLayoutBinding((FrameLayout) rootView, cancelTv);
  }
}
