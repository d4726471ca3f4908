package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

/**
 * A view binding class for the layout file {@code activity_social_game_download.xml}.
 */
public final class ActivitySocialGameDownloadBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  private final RelativeLayout rootView;

  /**
   * The view with ID {@code backgroundIv}.
   */
  public final CtSimpleDraweView backgroundIv;

  /**
   * The view with ID {@code ibtn_back}.
   */
  public final ImageButton ibtnBack;

  /**
   * The view with ID {@code progress}.
   */
  public final ProgressBar progress;

  /**
   * The view with ID {@code tv_percent}.
   */
  public final TextView tvPercent;

  private ActivitySocialGameDownloadBinding(RelativeLayout rootView,
      CtSimpleDraweView backgroundIv, ImageButton ibtnBack,
      ProgressBar progress, TextView tvPercent) {
    this.rootView = rootView;
    this.backgroundIv = backgroundIv;
    this.ibtnBack = ibtnBack;
    this.progress = progress;
    this.tvPercent = tvPercent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ActivitySocialGameDownloadBinding} for the layout resource {@code layout/activity_social_game_download}.
   *
   * @param inflater allows for access to the current theme and general view configuration
   * @return a new instance
   */
  public static ActivitySocialGameDownloadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ActivitySocialGameDownloadBinding} for the layout resource {@code layout/activity_social_game_download}.
   *
   * <p>Note that calling this method calls {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
   * with {@code false} as the third parameter which requires external attachment during the frame
   * inflation.
   *
   * @param inflater allows for access to the current theme and general view configuration
   * @param container the container to attach the inflated view to
   *
   * @return a new instance
   */
  public static ActivitySocialGameDownloadBinding inflate(LayoutInflater inflater,
      ViewGroup container, boolean attachToContainer) {
    // Attaching is kept out of the inflater call, so the same root is returned whether or not it
    // is added to container.
    View root = inflater.inflate(R.layout.activity_social_game_download, container, false);
    // attachToContainer true requires a non-null container; addView on null throws.
    if (attachToContainer) {
      container.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds views in {@code root} to a new instance of {@link ActivitySocialGameDownloadBinding}.
   *
   * @param rootView the root view which contains all of the views to be bound
   *
   * @return a new instance of the generated view binding class
   *
   * @throws NullPointerException if a required view is missing for a given ID
   */
  public static ActivitySocialGameDownloadBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup. After a break it identifies the single missing view
    // that is reported, which is the earliest one in this order.
    missingId: {
      id = R.id.backgroundIv;
      // The lookup is typed to the field's class; a view of another type under this ID would fail
      // with ClassCastException rather than break out.
      CtSimpleDraweView backgroundIv = rootView.findViewById(id);
      if (backgroundIv == null) {
        break missingId;
      }

      id = R.id.ibtn_back;
      ImageButton ibtnBack = rootView.findViewById(id);
      if (ibtnBack == null) {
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

      // The root is cast, not looked up. It must be a RelativeLayout or the cast throws.
      return new ActivitySocialGameDownloadBinding((RelativeLayout) rootView, backgroundIv,
          ibtnBack, progress, tvPercent);
    }
    // Only reached through a break, so id is always one of the four IDs above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
