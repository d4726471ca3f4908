/*
 * Binds the header_comment_detail layout, a RelativeLayout header holding five text views and a
 * PortraitAndFrameView named headIv. The text views show the city, comment time, comment, nickname
 * and reply count. Either inflate overload builds the tree and hands its root to bind. bind finds
 * the six views by id in a fixed order and passes them to the private constructor. The first id
 * not found ends the lookups with a NullPointerException naming it.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.mobile.gamecenter.R;

public final class HeaderCommentDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final TextView commentTimeTv;

  @NonNull
  public final TextView commentTv;

  /**
   * The only field that is not a TextView; its id is head_iv.
   */
  @NonNull
  public final PortraitAndFrameView headIv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView tvReplyCount;

  private HeaderCommentDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView cityTv,
      @NonNull TextView commentTimeTv, @NonNull TextView commentTv,
      @NonNull PortraitAndFrameView headIv, @NonNull TextView nickNameTv,
      @NonNull TextView tvReplyCount) {
    this.rootView = rootView;
    this.cityTv = cityTv;
    this.commentTimeTv = commentTimeTv;
    this.commentTv = commentTv;
    this.headIv = headIv;
    this.nickNameTv = nickNameTv;
    this.tvReplyCount = tvReplyCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the header's own root comes back for binding; parent, if given,
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.header_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCommentDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The order is city_tv, comment_time_tv, comment_tv, head_iv, nick_name_tv, tv_reply_count.
    // Example: if the layout lacked nick_name_tv, the first four are found, id becomes
    // R.id.nick_name_tv and the break fires. tv_reply_count is never searched.
    missingId: {
      id = R.id.city_tv;
      TextView cityTv = rootView.findViewById(id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.comment_time_tv;
      TextView commentTimeTv = rootView.findViewById(id);
      if (commentTimeTv == null) {
        break missingId;
      }

      id = R.id.comment_tv;
      TextView commentTv = rootView.findViewById(id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      PortraitAndFrameView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.tv_reply_count;
      TextView tvReplyCount = rootView.findViewById(id);
      if (tvReplyCount == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast needs the root passed in to be a
      // RelativeLayout.
      return new HeaderCommentDetailBinding((RelativeLayout) rootView, cityTv, commentTimeTv,
          commentTv, headIv, nickNameTv, tvReplyCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
