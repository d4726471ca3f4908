/*
 * Binds the popwindow_getqr layout: a RelativeLayout root holding an ImageView, a
 * CtSimpleDraweView and two TextViews. inflate builds the tree and hands it to bind, which looks
 * up the four children in order, throws at the first missing one, and otherwise passes them to the
 * private constructor. Every call returns a new binding with final references.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class PopwindowGetqrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView igGetqrQrcode;

  @NonNull
  public final CtSimpleDraweView igvGetqrUseravator;

  @NonNull
  public final TextView tvGetqrAddress;

  @NonNull
  public final TextView tvGetqrUsername;

  /**
   * Private, so only bind creates instances, after checking every lookup.
   */
  private PopwindowGetqrBinding(@NonNull RelativeLayout rootView, @NonNull ImageView igGetqrQrcode,
      @NonNull CtSimpleDraweView igvGetqrUseravator, @NonNull TextView tvGetqrAddress,
      @NonNull TextView tvGetqrUsername) {
    this.rootView = rootView;
    this.igGetqrQrcode = igGetqrQrcode;
    this.igvGetqrUseravator = igvGetqrUseravator;
    this.tvGetqrAddress = tvGetqrAddress;
    this.tvGetqrUsername = tvGetqrUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent with no attaching, so the root is returned detached.
   */
  @NonNull
  public static PopwindowGetqrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only for layout params. When attachToParent is true it must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static PopwindowGetqrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_getqr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing all four ids. The CtSimpleDraweView field needs a
   * view of that type at igv_getqr_useravator, or the assignment throws ClassCastException.
   */
  @NonNull
  public static PopwindowGetqrBinding bind(@NonNull View rootView) {
    int id;
    // Left at the first null lookup. For example, if tv_getqr_address is absent, id stays
    // R.id.tv_getqr_address and tv_getqr_username is never searched.
    missingId: {
      id = R.id.ig_getqr_qrcode;
      ImageView igGetqrQrcode = rootView.findViewById(id);
      if (igGetqrQrcode == null) {
        break missingId;
      }

      id = R.id.igv_getqr_useravator;
      CtSimpleDraweView igvGetqrUseravator = rootView.findViewById(id);
      if (igvGetqrUseravator == null) {
        break missingId;
      }

      id = R.id.tv_getqr_address;
      TextView tvGetqrAddress = rootView.findViewById(id);
      if (tvGetqrAddress == null) {
        break missingId;
      }

      id = R.id.tv_getqr_username;
      TextView tvGetqrUsername = rootView.findViewById(id);
      if (tvGetqrUsername == null) {
        break missingId;
      }

      return new PopwindowGetqrBinding((RelativeLayout) rootView, igGetqrQrcode,
          igvGetqrUseravator, tvGetqrAddress, tvGetqrUsername);
    }
    // Only reached via break. The failing id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
