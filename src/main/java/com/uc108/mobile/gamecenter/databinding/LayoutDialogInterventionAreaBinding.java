/*
 * Gives typed, non-null access to the root LinearLayout of
 * R.layout.layout_dialog_intervention_area and to five views inside it: two Buttons and three
 * TextViews. Both inflate overloads end in bind. bind searches the hierarchy for each id in a
 * fixed order and builds an instance only when all five are found. Otherwise it throws a
 * NullPointerException that names the first id it could not find. The root and view references are
 * final and set once, in the private constructor.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for the {@code layout_dialog_intervention_area.xml} layout file.
 */
public final class LayoutDialogInterventionAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvAvatarSave;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationCity;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it receives
   * only views it has already checked against null.
   */
  private LayoutDialogInterventionAreaBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull TextView tvAvatarSave,
      @NonNull TextView tvLocation, @NonNull TextView tvLocationCity) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvAvatarSave = tvAvatarSave;
    this.tvLocation = tvLocation;
    this.tvLocationCity = tvLocationCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LayoutDialogInterventionAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, giving a detached hierarchy that the caller
    // must add to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LayoutDialogInterventionAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params. When attachToParent is
    // true, addView below does the attaching, and parent must then be non-null or that call fails.
    View root = inflater.inflate(R.layout.layout_dialog_intervention_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view hierarchy rooted at {@code View} to a new instance of the
   * binding class.
   */
  @NonNull
  public static LayoutDialogInterventionAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both buttons are found but
      // tv_avatar_save is not, id holds R.id.tv_avatar_save when the block is left, and that name
      // is reported.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_avatar_save;
      TextView tvAvatarSave = rootView.findViewById(id);
      if (tvAvatarSave == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_city;
      TextView tvLocationCity = rootView.findViewById(id);
      if (tvLocationCity == null) {
        break missingId;
      }

      // Even when all five ids are found, this cast throws ClassCastException if the root view is
      // not a LinearLayout.
      return new LayoutDialogInterventionAreaBinding((LinearLayout) rootView, btnCancel,
          btnConfirm, tvAvatarSave, tvLocation, tvLocationCity);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
