/*
 * Binds item_game_gift, a RelativeLayout root holding a Button, an ImageView and two TextViews.
 * Callers get a binding from either inflate overload or by calling bind on a view that is already
 * inflated; all three paths end in bind. bind finds the four ids in order and throws a
 * NullPointerException naming the first absent one instead of returning a partial binding.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class ItemGameGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGetGift;

  @NonNull
  public final ImageView ivGameGift;

  @NonNull
  public final TextView tvGameGiftContent;

  @NonNull
  public final TextView tvGameGiftTitle;

  /**
   * Private; bind has checked each argument for null before calling, so every public field refers
   * to a real view.
   */
  private ItemGameGiftBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGetGift,
      @NonNull ImageView ivGameGift, @NonNull TextView tvGameGiftContent,
      @NonNull TextView tvGameGiftTitle) {
    this.rootView = rootView;
    this.btnGetGift = btnGetGift;
    this.ivGameGift = ivGameGift;
    this.tvGameGiftContent = tvGameGiftContent;
    this.tvGameGiftTitle = tvGameGiftTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order btn_get_gift, iv_game_gift, tv_game_gift_content, tv_game_gift_title decides which
    // id is reported when several are missing. For example, if the last two are both absent, the
    // message names tv_game_gift_content.
    missingId: {
      id = R.id.btn_get_gift;
      Button btnGetGift = rootView.findViewById(id);
      if (btnGetGift == null) {
        break missingId;
      }

      id = R.id.iv_game_gift;
      ImageView ivGameGift = rootView.findViewById(id);
      if (ivGameGift == null) {
        break missingId;
      }

      id = R.id.tv_game_gift_content;
      TextView tvGameGiftContent = rootView.findViewById(id);
      if (tvGameGiftContent == null) {
        break missingId;
      }

      id = R.id.tv_game_gift_title;
      TextView tvGameGiftTitle = rootView.findViewById(id);
      if (tvGameGiftTitle == null) {
        break missingId;
      }

      return new ItemGameGiftBinding((RelativeLayout) rootView, btnGetGift, ivGameGift,
          tvGameGiftContent, tvGameGiftTitle);
    }
    // getResourceName gives a readable package:type/entry name for the message; the exception type
    // is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
