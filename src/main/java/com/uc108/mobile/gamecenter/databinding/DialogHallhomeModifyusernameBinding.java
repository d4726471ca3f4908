/*
 * Binds the username change dialog layout to its LinearLayout root, a button, an edit field and a
 * tips text view. inflate builds the tree and passes it to bind. bind checks the three children in
 * order and throws a NullPointerException naming the first one it does not find. Only a complete
 * set of views ever yields an instance.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class DialogHallhomeModifyusernameBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout; a root of another class fails in bind with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final TextView tvTips;

  private DialogHallhomeModifyusernameBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSure, @NonNull EditText etUsername, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.etUsername = etUsername;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHallhomeModifyusernameBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned here has no parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHallhomeModifyusernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_hallhome_modifyusername, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHallhomeModifyusernameBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after btn_sure, et_username and tv_tips were all found.
      return new DialogHallhomeModifyusernameBinding((LinearLayout) rootView, btnSure, etUsername,
          tvTips);
    }
    // The id here is the last one assigned before the break, which is always the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
