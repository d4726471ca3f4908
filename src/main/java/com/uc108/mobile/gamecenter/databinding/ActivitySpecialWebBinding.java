/*
 * Binds the activity_special_web layout, which has a RelativeLayout root, a toolbar container, its
 * text view and a WebView. Inflate builds the layout and hands its root to bind, or a caller
 * passes an existing view to bind directly. Bind finds the three children by id and builds the
 * instance only when all are present; otherwise it throws, naming the first one that is missing.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class ActivitySpecialWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView toolbarTv;

  @NonNull
  public final WebView wvSpecial;

  private ActivitySpecialWebBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView toolbarTv, @NonNull WebView wvSpecial) {
    this.rootView = rootView;
    this.toolbarRl = toolbarRl;
    this.toolbarTv = toolbarTv;
    this.wvSpecial = wvSpecial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned rather than parent, and parent only
    // supplies layout parameters; with attachToParent true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_special_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialWebBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it identifies the view that failed.
    missingId: {
      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.toolbar_tv;
      TextView toolbarTv = rootView.findViewById(id);
      if (toolbarTv == null) {
        break missingId;
      }

      id = R.id.wv_special;
      WebView wvSpecial = rootView.findViewById(id);
      if (wvSpecial == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; a root of any other type fails this cast with
      // ClassCastException.
      return new ActivitySpecialWebBinding((RelativeLayout) rootView, toolbarRl, toolbarTv,
          wvSpecial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
