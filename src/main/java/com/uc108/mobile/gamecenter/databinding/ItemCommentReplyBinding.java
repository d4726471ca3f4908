/*
 * Binds an inflated item_comment_reply layout to five typed child views. inflate creates the
 * layout and forwards its root to bind. bind finds each child by id in turn, throwing on the first
 * one that is absent. It otherwise wraps the root and the children in an instance whose fields
 * never change.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.mobile.gamecenter.R;

public final class ItemCommentReplyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the layout root to RelativeLayout, so the root element must be
   * of that class.
   */
  private final RelativeLayout rootView;

  public final TextView cityTv;

  public final TextView commentTimeTv;

  public final TextView commentTv;

  public final PortraitAndFrameView headIv;

  public final TextView nickNameTv;

  private ItemCommentReplyBinding(RelativeLayout rootView, TextView cityTv,
      TextView commentTimeTv, TextView commentTv,
      PortraitAndFrameView headIv, TextView nickNameTv) {
    this.rootView = rootView;
    this.cityTv = cityTv;
    this.commentTimeTv = commentTimeTv;
    this.commentTv = commentTv;
    this.headIv = headIv;
    this.nickNameTv = nickNameTv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemCommentReplyBinding inflate(LayoutInflater inflater) {
    // No parent and no attach: the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  public static ItemCommentReplyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned and the parent supplies only layout
    // params. A true attachToParent then adds it explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCommentReplyBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The first null lookup ends the block, leaving id set to that view's id. With head_iv
    // missing, city_tv, comment_time_tv and comment_tv have already been found, and nick_name_tv
    // is never searched.
    missingId: {
      id = R.id.city_tv;
      TextView cityTv = (TextView) rootView.findViewById(id);
      if (cityTv == null) {
        break missingId;
      }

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

      id = R.id.head_iv;
      // A view with this id of any class other than PortraitAndFrameView throws
      // ClassCastException.
      PortraitAndFrameView headIv = (PortraitAndFrameView) rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = (TextView) rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      return new ItemCommentReplyBinding((RelativeLayout) rootView, cityTv, commentTimeTv,
          commentTv, headIv, nickNameTv);
    }
    // The numeric id is converted to its package:id/entry name so the exception message shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
