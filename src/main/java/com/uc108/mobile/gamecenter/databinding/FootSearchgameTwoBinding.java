/*
 * Gives typed access to the foot_searchgame_two layout: a LinearLayout root with one TextView. The
 * inflate overloads produce the root, and bind finds tv_foot under it or throws naming the missing
 * ID.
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

public final class FootSearchgameTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFoot;

  private FootSearchgameTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFoot) {
    this.rootView = rootView;
    this.tvFoot = tvFoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootSearchgameTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootSearchgameTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates foot_searchgame_two, not foot_searchgame, even though the lookup in bind uses the
    // same tv_foot ID.
    View root = inflater.inflate(R.layout.foot_searchgame_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootSearchgameTwoBinding bind(@NonNull View rootView) {
    // findViewById searches only this root's subtree, so the shared ID resolves to this layout's
    // own TextView.
    int id = R.id.tv_foot;
    TextView tvFoot = rootView.findViewById(id);
    if (tvFoot == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a LinearLayout.
    return new FootSearchgameTwoBinding((LinearLayout) rootView, tvFoot);
  }
}
