/*
 * Wraps the item_news layout, a RelativeLayout root with one CtSimpleDraweView, one ImageView and
 * three TextViews, in an object holding a final reference to each. The inflate overloads build the
 * view tree and call bind. bind finds the five children by ID in declaration order and, if one is
 * absent, throws a NullPointerException naming the first absent ID instead of returning a partial
 * binding.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

/**
 * @see {@link ItemNewsBinding#inflate(LayoutInflater, ViewGroup, boolean)} to create.
 *
 */
public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CtSimpleDraweView newsIv;

  @NonNull
  public final TextView newsReadCountTv;

  @NonNull
  public final TextView newsTimeTv;

  @NonNull
  public final TextView newsTitleTv;

  @NonNull
  public final ImageView newsTypeIv;

  /**
   * Reached only from bind after all five lookups succeed, so none of the arguments is null.
   */
  private ItemNewsBinding(@NonNull RelativeLayout rootView, @NonNull CtSimpleDraweView newsIv,
      @NonNull TextView newsReadCountTv, @NonNull TextView newsTimeTv,
      @NonNull TextView newsTitleTv, @NonNull ImageView newsTypeIv) {
    this.rootView = rootView;
    this.newsIv = newsIv;
    this.newsReadCountTv = newsReadCountTv;
    this.newsTimeTv = newsTimeTv;
    this.newsTitleTv = newsTitleTv;
    this.newsTypeIv = newsTypeIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own root rather
    // than the parent; attaching, if wanted, happens on the next lines and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // With news_iv and news_read_count_tv present but news_time_tv absent, id is left at
    // news_time_tv when the block exits, and news_title_tv and news_type_iv are never looked up.
    missingId: {
      id = R.id.news_iv;
      CtSimpleDraweView newsIv = rootView.findViewById(id);
      if (newsIv == null) {
        break missingId;
      }

      id = R.id.news_read_count_tv;
      TextView newsReadCountTv = rootView.findViewById(id);
      if (newsReadCountTv == null) {
        break missingId;
      }

      id = R.id.news_time_tv;
      TextView newsTimeTv = rootView.findViewById(id);
      if (newsTimeTv == null) {
        break missingId;
      }

      id = R.id.news_title_tv;
      TextView newsTitleTv = rootView.findViewById(id);
      if (newsTitleTv == null) {
        break missingId;
      }

      id = R.id.news_type_iv;
      ImageView newsTypeIv = rootView.findViewById(id);
      if (newsTypeIv == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout means bind accepts only a view tree whose root is that
      // type; any other root throws ClassCastException here.
      return new ItemNewsBinding((RelativeLayout) rootView, newsIv, newsReadCountTv, newsTimeTv,
          newsTitleTv, newsTypeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
