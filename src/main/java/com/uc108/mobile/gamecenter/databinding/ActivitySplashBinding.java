/*
 * Gives typed access to the eight child views of the activity_splash layout and to its
 * RelativeLayout root. Both inflate overloads lead into bind, which looks the children up by id
 * one at a time. Bind stops at the first one missing and throws NullPointerException with that
 * id's resource name. When all eight are found, bind wraps them in an instance whose public final
 * fields stay fixed for its lifetime.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomPIv;

  @NonNull
  public final CtSimpleDraweView imageView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView skipView;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final ImageView tcyLogoTv;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvProgress;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomPIv,
      @NonNull CtSimpleDraweView imageView, @NonNull ProgressBar progress,
      @NonNull TextView skipView, @NonNull FrameLayout splashContainer,
      @NonNull ImageView tcyLogoTv, @NonNull TextView tvCenter, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.bottomPIv = bottomPIv;
    this.imageView = imageView;
    this.progress = progress;
    this.skipView = skipView;
    this.splashContainer = splashContainer;
    this.tcyLogoTv = tcyLogoTv;
    this.tvCenter = tvCenter;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching; the caller is left to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the layout's own RelativeLayout; attaching,
    // when asked for, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before calling findViewById and breaks on null, so after the block id
    // names the first view, in the order listed, that the root does not contain.
    missingId: {
      id = R.id.bottom_p_iv;
      ImageView bottomPIv = rootView.findViewById(id);
      if (bottomPIv == null) {
        break missingId;
      }

      id = R.id.image_view;
      // findViewById takes its target type from the variable, so a view of another class under
      // this id throws ClassCastException at the assignment instead of reaching the break.
      CtSimpleDraweView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.skip_view;
      TextView skipView = rootView.findViewById(id);
      if (skipView == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = rootView.findViewById(id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.tcy_logo_tv;
      ImageView tcyLogoTv = rootView.findViewById(id);
      if (tcyLogoTv == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = rootView.findViewById(id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root itself must be a
      // RelativeLayout for the cast to succeed.
      return new ActivitySplashBinding((RelativeLayout) rootView, bottomPIv, imageView, progress,
          skipView, splashContainer, tcyLogoTv, tvCenter, tvProgress);
    }
    // Turns the numeric id into a readable name such as package:id/skip_view, which is what the
    // exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
