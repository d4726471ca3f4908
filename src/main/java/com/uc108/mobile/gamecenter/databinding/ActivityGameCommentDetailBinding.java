/*
 * Gives typed access to the activity_game_comment_detail layout: a comment input row (button, edit
 * text and their LinearLayout), an EmptyView, an image view, a PullToRefreshListView and a toolbar
 * with its text view, all under a RelativeLayout root. inflate builds the tree and passes its root
 * to bind. bind checks eight children by id, in a fixed order, and creates the binding only when
 * all are present. layoutDetailContent is not a child: bind fills it with the root itself, so it
 * and getRoot return the same view.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

public final class ActivityGameCommentDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button commentBtn;

  @NonNull
  public final EditText commentEt;

  @NonNull
  public final LinearLayout commentLl;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView ivDetail;

  /**
   * Same object as rootView; filled from the root itself rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout layoutDetailContent;

  @NonNull
  public final PullToRefreshListView listview;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView toolbarTv;

  /**
   * Private, so instances exist only after bind has found all eight children.
   */
  private ActivityGameCommentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button commentBtn, @NonNull EditText commentEt, @NonNull LinearLayout commentLl,
      @NonNull EmptyView emptyView, @NonNull ImageView ivDetail,
      @NonNull RelativeLayout layoutDetailContent, @NonNull PullToRefreshListView listview,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView toolbarTv) {
    this.rootView = rootView;
    this.commentBtn = commentBtn;
    this.commentEt = commentEt;
    this.commentLl = commentLl;
    this.emptyView = emptyView;
    this.ivDetail = ivDetail;
    this.layoutDetailContent = layoutDetailContent;
    this.listview = listview;
    this.toolbarRl = toolbarRl;
    this.toolbarTv = toolbarTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so bind always gets the layout root and never the
    // parent.
    View root = inflater.inflate(R.layout.activity_game_comment_detail, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameCommentDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the error path, with id still holding the id that was being
    // searched.
    missingId: {
      // id is updated before each lookup, so the message names the first missing view. For
      // example, with comment_btn through iv_detail present but listview absent, the exception
      // names listview, and toolbar_rl and toolbar_tv are not checked.
      id = R.id.comment_btn;
      Button commentBtn = rootView.findViewById(id);
      if (commentBtn == null) {
        break missingId;
      }

      id = R.id.comment_et;
      EditText commentEt = rootView.findViewById(id);
      if (commentEt == null) {
        break missingId;
      }

      id = R.id.comment_ll;
      LinearLayout commentLl = rootView.findViewById(id);
      if (commentLl == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      // No null check here, because the root is this view; this cast throws ClassCastException
      // when the root is not a RelativeLayout, before listview is looked up.
      RelativeLayout layoutDetailContent = (RelativeLayout) rootView;

      id = R.id.listview;
      PullToRefreshListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.toolbar_tv;
      TextView toolbarTv = rootView.findViewById(id);
      if (toolbarTv == null) {
        break missingId;
      }

      // rootView and layoutDetailContent are the same view; the other eight arguments were each
      // checked for null above.
      return new ActivityGameCommentDetailBinding((RelativeLayout) rootView, commentBtn, commentEt,
          commentLl, emptyView, ivDetail, layoutDetailContent, listview, toolbarRl, toolbarTv);
    }
    // Converts the id of the missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
