/*
 * Pairs the root of an inflated item_comment_in_news layout with eleven child views, each found by
 * id and cast to its widget type. A caller gets an instance from one of the inflate overloads,
 * which inflate and then delegate to bind, or by calling bind on a root it already has. bind
 * either returns an instance whose fields are all non-null or throws naming the first view it
 * could not find.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.mobile.basecontent.widget.ExpandListView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.ExpandableTextView;

public final class ItemCommentInNewsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the return type to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final TextView cityTv;

  public final ExpandableTextView commentEtv;

  public final TextView commentTimeTv;

  public final ImageButton expandCollapse;

  public final TextView expandableText;

  public final PortraitAndFrameView headPortraitAndFrameView;

  public final TextView nickNameTv;

  public final TextView noCommentTv;

  public final ImageView replyIv;

  public final ExpandListView replyListLv;

  public final RelativeLayout rlCommentHeader;

  private ItemCommentInNewsBinding(RelativeLayout rootView, TextView cityTv,
      ExpandableTextView commentEtv, TextView commentTimeTv,
      ImageButton expandCollapse, TextView expandableText,
      PortraitAndFrameView headPortraitAndFrameView, TextView nickNameTv,
      TextView noCommentTv, ImageView replyIv,
      ExpandListView replyListLv, RelativeLayout rlCommentHeader) {
    this.rootView = rootView;
    this.cityTv = cityTv;
    this.commentEtv = commentEtv;
    this.commentTimeTv = commentTimeTv;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
    this.headPortraitAndFrameView = headPortraitAndFrameView;
    this.nickNameTv = nickNameTv;
    this.noCommentTv = noCommentTv;
    this.replyIv = replyIv;
    this.replyListLv = replyListLv;
    this.rlCommentHeader = rlCommentHeader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemCommentInNewsBinding inflate(LayoutInflater inflater) {
    // Convenience form that inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  public static ItemCommentInNewsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. The
    // parent only shapes the layout params, and adding to it happens next, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_in_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCommentInNewsBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Exiting this block early is the only way to reach the exception. id then still holds the
    // last id assigned, which is the one whose lookup came back null.
    missingId: {
      id = R.id.city_tv;
      TextView cityTv = (TextView) rootView.findViewById(id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.comment_etv;
      // The cast applies only when a view is found. A view under this id that is not an
      // ExpandableTextView raises ClassCastException here.
      ExpandableTextView commentEtv = (ExpandableTextView) rootView.findViewById(id);
      if (commentEtv == null) {
        break missingId;
      }

      id = R.id.comment_time_tv;
      TextView commentTimeTv = (TextView) rootView.findViewById(id);
      if (commentTimeTv == null) {
        break missingId;
      }

      id = R.id.expand_collapse;
      ImageButton expandCollapse = (ImageButton) rootView.findViewById(id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      // The search covers the root and all its descendants. When an id repeats in the tree, only
      // the first match found is kept.
      TextView expandableText = (TextView) rootView.findViewById(id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.headPortraitAndFrameView;
      // Same widget type and id as the portrait in the game detail row. Only the layout resource
      // differs between the two bindings.
      PortraitAndFrameView headPortraitAndFrameView = (PortraitAndFrameView) rootView.findViewById(id);
      if (headPortraitAndFrameView == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = (TextView) rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.no_comment_tv;
      TextView noCommentTv = (TextView) rootView.findViewById(id);
      if (noCommentTv == null) {
        break missingId;
      }

      id = R.id.reply_iv;
      ImageView replyIv = (ImageView) rootView.findViewById(id);
      if (replyIv == null) {
        break missingId;
      }

      id = R.id.reply_list_lv;
      // A view found under this id that is not an ExpandListView raises ClassCastException rather
      // than the missing-view error.
      ExpandListView replyListLv = (ExpandListView) rootView.findViewById(id);
      if (replyListLv == null) {
        break missingId;
      }

      id = R.id.rl_comment_header;
      RelativeLayout rlCommentHeader = (RelativeLayout) rootView.findViewById(id);
      if (rlCommentHeader == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups returned null.
      return new ItemCommentInNewsBinding((RelativeLayout) rootView, cityTv, commentEtv,
          commentTimeTv, expandCollapse, expandableText, headPortraitAndFrameView, nickNameTv,
          noCommentTv, replyIv, replyListLv, rlCommentHeader);
    }
    // For a missing nick_name_tv, id equals R.id.nick_name_tv here. The message becomes the fixed
    // prefix followed by the full resource name for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
