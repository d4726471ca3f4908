/*
 * Holds typed references to the views of the activity_layout_delete_friend_confirm layout, whose
 * root is a LinearLayout. inflate creates the layout without attaching it, adds it to the parent
 * when requested, and passes it to bind. bind looks up four ids in order and builds the instance
 * only if all are present; otherwise it throws a NullPointerException that names the missing id.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ActivityLayoutDeleteFriendConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView blankView;

  @NonNull
  public final Button btnDeleteCancle;

  @NonNull
  public final Button btnDeleteConfirm;

  @NonNull
  public final TextView tvConfirmMessage;

  /**
   * Private, so instances come only from bind, after each lookup below has returned non-null.
   */
  private ActivityLayoutDeleteFriendConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView blankView, @NonNull Button btnDeleteCancle,
      @NonNull Button btnDeleteConfirm, @NonNull TextView tvConfirmMessage) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.btnDeleteCancle = btnDeleteCancle;
    this.btnDeleteConfirm = btnDeleteConfirm;
    this.tvConfirmMessage = tvConfirmMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutDeleteFriendConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and a false flag return a detached view that the caller must place, for
    // example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutDeleteFriendConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so that inflate returns the layout root for bind; attaching
    // is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_layout_delete_friend_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutDeleteFriendConfirmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Order decides which id the error reports: if btn_delete_cancle and tv_confirm_message are
    // both absent, the break happens at btn_delete_cancle.
    missingId: {
      id = R.id.blank_view;
      ImageView blankView = rootView.findViewById(id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.btn_delete_cancle;
      Button btnDeleteCancle = rootView.findViewById(id);
      if (btnDeleteCancle == null) {
        break missingId;
      }

      id = R.id.btn_delete_confirm;
      Button btnDeleteConfirm = rootView.findViewById(id);
      if (btnDeleteConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm_message;
      TextView tvConfirmMessage = rootView.findViewById(id);
      if (tvConfirmMessage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout, even when all four children exist.
      return new ActivityLayoutDeleteFriendConfirmBinding((LinearLayout) rootView, blankView,
          btnDeleteCancle, btnDeleteConfirm, tvConfirmMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
