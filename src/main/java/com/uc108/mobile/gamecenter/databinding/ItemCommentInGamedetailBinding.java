/*
 * Holds the inflated item_comment_in_gamedetail layout together with eleven typed children
 * resolved from it once. The two inflate overloads both end in bind, and bind also accepts a root
 * inflated elsewhere. bind searches the root's whole subtree, so each child may sit at any depth.
 * Construction happens only after every lookup succeeded, so each public field is non-null for the
 * life of the instance.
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

public final class ItemCommentInGamedetailBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with the RelativeLayout type. The instance keeps this
   * reference and never replaces it.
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

  private ItemCommentInGamedetailBinding(RelativeLayout rootView,
      TextView cityTv, ExpandableTextView commentEtv,
      TextView commentTimeTv, ImageButton expandCollapse,
      TextView expandableText, PortraitAndFrameView headPortraitAndFrameView,
      TextView nickNameTv, TextView noCommentTv, ImageView replyIv,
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

  public static ItemCommentInGamedetailBinding inflate(LayoutInflater inflater) {
    // Creates the row with no parent, so it gets no parent layout params, and leaves it
    // unattached.
    return inflate(inflater, null, false);
  }

  public static ItemCommentInGamedetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout root can build matching layout params. Attachment is
    // left to the explicit addView below, so when attachToParent is true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_comment_in_gamedetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root returned by inflate, not the parent, is bound. This holds whether or not it was
    // just added to the parent.
    return bind(root);
  }

  public static ItemCommentInGamedetailBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Any null lookup jumps past the constructor call to the error path with id naming the view
    // that was missing. Lookups follow field order, so if comment_etv is missing, only city_tv has
    // been found before the jump.
    missingId: {
      id = R.id.city_tv;
      TextView cityTv = (TextView) rootView.findViewById(id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.comment_etv;
      // The cast applies only to a found view. A view with this id but a different class throws
      // ClassCastException rather than reaching the missing-view message.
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

      // If this id occurs more than once under the root, findViewById returns the first match and
      // only that one is bound.
      id = R.id.expandable_text;
      TextView expandableText = (TextView) rootView.findViewById(id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.headPortraitAndFrameView;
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
      ExpandListView replyListLv = (ExpandListView) rootView.findViewById(id);
      if (replyListLv == null) {
        break missingId;
      }

      id = R.id.rl_comment_header;
      RelativeLayout rlCommentHeader = (RelativeLayout) rootView.findViewById(id);
      if (rlCommentHeader == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views.
      return new ItemCommentInGamedetailBinding((RelativeLayout) rootView, cityTv, commentEtv,
          commentTimeTv, expandCollapse, expandableText, headPortraitAndFrameView, nickNameTv,
          noCommentTv, replyIv, replyListLv, rlCommentHeader);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. A
    // missing reply_iv, for example, yields a message ending in id/reply_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
