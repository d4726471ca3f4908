/*
 * Binds a LinearLayout layout with an ImageView and a TextView child. Both inflate overloads call
 * bind, which finds the two children in order and builds the binding only if both exist. Otherwise
 * it throws with the missing id's name.
 */
package com.uc108.mobile.basecontent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.basecontent.R;

public final class LayoutProgressDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivProgress;

    @NonNull
    public final TextView tvMessage;

    private LayoutProgressDialogBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView ivProgress, @NonNull TextView tvMessage) {
      this.rootView = rootView;
      this.ivProgress = ivProgress;
      this.tvMessage = tvMessage;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only provides layout parameters. The view is attached separately, and only if
      // asked, so true with a null parent fails.
      View root = inflater.inflate(R.layout.layout_progress_dialog, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static LayoutProgressDialogBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first view that is not found.
      int id;
      // id follows the current lookup, so a break reports the first absent view. If iv_progress is
      // missing, the message names it and tv_message is never searched.
      missingId: {
        id = R.id.iv_progress;
        ImageView ivProgress = rootView.findViewById(id);
        if (ivProgress == null) {
          break missingId;
        }

        id = R.id.tv_message;
        TextView tvMessage = rootView.findViewById(id);
        if (tvMessage == null) {
          break missingId;
        }

        // The LinearLayout cast of the root comes after both children are found.
        return new LayoutProgressDialogBinding((LinearLayout) rootView, ivProgress, tvMessage);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
