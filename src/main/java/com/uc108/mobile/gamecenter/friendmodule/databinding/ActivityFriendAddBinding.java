/*
 * Binds the activity_friend_add layout: the inflate overloads inflate it and hand the root to
 * bind. bind resolves the message field, flower picker, SendFlowerView and text views by ID in a
 * fixed order, stopping at the first missing one with a NullPointerException that names it. The
 * root itself is exposed twice, privately through getRoot and publicly through the rootView field,
 * and both hold the same object. A layout whose root is not a RelativeLayout fails with
 * ClassCastException partway through bind.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.api.hall.widget.flowerview.SendFlowerView;
import com.uc108.mobile.gamecenter.friendmodule.R;

public final class ActivityFriendAddBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here as it does for the public rootView
   * field.
   */
  private final RelativeLayout rootLayout;

  public final EditText etFriendMessage;

  public final ImageView ivSelectFlower;

  public final LinearLayout llFlower;

  /**
   * Public alias of the root: bind fills it from rootView_, the same cast root that fills
   * rootLayout.
   */
  public final RelativeLayout rootView;

  public final SendFlowerView sendFlowerView;

  public final RelativeLayout toolbarRl;

  public final TextView tvFlower;

  public final TextView tvSend;

  public final TextView tvTips;

  private ActivityFriendAddBinding(RelativeLayout rootLayout,
      EditText etFriendMessage, ImageView ivSelectFlower,
      LinearLayout llFlower, RelativeLayout rootView,
      SendFlowerView sendFlowerView, RelativeLayout toolbarRl,
      TextView tvFlower, TextView tvSend, TextView tvTips) {
    this.rootLayout = rootLayout;
    this.etFriendMessage = etFriendMessage;
    this.ivSelectFlower = ivSelectFlower;
    this.llFlower = llFlower;
    this.rootView = rootView;
    this.sendFlowerView = sendFlowerView;
    this.toolbarRl = toolbarRl;
    this.tvFlower = tvFlower;
    this.tvSend = tvSend;
    this.tvTips = tvTips;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static ActivityFriendAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFriendAddBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself, so the returned View is always the layout root that
    // bind expects, not the parent.
    View root = inflater.inflate(R.layout.activity_friend_add, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFriendAddBinding bind(View rootView) {
    int id;
    // Any break skips the constructor and reaches the exception below, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.et_friend_message;
      EditText etFriendMessage = (EditText) rootView.findViewById(id);
      if (etFriendMessage == null) {
        break missingId;
      }

      id = R.id.iv_select_flower;
      ImageView ivSelectFlower = (ImageView) rootView.findViewById(id);
      if (ivSelectFlower == null) {
        break missingId;
      }

      id = R.id.ll_flower;
      LinearLayout llFlower = (LinearLayout) rootView.findViewById(id);
      if (llFlower == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a non-RelativeLayout root throws
      // ClassCastException only after et_friend_message, iv_select_flower and ll_flower were
      // found; if one of those is absent, the missing-ID error is raised instead.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.send_flower_view;
      // The cast throws ClassCastException if the view carrying this ID is not a SendFlowerView.
      SendFlowerView sendFlowerView = (SendFlowerView) rootView.findViewById(id);
      if (sendFlowerView == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = (RelativeLayout) rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_flower;
      TextView tvFlower = (TextView) rootView.findViewById(id);
      if (tvFlower == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = (TextView) rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // rootView is cast again for the rootLayout argument, while rootView_ fills the rootView
      // field; both refer to one object.
      return new ActivityFriendAddBinding((RelativeLayout) rootView, etFriendMessage, ivSelectFlower,
          llFlower, rootView_, sendFlowerView, toolbarRl, tvFlower, tvSend, tvTips);
    }
    // For example, if tv_tips is absent, id is R.id.tv_tips here, and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
