/*
 * Binds the item_headframe_title layout, whose root is a LinearLayout, to three typed child
 * fields: a title TextView and two plain Views. inflate passes the new root to bind, which finds
 * each child by id and throws an exception naming the first one that is missing.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ItemHeadframeTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headFrameTitleTextView;

  /**
   * Held as a plain View, so a view of any type under marinLeftView satisfies the lookup.
   */
  @NonNull
  public final View marinLeftView;

  @NonNull
  public final View selectView;

  private ItemHeadframeTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headFrameTitleTextView, @NonNull View marinLeftView,
      @NonNull View selectView) {
    this.rootView = rootView;
    this.headFrameTitleTextView = headFrameTitleTextView;
    this.marinLeftView = marinLeftView;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadframeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadframeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the item root. If attachToParent is true,
    // the root is added next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_headframe_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadframeTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // On the first null lookup, id keeps that view's id. For example, if only selectView is
    // absent, the two earlier views are found and the message names selectView.
    missingId: {
      id = R.id.headFrameTitleTextView;
      TextView headFrameTitleTextView = rootView.findViewById(id);
      if (headFrameTitleTextView == null) {
        break missingId;
      }

      id = R.id.marinLeftView;
      View marinLeftView = rootView.findViewById(id);
      if (marinLeftView == null) {
        break missingId;
      }

      id = R.id.selectView;
      View selectView = rootView.findViewById(id);
      if (selectView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemHeadframeTitleBinding((LinearLayout) rootView, headFrameTitleTextView,
          marinLeftView, selectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
