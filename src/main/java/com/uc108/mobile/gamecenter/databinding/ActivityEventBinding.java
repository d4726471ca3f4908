/*
 * Gives typed access to the activity_event layout: a WebView, a RelativeLayout toolbar and the
 * toolbar's text view under a RelativeLayout root. inflate builds the tree and hands its root to
 * bind. bind looks up event_wv, toolbar_rl and toolbar_tv in that order, and builds the binding
 * only if all three exist; otherwise it throws, naming the first one missing.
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

public final class ActivityEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView eventWv;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView toolbarTv;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all three
   * lookups succeed.
   */
  private ActivityEventBinding(@NonNull RelativeLayout rootView, @NonNull WebView eventWv,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView toolbarTv) {
    this.rootView = rootView;
    this.eventWv = eventWv;
    this.toolbarRl = toolbarRl;
    this.toolbarTv = toolbarTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind receives the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_event, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this block, leaving id as the resource id of that view.
    missingId: {
      id = R.id.event_wv;
      WebView eventWv = rootView.findViewById(id);
      if (eventWv == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the given view is not a RelativeLayout.
      return new ActivityEventBinding((RelativeLayout) rootView, eventWv, toolbarRl, toolbarTv);
    }
    // For example, if event_wv is found but toolbar_rl is not, the message names toolbar_rl and
    // toolbar_tv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
