/*
 * Binds item_local_function, rooted in a RelativeLayout, to two child views: ivNew, an ImageView,
 * and logoIv, a CtSimpleDraweView. inflate builds the tree, and bind resolves iv_new and then
 * logo_iv. A binding is returned only when both exist; otherwise bind throws a
 * NullPointerException naming the missing ID.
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

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class ItemLocalFunctionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final CtSimpleDraweView logoIv;

  /**
   * Stores the references without checks; bind has already confirmed that both are non-null.
   */
  private ItemLocalFunctionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNew,
      @NonNull CtSimpleDraweView logoIv) {
    this.rootView = rootView;
    this.ivNew = ivNew;
    this.logoIv = logoIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is returned detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_function, parent, false);
    // parent must be non-null if attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalFunctionBinding bind(@NonNull View rootView) {
    // Finds each required child view; stops at the first one that is missing.
    int id;
    missingId: {
      // If both views are missing, only iv_new is reported, because the break comes before logo_iv
      // is looked up.
      id = R.id.iv_new;
      ImageView ivNew = rootView.findViewById(id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      CtSimpleDraweView logoIv = rootView.findViewById(id);
      if (logoIv == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a RelativeLayout throws
      // ClassCastException only once both children are found.
      return new ItemLocalFunctionBinding((RelativeLayout) rootView, ivNew, logoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
