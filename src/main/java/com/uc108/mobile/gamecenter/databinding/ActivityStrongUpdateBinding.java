/*
 * Binds the activity_strong_update layout to its RelativeLayout root and three children: a
 * CtSimpleDraweView, a ProgressBar and a TextView. Inflation goes through bind, which checks each
 * id in turn and throws NullPointerException naming the first one absent. When none is absent, the
 * instance holds the found views in final fields.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class ActivityStrongUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CtSimpleDraweView gifImageView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvPercent;

  private ActivityStrongUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull CtSimpleDraweView gifImageView, @NonNull ProgressBar progress,
      @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.gifImageView = gifImageView;
    this.progress = progress;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStrongUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStrongUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's root as the return value; here parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_strong_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStrongUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Checks run gifImageView, then progress, then tv_percent; the first one missing is the one
    // named in the exception.
    missingId: {
      id = R.id.gifImageView;
      CtSimpleDraweView gifImageView = rootView.findViewById(id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      // rootView itself must be a RelativeLayout for this cast.
      return new ActivityStrongUpdateBinding((RelativeLayout) rootView, gifImageView, progress,
          tvPercent);
    }
    // Example: if progress is missing, id still holds R.id.progress at this point, so the message
    // ends with the name in the form package:id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
