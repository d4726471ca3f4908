/*
 * Binds the system_msg_item layout to typed fields. inflate builds the view tree and passes it to
 * bind, which finds the seven required children by ID and constructs the binding, or throws naming
 * the first child not found. The root view must be a LinearLayout, and getRoot exposes it.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.friendmodule.R;

public final class SystemMsgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView descTv;

  /**
   * Held as a plain View, so bind accepts a view of any type under this ID.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout showDetailRl;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this, after each child has been checked non-null.
   */
  private SystemMsgItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLl,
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
  public static SystemMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only shapes layout params and addView does the
    // attaching; a true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.system_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemMsgItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so after a break it names the missing child; lookups
    // stop at the first miss.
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

      // Runs only when all seven children were found; a non-LinearLayout root fails this cast with
      // ClassCastException.
      return new SystemMsgItemBinding((LinearLayout) rootView, contentLl, dateTv, descTv,
          dividerView, showDetailRl, timeTv, titleTv);
    }
    // For example, with showDetailRl absent, id equals R.id.showDetailRl here and the message
    // carries its full package:type/name resource string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
