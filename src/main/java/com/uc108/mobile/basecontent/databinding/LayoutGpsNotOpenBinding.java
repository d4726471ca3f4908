/*
 * Binds a layout whose root LinearLayout is also exposed as llGpsNotOpen, so both fields refer to
 * one object. bind does no child lookup and only checks for null before casting.
 */
package com.uc108.mobile.basecontent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.basecontent.R;

public final class LayoutGpsNotOpenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llGpsNotOpen;

    private LayoutGpsNotOpenBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout llGpsNotOpen) {
      this.rootView = rootView;
      this.llGpsNotOpen = llGpsNotOpen;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static LayoutGpsNotOpenBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGpsNotOpenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing the parent gives the root its layout parameters while keeping it detached. Adding
      // it is explicit, so true with a null parent throws.
      View root = inflater.inflate(R.layout.layout_gps_not_open, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static LayoutGpsNotOpenBinding bind(@NonNull View rootView) {
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // The root is reused here rather than searched for. Any root that is not a LinearLayout
      // fails with ClassCastException.
      LinearLayout llGpsNotOpen = (LinearLayout) rootView;

      return new LayoutGpsNotOpenBinding((LinearLayout) rootView, llGpsNotOpen);
    }
}
