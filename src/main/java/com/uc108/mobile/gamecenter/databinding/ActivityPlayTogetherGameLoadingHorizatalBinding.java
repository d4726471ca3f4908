/*
 * Binds the views of the horizontal game-loading layout to typed fields, so callers reach the
 * root, two image views, a progress bar and a progress label without doing their own lookups.
 * Either inflate overload builds the view tree and hands it to bind. bind looks up each child by
 * ID in a fixed order and stops at the first one it cannot find, throwing with that view's
 * resource name.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class ActivityPlayTogetherGameLoadingHorizatalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field instead
   * of looking up a child.
   */
  @NonNull
  public final RelativeLayout gameLoadingContent;

  @NonNull
  public final CtSimpleDraweView imgBg;

  @NonNull
  public final CtSimpleDraweView ivAd;

  @NonNull
  public final ProgressBar progressbarDownload;

  @NonNull
  public final TextView tvProgress;

  private ActivityPlayTogetherGameLoadingHorizatalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout gameLoadingContent, @NonNull CtSimpleDraweView imgBg,
      @NonNull CtSimpleDraweView ivAd, @NonNull ProgressBar progressbarDownload,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.gameLoadingContent = gameLoadingContent;
    this.imgBg = imgBg;
    this.ivAd = ivAd;
    this.progressbarDownload = progressbarDownload;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayTogetherGameLoadingHorizatalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayTogetherGameLoadingHorizatalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params and the returned view is the layout root rather than the parent; attachToParent true
    // requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_play_together_game_loading_horizatal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayTogetherGameLoadingHorizatalBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Each failed lookup breaks out of this block to the throw below and skips the return, so id
    // names the first missing view; with img_bg found and both iv_ad and tv_progress absent, the
    // message names iv_ad.
    missingId: {
      // The root is cast without a check, so a root that is not a RelativeLayout fails with
      // ClassCastException before any lookup runs.
      RelativeLayout gameLoadingContent = (RelativeLayout) rootView;

      id = R.id.img_bg;
      CtSimpleDraweView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      CtSimpleDraweView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.progressbar_download;
      ProgressBar progressbarDownload = rootView.findViewById(id);
      if (progressbarDownload == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ActivityPlayTogetherGameLoadingHorizatalBinding((RelativeLayout) rootView,
          gameLoadingContent, imgBg, ivAd, progressbarDownload, tvProgress);
    }
    // Turns the numeric ID back into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
