/*
 * Gives typed access to the views of the game detail news layout. The inflate overloads build the
 * tree from R.layout.activity_game_detail_news and delegate to bind. bind looks up the eight
 * required children by ID and throws if any is absent, so a constructed binding never holds a null
 * field. The references are final and set once.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.processbutton.iml.SubmitProcessButton;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

public final class ActivityGameDetailNewsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EmptyView emptyView;

  public final ImageView gameShareIv;

  public final ImageView ivDetail;

  public final PullToRefreshListView listview;

  public final TextView nodata;

  public final SubmitProcessButton spbtnDownload;

  public final RelativeLayout toolbarRl;

  public final TextView toolbarTv;

  private ActivityGameDetailNewsBinding(RelativeLayout rootView,
      EmptyView emptyView, ImageView gameShareIv, ImageView ivDetail,
      PullToRefreshListView listview, TextView nodata,
      SubmitProcessButton spbtnDownload, RelativeLayout toolbarRl,
      TextView toolbarTv) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.gameShareIv = gameShareIv;
    this.ivDetail = ivDetail;
    this.listview = listview;
    this.nodata = nodata;
    this.spbtnDownload = spbtnDownload;
    this.toolbarRl = toolbarRl;
    this.toolbarTv = toolbarTv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent; attachToParent is false, so the parent is never
   * touched.
   */
  public static ActivityGameDetailNewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGameDetailNewsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, because attaching is done
    // by addView here; this keeps root pointing at the layout's top view, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.activity_game_detail_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child listed is mandatory: bind either returns a binding with all eight views set or
   * throws, and it never returns null.
   */
  public static ActivityGameDetailNewsBinding bind(View rootView) {
    int id;
    missingId: {
      // Searches rootView and its descendants; id is assigned first so the throw below can report
      // which lookup failed.
      id = R.id.empty_view;
      EmptyView emptyView = (EmptyView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.game_share_iv;
      ImageView gameShareIv = (ImageView) rootView.findViewById(id);
      if (gameShareIv == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = (ImageView) rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.listview;
      PullToRefreshListView listview = (PullToRefreshListView) rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView nodata = (TextView) rootView.findViewById(id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.spbtn_download;
      SubmitProcessButton spbtnDownload = (SubmitProcessButton) rootView.findViewById(id);
      if (spbtnDownload == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = (RelativeLayout) rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.toolbar_tv;
      TextView toolbarTv = (TextView) rootView.findViewById(id);
      if (toolbarTv == null) {
        break missingId;
      }

      return new ActivityGameDetailNewsBinding((RelativeLayout) rootView, emptyView, gameShareIv,
          ivDetail, listview, nodata, spbtnDownload, toolbarRl, toolbarTv);
    }
    // Runs only after a break; for instance, a layout lacking nodata passes the first four
    // lookups, breaks with id equal to R.id.nodata, and throws NullPointerException naming that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
