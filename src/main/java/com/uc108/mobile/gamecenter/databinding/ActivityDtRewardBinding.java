/*
 * Gives typed access to the activity_dt_reward layout: a RelativeLayout toolbar and a hint text
 * view under a RelativeLayout root. inflate builds the tree and passes it to bind. bind checks
 * toolbar_rl and then tv_hint, and creates the binding only when both are found.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class ActivityDtRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvHint;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private ActivityDtRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.toolbarRl = toolbarRl;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the tree is inflated detached and its root layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always gets the layout root; attaching is done
    // by the next step instead.
    View root = inflater.inflate(R.layout.activity_dt_reward, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtRewardBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, the break leaves id set to the view that was not found.
    missingId: {
      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityDtRewardBinding((RelativeLayout) rootView, toolbarRl, tvHint);
    }
    // If both views are missing, only toolbar_rl is reported, because lookups stop at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
