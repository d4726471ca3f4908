/*
 * Holds typed references to the like_game_item_two layout: a RelativeLayout root plus nineteen
 * child views, namely seven Buttons, seven TextViews, a LinearLayout, two nested RelativeLayouts,
 * a ProgressBar and one plain View. Each inflate overload builds the tree and passes it to bind.
 * bind resolves every child by id in a fixed order and aborts at the first absent one. Only a
 * complete set reaches the private constructor, so every public field of a built instance is
 * non-null.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class LikeGameItemTwoBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind searches beneath it and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnInstall;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final Button btnResume;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final LinearLayout feedbackLl;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final TextView gameDescTv;

  @NonNull
  public final TextView gameSizeTv;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView playNumTv;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final TextView text;

  @NonNull
  public final RelativeLayout textLl;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Kept as a plain View, so any view type carrying the view_line id satisfies the binding.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private so that only bind, after all nineteen lookups succeed, can create an instance; it
   * stores references without checking them.
   */
  private LikeGameItemTwoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDownload, @NonNull Button btnInstall, @NonNull Button btnOpen,
      @NonNull Button btnPause, @NonNull Button btnResume, @NonNull Button btnUpdate,
      @NonNull LinearLayout feedbackLl, @NonNull TextView feedbackTv, @NonNull TextView gameDescTv,
      @NonNull TextView gameSizeTv, @NonNull ProgressBar pbDownload, @NonNull TextView playNumTv,
      @NonNull RelativeLayout rlAll, @NonNull TextView text, @NonNull RelativeLayout textLl,
      @NonNull TextView tvName, @NonNull TextView tvSpeed, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDownload = btnDownload;
    this.btnInstall = btnInstall;
    this.btnOpen = btnOpen;
    this.btnPause = btnPause;
    this.btnResume = btnResume;
    this.btnUpdate = btnUpdate;
    this.feedbackLl = feedbackLl;
    this.feedbackTv = feedbackTv;
    this.gameDescTv = gameDescTv;
    this.gameSizeTv = gameSizeTv;
    this.pbDownload = pbDownload;
    this.playNumTv = playNumTv;
    this.rlAll = rlAll;
    this.text = text;
    this.textLl = textLl;
    this.tvName = tvName;
    this.tvSpeed = tvSpeed;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeGameItemTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeGameItemTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's own root, which bind casts; the
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.like_game_item_two, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order fixes which id is reported when more than one view is absent: the first one
   * in this sequence wins.
   */
  @NonNull
  public static LikeGameItemTwoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findViewById searches rootView and its descendants; a match of the wrong type fails the
      // implicit cast with ClassCastException instead of being reported as missing.
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_download;
      Button btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_install;
      Button btnInstall = rootView.findViewById(id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.btn_open;
      Button btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      Button btnPause = rootView.findViewById(id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_resume;
      Button btnResume = rootView.findViewById(id);
      if (btnResume == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.feedback_ll;
      LinearLayout feedbackLl = rootView.findViewById(id);
      if (feedbackLl == null) {
        break missingId;
      }

      id = R.id.feedback_tv;
      TextView feedbackTv = rootView.findViewById(id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.game_desc_tv;
      TextView gameDescTv = rootView.findViewById(id);
      if (gameDescTv == null) {
        break missingId;
      }

      id = R.id.game_size_tv;
      TextView gameSizeTv = rootView.findViewById(id);
      if (gameSizeTv == null) {
        break missingId;
      }

      id = R.id.pb_download;
      ProgressBar pbDownload = rootView.findViewById(id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.play_num_tv;
      TextView playNumTv = rootView.findViewById(id);
      if (playNumTv == null) {
        break missingId;
      }

      id = R.id.rl_all;
      RelativeLayout rlAll = rootView.findViewById(id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_ll;
      RelativeLayout textLl = rootView.findViewById(id);
      if (textLl == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.view_line;
      // No cast narrower than View applies here, so only absence, not type, can fail this lookup.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // All lookups succeeded; rootView must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new LikeGameItemTwoBinding((RelativeLayout) rootView, btnCancel, btnDownload,
          btnInstall, btnOpen, btnPause, btnResume, btnUpdate, feedbackLl, feedbackTv, gameDescTv,
          gameSizeTv, pbDownload, playNumTv, rlAll, text, textLl, tvName, tvSpeed, viewLine);
    }
    // Reached only through a break. For example, if all seven buttons are found but feedback_ll is
    // not, id is R.id.feedback_ll and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting the resource name instead of the integer id lets the absent view be traced to the
    // layout that should contain it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
