/*
 * Binds dialog_unbindtips, a LinearLayout with one required text view, so callers reach that view
 * through the tvFirstUsername field; inflate delegates to bind, which throws if the view is
 * absent.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class DialogUnbindtipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFirstUsername;

  private DialogUnbindtipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFirstUsername) {
    this.rootView = rootView;
    this.tvFirstUsername = tvFirstUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnbindtipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnbindtipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachment, if asked for, happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_unbindtips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnbindtipsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // There is only one lookup, so any failure message names tv_first_username.
      id = R.id.tv_first_username;
      TextView tvFirstUsername = rootView.findViewById(id);
      if (tvFirstUsername == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the root is not a LinearLayout.
      return new DialogUnbindtipsBinding((LinearLayout) rootView, tvFirstUsername);
    }
    // getResourceName yields the "package:id/tv_first_username" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
