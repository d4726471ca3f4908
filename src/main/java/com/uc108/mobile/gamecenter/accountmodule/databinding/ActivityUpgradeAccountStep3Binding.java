/*
 * Binds the final upgrade-account screen: a LinearLayout root containing a button, an EditText, a
 * CtSimpleDraweView, two LinearLayouts, two RelativeLayouts and three TextViews. Each inflate
 * overload inflates that layout and returns bind on its root. bind looks up all ten views by id,
 * stops at the first one missing and reports it by resource name, and otherwise passes them to the
 * private constructor. The fields are final and set once, so an instance always points at the
 * views of the root it was bound to.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ActivityUpgradeAccountStep3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final CtSimpleDraweView ivAvatar;

  @NonNull
  public final LinearLayout llAvatarNone;

  @NonNull
  public final LinearLayout llNickname;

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

  /**
   * The ten views are passed by position, and several share a type (two LinearLayouts, two
   * RelativeLayouts, three TextViews). The call in bind must keep this order, or fields end up
   * pointing at the wrong views without any compile error.
   */
  private ActivityUpgradeAccountStep3Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etUsername,
      @NonNull CtSimpleDraweView ivAvatar, @NonNull LinearLayout llAvatarNone,
      @NonNull LinearLayout llNickname, @NonNull RelativeLayout rlAvatar,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView tvGoback, @NonNull TextView tvNickname,
      @NonNull TextView tvUsernameTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etUsername = etUsername;
    this.ivAvatar = ivAvatar;
    this.llAvatarNone = llAvatarNone;
    this.llNickname = llNickname;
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
  public static ActivityUpgradeAccountStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeAccountStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so the inflater uses parent only for layout params. addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_upgrade_account_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeAccountStep3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Ten lookups run in this order. If only tv_username_tip were missing, all nine before it
      // would succeed and the tenth would break out with id set to it.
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
      // The assignment casts to CtSimpleDraweView, so a view of another class under iv_avatar
      // throws ClassCastException rather than breaking out.
      CtSimpleDraweView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_avatar_none;
      LinearLayout llAvatarNone = rootView.findViewById(id);
      if (llAvatarNone == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = rootView.findViewById(id);
      if (llNickname == null) {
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

      return new ActivityUpgradeAccountStep3Binding((LinearLayout) rootView, btnSubmit, etUsername,
          ivAvatar, llAvatarNone, llNickname, rlAvatar, toolbarRl, tvGoback, tvNickname,
          tvUsernameTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
