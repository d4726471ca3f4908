/*
 * Gives typed access to the views of R.layout.fragment_home_game_slide_layout, whose root must be
 * a CoordinatorLayout. inflate builds the tree and calls bind, which resolves eleven IDs in
 * declaration order. bind then either returns a holder with every field set or throws naming the
 * first ID not found. The view at head_strong_banner_layout is an included layout, so it is
 * wrapped in an ItemHomeStrongBannerLayoutBinding instead of being stored as a View.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc108.mobile.basecontent.widget.MsgPointView;
import com.uc108.mobile.basecontent.widget.itablayout.SlidingTabLayout;
import com.uc108.mobile.gamecenter.R;

public final class FragmentHomeGameSlideLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView addressExpandV;

  @NonNull
  public final TextView addressTv;

  /**
   * Held only as View, so callers get just the base View API for it.
   */
  @NonNull
  public final View changeLocationV;

  @NonNull
  public final FrameLayout downFl;

  @NonNull
  public final TextView gameSearchTv;

  @NonNull
  public final ImageView headIconIv;

  /**
   * A nested holder built from the view at R.id.head_strong_banner_layout by
   * ItemHomeStrongBannerLayoutBinding.bind, not the raw view itself.
   */
  @NonNull
  public final ItemHomeStrongBannerLayoutBinding headStrongBannerLayout;

  @NonNull
  public final ConstraintLayout homeTabCl;

  @NonNull
  public final SlidingTabLayout slideTabL;

  @NonNull
  public final MsgPointView updatePointV;

  @NonNull
  public final ViewPager viewpagerSlide;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private FragmentHomeGameSlideLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView addressExpandV, @NonNull TextView addressTv,
      @NonNull View changeLocationV, @NonNull FrameLayout downFl, @NonNull TextView gameSearchTv,
      @NonNull ImageView headIconIv,
      @NonNull ItemHomeStrongBannerLayoutBinding headStrongBannerLayout,
      @NonNull ConstraintLayout homeTabCl, @NonNull SlidingTabLayout slideTabL,
      @NonNull MsgPointView updatePointV, @NonNull ViewPager viewpagerSlide) {
    this.rootView = rootView;
    this.addressExpandV = addressExpandV;
    this.addressTv = addressTv;
    this.changeLocationV = changeLocationV;
    this.downFl = downFl;
    this.gameSearchTv = gameSearchTv;
    this.headIconIv = headIconIv;
    this.headStrongBannerLayout = headStrongBannerLayout;
    this.homeTabCl = homeTabCl;
    this.slideTabL = slideTabL;
    this.updatePointV = updatePointV;
    this.viewpagerSlide = viewpagerSlide;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeGameSlideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout parameters and returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeGameSlideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the parent's layout
    // parameters either way. Attaching requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_game_slide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeGameSlideLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // Each lookup that fails breaks out of this block with id still naming it. For example, if
    // down_fl is absent, the first three lookups succeeded and id leaves the block as
    // R.id.down_fl.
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

      id = R.id.change_location_v;
      View changeLocationV = rootView.findViewById(id);
      if (changeLocationV == null) {
        break missingId;
      }

      id = R.id.down_fl;
      FrameLayout downFl = rootView.findViewById(id);
      if (downFl == null) {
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

      id = R.id.head_strong_banner_layout;
      // The included layout's root carries this ID; it must be present before the nested bind can
      // run.
      View headStrongBannerLayout = rootView.findViewById(id);
      if (headStrongBannerLayout == null) {
        break missingId;
      }
      // The nested bind runs before home_tab_cl and the later IDs are looked up. Any exception it
      // throws propagates as is, and those later IDs go unchecked.
      ItemHomeStrongBannerLayoutBinding binding_headStrongBannerLayout = ItemHomeStrongBannerLayoutBinding.bind(headStrongBannerLayout);

      id = R.id.home_tab_cl;
      ConstraintLayout homeTabCl = rootView.findViewById(id);
      if (homeTabCl == null) {
        break missingId;
      }

      id = R.id.slide_tab_l;
      SlidingTabLayout slideTabL = rootView.findViewById(id);
      if (slideTabL == null) {
        break missingId;
      }

      id = R.id.update_point_v;
      // The found view is cast to MsgPointView on assignment, so a different widget under this ID
      // throws ClassCastException instead of reaching the missing-ID path.
      MsgPointView updatePointV = rootView.findViewById(id);
      if (updatePointV == null) {
        break missingId;
      }

      id = R.id.viewpager_slide;
      ViewPager viewpagerSlide = rootView.findViewById(id);
      if (viewpagerSlide == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so this cast is the sole check
      // that the root is a CoordinatorLayout.
      return new FragmentHomeGameSlideLayoutBinding((CoordinatorLayout) rootView, addressExpandV,
          addressTv, changeLocationV, downFl, gameSearchTv, headIconIv,
          binding_headStrongBannerLayout, homeTabCl, slideTabL, updatePointV, viewpagerSlide);
    }
    // getResourceName maps the failed id to its package:id/entry form, so the message shows the
    // layout ID rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
