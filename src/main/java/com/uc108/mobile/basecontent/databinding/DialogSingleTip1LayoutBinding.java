/*
 * Holds the two text views of the tip layout, found once when the binding is created. inflate
 * delegates to bind, which rejects a view tree missing ok_tv or tips_tv.
 */
package com.uc108.mobile.basecontent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.basecontent.R;

/** View binding of layout/dialog_single_tip1_layout: a LinearLayout root and its text views. */
public final class DialogSingleTip1LayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView okTv;

    @NonNull
    public final TextView tipsTv;

    private DialogSingleTip1LayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView okTv, @NonNull TextView tipsTv) {
      this.rootView = rootView;
      this.okTv = okTv;
      this.tipsTv = tipsTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static DialogSingleTip1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSingleTip1LayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated without attaching, so the binding's root stays the inflated view; a non-null
      // parent still gives it layout params.
      View root = inflater.inflate(R.layout.dialog_single_tip1_layout, parent, false);
      if (attachToParent) {
        // Requires a non-null parent when attachToParent is true.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static DialogSingleTip1LayoutBinding bind(@NonNull View rootView) {
      int id;
      // ok_tv is checked before tips_tv, and whichever is missing first is reported.
      missingId: {
        id = R.id.ok_tv;
        TextView okTv = rootView.findViewById(id);
        if (okTv == null) {
          break missingId;
        }
        id = R.id.tips_tv;
        TextView tipsTv = rootView.findViewById(id);
        if (tipsTv == null) {
          break missingId;
        }

        // The root must be a LinearLayout, or the cast throws.
        return new DialogSingleTip1LayoutBinding((LinearLayout) rootView, okTv, tipsTv);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
