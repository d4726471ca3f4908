/*
 * Binds the layout_feedback_expand_topimage layout to a holder that keeps its LinearLayout root
 * and one child view, ivBanner. Both inflate methods inflate the layout and pass the result to
 * bind. bind looks the child up and throws a NullPointerException naming its ID when it is absent,
 * so a constructed instance never holds a null ivBanner.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.friendmodule.R;

public final class LayoutFeedbackExpandTopimageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CtSimpleDraweView ivBanner;

  private LayoutFeedbackExpandTopimageBinding(@NonNull LinearLayout rootView,
      @NonNull CtSimpleDraweView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackExpandTopimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackExpandTopimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching the view;
    // attaching happens only below, when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_feedback_expand_topimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackExpandTopimageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before the lookup so that, after the break, it still names the view that was not
    // found. getResourceName then turns it into a readable name such as "<package>:id/iv_banner".
    missingId: {
      id = R.id.iv_banner;
      // The typed findViewById casts to CtSimpleDraweView, so a view of another class under this
      // ID throws ClassCastException instead of breaking out.
      CtSimpleDraweView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. The cast requires the layout's top view to be a
      // LinearLayout.
      return new LayoutFeedbackExpandTopimageBinding((LinearLayout) rootView, ivBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
