/*
 * Gives typed access to the activity_game_detail_comment layout: a comment input row, an
 * EmptyView, a share image, a detail image, a PullToRefreshListView, a no-data text view, a
 * SubmitProcessButton and a toolbar with its text view, all under a RelativeLayout root. inflate
 * builds the tree and passes its root to bind. bind checks eleven children by id, in a fixed
 * order, and throws on the first one missing, so a binding never holds a null view.
 * layoutDetailContent is filled with the root itself, so it and getRoot return the same view.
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

import com.dd.processbutton.iml.SubmitProcessButton;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

public final class ActivityGameDetailCommentBinding implements ViewBinding {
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
  public final ImageView gameShareIv;

  @NonNull
  public final ImageView ivDetail;

  /**
   * Same object as rootView; bind assigns the root to this field instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout layoutDetailContent;

  @NonNull
  public final PullToRefreshListView listview;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final SubmitProcessButton spbtnDownload;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView toolbarTv;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all eleven
   * lookups succeed.
   */
  private ActivityGameDetailCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button commentBtn, @NonNull EditText commentEt, @NonNull LinearLayout commentLl,
      @NonNull EmptyView emptyView, @NonNull ImageView gameShareIv, @NonNull ImageView ivDetail,
      @NonNull RelativeLayout layoutDetailContent, @NonNull PullToRefreshListView listview,
      @NonNull TextView nodata, @NonNull SubmitProcessButton spbtnDownload,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView toolbarTv) {
    this.rootView = rootView;
    this.commentBtn = commentBtn;
    this.commentEt = commentEt;
    this.commentLl = commentLl;
    this.emptyView = emptyView;
    this.gameShareIv = gameShareIv;
    this.ivDetail = ivDetail;
    this.layoutDetailContent = layoutDetailContent;
    this.listview = listview;
    this.nodata = nodata;
    this.spbtnDownload = spbtnDownload;
    this.toolbarRl = toolbarRl;
    this.toolbarTv = toolbarTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the tree is inflated detached with no container for its root layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the inflated root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.activity_game_detail_comment, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameDetailCommentBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, and id still names the view that was not found.
    missingId: {
      // id is set before each lookup so the error names the first missing view. For example, with
      // every view through nodata present but spbtn_download absent, the exception names
      // spbtn_download, and toolbar_rl and toolbar_tv are never checked.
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

      id = R.id.game_share_iv;
      ImageView gameShareIv = rootView.findViewById(id);
      if (gameShareIv == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      // No lookup or null check: the root itself is used. The cast runs after the first six checks
      // and throws ClassCastException for a root that is not a RelativeLayout, before listview,
      // nodata, spbtn_download and the toolbar views are checked.
      RelativeLayout layoutDetailContent = (RelativeLayout) rootView;

      id = R.id.listview;
      PullToRefreshListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView nodata = rootView.findViewById(id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.spbtn_download;
      SubmitProcessButton spbtnDownload = rootView.findViewById(id);
      if (spbtnDownload == null) {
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

      // rootView and layoutDetailContent are the same object; every other argument was checked for
      // null above.
      return new ActivityGameDetailCommentBinding((RelativeLayout) rootView, commentBtn, commentEt,
          commentLl, emptyView, gameShareIv, ivDetail, layoutDetailContent, listview, nodata,
          spbtnDownload, toolbarRl, toolbarTv);
    }
    // Turns the failing id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
