/*
 * Holds the root LinearLayout of item_simple_news and its two TextViews, news_title_tv and
 * news_type_tv. Both inflate overloads end in bind, which looks up the title first and then the
 * type. It throws a NullPointerException naming the first one that is absent, or else builds the
 * holder.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class ItemSimpleNewsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView newsTitleTv;

  public final TextView newsTypeTv;

  private ItemSimpleNewsBinding(LinearLayout rootView, TextView newsTitleTv,
      TextView newsTypeTv) {
    this.rootView = rootView;
    this.newsTitleTv = newsTitleTv;
    this.newsTypeTv = newsTypeTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSimpleNewsBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent-based layout parameters are
    // applied.
    return inflate(inflater, null, false);
  }

  public static ItemSimpleNewsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. Attaching is done separately and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.item_simple_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSimpleNewsBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.news_title_tv;
      TextView newsTitleTv = (TextView) rootView.findViewById(id);
      if (newsTitleTv == null) {
        break missingId;
      }

      id = R.id.news_type_tv;
      TextView newsTypeTv = (TextView) rootView.findViewById(id);
      if (newsTypeTv == null) {
        break missingId;
      }

      // Both TextViews were found, so the only remaining failure is a root that is not a
      // LinearLayout.
      return new ItemSimpleNewsBinding((LinearLayout) rootView, newsTitleTv, newsTypeTv);
    }
    // If both views are missing, this reports news_title_tv, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
