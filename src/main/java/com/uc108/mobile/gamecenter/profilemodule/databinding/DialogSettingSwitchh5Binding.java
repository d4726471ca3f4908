/*
 * Binds the dialog_setting_switchh5 layout, a LinearLayout root holding three radio buttons, to
 * typed fields. Both inflate overloads end in bind, which either returns a complete binding or
 * throws with the resource name of the first button it cannot find.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class DialogSettingSwitchh5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbTestH51;

  @NonNull
  public final RadioButton rbTestH52;

  @NonNull
  public final RadioButton rbTestH53;

  private DialogSettingSwitchh5Binding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbTestH51, @NonNull RadioButton rbTestH52,
      @NonNull RadioButton rbTestH53) {
    this.rootView = rootView;
    this.rbTestH51 = rbTestH51;
    this.rbTestH52 = rbTestH52;
    this.rbTestH53 = rbTestH53;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingSwitchh5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingSwitchh5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the result as the layout root. Any parent given here is used only to build
    // LayoutParams, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.dialog_setting_switchh5, parent, false);
    // Setting attachToParent to true with a null parent fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingSwitchh5Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Buttons are checked as rb_test_h5_1, then _2, then _3. If the last two are both missing, the
    // message names rb_test_h5_2.
    missingId: {
      id = R.id.rb_test_h5_1;
      RadioButton rbTestH51 = rootView.findViewById(id);
      if (rbTestH51 == null) {
        break missingId;
      }

      id = R.id.rb_test_h5_2;
      RadioButton rbTestH52 = rootView.findViewById(id);
      if (rbTestH52 == null) {
        break missingId;
      }

      id = R.id.rb_test_h5_3;
      RadioButton rbTestH53 = rootView.findViewById(id);
      if (rbTestH53 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast, even when all three buttons were found.
      return new DialogSettingSwitchh5Binding((LinearLayout) rootView, rbTestH51, rbTestH52,
          rbTestH53);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
