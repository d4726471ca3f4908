/*
 * Binds the scrollable game-detail layout into one object that holds typed references to its
 * views, so callers skip repeated lookups. inflate builds the layout, attaches it only if asked,
 * and hands the root to bind. bind looks up each required id in turn and wraps the header's view
 * in its own binding. A missing id or a root that is not a RelativeLayout makes bind throw, so an
 * instance exists only when every view was found.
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

import com.dd.processbutton.iml.SubmitProcessButton;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.CustomViewPager;
import com.uc108.mobile.gamecenter.widget.scrollvp.ObservableScrollView;
import com.viewpagerindicator.TabPageIndicator;

/**
 * View Binding 类。
 */
public final class AcitivityScrollableGameDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same root view for this field and for the public rootView
   * field, so both name one object.
   */
  private final RelativeLayout rootView_;

  public final Button commentBtn;

  public final EditText commentEt;

  public final LinearLayout commentLl;

  public final ObservableScrollView contentScv;

  public final EmptyView emptyView;

  public final ImageView gameShareIv;

  /**
   * Built from the view found under header_layout by that layout's own binding, not kept as a
   * plain view reference.
   */
  public final ActivityGameDetailHeaderBinding headerLayout;

  public final ImageView ivDetail;

  public final RelativeLayout rootView;

  public final SubmitProcessButton spbtnDownload;

  public final TabPageIndicator tabIndicator;

  public final CustomViewPager tabPager;

  public final RelativeLayout toolbarRl;

  public final TextView toolbarTv;

  private AcitivityScrollableGameDetailBinding(RelativeLayout rootView,
      Button commentBtn, EditText commentEt, LinearLayout commentLl,
      ObservableScrollView contentScv, EmptyView emptyView,
      ImageView gameShareIv, ActivityGameDetailHeaderBinding headerLayout,
      ImageView ivDetail, RelativeLayout rootView_,
      SubmitProcessButton spbtnDownload, TabPageIndicator tabIndicator,
      CustomViewPager tabPager, RelativeLayout toolbarRl,
      TextView toolbarTv) {
    // The parameters rootView and rootView_ are stored crosswise into the fields rootView_ and
    // rootView. bind passes the same cast root for both, so the two fields end up identical.
    this.rootView_ = rootView;
    this.commentBtn = commentBtn;
    this.commentEt = commentEt;
    this.commentLl = commentLl;
    this.contentScv = contentScv;
    this.emptyView = emptyView;
    this.gameShareIv = gameShareIv;
    this.headerLayout = headerLayout;
    this.ivDetail = ivDetail;
    this.rootView = rootView_;
    this.spbtnDownload = spbtnDownload;
    this.tabIndicator = tabIndicator;
    this.tabPager = tabPager;
    this.toolbarRl = toolbarRl;
    this.toolbarTv = toolbarTv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView_;
  }

  public static AcitivityScrollableGameDetailBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the root tag are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  public static AcitivityScrollableGameDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view, and attaching is done below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.acitivity_scrollable_game_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AcitivityScrollableGameDetailBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first, so after a break out of this block id still holds the view
    // that was missing and the throw below can name it. Example: if comment_et is absent, id
    // equals R.id.comment_et when control reaches the throw.
    missingId: {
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

      id = R.id.content_scv;
      ObservableScrollView contentScv = rootView.findViewById(id);
      if (contentScv == null) {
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

      id = R.id.header_layout;
      View headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header binding's bind is not wrapped in a try, so any exception it throws leaves this
      // method unchanged.
      ActivityGameDetailHeaderBinding binding_headerLayout = ActivityGameDetailHeaderBinding.bind(headerLayout);

      id = R.id.iv_detail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up by id, and this throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.spbtn_download;
      SubmitProcessButton spbtnDownload = rootView.findViewById(id);
      if (spbtnDownload == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      TabPageIndicator tabIndicator = rootView.findViewById(id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tab_pager;
      CustomViewPager tabPager = rootView.findViewById(id);
      if (tabPager == null) {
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

      return new AcitivityScrollableGameDetailBinding((RelativeLayout) rootView, commentBtn,
          commentEt, commentLl, contentScv, emptyView, gameShareIv, binding_headerLayout, ivDetail,
          rootView_, spbtnDownload, tabIndicator, tabPager, toolbarRl, toolbarTv);
    }
    // getResourceName gives the full package:type/name form of the failing id, which the message
    // then appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
