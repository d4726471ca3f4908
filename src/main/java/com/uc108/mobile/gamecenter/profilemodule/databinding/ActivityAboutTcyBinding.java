/*
 * Holds typed references to the views of the activity_about_tcy layout. Both inflate overloads
 * build the view tree and pass its root to bind, which may also be called on a root inflated
 * elsewhere. bind finds each required child by id before the private constructor stores them in
 * final fields.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.basecontent.widget.SlidingFinishRLView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ActivityAboutTcyBinding implements ViewBinding {
  @NonNull
  private final SlidingFinishRLView rootView;

  @NonNull
  public final ScrollView aboutTcySv;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final SlidingFinishRLView sildingFinishRl;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView toolbarStrokeTv;

  @NonNull
  public final TextView tvAbouttcy;

  private ActivityAboutTcyBinding(@NonNull SlidingFinishRLView rootView,
      @NonNull ScrollView aboutTcySv, @NonNull ImageView logoIv,
      @NonNull SlidingFinishRLView sildingFinishRl, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView toolbarStrokeTv, @NonNull TextView tvAbouttcy) {
    this.rootView = rootView;
    this.aboutTcySv = aboutTcySv;
    this.logoIv = logoIv;
    this.sildingFinishRl = sildingFinishRl;
    this.toolbarRl = toolbarRl;
    this.toolbarStrokeTv = toolbarStrokeTv;
    this.tvAbouttcy = tvAbouttcy;
  }

  @Override
  @NonNull
  public SlidingFinishRLView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutTcyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and its layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutTcyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent is passed only so the root gets matching
    // LayoutParams. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_about_tcy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutTcyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. Breaking out of this labeled block therefore
    // leaves id naming the first view that was not found, and the later lookups are skipped.
    missingId: {
      id = R.id.about_tcy_sv;
      ScrollView aboutTcySv = rootView.findViewById(id);
      if (aboutTcySv == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = rootView.findViewById(id);
      if (logoIv == null) {
        break missingId;
      }

      // No search happens here: the root itself is the SlidingFinishRLView. A root of another type
      // fails with ClassCastException instead of the missing-view error.
      SlidingFinishRLView sildingFinishRl = (SlidingFinishRLView) rootView;

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.toolbar_stroke_tv;
      TextView toolbarStrokeTv = rootView.findViewById(id);
      if (toolbarStrokeTv == null) {
        break missingId;
      }

      id = R.id.tv_abouttcy;
      TextView tvAbouttcy = rootView.findViewById(id);
      if (tvAbouttcy == null) {
        break missingId;
      }

      return new ActivityAboutTcyBinding((SlidingFinishRLView) rootView, aboutTcySv, logoIv,
          sildingFinishRl, toolbarRl, toolbarStrokeTv, tvAbouttcy);
    }
    // Example: if about_tcy_sv and logo_iv exist but toolbar_rl does not, id is R.id.toolbar_rl,
    // and the message ends with its full package:id/toolbar_rl name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
