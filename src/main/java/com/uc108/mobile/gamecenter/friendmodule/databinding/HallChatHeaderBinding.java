/*
 * Binds the hall_chat_header layout, a LinearLayout root with a CtSimpleDraweView under
 * load_CtSimpleDraweView and a TextView under title_TextView. inflate builds the tree without
 * attaching it, optionally adds it to a parent, then hands it to bind. bind fills the final fields
 * or throws naming the missing id.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.friendmodule.R;

public final class HallChatHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as its concrete CtSimpleDraweView type, so callers reach its own API without a cast.
   */
  @NonNull
  public final CtSimpleDraweView loadCtSimpleDraweView;

  @NonNull
  public final TextView titleTextView;

  private HallChatHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CtSimpleDraweView loadCtSimpleDraweView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.loadCtSimpleDraweView = loadCtSimpleDraweView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HallChatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HallChatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater only borrows the parent's layout params; the
    // explicit addView below attaches the view when requested.
    View root = inflater.inflate(R.layout.hall_chat_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HallChatHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.load_CtSimpleDraweView;
      CtSimpleDraweView loadCtSimpleDraweView = rootView.findViewById(id);
      if (loadCtSimpleDraweView == null) {
        break missingId;
      }

      id = R.id.title_TextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when both lookups are non-null; a root of a type other than LinearLayout
      // fails here with ClassCastException.
      return new HallChatHeaderBinding((LinearLayout) rootView, loadCtSimpleDraweView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
