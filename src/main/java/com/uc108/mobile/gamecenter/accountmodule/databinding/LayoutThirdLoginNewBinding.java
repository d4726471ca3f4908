/*
 * Binds the children of layout_third_login_new to typed fields, so callers can reach its three
 * image and text pairs, the feedback text and the tip image without their own lookups. Both
 * inflate overloads create the view tree and pass it to bind. bind looks up each child by ID and
 * builds the instance through the private constructor, and it can also be called directly on a
 * tree inflated elsewhere. The fields are final and set once, so a binding always refers to the
 * tree it was built from.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class LayoutThirdLoginNewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; its declared type fixes what bind casts the
   * passed view to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final ImageView idLoginIv;

  @NonNull
  public final TextView idLoginTv;

  @NonNull
  public final ImageView qqLoginIv;

  @NonNull
  public final TextView qqLoginTv;

  @NonNull
  public final ImageView tipIv;

  @NonNull
  public final ImageView wxLoginIv;

  @NonNull
  public final TextView wxLoginTv;

  private LayoutThirdLoginNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView feedbackTv, @NonNull ImageView idLoginIv, @NonNull TextView idLoginTv,
      @NonNull ImageView qqLoginIv, @NonNull TextView qqLoginTv, @NonNull ImageView tipIv,
      @NonNull ImageView wxLoginIv, @NonNull TextView wxLoginTv) {
    this.rootView = rootView;
    this.feedbackTv = feedbackTv;
    this.idLoginIv = idLoginIv;
    this.idLoginTv = idLoginTv;
    this.qqLoginIv = qqLoginIv;
    this.qqLoginTv = qqLoginTv;
    this.tipIv = tipIv;
    this.wxLoginIv = wxLoginIv;
    this.wxLoginTv = wxLoginTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThirdLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThirdLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root, and
    // attaching is left to the next step; a true attachToParent with a null parent therefore
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_third_login_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThirdLoginNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A failed lookup jumps past the return to the error path below while id still holds the ID
    // just tried; for example, if tip_iv is absent, the first five lookups succeed and the
    // exception names tip_iv.
    missingId: {
      id = R.id.feedback_tv;
      TextView feedbackTv = rootView.findViewById(id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.id_login_iv;
      ImageView idLoginIv = rootView.findViewById(id);
      if (idLoginIv == null) {
        break missingId;
      }

      id = R.id.id_login_tv;
      TextView idLoginTv = rootView.findViewById(id);
      if (idLoginTv == null) {
        break missingId;
      }

      id = R.id.qq_login_iv;
      ImageView qqLoginIv = rootView.findViewById(id);
      if (qqLoginIv == null) {
        break missingId;
      }

      id = R.id.qq_login_tv;
      TextView qqLoginTv = rootView.findViewById(id);
      if (qqLoginTv == null) {
        break missingId;
      }

      id = R.id.tip_iv;
      ImageView tipIv = rootView.findViewById(id);
      if (tipIv == null) {
        break missingId;
      }

      id = R.id.wx_login_iv;
      ImageView wxLoginIv = rootView.findViewById(id);
      if (wxLoginIv == null) {
        break missingId;
      }

      id = R.id.wx_login_tv;
      TextView wxLoginTv = rootView.findViewById(id);
      if (wxLoginTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a ConstraintLayout, even when every
      // child was found.
      return new LayoutThirdLoginNewBinding((ConstraintLayout) rootView, feedbackTv, idLoginIv,
          idLoginTv, qqLoginIv, qqLoginTv, tipIv, wxLoginIv, wxLoginTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
