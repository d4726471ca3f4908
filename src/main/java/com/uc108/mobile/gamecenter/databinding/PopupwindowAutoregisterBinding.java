/*
 * Exposes the views of the auto-register popup layout: two buttons, a divider and four text views,
 * under a LinearLayout root. Both inflate methods end in bind, which looks up the seven views by
 * ID in a fixed order. It stops at the first missing one and throws a NullPointerException
 * carrying its resource name; otherwise it passes them all to the private constructor. The
 * references never change after construction.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for layout&#47;popupwindow_autoregister.xml.
 */
public final class PopupwindowAutoregisterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnCancel;

  public final Button btnUpdate;

  /**
   * Typed as plain View, so bind accepts whatever view class carries title_divider, and no cast
   * can fail for it.
   */
  public final View titleDivider;

  public final TextView tvFirstNickname;

  public final TextView tvFirstUsepsw;

  public final TextView tvFirstUserid;

  public final TextView tvFirstUsername;

  private PopupwindowAutoregisterBinding(LinearLayout rootView, Button btnCancel,
      Button btnUpdate, View titleDivider, TextView tvFirstNickname,
      TextView tvFirstUsepsw, TextView tvFirstUserid,
      TextView tvFirstUsername) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.titleDivider = titleDivider;
    this.tvFirstNickname = tvFirstNickname;
    this.tvFirstUsepsw = tvFirstUsepsw;
    this.tvFirstUserid = tvFirstUserid;
    this.tvFirstUsername = tvFirstUsername;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the caller adds getRoot() to a container.
   */
  public static PopupwindowAutoregisterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupwindowAutoregisterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_autoregister, parent, false);
    // Needs a non-null parent when attachToParent is true. inflate itself is told not to attach,
    // so the root, not the parent, is what gets bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupwindowAutoregisterBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so on a break it still names the view that was missing.
    // For example, it holds R.id.btn_update when only btn_cancel was found.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.tv_first_nickname;
      TextView tvFirstNickname = rootView.findViewById(id);
      if (tvFirstNickname == null) {
        break missingId;
      }

      id = R.id.tv_first_usepsw;
      TextView tvFirstUsepsw = rootView.findViewById(id);
      if (tvFirstUsepsw == null) {
        break missingId;
      }

      id = R.id.tv_first_userid;
      TextView tvFirstUserid = rootView.findViewById(id);
      if (tvFirstUserid == null) {
        break missingId;
      }

      id = R.id.tv_first_username;
      TextView tvFirstUsername = rootView.findViewById(id);
      if (tvFirstUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new PopupwindowAutoregisterBinding((LinearLayout) rootView, btnCancel, btnUpdate,
          titleDivider, tvFirstNickname, tvFirstUsepsw, tvFirstUserid, tvFirstUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
