/*
 * Holds the views of the activity_find_pwd layout in one object: a button, a text field, an image
 * and a toolbar container. inflate builds the view tree from that layout and hands it to bind,
 * which looks up each view by id and fails on the first one that is absent. Callers either inflate
 * through this class or pass an existing tree to bind, and in both cases the tree's top view must
 * be a LinearLayout.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ActivityFindPwdBinding implements ViewBinding {
  /**
   * Top view of the bound tree, returned by getRoot; it is the view that was passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivUsernameClear;

  @NonNull
  public final RelativeLayout toolbarRl;

  private ActivityFindPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etUsername, @NonNull ImageView ivUsernameClear,
      @NonNull RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etUsername = etUsername;
    this.ivUsernameClear = ivUsernameClear;
    this.toolbarRl = toolbarRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the root gets no layout params from a container and
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is done by
    // hand below, so when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_find_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindPwdBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_username_clear;
      ImageView ivUsernameClear = rootView.findViewById(id);
      if (ivUsernameClear == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      return new ActivityFindPwdBinding((LinearLayout) rootView, btnNext, etUsername,
          ivUsernameClear, toolbarRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
