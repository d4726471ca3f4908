/*
 * Gives typed access to the foot_searchgame layout: a LinearLayout root holding one TextView. Both
 * inflate overloads end in bind, which finds tv_foot and throws if it is absent.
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

public final class FootSearchgameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFoot;

  private FootSearchgameBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFoot) {
    this.rootView = rootView;
    this.tvFoot = tvFoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootSearchgameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootSearchgameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root with LayoutParams built for parent; attaching happens only
    // afterwards, and only with a non-null parent.
    View root = inflater.inflate(R.layout.foot_searchgame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootSearchgameBinding bind(@NonNull View rootView) {
    // Because IDs are resolved within this root's tree, the same tv_foot ID can be found in other
    // layouts without conflict.
    int id = R.id.tv_foot;
    TextView tvFoot = rootView.findViewById(id);
    if (tvFoot == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a LinearLayout.
    return new FootSearchgameBinding((LinearLayout) rootView, tvFoot);
  }
}
