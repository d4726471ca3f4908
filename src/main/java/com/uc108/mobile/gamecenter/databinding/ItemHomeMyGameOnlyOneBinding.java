/*
 * Holds typed references to the views of the item_home_my_game_only_one layout, whose root is a
 * RelativeLayout. Either inflate overload builds the view tree and hands it to bind, which looks
 * up each child by ID in a fixed order and passes them all to the private constructor. bind can
 * also be called directly on a tree inflated elsewhere. After construction the instance only
 * stores references, so every field points into the same tree that getRoot returns.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class ItemHomeMyGameOnlyOneBinding implements ViewBinding {
  /**
   * Same object as itemRoot, because bind passes the root, cast to RelativeLayout, for both
   * constructor arguments.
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
  public final LinearLayout btnLl;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final Button btnResume;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final TextView gameNameTv;

  @NonNull
  public final TextView gameSizeTv;

  @NonNull
  public final TextView gameTitleTv;

  /**
   * Not found by ID: bind assigns the root view itself here, so this field is identical to
   * rootView and to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final CtSimpleDraweView ivIcon;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView playNumTv;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Only bind calls this constructor. It stores the references as given and checks nothing, so the
   * non-null contract of every field depends on the lookups in bind.
   */
  private ItemHomeMyGameOnlyOneBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDownload, @NonNull Button btnInstall, @NonNull LinearLayout btnLl,
      @NonNull Button btnOpen, @NonNull Button btnPause, @NonNull Button btnResume,
      @NonNull Button btnUpdate, @NonNull TextView gameNameTv, @NonNull TextView gameSizeTv,
      @NonNull TextView gameTitleTv, @NonNull RelativeLayout itemRoot,
      @NonNull CtSimpleDraweView ivIcon, @NonNull ProgressBar pbDownload,
      @NonNull TextView playNumTv, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDownload = btnDownload;
    this.btnInstall = btnInstall;
    this.btnLl = btnLl;
    this.btnOpen = btnOpen;
    this.btnPause = btnPause;
    this.btnResume = btnResume;
    this.btnUpdate = btnUpdate;
    this.gameNameTv = gameNameTv;
    this.gameSizeTv = gameSizeTv;
    this.gameTitleTv = gameTitleTv;
    this.itemRoot = itemRoot;
    this.ivIcon = ivIcon;
    this.pbDownload = pbDownload;
    this.playNumTv = playNumTv;
    this.tvSpeed = tvSpeed;
  }

  /**
   * Returns the view given to bind. For inflate results this is the fresh layout root, already
   * added to a parent only if attachToParent was true.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the tree is detached and the root gets no LayoutParams from a
   * container. The caller must add it to one itself.
   */
  @NonNull
  public static ItemHomeMyGameOnlyOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMyGameOnlyOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while fixing the attach flag at false lets the inflater build LayoutParams
    // that suit parent, and leaves the actual attaching to the step below.
    View root = inflater.inflate(R.layout.item_home_my_game_only_one, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any of the required IDs.
    return bind(root);
  }

  @NonNull
  public static ItemHomeMyGameOnlyOneBinding bind(@NonNull View rootView) {
    // Finds each required child view; stops at the first one that is missing.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the ID whose lookup failed. For example, if btn_install is absent,
    // btn_cancel and btn_download are found first, then the break leaves id equal to
    // R.id.btn_install, and that name goes into the message.
    missingId: {
      id = R.id.btn_cancel;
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

      id = R.id.btn_ll;
      LinearLayout btnLl = rootView.findViewById(id);
      if (btnLl == null) {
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

      id = R.id.game_name_tv;
      TextView gameNameTv = rootView.findViewById(id);
      if (gameNameTv == null) {
        break missingId;
      }

      id = R.id.game_size_tv;
      TextView gameSizeTv = rootView.findViewById(id);
      if (gameSizeTv == null) {
        break missingId;
      }

      id = R.id.game_title_tv;
      TextView gameTitleTv = rootView.findViewById(id);
      if (gameTitleTv == null) {
        break missingId;
      }

      // Takes the root itself rather than a child, so this step can never take the missing-view
      // path. A root that is not a RelativeLayout throws ClassCastException here instead.
      RelativeLayout itemRoot = (RelativeLayout) rootView;

      id = R.id.iv_icon;
      CtSimpleDraweView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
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

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root is passed twice, once as rootView
      // and once as itemRoot.
      return new ItemHomeMyGameOnlyOneBinding((RelativeLayout) rootView, btnCancel, btnDownload,
          btnInstall, btnLl, btnOpen, btnPause, btnResume, btnUpdate, gameNameTv, gameSizeTv,
          gameTitleTv, itemRoot, ivIcon, pbDownload, playNumTv, tvSpeed);
    }
    // Converts the numeric ID into its full resource name using the root view's Resources, so the
    // message names the view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore receive either a complete binding or an exception, never a partly filled
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
