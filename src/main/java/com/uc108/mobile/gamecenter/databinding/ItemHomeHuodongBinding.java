/*
 * Binds one item_home_huodong item, whose RelativeLayout root holds a single required
 * CtSimpleDraweView. inflate creates the root and passes it to bind, which finds that view, casts
 * the root and builds the binding. When the view is absent, bind throws a NullPointerException
 * naming its id.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for the layout file {@code item_home_huodong.xml}.
 */
@SuppressWarnings("ConstantConditions")
public final class ItemHomeHuodongBinding implements ViewBinding {
  /**
   * The root view of this layout file.
   */
  @NonNull
  private final RelativeLayout rootView;

  public final CtSimpleDraweView ivHuodong;

  private ItemHomeHuodongBinding(@NonNull RelativeLayout rootView,
      @NonNull CtSimpleDraweView ivHuodong) {
    this.rootView = rootView;
    this.ivHuodong = ivHuodong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHuodongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHuodongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item root is returned. Attachment to parent happens below only
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_huodong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHuodongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_huodong;
      CtSimpleDraweView ivHuodong = rootView.findViewById(id);
      if (ivHuodong == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ItemHomeHuodongBinding((RelativeLayout) rootView, ivHuodong);
    }
    // Only iv_huodong is checked, so this path always reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
