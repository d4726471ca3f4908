/*
 * Gives typed, non-null access to the root RelativeLayout of
 * R.layout.layout_dialog_gameloading_no_wifi and to five views inside it: two Buttons, a
 * LinearLayout, a RelativeLayout and a TextView. Both inflate overloads end in bind. bind looks
 * each id up in a fixed order and builds an instance only when all five are found. Otherwise it
 * throws a NullPointerException that names the first id it could not find. Every field is final,
 * so a binding stays tied to the hierarchy it was built from.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for the {@code layout_dialog_gameloading_no_wifi.xml} layout file.
 */
public final class LayoutDialogGameloadingNoWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final RelativeLayout rlTvs;

  @NonNull
  public final TextView textView;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it passes in
   * only views it has already checked against null.
   */
  private LayoutDialogGameloadingNoWifiBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNegative, @NonNull Button btnPositive, @NonNull LinearLayout llBtns,
      @NonNull RelativeLayout rlTvs, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.llBtns = llBtns;
    this.rlTvs = rlTvs;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LayoutDialogGameloadingNoWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and not attached, so LayoutInflater does not resolve the
    // root's layout params against a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LayoutDialogGameloadingNoWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // is done by addView below, which means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_dialog_gameloading_no_wifi, parent, false);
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
  public static LayoutDialogGameloadingNoWifiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If btn_negative is found but btn_positive
      // is not, id still holds R.id.btn_positive when the block is left, so that name goes into
      // the message.
      id = R.id.btn_negative;
      Button btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = rootView.findViewById(id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.rl_tvs;
      RelativeLayout rlTvs = rootView.findViewById(id);
      if (rlTvs == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Even when all five ids are found, this cast throws ClassCastException if the root view is
      // not a RelativeLayout.
      return new LayoutDialogGameloadingNoWifiBinding((RelativeLayout) rootView, btnNegative,
          btnPositive, llBtns, rlTvs, textView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
