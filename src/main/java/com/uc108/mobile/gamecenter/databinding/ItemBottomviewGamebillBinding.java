/*
 * Binds the item_bottomview_gamebill layout, which has a LinearLayout root and one required
 * Button, btn_gamebill_share. inflate creates the layout, optionally attaches it to a parent, and
 * hands it to bind. bind builds the binding only if the button is found, and otherwise throws with
 * the button's resource name.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class ItemBottomviewGamebillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null after bind, since a missing button makes bind throw instead of returning.
   */
  @NonNull
  public final Button btnGamebillShare;

  private ItemBottomviewGamebillBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGamebillShare) {
    this.rootView = rootView;
    this.btnGamebillShare = btnGamebillShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomviewGamebillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomviewGamebillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root returned is the layout; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_bottomview_gamebill, parent, false);
    // Calling this with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomviewGamebillBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block and skips the return, leading to the throw below.
    missingId: {
      id = R.id.btn_gamebill_share;
      // A view with this ID that is not a Button throws ClassCastException here rather than being
      // reported as missing.
      Button btnGamebillShare = (Button) rootView.findViewById(id);
      if (btnGamebillShare == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new ItemBottomviewGamebillBinding((LinearLayout) rootView, btnGamebillShare);
    }
    // id still holds R.id.btn_gamebill_share, so the message names that entry as
    // package:id/btn_gamebill_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
