/*
 * Binds the header_searchgame_two layout: a LinearLayout root holding a TextView and a plain View
 * with ID view_divider. inflate creates the view tree, adds it to a parent only on request, and
 * passes it to bind. bind resolves both children by ID before the private constructor stores them.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class HeaderSearchgameTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View viewDivider;

  private HeaderSearchgameTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeader,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSearchgameTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSearchgameTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens through addView only when attachToParent
    // is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.header_searchgame_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSearchgameTwoBinding bind(@NonNull View rootView) {
    int id;
    // tv_header is checked before view_divider. A break leaves id at the ID that failed, and the
    // code after the block turns it into a resource name for the NullPointerException message.
    missingId: {
      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      return new HeaderSearchgameTwoBinding((LinearLayout) rootView, tvHeader, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
