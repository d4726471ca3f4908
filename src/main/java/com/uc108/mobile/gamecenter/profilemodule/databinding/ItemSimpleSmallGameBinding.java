/*
 * Wraps the small-game item layout, a LinearLayout root holding one CtSimpleDraweView, in a typed
 * holder. inflate creates the tree and delegates to bind. bind can also be called on its own, on a
 * tree that was inflated elsewhere.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ItemSimpleSmallGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CtSimpleDraweView ivIcon;

  private ItemSimpleSmallGameBinding(@NonNull LinearLayout rootView,
      @NonNull CtSimpleDraweView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleSmallGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot apply the root's XML layout attributes against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleSmallGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple_small_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleSmallGameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // findViewById searches the root and all its descendants, so the icon may sit at any depth.
      CtSimpleDraweView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      return new ItemSimpleSmallGameBinding((LinearLayout) rootView, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the failing numeric id into its resource name, which makes the message
    // readable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
