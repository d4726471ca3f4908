/*
 * Binds the activity_choose_profile layout to typed fields: an ImageButton, a CtSimpleDraweView,
 * two ImageViews and the surrounding layouts. inflate creates the tree and calls bind, which
 * searches for seven children by id and treats the root RelativeLayout as layoutContentParent. The
 * first lookup that finds nothing ends binding with a NullPointerException naming that id.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ActivityChooseProfileBinding implements ViewBinding {
  /**
   * Same object as layoutContentParent; both are set from the root that bind receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibtnBack;

  /**
   * Typed as CtSimpleDraweView, so the view under iv_avatar must be of that class for bind to
   * succeed.
   */
  @NonNull
  public final CtSimpleDraweView ivAvatar;

  @NonNull
  public final ImageView ivChooseProfile;

  @NonNull
  public final ImageView ivReviewStatus;

  @NonNull
  public final RelativeLayout layoutContentParent;

  @NonNull
  public final RelativeLayout rlAvtar;

  @NonNull
  public final TextView textviewToolbarTitle;

  @NonNull
  public final RelativeLayout toolbarRl;

  private ActivityChooseProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibtnBack, @NonNull CtSimpleDraweView ivAvatar,
      @NonNull ImageView ivChooseProfile, @NonNull ImageView ivReviewStatus,
      @NonNull RelativeLayout layoutContentParent, @NonNull RelativeLayout rlAvtar,
      @NonNull TextView textviewToolbarTitle, @NonNull RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.ibtnBack = ibtnBack;
    this.ivAvatar = ivAvatar;
    this.ivChooseProfile = ivChooseProfile;
    this.ivReviewStatus = ivReviewStatus;
    this.layoutContentParent = layoutContentParent;
    this.rlAvtar = rlAvtar;
    this.textviewToolbarTitle = textviewToolbarTitle;
    this.toolbarRl = toolbarRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take LayoutParams from parent without being added to
    // it. The caller's attachToParent decides that on the next line, and a null parent with true
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_choose_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ibtn_back;
      ImageButton ibtnBack = rootView.findViewById(id);
      if (ibtnBack == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // findViewById returns null when no view in the tree under rootView has the id, and the null
      // check catches that case.
      CtSimpleDraweView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_choose_profile;
      ImageView ivChooseProfile = rootView.findViewById(id);
      if (ivChooseProfile == null) {
        break missingId;
      }

      id = R.id.iv_review_status;
      ImageView ivReviewStatus = rootView.findViewById(id);
      if (ivReviewStatus == null) {
        break missingId;
      }

      // The root is taken as-is, so id keeps R.id.iv_review_status until the next assignment. A
      // root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout layoutContentParent = (RelativeLayout) rootView;

      id = R.id.rl_avtar;
      RelativeLayout rlAvtar = rootView.findViewById(id);
      if (rlAvtar == null) {
        break missingId;
      }

      id = R.id.textview_toolbar_title;
      TextView textviewToolbarTitle = rootView.findViewById(id);
      if (textviewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      return new ActivityChooseProfileBinding((RelativeLayout) rootView, ibtnBack, ivAvatar,
          ivChooseProfile, ivReviewStatus, layoutContentParent, rlAvtar, textviewToolbarTitle,
          toolbarRl);
    }
    // Example: if the tree lacks rl_avtar, every earlier lookup succeeds, id is R.id.rl_avtar, and
    // the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
