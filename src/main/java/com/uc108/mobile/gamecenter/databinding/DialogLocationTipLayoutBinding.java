/*
 * Binds the location tip dialog layout to its ConstraintLayout root and two text views. inflate
 * feeds the inflated root into bind. bind finds ok_tv and then title, and a missing one raises a
 * NullPointerException with its resource name, so returned bindings are always complete.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class DialogLocationTipLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind fails with ClassCastException if the layout root is not a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView title;

  private DialogLocationTipLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView okTv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.okTv = okTv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the value passed to bind is always the layout's own
    // root.
    View root = inflater.inflate(R.layout.dialog_location_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationTipLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Checked first, so if both views are absent the error names ok_tv.
      id = R.id.ok_tv;
      TextView okTv = rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogLocationTipLayoutBinding((ConstraintLayout) rootView, okTv, title);
    }
    // id still holds the lookup that failed when control arrives here by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
