/*
 * Binds the views of the listitem_game_management layout, whose root is a LinearLayout, to typed
 * fields. inflate turns the layout into a view tree and delegates to bind, which may also be
 * called on an existing tree. bind searches for 17 ids one after another and keeps the current id
 * in a shared local, so a failure can report exactly which view was absent. When all are found,
 * the private constructor stores them in final fields, and the same references are then used for
 * every later access through this binding.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

public final class ListitemGameManagementBinding implements ViewBinding {
  /**
   * Same instance that getRoot returns. Its type must match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnInstall;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final Button btnResume;

  @NonNull
  public final Button btnUninstall;

  @NonNull
  public final Button btnUpdate;

  /**
   * Typed only as View, so whatever widget carries divider_view in the layout is accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout downloadBtnLl;

  @NonNull
  public final TextView gameDescTv;

  @NonNull
  public final TextView gameSizeTv;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView playNumTv;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, after each argument has been checked for null. The arguments must stay
   * in the same order as the field assignments below, because several share a type and a swap
   * would still compile.
   */
  private ListitemGameManagementBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnInstall, @NonNull Button btnOpen, @NonNull Button btnPause,
      @NonNull Button btnResume, @NonNull Button btnUninstall, @NonNull Button btnUpdate,
      @NonNull View dividerView, @NonNull LinearLayout downloadBtnLl,
      @NonNull TextView gameDescTv, @NonNull TextView gameSizeTv, @NonNull ProgressBar pbDownload,
      @NonNull TextView playNumTv, @NonNull TextView tvName, @NonNull TextView tvSpeed,
      @NonNull TextView tvTypeName, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnInstall = btnInstall;
    this.btnOpen = btnOpen;
    this.btnPause = btnPause;
    this.btnResume = btnResume;
    this.btnUninstall = btnUninstall;
    this.btnUpdate = btnUpdate;
    this.dividerView = dividerView;
    this.downloadBtnLl = downloadBtnLl;
    this.gameDescTv = gameDescTv;
    this.gameSizeTv = gameSizeTv;
    this.pbDownload = pbDownload;
    this.playNumTv = playNumTv;
    this.tvName = tvName;
    this.tvSpeed = tvSpeed;
    this.tvTypeName = tvTypeName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent, not attached. The root keeps only the layout parameters the
   * inflater can give it without a container.
   */
  @NonNull
  public static ListitemGameManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is then called on it
   * directly.
   */
  @NonNull
  public static ListitemGameManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater derive layout parameters from that
    // container. Attaching is done separately below, so it happens only on request and at most
    // once.
    View root = inflater.inflate(R.layout.listitem_game_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById result is assigned to a typed local. If a view with the right id has another
   * class, for example a TextView under btn_open, the assignment throws ClassCastException rather
   * than taking the missing-view path.
   */
  @NonNull
  public static ListitemGameManagementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The 17 lookups run in a fixed order, and any null jumps past the return. For example, if
    // tv_version, the last id, is absent, the first 16 succeed, id is left as R.id.tv_version, and
    // that name appears in the message.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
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

      id = R.id.btn_uninstall;
      Button btnUninstall = rootView.findViewById(id);
      if (btnUninstall == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.download_btn_ll;
      LinearLayout downloadBtnLl = rootView.findViewById(id);
      if (downloadBtnLl == null) {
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

      id = R.id.tv_type_name;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Runs only when no lookup was null. The cast requires the inflated root to be a
      // LinearLayout.
      return new ListitemGameManagementBinding((LinearLayout) rootView, btnCancel, btnInstall,
          btnOpen, btnPause, btnResume, btnUninstall, btnUpdate, dividerView, downloadBtnLl,
          gameDescTv, gameSizeTv, pbDownload, playNumTv, tvName, tvSpeed, tvTypeName, tvVersion);
    }
    // Converts the numeric id still held in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The concatenated name makes the failure point to the exact view that must exist in the
    // layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
