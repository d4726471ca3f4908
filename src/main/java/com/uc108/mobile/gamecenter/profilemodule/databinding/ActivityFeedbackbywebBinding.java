/*
 * Gives typed access to the activity_feedbackbyweb layout: its SlidingFinishRLView root, a toolbar
 * RelativeLayout and a WebView. inflate builds the tree and passes the root to bind, which needs
 * only two lookups by id.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.basecontent.widget.SlidingFinishRLView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ActivityFeedbackbywebBinding implements ViewBinding {
  @NonNull
  private final SlidingFinishRLView rootView;

  @NonNull
  public final SlidingFinishRLView sildingFinishRl;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final WebView webview;

  private ActivityFeedbackbywebBinding(@NonNull SlidingFinishRLView rootView,
      @NonNull SlidingFinishRLView sildingFinishRl, @NonNull RelativeLayout toolbarRl,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.sildingFinishRl = sildingFinishRl;
    this.toolbarRl = toolbarRl;
    this.webview = webview;
  }

  @Override
  @NonNull
  public SlidingFinishRLView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackbywebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackbywebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the caller's flag below; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedbackbyweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackbywebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is ever assigned, so a root of the wrong type throws
      // ClassCastException. The labeled exit can only be reached after one of the two lookups
      // below.
      SlidingFinishRLView sildingFinishRl = (SlidingFinishRLView) rootView;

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

      // The root is passed twice, as rootView and as sildingFinishRl, so both fields hold the same
      // view.
      return new ActivityFeedbackbywebBinding((SlidingFinishRLView) rootView, sildingFinishRl,
          toolbarRl, webview);
    }
    // Example: if toolbar_rl is found but webview is not, id is R.id.webview and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
