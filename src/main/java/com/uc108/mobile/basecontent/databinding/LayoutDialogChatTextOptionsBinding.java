/*
 * Binds a LinearLayout layout with two TextViews and a divider view. The inflate overloads load it
 * and delegate to bind, which resolves all three ids in a fixed order and builds the binding only
 * once every lookup has succeeded. A layout missing any of these children fails at bind time
 * instead of leaving a null field.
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

public final class LayoutDialogChatTextOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCopyText;

    @NonNull
    public final TextView tvDeleteMsg;

    @NonNull
    public final View viewDivider;

    private LayoutDialogChatTextOptionsBinding(@NonNull LinearLayout rootView,
        @NonNull TextView tvCopyText, @NonNull TextView tvDeleteMsg, @NonNull View viewDivider) {
      this.rootView = rootView;
      this.tvCopyText = tvCopyText;
      this.tvDeleteMsg = tvDeleteMsg;
      this.viewDivider = viewDivider;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static LayoutDialogChatTextOptionsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogChatTextOptionsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is used for layout parameters only, and the view is added afterwards if asked.
      // A null parent with attachToParent true throws at addView.
      View root = inflater.inflate(R.layout.layout_dialog_chat_text_options, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static LayoutDialogChatTextOptionsBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first view that is not found.
      int id;
      // id always holds the id of the view being searched, so after a break it names the first one
      // not found. If tv_copy_text is present but tv_delete_msg is not, the exception reports
      // tv_delete_msg and view_divider is never looked up.
      missingId: {
        id = R.id.tv_copy_text;
        // The search covers the root and its descendants. A match of the wrong view type throws
        // ClassCastException here.
        TextView tvCopyText = rootView.findViewById(id);
        if (tvCopyText == null) {
          break missingId;
        }

        id = R.id.tv_delete_msg;
        TextView tvDeleteMsg = rootView.findViewById(id);
        if (tvDeleteMsg == null) {
          break missingId;
        }

        id = R.id.view_divider;
        View viewDivider = rootView.findViewById(id);
        if (viewDivider == null) {
          break missingId;
        }

        // The root is cast to LinearLayout only after every child has been found.
        return new LayoutDialogChatTextOptionsBinding((LinearLayout) rootView, tvCopyText,
            tvDeleteMsg, viewDivider);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
