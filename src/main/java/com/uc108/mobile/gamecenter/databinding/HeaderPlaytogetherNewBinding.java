/*
 * Binds the header_playtogether_new layout, which holds a CustomPageIndicator and a ViewPager
 * under a LinearLayout root. inflate creates the views from the layout and passes the root to
 * bind. bind finds both children by ID and only then builds the binding through the private
 * constructor.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.CustomPageIndicator;

public final class HeaderPlaytogetherNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomPageIndicator indicator;

  @NonNull
  public final ViewPager pager;

  private HeaderPlaytogetherNewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomPageIndicator indicator, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPlaytogetherNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPlaytogetherNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added to parent afterwards, and
    // that step needs a non-null parent.
    View root = inflater.inflate(R.layout.header_playtogether_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPlaytogetherNewBinding bind(@NonNull View rootView) {
    int id;
    // indicator is looked up before pager, so if both are missing the exception names
    // R.id.indicator. The thrown NullPointerException carries the resource name of id as it stood
    // at the break.
    missingId: {
      id = R.id.indicator;
      CustomPageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      return new HeaderPlaytogetherNewBinding((LinearLayout) rootView, indicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
