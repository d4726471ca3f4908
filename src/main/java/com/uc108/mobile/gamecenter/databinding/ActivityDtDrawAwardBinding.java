/*
 * Gives typed access to the activity_dt_draw_award layout: a RelativeLayout toolbar and a WebView
 * under a RelativeLayout root. inflate builds the tree and hands it to bind. bind looks up
 * toolbar_rl and then webview, and constructs the binding only when both are present.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class ActivityDtDrawAwardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final WebView webview;

  /**
   * Private, so instances come only from bind, after both lookups succeed.
   */
  private ActivityDtDrawAwardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout toolbarRl, @NonNull WebView webview) {
    this.rootView = rootView;
    this.toolbarRl = toolbarRl;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtDrawAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtDrawAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so bind receives the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_dt_draw_award, parent, false);
    // parent must be non-null on this path, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtDrawAwardBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, and id still holds the resource id that failed.
    missingId: {
      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivityDtDrawAwardBinding((RelativeLayout) rootView, toolbarRl, webview);
    }
    // Names the first missing view (toolbar_rl is checked before webview) in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
