/*
 * Gives typed access to the activity_creator_game_loading_horizatal layout: two
 * CtSimpleDraweViews, a progress bar and a progress text view under a RelativeLayout root. inflate
 * builds the tree detached from any parent and passes its root to bind. bind checks four children
 * by id, in order, and throws on the first one it cannot find. The root is exposed twice: through
 * getRoot and through gameLoadingContent, which bind fills with the same object.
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

public final class ActivityCreatorGameLoadingHorizatalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns the root itself to this field and does no lookup for it.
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

  /**
   * Private, so instances come only from bind, after all four child lookups have succeeded.
   */
  private ActivityCreatorGameLoadingHorizatalBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityCreatorGameLoadingHorizatalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatorGameLoadingHorizatalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, even with a parent given, so bind always receives the layout
    // root; attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_creator_game_loading_horizatal, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatorGameLoadingHorizatalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup or null check here, because the root serves as this view; the cast throws
      // ClassCastException before any child is checked if the root is not a RelativeLayout.
      RelativeLayout gameLoadingContent = (RelativeLayout) rootView;

      // id is updated before each lookup so the error path names the first child that was not
      // found.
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

      // rootView and gameLoadingContent get the same view, so changes made through either field
      // affect the root.
      return new ActivityCreatorGameLoadingHorizatalBinding((RelativeLayout) rootView,
          gameLoadingContent, imgBg, ivAd, progressbarDownload, tvProgress);
    }
    // Resolves the id of the missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
