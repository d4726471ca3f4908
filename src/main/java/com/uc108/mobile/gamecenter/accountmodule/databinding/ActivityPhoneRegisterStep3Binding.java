/*
 * Binds the layout of the phone registration's third step, which has a username input, avatar
 * views and a submit button, to final fields that hold nine views. inflate(inflater) calls the
 * three-argument overload, which inflates the layout, attaches it on request and passes the root
 * to bind. bind collects each view by id and builds the binding, or throws naming the first id it
 * cannot resolve.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ActivityPhoneRegisterStep3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etUsername;

  /**
   * Typed as CtSimpleDraweView, so the view under iv_avatar must be of that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final CtSimpleDraweView ivAvatar;

  @NonNull
  public final LinearLayout llAvatarNone;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvGoback;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUsernameTip;

  private ActivityPhoneRegisterStep3Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etUsername,
      @NonNull CtSimpleDraweView ivAvatar, @NonNull LinearLayout llAvatarNone,
      @NonNull RelativeLayout rlAvatar, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView tvGoback, @NonNull TextView tvNickname, @NonNull TextView tvUsernameTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etUsername = etUsername;
    this.ivAvatar = ivAvatar;
    this.llAvatarNone = llAvatarNone;
    this.rlAvatar = rlAvatar;
    this.toolbarRl = toolbarRl;
    this.tvGoback = tvGoback;
    this.tvNickname = tvNickname;
    this.tvUsernameTip = tvUsernameTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneRegisterStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneRegisterStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed to the inflater only supplies layout params, and attaching happens in the
    // next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_register_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneRegisterStep3Binding bind(@NonNull View rootView) {
    int id;
    // All nine checks break to the same exit below, with id still set to the view being looked
    // for. For example, if ll_avatar_none is missing, btn_submit, et_username and iv_avatar are
    // found first, then the block ends and the remaining five ids are never searched.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CtSimpleDraweView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_avatar_none;
      LinearLayout llAvatarNone = rootView.findViewById(id);
      if (llAvatarNone == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = rootView.findViewById(id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_goback;
      TextView tvGoback = rootView.findViewById(id);
      if (tvGoback == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_username_tip;
      TextView tvUsernameTip = rootView.findViewById(id);
      if (tvUsernameTip == null) {
        break missingId;
      }

      // This runs only after every lookup has succeeded, and the root cast assumes the layout's
      // top element is a LinearLayout.
      return new ActivityPhoneRegisterStep3Binding((LinearLayout) rootView, btnSubmit, etUsername,
          ivAvatar, llAvatarNone, rlAvatar, toolbarRl, tvGoback, tvNickname, tvUsernameTip);
    }
    // Converts the int id into its package:type/entry name, so the message identifies which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
