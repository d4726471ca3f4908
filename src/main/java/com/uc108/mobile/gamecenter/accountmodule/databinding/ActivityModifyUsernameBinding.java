/*
 * Holds typed references to the button, the EditText and the toolbar of
 * R.layout.activity_modify_username, under a LinearLayout root. Both inflate overloads end in
 * bind, which finds each view by ID and throws a NullPointerException naming the first one
 * missing.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ActivityModifyUsernameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final RelativeLayout toolbarRl;

  private ActivityModifyUsernameBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etUsername, @NonNull RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etUsername = etUsername;
    this.toolbarRl = toolbarRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned View is the layout root that bind
    // expects; a true flag then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_modify_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyUsernameBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run btn_submit, et_username, toolbar_rl, and id is set before each one, so a break
    // leaves the failing ID there for the message below.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityModifyUsernameBinding((LinearLayout) rootView, btnSubmit, etUsername,
          toolbarRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
