/*
 * Binds the activity_modify_nickname layout, a LinearLayout root holding a submit button, a name
 * EditText and the toolbar, as typed fields. The inflate overloads produce the root and delegate
 * to bind. bind requires all three IDs and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.friendmodule.R;

public final class ActivityModifyNicknameBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnSubmit;

  public final EditText etUsername;

  public final RelativeLayout toolbarRl;

  /**
   * Private, so a binding exists only after bind has confirmed all three views.
   */
  private ActivityModifyNicknameBinding(LinearLayout rootView,
      Button btnSubmit, EditText etUsername,
      RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etUsername = etUsername;
    this.toolbarRl = toolbarRl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityModifyNicknameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityModifyNicknameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it always returns the layout root; any attaching
    // happens through addView.
    View root = inflater.inflate(R.layout.activity_modify_nickname, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityModifyNicknameBinding bind(View rootView) {
    int id;
    // A break skips the constructor and leaves id holding the failed ID; if et_username is absent,
    // for example, that name ends the message.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = (Button) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = (EditText) rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = (RelativeLayout) rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityModifyNicknameBinding((LinearLayout) rootView, btnSubmit, etUsername,
          toolbarRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
