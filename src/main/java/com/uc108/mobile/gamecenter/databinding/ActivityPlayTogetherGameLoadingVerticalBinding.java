/*
 * Binds the views of the vertical game-loading layout to typed fields: the RelativeLayout root,
 * two image views, a progress bar and a progress label. The inflate overloads build the tree and
 * pass it to bind, which finds each child by ID in a fixed order and throws on the first miss,
 * naming that view's resource.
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

public final class ActivityPlayTogetherGameLoadingVerticalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind stores the cast root here, so this field and rootView are one
   * object.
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

  private ActivityPlayTogetherGameLoadingVerticalBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityPlayTogetherGameLoadingVerticalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayTogetherGameLoadingVerticalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and attaching
    // is done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_play_together_game_loading_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayTogetherGameLoadingVerticalBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // A missing view breaks to the throw after this block, leaving id set to that view; lookups
    // run img_bg, iv_ad, progressbar_download, tv_progress, so if only progressbar_download and
    // tv_progress are absent the error names progressbar_download.
    missingId: {
      // Unchecked cast: a root of another type throws ClassCastException before the first lookup.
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

      return new ActivityPlayTogetherGameLoadingVerticalBinding((RelativeLayout) rootView,
          gameLoadingContent, imgBg, ivAd, progressbarDownload, tvProgress);
    }
    // Converts the ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
