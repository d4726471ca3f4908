/*
 * Gives typed access to the activity_user_info layout: a LinearLayout root and twenty-eight child
 * views. Among the children are grids, text views, an avatar image, a
 * PullToRefreshListenerYScrollView and an EmptyView. Callers inflate through either inflate
 * overload or pass an inflated tree to bind. Every path ends in bind, which finds each child by id
 * and creates the instance only if none is missing. Once built, the binding never changes which
 * views its fields point to.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.profilemodule.widget.PullToRefreshListenerYScrollView;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so getRoot and the cast in bind both use that type; a layout whose
   * root is any other type would make bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendmsg;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final GridView gvVisitors;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final PullToRefreshListenerYScrollView listenerSv;

  /**
   * Looked up by id beneath the root like every other child, so the layout must contain a view
   * with ll_parent as its id.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final TextView noneGameMessage;

  @NonNull
  public final TextView noneMessage;

  @NonNull
  public final GridView playedGameGv;

  @NonNull
  public final RelativeLayout playedGameParentRl;

  @NonNull
  public final RelativeLayout playedGameRl;

  @NonNull
  public final TextView playedGameTv;

  @NonNull
  public final RelativeLayout rlMyUserinfo;

  /**
   * Bound from the id spelled rl_visitCount, mixed case, which must match the layout exactly for
   * the lookup to succeed.
   */
  @NonNull
  public final RelativeLayout rlVisitCount;

  @NonNull
  public final RelativeLayout rlVisitors;

  /**
   * Separate from rlVisitors: it comes from the id rl_vistor, and bind requires both ids to be
   * present.
   */
  @NonNull
  public final RelativeLayout rlVistor;

  @NonNull
  public final ImageView showMore;

  @NonNull
  public final ImageView showMoreGame;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLbs;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVisitCount;

  @NonNull
  public final TextView tvVisitedTimes;

  @NonNull
  public final TextView visitorsTv;

  /**
   * Twenty-nine parameters in the same order as the assignments below. Many share a type (eleven
   * TextViews, eight RelativeLayouts), so two swapped arguments would still compile and silently
   * bind the wrong views. bind is the only caller; it passes the root first, then the children in
   * alphabetical order of their ids.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnSendmsg,
      @NonNull EmptyView emptyView, @NonNull GridView gvVisitors, @NonNull SimpleDraweeView ivAvatar,
      @NonNull ImageView ivDetail, @NonNull PullToRefreshListenerYScrollView listenerSv,
      @NonNull LinearLayout llParent, @NonNull LinearLayout llUserName,
      @NonNull TextView noneGameMessage, @NonNull TextView noneMessage,
      @NonNull GridView playedGameGv, @NonNull RelativeLayout playedGameParentRl,
      @NonNull RelativeLayout playedGameRl, @NonNull TextView playedGameTv,
      @NonNull RelativeLayout rlMyUserinfo, @NonNull RelativeLayout rlVisitCount,
      @NonNull RelativeLayout rlVisitors, @NonNull RelativeLayout rlVistor,
      @NonNull ImageView showMore, @NonNull ImageView showMoreGame,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView tvAge, @NonNull TextView tvId,
      @NonNull TextView tvLbs, @NonNull TextView tvName, @NonNull TextView tvVisitCount,
      @NonNull TextView tvVisitedTimes, @NonNull TextView visitorsTv) {
    this.rootView = rootView;
    this.btnSendmsg = btnSendmsg;
    this.emptyView = emptyView;
    this.gvVisitors = gvVisitors;
    this.ivAvatar = ivAvatar;
    this.ivDetail = ivDetail;
    this.listenerSv = listenerSv;
    this.llParent = llParent;
    this.llUserName = llUserName;
    this.noneGameMessage = noneGameMessage;
    this.noneMessage = noneMessage;
    this.playedGameGv = playedGameGv;
    this.playedGameParentRl = playedGameParentRl;
    this.playedGameRl = playedGameRl;
    this.playedGameTv = playedGameTv;
    this.rlMyUserinfo = rlMyUserinfo;
    this.rlVisitCount = rlVisitCount;
    this.rlVisitors = rlVisitors;
    this.rlVistor = rlVistor;
    this.showMore = showMore;
    this.showMoreGame = showMoreGame;
    this.toolbarRl = toolbarRl;
    this.tvAge = tvAge;
    this.tvId = tvId;
    this.tvLbs = tvLbs;
    this.tvName = tvName;
    this.tvVisitCount = tvVisitCount;
    this.tvVisitedTimes = tvVisitedTimes;
    this.visitorsTv = visitorsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received; ViewBinding declares this method as returning
    // View, and this override narrows it.
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the layout parameters of the root element are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create parent-specific layout
    // parameters for the root while still returning the root itself, not parent.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after a break it names the view that was not found.
    int id;
    // Lookups go one id at a time in alphabetical order, and each null breaks out at once; later
    // ids are not checked, so only the first missing view is ever reported.
    missingId: {
      id = R.id.btn_sendmsg;
      // findViewById searches rootView and its descendants; it returns null rather than throwing
      // when no view has the id.
      Button btnSendmsg = rootView.findViewById(id);
      if (btnSendmsg == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.gv_visitors;
      GridView gvVisitors = rootView.findViewById(id);
      if (gvVisitors == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.listener_sv;
      // The lookup is typed to PullToRefreshListenerYScrollView; a view of another class under
      // this id fails at the assignment with ClassCastException instead of reaching the break.
      PullToRefreshListenerYScrollView listenerSv = rootView.findViewById(id);
      if (listenerSv == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.ll_user_name;
      LinearLayout llUserName = rootView.findViewById(id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.none_game_message;
      TextView noneGameMessage = rootView.findViewById(id);
      if (noneGameMessage == null) {
        break missingId;
      }

      id = R.id.none_message;
      TextView noneMessage = rootView.findViewById(id);
      if (noneMessage == null) {
        break missingId;
      }

      id = R.id.played_game_gv;
      GridView playedGameGv = rootView.findViewById(id);
      if (playedGameGv == null) {
        break missingId;
      }

      id = R.id.played_game_parent_rl;
      RelativeLayout playedGameParentRl = rootView.findViewById(id);
      if (playedGameParentRl == null) {
        break missingId;
      }

      id = R.id.played_game_rl;
      RelativeLayout playedGameRl = rootView.findViewById(id);
      if (playedGameRl == null) {
        break missingId;
      }

      id = R.id.played_game_tv;
      TextView playedGameTv = rootView.findViewById(id);
      if (playedGameTv == null) {
        break missingId;
      }

      id = R.id.rl_my_userinfo;
      RelativeLayout rlMyUserinfo = rootView.findViewById(id);
      if (rlMyUserinfo == null) {
        break missingId;
      }

      // Example: if this id were absent, id stays R.id.rl_visitCount, bind skips every later
      // lookup, and the exception names rl_visitCount.
      id = R.id.rl_visitCount;
      RelativeLayout rlVisitCount = rootView.findViewById(id);
      if (rlVisitCount == null) {
        break missingId;
      }

      id = R.id.rl_visitors;
      RelativeLayout rlVisitors = rootView.findViewById(id);
      if (rlVisitors == null) {
        break missingId;
      }

      id = R.id.rl_vistor;
      RelativeLayout rlVistor = rootView.findViewById(id);
      if (rlVistor == null) {
        break missingId;
      }

      id = R.id.show_more;
      ImageView showMore = rootView.findViewById(id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.show_more_game;
      ImageView showMoreGame = rootView.findViewById(id);
      if (showMoreGame == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_lbs;
      TextView tvLbs = rootView.findViewById(id);
      if (tvLbs == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_visit_count;
      TextView tvVisitCount = rootView.findViewById(id);
      if (tvVisitCount == null) {
        break missingId;
      }

      id = R.id.tv_visited_times;
      TextView tvVisitedTimes = rootView.findViewById(id);
      if (tvVisitedTimes == null) {
        break missingId;
      }

      id = R.id.visitors_tv;
      TextView visitorsTv = rootView.findViewById(id);
      if (visitorsTv == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeeded; the arguments follow the
      // constructor's parameter order exactly.
      return new ActivityUserInfoBinding((LinearLayout) rootView, btnSendmsg, emptyView, gvVisitors,
          ivAvatar, ivDetail, listenerSv, llParent, llUserName, noneGameMessage, noneMessage,
          playedGameGv, playedGameParentRl, playedGameRl, playedGameTv, rlMyUserinfo, rlVisitCount,
          rlVisitors, rlVistor, showMore, showMoreGame, toolbarRl, tvAge, tvId, tvLbs, tvName,
          tvVisitCount, tvVisitedTimes, visitorsTv);
    }
    // getResourceName gives a name in the form package:id/entry, so the message reads, for
    // example, Missing required view with ID: followed by package:id/tv_age.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
