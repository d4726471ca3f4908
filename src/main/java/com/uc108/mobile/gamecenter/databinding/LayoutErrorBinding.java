package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for the {@code layout_error.xml} layout file.
 */
public final class LayoutErrorBinding implements ViewBinding {
  /**
   * The layout consists of a single TextView, so rootView and tvError always hold the same object.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvError;

  private LayoutErrorBinding(@NonNull TextView rootView, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view hierarchy rooted at {@code View} to a new instance of the
   * binding class.
   */
  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    // No id lookup happens in this binding, so a null root is rejected explicitly rather than
    // failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the bound view. A layout whose top view is not a TextView fails with
    // ClassCastException.
    TextView tvError = (TextView) rootView;

    return new LayoutErrorBinding((TextView) rootView, tvError);
  }
}
