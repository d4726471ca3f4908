/*
 * Binds a layout with a LinearLayout root that holds two TextViews and a divider view, each kept
 * in a public final field. Both inflate overloads end in bind, which looks up every child by id
 * before any object is built. A binding therefore either holds all three views or is never
 * created.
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

public final class LayoutDialogChatImageOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDeleteMsg;

    @NonNull
    public final TextView tvSaveImage;

    @NonNull
    public final View viewDivider;

    private LayoutDialogChatImageOptionsBinding(@NonNull LinearLayout rootView,
        @NonNull TextView tvDeleteMsg, @NonNull TextView tvSaveImage, @NonNull View viewDivider) {
      this.rootView = rootView;
      this.tvDeleteMsg = tvDeleteMsg;
      this.tvSaveImage = tvSaveImage;
      this.viewDivider = viewDivider;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static LayoutDialogChatImageOptionsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogChatImageOptionsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only resolves the root's layout parameters here, and the view stays detached
      // until addView. So attachToParent true needs a non-null parent.
      View root = inflater.inflate(R.layout.layout_dialog_chat_image_options, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static LayoutDialogChatImageOptionsBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first view that is not found.
      int id;
      // Each step stores its id in id before searching, so a break carries the id of the first
      // absent view out of the block. For example, if tv_save_image is absent, tv_delete_msg was
      // already found, view_divider is never searched, and the message names tv_save_image.
      missingId: {
        id = R.id.tv_delete_msg;
        // findViewById checks the root and all its descendants. A view with this id but of another
        // type fails with ClassCastException, not with the missing-view message.
        TextView tvDeleteMsg = rootView.findViewById(id);
        if (tvDeleteMsg == null) {
          break missingId;
        }

        id = R.id.tv_save_image;
        TextView tvSaveImage = rootView.findViewById(id);
        if (tvSaveImage == null) {
          break missingId;
        }

        id = R.id.view_divider;
        View viewDivider = rootView.findViewById(id);
        if (viewDivider == null) {
          break missingId;
        }

        return new LayoutDialogChatImageOptionsBinding((LinearLayout) rootView, tvDeleteMsg,
            tvSaveImage, viewDivider);
      }
      String missingId = rootView.getResources().getResourceName(id);
      // getResourceName turns the numeric id into its resource name so the exception text is
      // readable.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
