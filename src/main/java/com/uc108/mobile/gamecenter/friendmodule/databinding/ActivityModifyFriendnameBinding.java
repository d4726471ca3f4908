/*
 * Binds the activity_modify_friendname layout, a LinearLayout root with a ClearEditText for the
 * name, a finish text, a number text, a plain text view and the toolbar. The inflate overloads
 * inflate the layout and pass the root to bind. bind resolves the five IDs in a fixed order and
 * builds the binding only if all are present. The first missing ID ends the search and is named in
 * a NullPointerException.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.basecontent.widget.ClearEditText;
import com.uc108.mobile.gamecenter.friendmodule.R;

public final class ActivityModifyFriendnameBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as ClearEditText, so the lookup in bind fails with ClassCastException if the view under
   * et_username has another type.
   */
  public final ClearEditText etUsername;

  public final TextView textView;

  public final RelativeLayout toolbarRl;

  public final TextView tvFinish;

  public final TextView tvNumber;

  /**
   * Private, so an instance exists only after bind has found all five views.
   */
  private ActivityModifyFriendnameBinding(LinearLayout rootView,
      ClearEditText etUsername, TextView textView,
      RelativeLayout toolbarRl, TextView tvFinish, TextView tvNumber) {
    this.rootView = rootView;
    this.etUsername = etUsername;
    this.textView = textView;
    this.toolbarRl = toolbarRl;
    this.tvFinish = tvFinish;
    this.tvNumber = tvNumber;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityModifyFriendnameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityModifyFriendnameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the returned root is the layout root that
    // bind checks.
    View root = inflater.inflate(R.layout.activity_modify_friendname, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityModifyFriendnameBinding bind(View rootView) {
    int id;
    // Any break jumps past the return to the exception code; id keeps the failed ID, so a missing
    // tv_number, for example, is reported by that name.
    missingId: {
      id = R.id.et_username;
      ClearEditText etUsername = (ClearEditText) rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = (RelativeLayout) rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = (TextView) rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other type.
      return new ActivityModifyFriendnameBinding((LinearLayout) rootView, etUsername, textView,
          toolbarRl, tvFinish, tvNumber);
    }
    // getResourceName converts the ID into its package:type/entry form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
