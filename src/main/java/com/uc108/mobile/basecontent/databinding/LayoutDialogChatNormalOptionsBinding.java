/*
 * Holds a layout whose root is a TextView and exposes nothing beyond it. bind needs only a null
 * check and a cast, so a root of any other type fails with ClassCastException.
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

public final class LayoutDialogChatNormalOptionsBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutDialogChatNormalOptionsBinding(@NonNull TextView rootView) {
      this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
      return rootView;
    }

    @NonNull
    public static LayoutDialogChatNormalOptionsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogChatNormalOptionsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // A given parent only shapes the root's layout parameters. Adding to the parent is a
      // separate step, so passing true with a null parent fails.
      View root = inflater.inflate(R.layout.layout_dialog_chat_normal_options, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static LayoutDialogChatNormalOptionsBinding bind(@NonNull View rootView) {
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // getRoot later returns this same view, cast once here.
      return new LayoutDialogChatNormalOptionsBinding((TextView) rootView);
    }
}
