/*
 * Holds the root RelativeLayout of item_simple_search and its tv_search TextView. bind either
 * returns the holder or throws a NullPointerException carrying the resource name of tv_search when
 * it is missing.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class ItemSimpleSearchBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView tvSearch;

  private ItemSimpleSearchBinding(RelativeLayout rootView, TextView tvSearch) {
    this.rootView = rootView;
    this.tvSearch = tvSearch;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemSimpleSearchBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static ItemSimpleSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent passed here lends its layout parameters to the root. Adding the root to it
    // happens only when attachToParent is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.item_simple_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSimpleSearchBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_search;
      TextView tvSearch = (TextView) rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new ItemSimpleSearchBinding((RelativeLayout) rootView, tvSearch);
    }
    // tv_search is the only lookup, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
