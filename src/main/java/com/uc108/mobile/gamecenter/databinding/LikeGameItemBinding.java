/*
 * Holds typed references to the like_game_item layout: a RelativeLayout root plus fourteen child
 * views, namely seven Buttons, five TextViews, a ProgressBar and a nested RelativeLayout. Each
 * inflate overload builds the view tree and passes it to bind. bind looks up every child by id in
 * a fixed order and stops at the first one that is absent. Only when all fourteen are found does
 * it call the private constructor, so each public field of a built instance holds a view.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class LikeGameItemBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind searches beneath it, and getRoot returns it so callers can
   * place or attach it.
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
  public final TextView gameDescTv;

  @NonNull
  public final TextView gameSizeTv;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView playNumTv;

  @NonNull
  public final RelativeLayout textLl;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Private so that instances exist only after bind has found every child; it stores the
   * references and checks nothing itself.
   */
  private LikeGameItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDownload, @NonNull Button btnInstall, @NonNull Button btnOpen,
      @NonNull Button btnPause, @NonNull Button btnResume, @NonNull Button btnUpdate,
      @NonNull TextView gameDescTv, @NonNull TextView gameSizeTv, @NonNull ProgressBar pbDownload,
      @NonNull TextView playNumTv, @NonNull RelativeLayout textLl, @NonNull TextView tvName,
      @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDownload = btnDownload;
    this.btnInstall = btnInstall;
    this.btnOpen = btnOpen;
    this.btnPause = btnPause;
    this.btnResume = btnResume;
    this.btnUpdate = btnUpdate;
    this.gameDescTv = gameDescTv;
    this.gameSizeTv = gameSizeTv;
    this.pbDownload = pbDownload;
    this.playNumTv = playNumTv;
    this.textLl = textLl;
    this.tvName = tvName;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the RelativeLayout root, not the parent;
    // the parent only contributes layout params.
    View root = inflater.inflate(R.layout.like_game_item, parent, false);
    // Attaching by hand needs a non-null parent, so callers passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, so when several views are missing, the one reported is the
   * earliest in this sequence, not the earliest in the layout.
   */
  @NonNull
  public static LikeGameItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findViewById searches rootView and its descendants; a view with this id but another type
      // fails the implicit cast to Button with ClassCastException rather than reaching the
      // missing-id path.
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

      // Every lookup succeeded; the cast needs rootView to be a RelativeLayout, otherwise
      // ClassCastException.
      return new LikeGameItemBinding((RelativeLayout) rootView, btnCancel, btnDownload, btnInstall,
          btnOpen, btnPause, btnResume, btnUpdate, gameDescTv, gameSizeTv, pbDownload, playNumTv,
          textLl, tvName, tvSpeed);
    }
    // Reached only through a break. For example, if btn_cancel and btn_download are found but
    // btn_install is not, id is R.id.btn_install and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer id, so the absent view can
    // be matched to its entry in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
