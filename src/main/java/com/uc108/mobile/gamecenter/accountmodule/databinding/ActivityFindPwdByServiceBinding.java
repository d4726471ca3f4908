/*
 * Holds the views of the activity_find_pwd_by_service layout, exposing a button, two text views
 * and a toolbar container as public final fields. Inflation and binding are split: inflate builds
 * the tree, and bind resolves the four views by id, throwing as soon as one is absent.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ActivityFindPwdByServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPhoneReg;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvContactService;

  @NonNull
  public final TextView tvOpenWeb;

  /**
   * Stores views that are already resolved and does no lookups itself, which is why it stays
   * private and bind is the only way to get an instance.
   */
  private ActivityFindPwdByServiceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPhoneReg, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView tvContactService, @NonNull TextView tvOpenWeb) {
    this.rootView = rootView;
    this.btnPhoneReg = btnPhoneReg;
    this.toolbarRl = toolbarRl;
    this.tvContactService = tvContactService;
    this.tvOpenWeb = tvOpenWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindPwdByServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root that is not attached to anything, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPwdByServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_find_pwd_by_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindPwdByServiceBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // The order of the checks decides which id is reported. With both toolbar_rl and tv_open_web
    // absent, the exception names toolbar_rl, the earlier of the two.
    missingId: {
      id = R.id.btn_phone_reg;
      Button btnPhoneReg = rootView.findViewById(id);
      if (btnPhoneReg == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_contact_service;
      TextView tvContactService = rootView.findViewById(id);
      if (tvContactService == null) {
        break missingId;
      }

      id = R.id.tv_open_web;
      TextView tvOpenWeb = rootView.findViewById(id);
      if (tvOpenWeb == null) {
        break missingId;
      }

      return new ActivityFindPwdByServiceBinding((LinearLayout) rootView, btnPhoneReg, toolbarRl,
          tvContactService, tvOpenWeb);
    }
    // Thrown as a NullPointerException, an unchecked exception, so callers are not forced to
    // handle it. The message ends with the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
