/*
 * Holds typed references to the views of the item_message layout so callers can reach them without
 * repeated lookups. Either inflate overload turns the layout resource into a view tree and passes
 * its root to bind. bind finds each of the seven child views by ID and stops at the first one that
 * is absent; if all are present, it builds the instance through the private constructor. The root
 * itself must be a LinearLayout, since bind casts it to that type before it is exposed through
 * getRoot.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

/**
 * @see {@link ItemMessageBinding#inflate(LayoutInflater, ViewGroup, boolean)} to create.
 *
 */
public final class ItemMessageBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot; its type matches the cast made in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView descTv;

  /**
   * 分割线
   */
  @NonNull
  public final View dividerView;

  /**
   * 查看详情
   */
  @NonNull
  public final RelativeLayout showDetailRl;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field of an
   * instance is ever null.
   */
  private ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLl,
      @NonNull TextView dateTv, @NonNull TextView descTv, @NonNull View dividerView,
      @NonNull RelativeLayout showDetailRl, @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.dateTv = dateTv;
    this.descTv = descTv;
    this.dividerView = dividerView;
    this.showDetailRl = showDetailRl;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root; the parent,
    // when given, only supplies layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in a fixed order and id holds the last ID tried, so after a break it names the
    // first missing view; for example, if only dateTv is absent, contentLl is found, the second
    // lookup breaks and the message names dateTv.
    missingId: {
      id = R.id.contentLl;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.showDetailRl;
      RelativeLayout showDetailRl = rootView.findViewById(id);
      if (showDetailRl == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemMessageBinding((LinearLayout) rootView, contentLl, dateTv, descTv,
          dividerView, showDetailRl, timeTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
