/*
 * Binds the agent info dialog layout: a RelativeLayout root holding one Button and two TextViews.
 * Either inflate overload reaches bind, which checks the three IDs in order and throws on the
 * first one it cannot find. Callers then use the final fields without further lookups.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutDialogAgentInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView tvAgentQq;

  @NonNull
  public final TextView tvAgentWechat;

  private LayoutDialogAgentInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull TextView tvAgentQq, @NonNull TextView tvAgentWechat) {
    this.rootView = rootView;
    this.button = button;
    this.tvAgentQq = tvAgentQq;
    this.tvAgentWechat = tvAgentWechat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogAgentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogAgentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so bind receives the new root and
    // not the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_agent_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogAgentInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // After a break, id holds the ID that failed, because it is assigned before each lookup and no
    // later assignment runs.
    missingId: {
      // The search starts at rootView, so R.id.button is found only inside this layout, even
      // though LayoutDialogReasonBinding also looks up the same ID in its own root.
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_agent_qq;
      TextView tvAgentQq = rootView.findViewById(id);
      if (tvAgentQq == null) {
        break missingId;
      }

      id = R.id.tv_agent_wechat;
      TextView tvAgentWechat = rootView.findViewById(id);
      if (tvAgentWechat == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; a root of another type throws ClassCastException
      // here.
      return new LayoutDialogAgentInfoBinding((RelativeLayout) rootView, button, tvAgentQq,
          tvAgentWechat);
    }
    // If tv_agent_qq is absent, button has already been found, and the message ends in
    // ":id/tv_agent_qq".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
