/*
 * Binds the dialog layout shown for an open-game command error to two buttons, a top view, two
 * text views and the RelativeLayout root. Both inflate overloads end in bind, which looks up the
 * five children by id in a fixed order. The first absent child stops the lookups and raises a
 * NullPointerException with that child's resource name. Callers then use the public fields
 * directly without null checks.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class DialogOpengameCommandErrorBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  /**
   * Typed as plain View, so only its presence is checked, not its class.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private DialogOpengameCommandErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNegative, @NonNull Button btnPositive, @NonNull View topView,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.topView = topView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpengameCommandErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpengameCommandErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is the layout root; a null parent together with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_opengame_command_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpengameCommandErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_negative;
      Button btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only five non-null children reach this point; the cast still needs the layout root to be a
      // RelativeLayout.
      return new DialogOpengameCommandErrorBinding((RelativeLayout) rootView, btnNegative,
          btnPositive, topView, tvDescription, tvTitle);
    }
    // getResourceName gives the full name of the id left by the break, such as one ending in
    // id/tv_title when that view is the only one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
