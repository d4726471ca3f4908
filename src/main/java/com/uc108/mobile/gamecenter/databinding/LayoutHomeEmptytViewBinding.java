/*
 * Exposes the single EmptyView inside a RelativeLayout-rooted layout. inflate builds the tree and
 * hands it to bind, which finds empty_view by id and throws a NullPointerException naming that id
 * when it is absent. Otherwise bind casts the root and builds the binding.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

public final class LayoutHomeEmptytViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  private LayoutHomeEmptytViewBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeEmptytViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeEmptytViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root; attaching to a null parent
    // with attachToParent true throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.layout_home_emptyt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeEmptytViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.empty_view;
      // EmptyView is a widget type from the basecontent package; a view of another class under
      // this id throws ClassCastException at this assignment.
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      return new LayoutHomeEmptytViewBinding((RelativeLayout) rootView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
