/*
 * Binds the fragment_item_list layout, a FrameLayout root holding a ListView and a TextView under
 * the platform's list and empty ids. Callers inflate through either inflate method or pass an
 * existing root to bind. bind checks empty first, then list, and throws naming the first one that
 * is absent.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class FragmentItemListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView empty;

  public final ListView list;

  private FragmentItemListBinding(FrameLayout rootView, TextView empty,
      ListView list) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentItemListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentItemListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the root itself, which needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentItemListBinding bind(View rootView) {
    // Each missing view breaks out with its id left in "id".
    int id;
    missingId: {
      id = android.R.id.empty;
      TextView empty = (TextView) rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      // The cast requires the view under the list id to be a ListView; a GridView there would
      // throw ClassCastException.
      ListView list = (ListView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      return new FragmentItemListBinding((FrameLayout) rootView, empty, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
