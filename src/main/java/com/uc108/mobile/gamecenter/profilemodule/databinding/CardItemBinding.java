/*
 * Binds the card_item layout to typed fields for its thirteen child views under a RelativeLayout
 * root. Both inflate overloads build the view tree and then hand its root to bind, and a caller
 * that already holds an inflated tree can call bind directly, so every path goes through the same
 * lookups. bind searches the root's subtree by id in a fixed order and builds the object only when
 * every view is found. When a view is absent it throws instead, so a binding that exists always
 * has all of its fields set. The object holds only final references into that one tree.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class CardItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast but not copied, and handed back unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CtSimpleDraweView cardImageView;

  @NonNull
  public final ImageButton igbCarditemLike;

  @NonNull
  public final ImageView igvCardMask;

  @NonNull
  public final ImageView igvCarditemFloweranim;

  @NonNull
  public final ImageView igvCarditemNext;

  @NonNull
  public final ImageView igvCarditemNotlike;

  @NonNull
  public final ImageView igvDistance;

  @NonNull
  public final RelativeLayout rlCardMask;

  @NonNull
  public final TextView tvCarditemAge;

  @NonNull
  public final TextView tvCarditemAvatorcount;

  @NonNull
  public final TextView tvCarditemCharm;

  @NonNull
  public final TextView tvCarditemDistance;

  @NonNull
  public final TextView tvCarditemUsername;

  /**
   * Private, so bind is the only caller, and every argument has already passed a null check there;
   * this is what lets each field carry NonNull.
   */
  private CardItemBinding(@NonNull RelativeLayout rootView, @NonNull CtSimpleDraweView cardImageView,
      @NonNull ImageButton igbCarditemLike, @NonNull ImageView igvCardMask,
      @NonNull ImageView igvCarditemFloweranim, @NonNull ImageView igvCarditemNext,
      @NonNull ImageView igvCarditemNotlike, @NonNull ImageView igvDistance,
      @NonNull RelativeLayout rlCardMask, @NonNull TextView tvCarditemAge,
      @NonNull TextView tvCarditemAvatorcount, @NonNull TextView tvCarditemCharm,
      @NonNull TextView tvCarditemDistance, @NonNull TextView tvCarditemUsername) {
    this.rootView = rootView;
    this.cardImageView = cardImageView;
    this.igbCarditemLike = igbCarditemLike;
    this.igvCardMask = igvCardMask;
    this.igvCarditemFloweranim = igvCarditemFloweranim;
    this.igvCarditemNext = igvCarditemNext;
    this.igvCarditemNotlike = igvCarditemNotlike;
    this.igvDistance = igvDistance;
    this.rlCardMask = rlCardMask;
    this.tvCarditemAge = tvCarditemAge;
    this.tvCarditemAvatorcount = tvCarditemAvatorcount;
    this.tvCarditemCharm = tvCarditemCharm;
    this.tvCarditemDistance = tvCarditemDistance;
    this.tvCarditemUsername = tvCarditemUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root. A true flag would make
    // inflate return the parent instead, and bind would then look in the wrong view. The parent,
    // when given, only supplies LayoutParams for the root here.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    // A true flag requires a non-null parent; with null, addView is called on null and a
    // NullPointerException follows.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each lookup overwrites id before it runs. If both igv_card_mask and tv_carditem_age are
    // absent, the break happens while id still holds igv_card_mask, so only that name reaches the
    // message.
    missingId: {
      id = R.id.card_image_view;
      CtSimpleDraweView cardImageView = rootView.findViewById(id);
      if (cardImageView == null) {
        break missingId;
      }

      id = R.id.igb_carditem_like;
      ImageButton igbCarditemLike = rootView.findViewById(id);
      if (igbCarditemLike == null) {
        break missingId;
      }

      id = R.id.igv_card_mask;
      ImageView igvCardMask = rootView.findViewById(id);
      if (igvCardMask == null) {
        break missingId;
      }

      id = R.id.igv_carditem_floweranim;
      ImageView igvCarditemFloweranim = rootView.findViewById(id);
      if (igvCarditemFloweranim == null) {
        break missingId;
      }

      id = R.id.igv_carditem_next;
      ImageView igvCarditemNext = rootView.findViewById(id);
      if (igvCarditemNext == null) {
        break missingId;
      }

      id = R.id.igv_carditem_notlike;
      ImageView igvCarditemNotlike = rootView.findViewById(id);
      if (igvCarditemNotlike == null) {
        break missingId;
      }

      id = R.id.igv_distance;
      ImageView igvDistance = rootView.findViewById(id);
      if (igvDistance == null) {
        break missingId;
      }

      id = R.id.rl_card_mask;
      RelativeLayout rlCardMask = rootView.findViewById(id);
      if (rlCardMask == null) {
        break missingId;
      }

      id = R.id.tv_carditem_age;
      TextView tvCarditemAge = rootView.findViewById(id);
      if (tvCarditemAge == null) {
        break missingId;
      }

      id = R.id.tv_carditem_avatorcount;
      TextView tvCarditemAvatorcount = rootView.findViewById(id);
      if (tvCarditemAvatorcount == null) {
        break missingId;
      }

      id = R.id.tv_carditem_charm;
      TextView tvCarditemCharm = rootView.findViewById(id);
      if (tvCarditemCharm == null) {
        break missingId;
      }

      id = R.id.tv_carditem_distance;
      TextView tvCarditemDistance = rootView.findViewById(id);
      if (tvCarditemDistance == null) {
        break missingId;
      }

      id = R.id.tv_carditem_username;
      TextView tvCarditemUsername = rootView.findViewById(id);
      if (tvCarditemUsername == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Binding a different view type that
      // happens to contain all thirteen ids ends here in a ClassCastException.
      return new CardItemBinding((RelativeLayout) rootView, cardImageView, igbCarditemLike,
          igvCardMask, igvCarditemFloweranim, igvCarditemNext, igvCarditemNotlike, igvDistance,
          rlCardMask, tvCarditemAge, tvCarditemAvatorcount, tvCarditemCharm, tvCarditemDistance,
          tvCarditemUsername);
    }
    // Reached only through a break. getResourceName turns the failed id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
