/*
 * Wraps the dialog_roomintroduce layout, whose binding exposes only its LinearLayout root and no
 * child views. Both inflate overloads funnel into bind, which does nothing but check and cast the
 * root.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.uc108.mobile.gamecenter.R;

public final class DialogRoomintroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogRoomintroduceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomintroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomintroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived LayoutParams; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_roomintroduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomintroduceBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming the argument; otherwise the cast
    // below requires a LinearLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogRoomintroduceBinding((LinearLayout) rootView);
  }
}
