/*
 * Wraps the footer_comment_detail layout, whose binding exposes only its RelativeLayout root and
 * no child views. Both inflate overloads funnel into bind, which only checks and casts the root.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.R;

public final class FooterCommentDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FooterCommentDetailBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; a true attachToParent requires a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.footer_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterCommentDetailBinding bind(@NonNull View rootView) {
    // A null root fails fast with a NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a RelativeLayout.
    return new FooterCommentDetailBinding((RelativeLayout) rootView);
  }
}
