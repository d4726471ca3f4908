/*
 * Binds item_local_social_game, rooted in a RelativeLayout, to four child views: an ImageView, a
 * CtSimpleDraweView and two TextViews. inflate builds the tree and passes it to bind. bind looks
 * the children up in the order iv_new, logo_iv, tv_play_num, tv_social_game_name and throws a
 * NullPointerException naming the first ID it cannot find. The instance then holds those
 * references together with the root that getRoot returns.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class ItemLocalSocialGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final CtSimpleDraweView logoIv;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvSocialGameName;

  private ItemLocalSocialGameBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNew,
      @NonNull CtSimpleDraweView logoIv, @NonNull TextView tvPlayNum,
      @NonNull TextView tvSocialGameName) {
    this.rootView = rootView;
    this.ivNew = ivNew;
    this.logoIv = logoIv;
    this.tvPlayNum = tvPlayNum;
    this.tvSocialGameName = tvSocialGameName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalSocialGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalSocialGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds the root's LayoutParams from parent when one is given, but leaves attaching to the
    // check below.
    View root = inflater.inflate(R.layout.item_local_social_game, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalSocialGameBinding bind(@NonNull View rootView) {
    // Finds each required child view; stops at the first one that is missing.
    int id;
    missingId: {
      // Each later lookup runs only if the earlier ones succeeded. For example, if tv_play_num and
      // tv_social_game_name are both absent, id is R.id.tv_play_num at the break.
      id = R.id.iv_new;
      ImageView ivNew = rootView.findViewById(id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      CtSimpleDraweView logoIv = rootView.findViewById(id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView tvPlayNum = rootView.findViewById(id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.tv_social_game_name;
      TextView tvSocialGameName = rootView.findViewById(id);
      if (tvSocialGameName == null) {
        break missingId;
      }

      // Reached only when all four lookups have returned views. The root cast here throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ItemLocalSocialGameBinding((RelativeLayout) rootView, ivNew, logoIv, tvPlayNum,
          tvSocialGameName);
    }
    // Turns the failing numeric ID into its resource name through the root view's Resources, so
    // the message identifies which child view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
