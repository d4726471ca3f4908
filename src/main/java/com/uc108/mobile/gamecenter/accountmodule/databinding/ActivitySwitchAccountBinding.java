/*
 * Binds the account-switching layout to final fields for its six named views, among them an
 * account list of type CustomRecyclerView and the toolbar's back and edit controls. Either inflate
 * overload leads to bind. bind finds each view by id, then either returns the binding or throws
 * with the resource name of the first id it cannot find.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevo.m.widgets.recyclerview.CustomRecyclerView;
import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ActivitySwitchAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as CustomRecyclerView, so the view with id accountRecyclerView must be of that class
   * for bind's assignment to hold.
   */
  @NonNull
  public final CustomRecyclerView accountRecyclerView;

  @NonNull
  public final LinearLayout backLinearLayout;

  @NonNull
  public final TextView backTextView;

  @NonNull
  public final TextView editTextView;

  @NonNull
  public final ImageView ibtnBack;

  @NonNull
  public final RelativeLayout toolbarRl;

  private ActivitySwitchAccountBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRecyclerView accountRecyclerView, @NonNull LinearLayout backLinearLayout,
      @NonNull TextView backTextView, @NonNull TextView editTextView, @NonNull ImageView ibtnBack,
      @NonNull RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.accountRecyclerView = accountRecyclerView;
    this.backLinearLayout = backLinearLayout;
    this.backTextView = backTextView;
    this.editTextView = editTextView;
    this.ibtnBack = ibtnBack;
    this.toolbarRl = toolbarRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent afterwards if asked, so with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_switch_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, which lets the shared exit report the failure. If ibtnBack
    // were absent, the four earlier views would be found, id would hold R.id.ibtnBack, and
    // toolbar_rl would never be searched.
    missingId: {
      id = R.id.accountRecyclerView;
      CustomRecyclerView accountRecyclerView = rootView.findViewById(id);
      if (accountRecyclerView == null) {
        break missingId;
      }

      id = R.id.backLinearLayout;
      LinearLayout backLinearLayout = rootView.findViewById(id);
      if (backLinearLayout == null) {
        break missingId;
      }

      id = R.id.backTextView;
      TextView backTextView = rootView.findViewById(id);
      if (backTextView == null) {
        break missingId;
      }

      id = R.id.editTextView;
      TextView editTextView = rootView.findViewById(id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.ibtnBack;
      ImageView ibtnBack = rootView.findViewById(id);
      if (ibtnBack == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      // Reached only when all six views have been found, and the root is cast to LinearLayout to
      // match getRoot.
      return new ActivitySwitchAccountBinding((LinearLayout) rootView, accountRecyclerView,
          backLinearLayout, backTextView, editTextView, ibtnBack, toolbarRl);
    }
    // Builds the message from the failed id's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
