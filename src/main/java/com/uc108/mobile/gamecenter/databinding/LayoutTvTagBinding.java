/*
 * Wraps the layout_tv_tag layout, whose top-level view is a single TextView that getRoot returns.
 * Both inflate overloads build the view and hand it to bind, which is the only caller of the
 * private constructor.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class LayoutTvTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutTvTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTvTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTvTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the TextView itself rather than the parent, which
    // bind's cast needs; a non-null parent still supplies layout params, but it must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tv_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTvTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException.
    return new LayoutTvTagBinding((TextView) rootView);
  }
}
