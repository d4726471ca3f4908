/*
 * Binds the button_bind layout, a LinearLayout holding a text label and a head image, to typed
 * fields. inflate builds the tree, and bind finds both children by ID and returns a holder that
 * cannot change, or throws naming the first missing ID.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ButtonBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonContent;

  @NonNull
  public final ImageView buttonHead;

  private ButtonBindBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonContent,
      @NonNull ImageView buttonHead) {
    this.rootView = rootView;
    this.buttonContent = buttonContent;
    this.buttonHead = buttonHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root, not the parent, is returned; the parent only contributes
    // layout parameters before the optional manual addView, which needs it to be non-null.
    View root = inflater.inflate(R.layout.button_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBindBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The text view is checked before the image, so when both are absent the message names
      // button_content.
      id = R.id.button_content;
      TextView buttonContent = rootView.findViewById(id);
      if (buttonContent == null) {
        break missingId;
      }

      id = R.id.button_head;
      ImageView buttonHead = rootView.findViewById(id);
      if (buttonHead == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ButtonBindBinding((LinearLayout) rootView, buttonContent, buttonHead);
    }
    // Reached only through a break; id is the ID whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
