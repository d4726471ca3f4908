/*
 * Binds the auto_list_item layout, a RelativeLayout root with one TextView named content. inflate
 * builds the tree and passes it to bind. bind returns the holder or throws a NullPointerException
 * naming content if that view is absent.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class AutoListItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; content is found inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  private AutoListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root, which bind searches; a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.auto_list_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new AutoListItemBinding((RelativeLayout) rootView, content);
    }
    // Only one lookup exists, so a failure always names content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
