/*
 * Binds the item_image_switcher layout, rooted in a FrameLayout, to typed fields for its views.
 * inflate feeds a newly built tree to bind. bind takes the root itself as cardFl and looks up the
 * other five views by ID, throwing a NullPointerException that names the first one missing.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.basecontent.widget.DownloadProgressButton;
import com.uc108.mobile.gamecenter.R;

public final class ItemImageSwitcherBinding implements ViewBinding {
  /**
   * Same object as cardFl, since bind passes the root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardFl;

  @NonNull
  public final DownloadProgressButton downPbr;

  @NonNull
  public final CtSimpleDraweView gameIv;

  @NonNull
  public final LinearLayout gameLl;

  @NonNull
  public final TextView gameNameTv;

  @NonNull
  public final CtSimpleDraweView image;

  private ItemImageSwitcherBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardFl,
      @NonNull DownloadProgressButton downPbr, @NonNull CtSimpleDraweView gameIv,
      @NonNull LinearLayout gameLl, @NonNull TextView gameNameTv, @NonNull CtSimpleDraweView image) {
    this.rootView = rootView;
    this.cardFl = cardFl;
    this.downPbr = downPbr;
    this.gameIv = gameIv;
    this.gameLl = gameLl;
    this.gameNameTv = gameNameTv;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root stays detached, but parent, when given, still sets its
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_image_switcher, parent, false);
    // Calls addView on parent without a check, so a null parent with attachToParent true fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageSwitcherBinding bind(@NonNull View rootView) {
    // Finds each required child view; stops at the first one that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a FrameLayout fails here with
      // ClassCastException before any missing child can be reported.
      FrameLayout cardFl = (FrameLayout) rootView;

      id = R.id.down_pbr;
      DownloadProgressButton downPbr = rootView.findViewById(id);
      if (downPbr == null) {
        break missingId;
      }

      id = R.id.game_iv;
      CtSimpleDraweView gameIv = rootView.findViewById(id);
      if (gameIv == null) {
        break missingId;
      }

      id = R.id.game_ll;
      LinearLayout gameLl = rootView.findViewById(id);
      if (gameLl == null) {
        break missingId;
      }

      id = R.id.game_name_tv;
      TextView gameNameTv = rootView.findViewById(id);
      if (gameNameTv == null) {
        break missingId;
      }

      // Last lookup. If only image is missing, the four earlier lookups succeed and id ends as
      // R.id.image.
      id = R.id.image;
      CtSimpleDraweView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Built only when all five lookups have found their views.
      return new ItemImageSwitcherBinding((FrameLayout) rootView, cardFl, downPbr, gameIv, gameLl,
          gameNameTv, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
