/*
 * Binds the activity_modify_superior layout, whose root is a LinearLayout, to typed fields for a
 * save button, a clear image, a username text field, the toolbar layout and an error text view.
 * inflate builds the tree and delegates to bind. bind resolves the five ids in a fixed order and
 * throws a NullPointerException naming the first absent one.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class ActivityModifySuperiorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvError;

  private ActivityModifySuperiorBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull ImageView clearIv, @NonNull EditText etUsername, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clearIv = clearIv;
    this.etUsername = etUsername;
    this.toolbarRl = toolbarRl;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifySuperiorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifySuperiorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind always runs on the layout's own root. When attaching, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.activity_modify_superior, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifySuperiorBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.clearIv;
      ImageView clearIv = rootView.findViewById(id);
      if (clearIv == null) {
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

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new ActivityModifySuperiorBinding((LinearLayout) rootView, btnSave, clearIv,
          etUsername, toolbarRl, tvError);
    }
    // getResourceName gives the package-qualified name. When tv_error is the absent view, for
    // example, the message ends in id/tv_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
