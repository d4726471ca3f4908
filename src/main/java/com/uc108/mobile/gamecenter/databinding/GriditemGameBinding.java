/*
 * Binds the griditem_game layout. inflate creates one grid cell, and bind collects its update-tip
 * image, progress wheel, round progress bar and name text. It uses the RelativeLayout root itself
 * as the clickable rootViewClick view. The four views are looked up in declaration order, and the
 * first one missing aborts with its id named.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.ProgressWheel;
import com.uc108.mobile.gamecenter.widget.RoundProgressBar;

public final class GriditemGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gameUpdateTipIv;

  @NonNull
  public final ProgressWheel progresswheel;

  /**
   * Same object as the root, so a listener set on it applies to the whole cell.
   */
  @NonNull
  public final RelativeLayout rootViewClick;

  @NonNull
  public final RoundProgressBar roundProgressBar;

  @NonNull
  public final TextView tvName;

  private GriditemGameBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gameUpdateTipIv, @NonNull ProgressWheel progresswheel,
      @NonNull RelativeLayout rootViewClick, @NonNull RoundProgressBar roundProgressBar,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.gameUpdateTipIv = gameUpdateTipIv;
    this.progresswheel = progresswheel;
    this.rootViewClick = rootViewClick;
    this.roundProgressBar = roundProgressBar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GriditemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GriditemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the cell root. When attachToParent is
    // true, the cell is added to parent before binding.
    View root = inflater.inflate(R.layout.griditem_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GriditemGameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Example: if progresswheel is found but round_progress_bar is not, id was set to
    // R.id.round_progress_bar just before the miss. So that name is reported, not progresswheel.
    missingId: {
      id = R.id.game_update_tip_iv;
      ImageView gameUpdateTipIv = rootView.findViewById(id);
      if (gameUpdateTipIv == null) {
        break missingId;
      }

      id = R.id.progresswheel;
      ProgressWheel progresswheel = rootView.findViewById(id);
      if (progresswheel == null) {
        break missingId;
      }

      // No lookup and no change to id here, because the root cannot be missing. id still holding
      // the progress wheel's id has no effect, since nothing breaks before it is reassigned.
      RelativeLayout rootViewClick = (RelativeLayout) rootView;

      id = R.id.round_progress_bar;
      RoundProgressBar roundProgressBar = rootView.findViewById(id);
      if (roundProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new GriditemGameBinding((RelativeLayout) rootView, gameUpdateTipIv, progresswheel,
          rootViewClick, roundProgressBar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
