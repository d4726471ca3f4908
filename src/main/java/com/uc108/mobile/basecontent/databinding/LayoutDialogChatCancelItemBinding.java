/*
 * Wraps a layout whose root is itself a TextView, so getRoot returns that view directly and no
 * child is searched for. Both inflate overloads load the layout and pass the result to bind, which
 * checks for null and then casts.
 */
package com.uc108.mobile.basecontent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.basecontent.R;

public final class LayoutDialogChatCancelItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutDialogChatCancelItemBinding(@NonNull TextView rootView) {
      this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
      return rootView;
    }

    @NonNull
    public static LayoutDialogChatCancelItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogChatCancelItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with false lets the parent, when given, supply the root's layout parameters
      // without adding the view. The addView call below does that only on request, so passing true
      // with a null parent throws.
      View root = inflater.inflate(R.layout.layout_dialog_chat_cancel_item, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static LayoutDialogChatCancelItemBinding bind(@NonNull View rootView) {
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      return new LayoutDialogChatCancelItemBinding((TextView) rootView);
    }
}
