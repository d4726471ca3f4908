/*
 * Wraps an inflated item_comment_reply_simple layout and keeps typed references to five of its
 * descendants. Either inflate overload creates the layout and passes its root to bind. bind
 * resolves the five ids in field order and, only if all are present, builds the immutable binding.
 * Otherwise it throws a NullPointerException that names the first id not found.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class ItemCommentReplySimpleBinding implements ViewBinding {
  /**
   * Accessed only via getRoot, typed as RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final TextView commentTimeTv;

  public final TextView commentTv;

  public final TextView nickNameTv;

  public final RelativeLayout rlNickName;

  public final TextView tvMoreReply;

  private ItemCommentReplySimpleBinding(RelativeLayout rootView,
      TextView commentTimeTv, TextView commentTv, TextView nickNameTv,
      RelativeLayout rlNickName, TextView tvMoreReply) {
    this.rootView = rootView;
    this.commentTimeTv = commentTimeTv;
    this.commentTv = commentTv;
    this.nickNameTv = nickNameTv;
    this.rlNickName = rlNickName;
    this.tvMoreReply = tvMoreReply;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemCommentReplySimpleBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the result has no parent layout params
    // yet.
    return inflate(inflater, null, false);
  }

  public static ItemCommentReplySimpleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root, which bind needs.
    // Attachment happens in the following lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_reply_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCommentReplySimpleBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break from inside this block skips construction. id then names the missing view, and views
    // later in the order are not searched. With rl_nick_name absent, only the first three lookups
    // have run.
    missingId: {
      id = R.id.comment_time_tv;
      TextView commentTimeTv = (TextView) rootView.findViewById(id);
      if (commentTimeTv == null) {
        break missingId;
      }

      id = R.id.comment_tv;
      TextView commentTv = (TextView) rootView.findViewById(id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = (TextView) rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.rl_nick_name;
      // A RelativeLayout nested inside the root; a found view of another class throws
      // ClassCastException rather than breaking out.
      RelativeLayout rlNickName = (RelativeLayout) rootView.findViewById(id);
      if (rlNickName == null) {
        break missingId;
      }

      id = R.id.tv_more_reply;
      TextView tvMoreReply = (TextView) rootView.findViewById(id);
      if (tvMoreReply == null) {
        break missingId;
      }

      return new ItemCommentReplySimpleBinding((RelativeLayout) rootView, commentTimeTv, commentTv,
          nickNameTv, rlNickName, tvMoreReply);
    }
    // Resolves the failing id to its package:id/entry name for the message of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
