/*
 * Binds one item_home_banner item: a RelativeLayout root holding a RelativeLayout, a
 * CtSimpleDraweView, a CardView and three text views. inflate creates the root and calls bind,
 * which resolves the six children in declaration order and casts the root while building the
 * binding. Each lookup sets id first, so a missing child is reported by name through a
 * NullPointerException and no partial binding is returned.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for the layout file {@code item_home_banner.xml}.
 */
@SuppressWarnings("ConstantConditions")
public final class ItemHomeBannerBinding implements ViewBinding {
  /**
   * The root view of this layout file.
   */
  @NonNull
  private final RelativeLayout rootView;

  public final RelativeLayout bannerPostionRl;

  public final CtSimpleDraweView ivBanner;

  public final CardView rlChildBanner;

  public final TextView tvBannerSubtitle;

  public final TextView tvBannerTag;

  public final TextView tvBannerTitle;

  private ItemHomeBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerPostionRl, @NonNull CtSimpleDraweView ivBanner,
      @NonNull CardView rlChildBanner, @NonNull TextView tvBannerSubtitle,
      @NonNull TextView tvBannerTag, @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.bannerPostionRl = bannerPostionRl;
    this.ivBanner = ivBanner;
    this.rlChildBanner = rlChildBanner;
    this.tvBannerSubtitle = tvBannerSubtitle;
    this.tvBannerTag = tvBannerTag;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the banner root stays detached and this call returns it. It is
    // added to parent only when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bannerPostionRl is found by id rather than taken from the root, so it takes part in the
      // missing-view check.
      id = R.id.banner_postion_rl;
      RelativeLayout bannerPostionRl = rootView.findViewById(id);
      if (bannerPostionRl == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      CtSimpleDraweView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.rl_child_banner;
      // The result is assigned to CardView, so a view with this id of another type throws
      // ClassCastException instead of breaking out.
      CardView rlChildBanner = rootView.findViewById(id);
      if (rlChildBanner == null) {
        break missingId;
      }

      id = R.id.tv_banner_subtitle;
      TextView tvBannerSubtitle = rootView.findViewById(id);
      if (tvBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_banner_tag;
      TextView tvBannerTag = rootView.findViewById(id);
      if (tvBannerTag == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = rootView.findViewById(id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups pass.
      return new ItemHomeBannerBinding((RelativeLayout) rootView, bannerPostionRl, ivBanner,
          rlChildBanner, tvBannerSubtitle, tvBannerTag, tvBannerTitle);
    }
    // Example: if only tv_banner_title is missing, the first five checks pass, the sixth breaks
    // with id set to tv_banner_title, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
