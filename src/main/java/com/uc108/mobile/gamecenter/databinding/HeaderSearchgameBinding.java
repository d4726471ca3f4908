/*
 * Binds the header_searchgame layout, whose FrameLayout root holds one TextView found by ID as
 * tvHeader. inflate creates the view tree and hands it to bind, the only place that builds an
 * instance.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class HeaderSearchgameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvHeader;

  private HeaderSearchgameBinding(@NonNull FrameLayout rootView, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSearchgameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSearchgameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_searchgame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSearchgameBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed: a failed lookup throws at once with
    // the resource name of tv_header.
    int id = R.id.tv_header;
    TextView tvHeader = rootView.findViewById(id);
    if (tvHeader == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // bind expects the root itself to be a FrameLayout; a root of any other type fails this cast
    // with ClassCastException.
    return new HeaderSearchgameBinding((FrameLayout) rootView, tvHeader);
  }
}
