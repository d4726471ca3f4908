/*
 * Wraps the item_input_num layout: inflate builds it, and bind checks for its single TextView
 * child, tv_input_num, before returning a binding rooted at a RelativeLayout.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class ItemInputNumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvInputNum;

  private ItemInputNumBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvInputNum) {
    this.rootView = rootView;
    this.tvInputNum = tvInputNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here only defers attaching. parent, if given, still shapes the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_input_num, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputNumBinding bind(@NonNull View rootView) {
    // Finds each required child view; stops at the first one that is missing.
    int id;
    missingId: {
      // With only one required view, id can only be tv_input_num when the block is left by break.
      id = R.id.tv_input_num;
      TextView tvInputNum = rootView.findViewById(id);
      if (tvInputNum == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new ItemInputNumBinding((RelativeLayout) rootView, tvInputNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
