/*
 * Binds one item_home_function item, exposing a CtSimpleDraweView, a text view and the
 * RelativeLayout root a second time as rlParent. inflate creates the root and calls bind, which
 * looks up the two children by id and builds the binding. If a child is missing, bind throws a
 * NullPointerException naming the first one it could not find.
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

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for the layout file {@code item_home_function.xml}.
 */
@SuppressWarnings("ConstantConditions")
public final class ItemHomeFunctionBinding implements ViewBinding {
  /**
   * The root view of this layout file.
   */
  @NonNull
  private final RelativeLayout rootView;

  public final CtSimpleDraweView ivFunction;

  public final RelativeLayout rlParent;

  public final TextView tvName;

  private ItemHomeFunctionBinding(@NonNull RelativeLayout rootView,
      @NonNull CtSimpleDraweView ivFunction, @NonNull RelativeLayout rlParent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivFunction = ivFunction;
    this.rlParent = rlParent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated detached and added to parent only when attachToParent is true, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_home_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFunctionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_function;
      CtSimpleDraweView ivFunction = rootView.findViewById(id);
      if (ivFunction == null) {
        break missingId;
      }

      // rlParent is the root itself, so it needs no lookup and leaves id unchanged. A root of
      // another type throws ClassCastException here.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and rlParent are the same object, so getRoot and rlParent refer to one view.
      return new ItemHomeFunctionBinding((RelativeLayout) rootView, ivFunction, rlParent, tvName);
    }
    // Example: with iv_function present and tv_name absent, id holds tv_name's id here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
