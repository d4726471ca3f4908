/*
 * Binds a wealth row layout whose RelativeLayout root holds a CtSimpleDraweView, a second image
 * view, a divider view and name and count texts. inflate builds the tree and passes it to bind.
 * bind checks each child in order and throws an exception naming the first absent one. The parent
 * field is the root itself rather than a looked-up child.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ItemWealthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CtSimpleDraweView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final View line;

  /**
   * Always the same object as rootView; bind searches for no separate child.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * The arguments arrive only from bind, already checked as non-null and in this order.
   */
  private ItemWealthBinding(@NonNull RelativeLayout rootView, @NonNull CtSimpleDraweView ivIcon,
      @NonNull ImageView ivMore, @NonNull View line, @NonNull RelativeLayout parent,
      @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.line = line;
    this.parent = parent;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wealth, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWealthBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      CtSimpleDraweView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot fail the missing-view check; a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Example: with the icon, the second image, the divider and the name found but tv_num
      // absent, id is R.id.tv_num when the block is left, and the message names it.
      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      return new ItemWealthBinding((RelativeLayout) rootView, ivIcon, ivMore, line, parent, tvName,
          tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
