/*
 * Binds the item_my_game_list layout, whose root is a RelativeLayout, to fifteen typed view
 * references: seven Buttons, a LinearLayout, an ImageView, a CtSimpleDraweView, a ProgressBar and
 * four TextViews. The static inflate methods build the view tree from the layout resource and hand
 * its root to bind. bind looks up each child by ID in a fixed order, then either constructs the
 * binding or throws an exception naming the first ID it could not find. Instances hold nothing but
 * these final references, so a binding stays tied to the one view tree it was built from.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

/**
 * @see {@link ItemMyGameListBinding#inflate(LayoutInflater, ViewGroup, boolean)} to create.
 *
 */
public final class ItemMyGameListBinding implements ViewBinding {
  /**
   * Private so callers reach it only through getRoot, which returns it as a RelativeLayout, the
   * same type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Looked up as a LinearLayout in bind; if the layout declares a different view type under
   * btn_rl, the assignment there fails with a ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final LinearLayout btnRl;

  @NonNull
  public final Button btnUninstall;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final TextView gameSizeTv;

  @NonNull
  public final TextView gameVersionTv;

  /**
   * bind assigns the looked-up view to this type from the com.uc108.ctimageloader package, so the
   * layout must declare that class under iv_icon.
   */
  @NonNull
  public final CtSimpleDraweView ivIcon;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Called only from bind once all fifteen lookups have succeeded, so every public field is
   * non-null for the life of the instance.
   */
  private ItemMyGameListBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDownload,
      @NonNull Button btnInstall, @NonNull Button btnOpen, @NonNull Button btnPause,
      @NonNull Button btnResume, @NonNull LinearLayout btnRl, @NonNull Button btnUninstall,
      @NonNull Button btnUpdate, @NonNull ImageView cancelIv, @NonNull TextView gameSizeTv,
      @NonNull TextView gameVersionTv, @NonNull CtSimpleDraweView ivIcon,
      @NonNull ProgressBar pbDownload, @NonNull TextView tvName, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnInstall = btnInstall;
    this.btnOpen = btnOpen;
    this.btnPause = btnPause;
    this.btnResume = btnResume;
    this.btnRl = btnRl;
    this.btnUninstall = btnUninstall;
    this.btnUpdate = btnUpdate;
    this.cancelIv = cancelIv;
    this.gameSizeTv = gameSizeTv;
    this.gameVersionTv = gameVersionTv;
    this.ivIcon = ivIcon;
    this.pbDownload = pbDownload;
    this.tvName = tvName;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; passing false makes inflate return the
    // layout's own root, which bind needs, while parent still supplies layout parameters when
    // present.
    View root = inflater.inflate(R.layout.item_my_game_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; this runs before bind, so a
      // missing child view is reported only after the root has already been added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyGameListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id is reassigned before every lookup so that, on a break, it names the view that failed; for
    // example, if btn_open is absent, btn_download and btn_install are found, the third lookup
    // breaks, and the message reports btn_open while later IDs are never checked.
    missingId: {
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

      id = R.id.btn_rl;
      LinearLayout btnRl = rootView.findViewById(id);
      if (btnRl == null) {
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

      id = R.id.cancel_iv;
      ImageView cancelIv = rootView.findViewById(id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.game_size_tv;
      TextView gameSizeTv = rootView.findViewById(id);
      if (gameSizeTv == null) {
        break missingId;
      }

      id = R.id.game_version_tv;
      TextView gameVersionTv = rootView.findViewById(id);
      if (gameVersionTv == null) {
        break missingId;
      }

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

      // The cast requires the given root to be a RelativeLayout; calling bind on a view of another
      // type throws ClassCastException even when all the children exist.
      return new ItemMyGameListBinding((RelativeLayout) rootView, btnDownload, btnInstall, btnOpen,
          btnPause, btnResume, btnRl, btnUninstall, btnUpdate, cancelIv, gameSizeTv,
          gameVersionTv, ivIcon, pbDownload, tvName, tvSpeed);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
