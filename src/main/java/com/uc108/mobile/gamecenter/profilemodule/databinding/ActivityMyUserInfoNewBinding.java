/*
 * Binds the activity_my_user_info_new layout to twenty-four typed view fields plus its
 * RelativeLayout root. The flow matches the other bindings: inflate (with or without a parent)
 * calls bind, and bind checks each required id under the given root before calling the private
 * constructor. Because the constructor is reachable only from bind, every field of a constructed
 * object refers to a view that was found. A missing id stops the lookups at that point and raises
 * a NullPointerException that carries the id's resource name. The references are final, so the
 * object belongs to one inflated tree and is not rebound later.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.basecontent.widget.MsgPointView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ActivityMyUserInfoNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCopyId;

  @NonNull
  public final MsgPointView framePointV;

  @NonNull
  public final ImageButton ibtnBack;

  @NonNull
  public final ImageView ivMoreProfile;

  /**
   * findViewById infers its type from the declared local, so if the view under this id is not a
   * CtSimpleDraweView, the assignment in bind throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final CtSimpleDraweView ivProfile;

  @NonNull
  public final CtSimpleDraweView ivProfileFrame;

  @NonNull
  public final ImageView ivSettingArrow;

  @NonNull
  public final MsgPointView logoPointV;

  @NonNull
  public final MsgPointView namePointV;

  @NonNull
  public final RelativeLayout rlArea;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlNickname;

  @NonNull
  public final RelativeLayout rlProfile;

  @NonNull
  public final RelativeLayout rlProfileFrame;

  @NonNull
  public final RelativeLayout rlQrcode;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final RelativeLayout rlTcyid;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTcyid;

  /**
   * Many parameters share a type, such as nine RelativeLayouts besides the root and six TextViews.
   * Swapping two of them in the call from bind would compile and silently wire a field to the
   * wrong view, so the argument order must follow this parameter list.
   */
  private ActivityMyUserInfoNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCopyId, @NonNull MsgPointView framePointV,
      @NonNull ImageButton ibtnBack, @NonNull ImageView ivMoreProfile,
      @NonNull CtSimpleDraweView ivProfile, @NonNull CtSimpleDraweView ivProfileFrame,
      @NonNull ImageView ivSettingArrow, @NonNull MsgPointView logoPointV,
      @NonNull MsgPointView namePointV, @NonNull RelativeLayout rlArea,
      @NonNull RelativeLayout rlBirthday, @NonNull RelativeLayout rlNickname,
      @NonNull RelativeLayout rlProfile, @NonNull RelativeLayout rlProfileFrame,
      @NonNull RelativeLayout rlQrcode, @NonNull RelativeLayout rlSex,
      @NonNull RelativeLayout rlTcyid, @NonNull ScrollView scrollview,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView tvArea, @NonNull TextView tvBirthday,
      @NonNull TextView tvNickname, @NonNull TextView tvSex, @NonNull TextView tvTcyid) {
    this.rootView = rootView;
    this.btnCopyId = btnCopyId;
    this.framePointV = framePointV;
    this.ibtnBack = ibtnBack;
    this.ivMoreProfile = ivMoreProfile;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivSettingArrow = ivSettingArrow;
    this.logoPointV = logoPointV;
    this.namePointV = namePointV;
    this.rlArea = rlArea;
    this.rlBirthday = rlBirthday;
    this.rlNickname = rlNickname;
    this.rlProfile = rlProfile;
    this.rlProfileFrame = rlProfileFrame;
    this.rlQrcode = rlQrcode;
    this.rlSex = rlSex;
    this.rlTcyid = rlTcyid;
    this.scrollview = scrollview;
    this.toolbarRl = toolbarRl;
    this.tvArea = tvArea;
    this.tvBirthday = tvBirthday;
    this.tvNickname = tvNickname;
    this.tvSex = tvSex;
    this.tvTcyid = tvTcyid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyUserInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root's layout
    // params come only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyUserInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the layout's own root rather than
    // the parent. That lets bind receive the RelativeLayout in both cases. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_my_user_info_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyUserInfoNewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of the id names, and the first null ends the block.
    // For example, if both rl_sex and tv_sex are absent, the break at rl_sex leaves id set to
    // R.id.rl_sex, and only that name appears in the message.
    missingId: {
      id = R.id.btn_copy_id;
      TextView btnCopyId = rootView.findViewById(id);
      if (btnCopyId == null) {
        break missingId;
      }

      id = R.id.frame_point_v;
      MsgPointView framePointV = rootView.findViewById(id);
      if (framePointV == null) {
        break missingId;
      }

      id = R.id.ibtn_back;
      ImageButton ibtnBack = rootView.findViewById(id);
      if (ibtnBack == null) {
        break missingId;
      }

      id = R.id.iv_more_profile;
      ImageView ivMoreProfile = rootView.findViewById(id);
      if (ivMoreProfile == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      CtSimpleDraweView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_profile_frame;
      CtSimpleDraweView ivProfileFrame = rootView.findViewById(id);
      if (ivProfileFrame == null) {
        break missingId;
      }

      id = R.id.iv_setting_arrow;
      ImageView ivSettingArrow = rootView.findViewById(id);
      if (ivSettingArrow == null) {
        break missingId;
      }

      id = R.id.logo_point_v;
      MsgPointView logoPointV = rootView.findViewById(id);
      if (logoPointV == null) {
        break missingId;
      }

      id = R.id.name_point_v;
      MsgPointView namePointV = rootView.findViewById(id);
      if (namePointV == null) {
        break missingId;
      }

      id = R.id.rl_area;
      RelativeLayout rlArea = rootView.findViewById(id);
      if (rlArea == null) {
        break missingId;
      }

      id = R.id.rl_birthday;
      RelativeLayout rlBirthday = rootView.findViewById(id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.rl_nickname;
      RelativeLayout rlNickname = rootView.findViewById(id);
      if (rlNickname == null) {
        break missingId;
      }

      id = R.id.rl_profile;
      RelativeLayout rlProfile = rootView.findViewById(id);
      if (rlProfile == null) {
        break missingId;
      }

      id = R.id.rl_profile_frame;
      RelativeLayout rlProfileFrame = rootView.findViewById(id);
      if (rlProfileFrame == null) {
        break missingId;
      }

      id = R.id.rl_qrcode;
      RelativeLayout rlQrcode = rootView.findViewById(id);
      if (rlQrcode == null) {
        break missingId;
      }

      id = R.id.rl_sex;
      RelativeLayout rlSex = rootView.findViewById(id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.rl_tcyid;
      RelativeLayout rlTcyid = rootView.findViewById(id);
      if (rlTcyid == null) {
        break missingId;
      }

      // findViewById also checks rootView itself, so ids found here may belong to the root or to
      // any descendant. Ids reused in other layouts, such as toolbar_rl, do not clash because the
      // search is limited to this tree.
      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_tcyid;
      TextView tvTcyid = rootView.findViewById(id);
      if (tvTcyid == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the cast assumes the layout's top
      // element is a RelativeLayout.
      return new ActivityMyUserInfoNewBinding((RelativeLayout) rootView, btnCopyId, framePointV,
          ibtnBack, ivMoreProfile, ivProfile, ivProfileFrame, ivSettingArrow, logoPointV,
          namePointV, rlArea, rlBirthday, rlNickname, rlProfile, rlProfileFrame, rlQrcode, rlSex,
          rlTcyid, scrollview, toolbarRl, tvArea, tvBirthday, tvNickname, tvSex, tvTcyid);
    }
    // Runs only after a break; id still holds the value that failed, and getResourceName turns it
    // into the readable name used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
