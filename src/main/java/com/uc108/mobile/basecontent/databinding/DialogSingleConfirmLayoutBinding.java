/*
 * Binds the single-button dialog layout: it inflates the layout, checks that its ok, tips and
 * title text views exist, and exposes them as final fields. inflate always ends in bind, so each
 * binding has passed the same check.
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

/** View binding of layout/dialog_single_confirm_layout: a LinearLayout root and its text views. */
public final class DialogSingleConfirmLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView okTv;

    @NonNull
    public final TextView tipsTv;

    @NonNull
    public final TextView titleTv;

    private DialogSingleConfirmLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView okTv, @NonNull TextView tipsTv, @NonNull TextView titleTv) {
      this.rootView = rootView;
      this.okTv = okTv;
      this.tipsTv = tipsTv;
      this.titleTv = titleTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static DialogSingleConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSingleConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates unattached with parent used only for layout params; attaching is done separately
      // so the root, not the parent, is returned.
      View root = inflater.inflate(R.layout.dialog_single_confirm_layout, parent, false);
      if (attachToParent) {
        // A null parent with attachToParent true throws NullPointerException here.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static DialogSingleConfirmLayoutBinding bind(@NonNull View rootView) {
      int id;
      // Looks up views in the order ok, tips, title. The first one not found breaks out with its
      // id still in id.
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
        id = R.id.title_tv;
        TextView titleTv = rootView.findViewById(id);
        if (titleTv == null) {
          break missingId;
        }

        // Casts the root to LinearLayout; any other root type throws ClassCastException.
        return new DialogSingleConfirmLayoutBinding((LinearLayout) rootView, okTv, tipsTv, titleTv);
      }
      // Builds the error from the resource name of the id that failed.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
