/*
 * Maps the views of R.layout.fragment_home_game_layout, whose root must be a CoordinatorLayout,
 * onto typed final fields. inflate creates the tree and passes it to bind, which resolves 26 IDs
 * in the order the fields are declared and stops at the first one not found. One ID,
 * head_strong_banner_layout, marks an included layout. Its view is handed to
 * ItemHomeStrongBannerLayoutBinding.bind and stored as that nested holder, not as a plain View.
 * After a successful bind, every public field is non-null and never reassigned.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.basecontent.widget.MsgPointView;
import com.uc108.mobile.basecontent.widget.itablayout.SlidingTabLayout;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.HomeGameNestedScrollView;

public final class FragmentHomeGameLayoutBinding implements ViewBinding {
  /**
   * The inflated root, cast to CoordinatorLayout at the end of bind; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView addressExpandV;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed only as View, so callers get just the base View API for it. The same holds for the other
   * plain View fields below.
   */
  @NonNull
  public final View bannerPlaceholder;

  @NonNull
  public final View changeLocationV;

  @NonNull
  public final CollapsingToolbarLayout collTl;

  @NonNull
  public final LinearLayout contentPlaceholder;

  @NonNull
  public final FrameLayout downFl;

  @NonNull
  public final View downloadGrayBg;

  @NonNull
  public final View downloadWhiteBg;

  @NonNull
  public final TextView gameSearchTv;

  @NonNull
  public final ImageView headIconIv;

  /**
   * A nested holder rather than a View. It is built by passing the view found at
   * R.id.head_strong_banner_layout to ItemHomeStrongBannerLayoutBinding.bind.
   */
  @NonNull
  public final ItemHomeStrongBannerLayoutBinding headStrongBannerLayout;

  @NonNull
  public final ConstraintLayout homeTabCl;

  @NonNull
  public final View line;

  @NonNull
  public final HomeGameNestedScrollView nestedScrollview;

  @NonNull
  public final View searchGrayBg;

  @NonNull
  public final View searchWhiteBg;

  @NonNull
  public final View secondBannerPlaceholder;

  @NonNull
  public final SlidingTabLayout slideTabL;

  @NonNull
  public final FrameLayout tabFl;

  @NonNull
  public final View tabPlaceholder;

  @NonNull
  public final View titleBarBgV;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MsgPointView updatePointV;

  @NonNull
  public final ViewPager viewpagerSlide;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor just stores them.
   */
  private FragmentHomeGameLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView addressExpandV, @NonNull TextView addressTv, @NonNull AppBarLayout appbar,
      @NonNull View bannerPlaceholder, @NonNull View changeLocationV,
      @NonNull CollapsingToolbarLayout collTl, @NonNull LinearLayout contentPlaceholder,
      @NonNull FrameLayout downFl, @NonNull View downloadGrayBg, @NonNull View downloadWhiteBg,
      @NonNull TextView gameSearchTv, @NonNull ImageView headIconIv,
      @NonNull ItemHomeStrongBannerLayoutBinding headStrongBannerLayout,
      @NonNull ConstraintLayout homeTabCl, @NonNull View line,
      @NonNull HomeGameNestedScrollView nestedScrollview, @NonNull View searchGrayBg,
      @NonNull View searchWhiteBg, @NonNull View secondBannerPlaceholder,
      @NonNull SlidingTabLayout slideTabL, @NonNull FrameLayout tabFl,
      @NonNull View tabPlaceholder, @NonNull View titleBarBgV, @NonNull Toolbar toolbar,
      @NonNull MsgPointView updatePointV, @NonNull ViewPager viewpagerSlide) {
    this.rootView = rootView;
    this.addressExpandV = addressExpandV;
    this.addressTv = addressTv;
    this.appbar = appbar;
    this.bannerPlaceholder = bannerPlaceholder;
    this.changeLocationV = changeLocationV;
    this.collTl = collTl;
    this.contentPlaceholder = contentPlaceholder;
    this.downFl = downFl;
    this.downloadGrayBg = downloadGrayBg;
    this.downloadWhiteBg = downloadWhiteBg;
    this.gameSearchTv = gameSearchTv;
    this.headIconIv = headIconIv;
    this.headStrongBannerLayout = headStrongBannerLayout;
    this.homeTabCl = homeTabCl;
    this.line = line;
    this.nestedScrollview = nestedScrollview;
    this.searchGrayBg = searchGrayBg;
    this.searchWhiteBg = searchWhiteBg;
    this.secondBannerPlaceholder = secondBannerPlaceholder;
    this.slideTabL = slideTabL;
    this.tabFl = tabFl;
    this.tabPlaceholder = tabPlaceholder;
    this.titleBarBgV = titleBarBgV;
    this.toolbar = toolbar;
    this.updatePointV = updatePointV;
    this.viewpagerSlide = viewpagerSlide;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. It is added afterwards only when attachToParent
    // is true, and a null parent on that path makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all 26 IDs. The root's own type is checked only by the
   * cast at the very end, so a root that is not a CoordinatorLayout passes every lookup and then
   * fails with ClassCastException.
   */
  @NonNull
  public static FragmentHomeGameLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // This labelled block is a shared exit. Every failed lookup breaks out to the single error
    // path after it, with id naming the lookup that failed, so the 26 checks need no separate
    // throw statements.
    missingId: {
      id = R.id.address_expand_v;
      ImageView addressExpandV = rootView.findViewById(id);
      if (addressExpandV == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.banner_placeholder;
      // Every lookup here is mandatory. Removing or renaming any of these IDs in the layout,
      // placeholders included, makes bind throw at runtime.
      View bannerPlaceholder = rootView.findViewById(id);
      if (bannerPlaceholder == null) {
        break missingId;
      }

      id = R.id.change_location_v;
      View changeLocationV = rootView.findViewById(id);
      if (changeLocationV == null) {
        break missingId;
      }

      id = R.id.coll_tl;
      CollapsingToolbarLayout collTl = rootView.findViewById(id);
      if (collTl == null) {
        break missingId;
      }

      id = R.id.content_placeholder;
      LinearLayout contentPlaceholder = rootView.findViewById(id);
      if (contentPlaceholder == null) {
        break missingId;
      }

      id = R.id.down_fl;
      FrameLayout downFl = rootView.findViewById(id);
      if (downFl == null) {
        break missingId;
      }

      id = R.id.download_gray_bg;
      View downloadGrayBg = rootView.findViewById(id);
      if (downloadGrayBg == null) {
        break missingId;
      }

      id = R.id.download_white_bg;
      View downloadWhiteBg = rootView.findViewById(id);
      if (downloadWhiteBg == null) {
        break missingId;
      }

      id = R.id.game_search_tv;
      TextView gameSearchTv = rootView.findViewById(id);
      if (gameSearchTv == null) {
        break missingId;
      }

      id = R.id.head_icon_iv;
      ImageView headIconIv = rootView.findViewById(id);
      if (headIconIv == null) {
        break missingId;
      }

      // The included layout's root carries this ID. It is found like any other view, then handed
      // to the nested bind below.
      id = R.id.head_strong_banner_layout;
      View headStrongBannerLayout = rootView.findViewById(id);
      if (headStrongBannerLayout == null) {
        break missingId;
      }
      // This runs before the remaining lookups. If the nested bind throws, that exception
      // propagates unchanged, and home_tab_cl and the IDs after it are never checked.
      ItemHomeStrongBannerLayoutBinding binding_headStrongBannerLayout = ItemHomeStrongBannerLayoutBinding.bind(headStrongBannerLayout);

      id = R.id.home_tab_cl;
      ConstraintLayout homeTabCl = rootView.findViewById(id);
      if (homeTabCl == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      // findViewById's generic result is cast to the variable's type. A view of a different class
      // under this ID therefore fails with ClassCastException at this assignment, not with the
      // missing-ID error. The same applies to the other custom widget lookups.
      HomeGameNestedScrollView nestedScrollview = rootView.findViewById(id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.search_gray_bg;
      View searchGrayBg = rootView.findViewById(id);
      if (searchGrayBg == null) {
        break missingId;
      }

      id = R.id.search_white_bg;
      View searchWhiteBg = rootView.findViewById(id);
      if (searchWhiteBg == null) {
        break missingId;
      }

      id = R.id.second_banner_placeholder;
      View secondBannerPlaceholder = rootView.findViewById(id);
      if (secondBannerPlaceholder == null) {
        break missingId;
      }

      id = R.id.slide_tab_l;
      SlidingTabLayout slideTabL = rootView.findViewById(id);
      if (slideTabL == null) {
        break missingId;
      }

      id = R.id.tab_fl;
      FrameLayout tabFl = rootView.findViewById(id);
      if (tabFl == null) {
        break missingId;
      }

      id = R.id.tab_placeholder;
      View tabPlaceholder = rootView.findViewById(id);
      if (tabPlaceholder == null) {
        break missingId;
      }

      id = R.id.title_bar_bg_v;
      View titleBarBgV = rootView.findViewById(id);
      if (titleBarBgV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.update_point_v;
      MsgPointView updatePointV = rootView.findViewById(id);
      if (updatePointV == null) {
        break missingId;
      }

      id = R.id.viewpager_slide;
      ViewPager viewpagerSlide = rootView.findViewById(id);
      if (viewpagerSlide == null) {
        break missingId;
      }

      // The cast here is the only check on the root's type. The arguments follow the same order as
      // the lookups above, with the nested holder passed in place of the raw included view.
      return new FragmentHomeGameLayoutBinding((CoordinatorLayout) rootView, addressExpandV,
          addressTv, appbar, bannerPlaceholder, changeLocationV, collTl, contentPlaceholder, downFl,
          downloadGrayBg, downloadWhiteBg, gameSearchTv, headIconIv,
          binding_headStrongBannerLayout, homeTabCl, line, nestedScrollview, searchGrayBg,
          searchWhiteBg, secondBannerPlaceholder, slideTabL, tabFl, tabPlaceholder, titleBarBgV,
          toolbar, updatePointV, viewpagerSlide);
    }
    // For example, if toolbar is missing, id still equals R.id.toolbar after the break, and the 23
    // lookups before it succeeded. getResourceName renders the id as package:id/toolbar for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
