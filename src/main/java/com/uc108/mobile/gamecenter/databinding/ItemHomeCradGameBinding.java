/*
 * Binds one item_home_crad_game item with a ConstraintLayout root, a CtSimpleDraweView, a text
 * view and an image view. inflate creates the root and calls bind. bind finds the three children
 * in order, casts the root and returns the binding. Otherwise it throws a NullPointerException
 * naming the first child it could not find.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for the layout file {@code item_home_crad_game.xml}.
 */
@SuppressWarnings("ConstantConditions")
public final class ItemHomeCradGameBinding implements ViewBinding {
  /**
   * The root view of this layout file.
   */
  @NonNull
  private final ConstraintLayout rootView;

  public final CtSimpleDraweView gameIconIv;

  public final TextView gameNameTv;

  public final ImageView iconIv;

  private ItemHomeCradGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CtSimpleDraweView gameIconIv, @NonNull TextView gameNameTv,
      @NonNull ImageView iconIv) {
    this.rootView = rootView;
    this.gameIconIv = gameIconIv;
    this.gameNameTv = gameNameTv;
    this.iconIv = iconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCradGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCradGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached explicitly only when asked. An attachToParent of true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_home_crad_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCradGameBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.game_icon_iv;
      CtSimpleDraweView gameIconIv = rootView.findViewById(id);
      if (gameIconIv == null) {
        break missingId;
      }

      id = R.id.game_name_tv;
      TextView gameNameTv = rootView.findViewById(id);
      if (gameNameTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have succeeded.
      return new ItemHomeCradGameBinding((ConstraintLayout) rootView, gameIconIv, gameNameTv,
          iconIv);
    }
    // Example: if game_icon_iv and game_name_tv resolve but icon_iv does not, the message names
    // icon_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
