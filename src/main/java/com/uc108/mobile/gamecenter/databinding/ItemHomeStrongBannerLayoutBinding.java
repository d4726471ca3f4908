/*
 * Binds the item_home_strong_banner_layout layout, rooted in a ConstraintLayout, to eleven typed
 * child-view fields. inflate builds the tree and passes it to bind. bind resolves every child by
 * ID in a fixed order and then constructs the instance, or throws a NullPointerException that
 * names the first absent ID. No field refers to the root itself; gameContentCl is a separate
 * ConstraintLayout found by ID.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.basecontent.widget.DownloadProgressButton;
import com.uc108.mobile.gamecenter.R;

public final class ItemHomeStrongBannerLayoutBinding implements ViewBinding {
  /**
   * Not found by lookup: bind casts the view it receives. bind must therefore be given the layout
   * root, not one of its children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView btnIv;

  @NonNull
  public final CardView cardBg;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final DownloadProgressButton downPbr;

  @NonNull
  public final ImageView gameBgIv;

  @NonNull
  public final ConstraintLayout gameContentCl;

  @NonNull
  public final TextView gameCountTv;

  @NonNull
  public final CtSimpleDraweView gameIv;

  @NonNull
  public final TextView gameNameTv;

  @NonNull
  public final TextView gameSizeTv;

  /**
   * Private, so bind is the only way to create an instance, which keeps every field checked before
   * it is stored.
   */
  private ItemHomeStrongBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIv, @NonNull ImageView btnIv, @NonNull CardView cardBg,
      @NonNull ImageView contentIv, @NonNull DownloadProgressButton downPbr,
      @NonNull ImageView gameBgIv, @NonNull ConstraintLayout gameContentCl,
      @NonNull TextView gameCountTv, @NonNull CtSimpleDraweView gameIv,
      @NonNull TextView gameNameTv, @NonNull TextView gameSizeTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.btnIv = btnIv;
    this.cardBg = cardBg;
    this.contentIv = contentIv;
    this.downPbr = downPbr;
    this.gameBgIv = gameBgIv;
    this.gameContentCl = gameContentCl;
    this.gameCountTv = gameCountTv;
    this.gameIv = gameIv;
    this.gameNameTv = gameNameTv;
    this.gameSizeTv = gameSizeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attaching. The returned root
   * therefore has no parent-derived LayoutParams.
   */
  @NonNull
  public static ItemHomeStrongBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeStrongBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's LayoutParams here. Attaching, if requested,
    // happens in the next step.
    View root = inflater.inflate(R.layout.item_home_strong_banner_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeStrongBannerLayoutBinding bind(@NonNull View rootView) {
    // Finds each required child view; stops at the first one that is missing.
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it names the view
    // that could not be found. For example, a layout lacking down_pbr passes bg_iv through
    // content_iv and then breaks with id equal to R.id.down_pbr.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.btn_iv;
      ImageView btnIv = rootView.findViewById(id);
      if (btnIv == null) {
        break missingId;
      }

      id = R.id.card_bg;
      CardView cardBg = rootView.findViewById(id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.content_iv;
      ImageView contentIv = rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.down_pbr;
      DownloadProgressButton downPbr = rootView.findViewById(id);
      if (downPbr == null) {
        break missingId;
      }

      id = R.id.game_bg_iv;
      ImageView gameBgIv = rootView.findViewById(id);
      if (gameBgIv == null) {
        break missingId;
      }

      id = R.id.game_content_cl;
      ConstraintLayout gameContentCl = rootView.findViewById(id);
      if (gameContentCl == null) {
        break missingId;
      }

      id = R.id.game_count_tv;
      TextView gameCountTv = rootView.findViewById(id);
      if (gameCountTv == null) {
        break missingId;
      }

      id = R.id.game_iv;
      CtSimpleDraweView gameIv = rootView.findViewById(id);
      if (gameIv == null) {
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

      // The root is cast only here, after every lookup. A root of the wrong type therefore shows
      // up as ClassCastException, and only when all eleven children exist.
      return new ItemHomeStrongBannerLayoutBinding((ConstraintLayout) rootView, bgIv, btnIv,
          cardBg, contentIv, downPbr, gameBgIv, gameContentCl, gameCountTv, gameIv, gameNameTv,
          gameSizeTv);
    }
    // The name comes from the view's Resources, so the message shows the resource name rather than
    // the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
