/*
 * Binds the views of the activity_user_info_new layout to typed, final fields, so callers reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or hand an already inflated tree to bind directly. bind looks
 * up each required id in a fixed order and stops at the first one not found, throwing with that
 * id's resource name. Otherwise it passes every view to the private constructor. The root must be
 * a RelativeLayout, and it is exposed both through getRoot and as layoutContentParent.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.api.hall.widget.flowerview.SendFlowerView;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.widget.PullToRefreshListenerYScrollView;
import com.uc108.mobile.gamecenter.profilemodule.widget.UserHomepageGride;
import com.uc108.mobile.gamecenter.profilemodule.widget.jazzyviewpager.JazzyViewPager;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Holds one reference per required view of the layout. An instance exists only after bind has
 * found every view, so each field holds a view from the bound tree.
 */
public final class ActivityUserInfoNewBinding implements ViewBinding {
  /**
   * The tree's root as given to bind. getRoot returns it, and layoutContentParent refers to the
   * same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGiveFlower;

  @NonNull
  public final Button btnSendmsg;

  @NonNull
  public final CirclePageIndicator circlePageIndicator;

  @NonNull
  public final JazzyViewPager coverflowPager;

  @NonNull
  public final RelativeLayout diqu;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RelativeLayout giftsRankParentRl;

  @NonNull
  public final ImageView imageviewShowUserGiftList;

  @NonNull
  public final ImageView ivDetail;

  /**
   * Unlike the other fields, this one is not found by id: bind assigns the root itself here, so it
   * is the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout layoutContentParent;

  @NonNull
  public final UserHomepageGride layoutGifts;

  @NonNull
  public final UserHomepageGride layoutVisitors;

  @NonNull
  public final PullToRefreshListenerYScrollView listenerSv;

  @NonNull
  public final RelativeLayout nameDista;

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
  public final RelativeLayout relativelayoutButtons;

  @NonNull
  public final RelativeLayout relativelayoutSrcollview;

  @NonNull
  public final RelativeLayout releativelayoutCharm;

  @NonNull
  public final RelativeLayout releativelayoutGiftList;

  @NonNull
  public final RelativeLayout releativelayoutId;

  @NonNull
  public final RelativeLayout rlVisitors;

  @NonNull
  public final RelativeLayout rlVistor;

  @NonNull
  public final SendFlowerView sendFlowerView;

  @NonNull
  public final ImageView showMore;

  @NonNull
  public final ImageView showMoreGame;

  @NonNull
  public final TextView textviewAge;

  @NonNull
  public final TextView textviewCharmTitle;

  @NonNull
  public final TextView textviewCharmValue;

  @NonNull
  public final TextView textviewDistance;

  @NonNull
  public final TextView textviewGiftsRankTitle;

  @NonNull
  public final TextView textviewNoGifts;

  @NonNull
  public final TextView textviewToolbarTitle;

  @NonNull
  public final TextView textviewUserid;

  @NonNull
  public final TextView textviewUsername;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvLbs;

  @NonNull
  public final TextView tvVisitCount;

  @NonNull
  public final TextView visitorsTv;

  /**
   * Private so that bind is the only way to build an instance. Every argument has already passed a
   * null check there, except the root and layoutContentParent, which are both the cast root view.
   */
  private ActivityUserInfoNewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGiveFlower,
      @NonNull Button btnSendmsg, @NonNull CirclePageIndicator circlePageIndicator,
      @NonNull JazzyViewPager coverflowPager, @NonNull RelativeLayout diqu,
      @NonNull EmptyView emptyView, @NonNull RelativeLayout giftsRankParentRl,
      @NonNull ImageView imageviewShowUserGiftList, @NonNull ImageView ivDetail,
      @NonNull RelativeLayout layoutContentParent, @NonNull UserHomepageGride layoutGifts,
      @NonNull UserHomepageGride layoutVisitors,
      @NonNull PullToRefreshListenerYScrollView listenerSv, @NonNull RelativeLayout nameDista,
      @NonNull TextView noneGameMessage, @NonNull TextView noneMessage,
      @NonNull GridView playedGameGv, @NonNull RelativeLayout playedGameParentRl,
      @NonNull RelativeLayout playedGameRl, @NonNull TextView playedGameTv,
      @NonNull RelativeLayout relativelayoutButtons, @NonNull RelativeLayout relativelayoutSrcollview,
      @NonNull RelativeLayout releativelayoutCharm, @NonNull RelativeLayout releativelayoutGiftList,
      @NonNull RelativeLayout releativelayoutId, @NonNull RelativeLayout rlVisitors,
      @NonNull RelativeLayout rlVistor, @NonNull SendFlowerView sendFlowerView,
      @NonNull ImageView showMore, @NonNull ImageView showMoreGame, @NonNull TextView textviewAge,
      @NonNull TextView textviewCharmTitle, @NonNull TextView textviewCharmValue,
      @NonNull TextView textviewDistance, @NonNull TextView textviewGiftsRankTitle,
      @NonNull TextView textviewNoGifts, @NonNull TextView textviewToolbarTitle,
      @NonNull TextView textviewUserid, @NonNull TextView textviewUsername,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView tvLbs, @NonNull TextView tvVisitCount,
      @NonNull TextView visitorsTv) {
    this.rootView = rootView;
    this.btnGiveFlower = btnGiveFlower;
    this.btnSendmsg = btnSendmsg;
    this.circlePageIndicator = circlePageIndicator;
    this.coverflowPager = coverflowPager;
    this.diqu = diqu;
    this.emptyView = emptyView;
    this.giftsRankParentRl = giftsRankParentRl;
    this.imageviewShowUserGiftList = imageviewShowUserGiftList;
    this.ivDetail = ivDetail;
    this.layoutContentParent = layoutContentParent;
    this.layoutGifts = layoutGifts;
    this.layoutVisitors = layoutVisitors;
    this.listenerSv = listenerSv;
    this.nameDista = nameDista;
    this.noneGameMessage = noneGameMessage;
    this.noneMessage = noneMessage;
    this.playedGameGv = playedGameGv;
    this.playedGameParentRl = playedGameParentRl;
    this.playedGameRl = playedGameRl;
    this.playedGameTv = playedGameTv;
    this.relativelayoutButtons = relativelayoutButtons;
    this.relativelayoutSrcollview = relativelayoutSrcollview;
    this.releativelayoutCharm = releativelayoutCharm;
    this.releativelayoutGiftList = releativelayoutGiftList;
    this.releativelayoutId = releativelayoutId;
    this.rlVisitors = rlVisitors;
    this.rlVistor = rlVistor;
    this.sendFlowerView = sendFlowerView;
    this.showMore = showMore;
    this.showMoreGame = showMoreGame;
    this.textviewAge = textviewAge;
    this.textviewCharmTitle = textviewCharmTitle;
    this.textviewCharmValue = textviewCharmValue;
    this.textviewDistance = textviewDistance;
    this.textviewGiftsRankTitle = textviewGiftsRankTitle;
    this.textviewNoGifts = textviewNoGifts;
    this.textviewToolbarTitle = textviewToolbarTitle;
    this.textviewUserid = textviewUserid;
    this.textviewUsername = textviewUsername;
    this.toolbarRl = toolbarRl;
    this.tvLbs = tvLbs;
    this.tvVisitCount = tvVisitCount;
    this.visitorsTv = visitorsTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the tree is created detached and has no parent to
   * derive layout params from.
   */
  @NonNull
  public static ActivityUserInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one call. The parent is optional unless attachToParent is
   * true.
   */
  @NonNull
  public static ActivityUserInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout attributes become params that
    // fit it. attachToRoot stays false, so the inflater returns the layout's own root rather than
    // the parent. Attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_user_info_new, parent, false);
    // When attachToParent is true, parent must be non-null. Passing null with true fails on this
    // call before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same checks apply whether the tree is attached or not: bind throws if any required view
    // is absent from the inflated tree.
    return bind(root);
  }

  /**
   * Accepts a tree from any source, including one inflated elsewhere. rootView must be a
   * RelativeLayout, since it is cast twice, and must contain every id looked up below, which are
   * checked in the order written.
   */
  @NonNull
  public static ActivityUserInfoNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, so one shared error path after the block can report it. Reaching the return
    // inside the block means every lookup succeeded.
    missingId: {
      // Assigning id before each lookup is what lets the error path name the right view. A lookup
      // added without its own assignment would report the previous id instead.
      id = R.id.btn_give_flower;
      // findViewById searches rootView and all its descendants and returns null when no view
      // carries the id. The assignment casts to the declared type, so a view of another class with
      // this id fails with ClassCastException rather than the missing-view error.
      Button btnGiveFlower = rootView.findViewById(id);
      if (btnGiveFlower == null) {
        break missingId;
      }

      id = R.id.btn_sendmsg;
      Button btnSendmsg = rootView.findViewById(id);
      if (btnSendmsg == null) {
        break missingId;
      }

      id = R.id.circle_page_indicator;
      CirclePageIndicator circlePageIndicator = rootView.findViewById(id);
      if (circlePageIndicator == null) {
        break missingId;
      }

      id = R.id.coverflow_pager;
      JazzyViewPager coverflowPager = rootView.findViewById(id);
      if (coverflowPager == null) {
        break missingId;
      }

      id = R.id.diqu;
      RelativeLayout diqu = rootView.findViewById(id);
      if (diqu == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.gifts_rank_parent_rl;
      RelativeLayout giftsRankParentRl = rootView.findViewById(id);
      if (giftsRankParentRl == null) {
        break missingId;
      }

      id = R.id.imageview_show_user_gift_list;
      ImageView imageviewShowUserGiftList = rootView.findViewById(id);
      if (imageviewShowUserGiftList == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, and the cast throws ClassCastException if the
      // inflated root is not a RelativeLayout.
      RelativeLayout layoutContentParent = (RelativeLayout) rootView;

      id = R.id.layout_gifts;
      UserHomepageGride layoutGifts = rootView.findViewById(id);
      if (layoutGifts == null) {
        break missingId;
      }

      id = R.id.layout_visitors;
      UserHomepageGride layoutVisitors = rootView.findViewById(id);
      if (layoutVisitors == null) {
        break missingId;
      }

      id = R.id.listener_sv;
      PullToRefreshListenerYScrollView listenerSv = rootView.findViewById(id);
      if (listenerSv == null) {
        break missingId;
      }

      id = R.id.name_dista;
      RelativeLayout nameDista = rootView.findViewById(id);
      if (nameDista == null) {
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

      id = R.id.relativelayout_buttons;
      RelativeLayout relativelayoutButtons = rootView.findViewById(id);
      if (relativelayoutButtons == null) {
        break missingId;
      }

      id = R.id.relativelayout_srcollview;
      RelativeLayout relativelayoutSrcollview = rootView.findViewById(id);
      if (relativelayoutSrcollview == null) {
        break missingId;
      }

      id = R.id.releativelayout_charm;
      RelativeLayout releativelayoutCharm = rootView.findViewById(id);
      if (releativelayoutCharm == null) {
        break missingId;
      }

      id = R.id.releativelayout_gift_list;
      RelativeLayout releativelayoutGiftList = rootView.findViewById(id);
      if (releativelayoutGiftList == null) {
        break missingId;
      }

      id = R.id.releativelayout_id;
      RelativeLayout releativelayoutId = rootView.findViewById(id);
      if (releativelayoutId == null) {
        break missingId;
      }

      id = R.id.rl_visitors;
      RelativeLayout rlVisitors = rootView.findViewById(id);
      if (rlVisitors == null) {
        break missingId;
      }

      // rl_vistor and rl_visitors are two different ids, and both must be present.
      id = R.id.rl_vistor;
      RelativeLayout rlVistor = rootView.findViewById(id);
      if (rlVistor == null) {
        break missingId;
      }

      id = R.id.send_flower_view;
      SendFlowerView sendFlowerView = rootView.findViewById(id);
      if (sendFlowerView == null) {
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

      id = R.id.textview_age;
      TextView textviewAge = rootView.findViewById(id);
      if (textviewAge == null) {
        break missingId;
      }

      id = R.id.textview_charm_title;
      TextView textviewCharmTitle = rootView.findViewById(id);
      if (textviewCharmTitle == null) {
        break missingId;
      }

      id = R.id.textview_charm_value;
      TextView textviewCharmValue = rootView.findViewById(id);
      if (textviewCharmValue == null) {
        break missingId;
      }

      id = R.id.textview_distance;
      TextView textviewDistance = rootView.findViewById(id);
      if (textviewDistance == null) {
        break missingId;
      }

      id = R.id.textview_gifts_rank_title;
      TextView textviewGiftsRankTitle = rootView.findViewById(id);
      if (textviewGiftsRankTitle == null) {
        break missingId;
      }

      id = R.id.textview_no_gifts;
      TextView textviewNoGifts = rootView.findViewById(id);
      if (textviewNoGifts == null) {
        break missingId;
      }

      id = R.id.textview_toolbar_title;
      TextView textviewToolbarTitle = rootView.findViewById(id);
      if (textviewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.textview_userid;
      TextView textviewUserid = rootView.findViewById(id);
      if (textviewUserid == null) {
        break missingId;
      }

      id = R.id.textview_username;
      TextView textviewUsername = rootView.findViewById(id);
      if (textviewUsername == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_lbs;
      TextView tvLbs = rootView.findViewById(id);
      if (tvLbs == null) {
        break missingId;
      }

      id = R.id.tv_visit_count;
      TextView tvVisitCount = rootView.findViewById(id);
      if (tvVisitCount == null) {
        break missingId;
      }

      // Last required lookup. The order of lookups decides which id is reported when several are
      // missing: with both tv_lbs and visitors_tv absent, tv_lbs is reported and visitors_tv is
      // never looked up.
      id = R.id.visitors_tv;
      TextView visitorsTv = rootView.findViewById(id);
      if (visitorsTv == null) {
        break missingId;
      }

      // Reached only when all lookups found a view. The root is passed twice, once as rootView and
      // once as layoutContentParent.
      return new ActivityUserInfoNewBinding((RelativeLayout) rootView, btnGiveFlower, btnSendmsg,
          circlePageIndicator, coverflowPager, diqu, emptyView, giftsRankParentRl,
          imageviewShowUserGiftList, ivDetail, layoutContentParent, layoutGifts, layoutVisitors,
          listenerSv, nameDista, noneGameMessage, noneMessage, playedGameGv, playedGameParentRl,
          playedGameRl, playedGameTv, relativelayoutButtons, relativelayoutSrcollview,
          releativelayoutCharm, releativelayoutGiftList, releativelayoutId, rlVisitors, rlVistor,
          sendFlowerView, showMore, showMoreGame, textviewAge, textviewCharmTitle,
          textviewCharmValue, textviewDistance, textviewGiftsRankTitle, textviewNoGifts,
          textviewToolbarTitle, textviewUserid, textviewUsername, toolbarRl, tvLbs, tvVisitCount,
          visitorsTv);
    }
    // Turns the failing numeric id into its full resource name in package:type/entry form. For
    // example, a missing send_flower_view yields a name ending in id/send_flower_view, which makes
    // the message readable in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers never receive a partially filled binding. The
    // first absent view aborts the whole bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
