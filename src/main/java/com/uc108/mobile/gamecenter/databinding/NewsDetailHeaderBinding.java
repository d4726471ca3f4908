/*
 * Gives typed access to the single WebView of the news detail header layout, with getRoot
 * returning the enclosing RelativeLayout. The inflate methods produce the root and hand it to
 * bind. bind looks up the WebView by ID and fails with a NullPointerException naming the ID if it
 * is absent.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for layout&#47;news_detail_header.xml.
 */
public final class NewsDetailHeaderBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final WebView newsDetailWv;

  private NewsDetailHeaderBinding(RelativeLayout rootView, WebView newsDetailWv) {
    this.rootView = rootView;
    this.newsDetailWv = newsDetailWv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static NewsDetailHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsDetailHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root. Attaching, when
    // requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.news_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsDetailHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.news_detail_wv;
      WebView newsDetailWv = rootView.findViewById(id);
      if (newsDetailWv == null) {
        break missingId;
      }

      return new NewsDetailHeaderBinding((RelativeLayout) rootView, newsDetailWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
