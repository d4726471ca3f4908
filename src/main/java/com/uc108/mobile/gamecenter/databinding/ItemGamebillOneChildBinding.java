/*
 * Binds one item_gamebill_one_child row, following the same flow as ItemGamebillOneBinding but
 * without the round_text and igv_radio views. inflate builds the root and calls bind. bind
 * resolves five children by id plus the root as llParent, and the private constructor stores them
 * in final fields. Lookup stops at the first child that is absent and reports its id in a
 * NullPointerException.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for the layout file {@code item_gamebill_one_child.xml}.
 */
@SuppressWarnings("ConstantConditions")
public final class ItemGamebillOneChildBinding implements ViewBinding {
  /**
   * The root view of this layout file.
   */
  @NonNull
  private final LinearLayout rootView;

  public final CtSimpleDraweView igvAvatar;

  public final ImageView igvIconOverflow;

  public final ImageView igvResult;

  public final LinearLayout llParent;

  public final TextView tvResult;

  public final TextView tvUsername;

  private ItemGamebillOneChildBinding(
      @NonNull LinearLayout rootView,
      @NonNull CtSimpleDraweView igvAvatar,
      @NonNull ImageView igvIconOverflow,
      @NonNull ImageView igvResult,
      @NonNull LinearLayout llParent,
      @NonNull TextView tvResult,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.igvAvatar = igvAvatar;
    this.igvIconOverflow = igvIconOverflow;
    this.igvResult = igvResult;
    this.llParent = llParent;
    this.tvResult = tvResult;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamebillOneChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGamebillOneChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the row root is returned. It is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_gamebill_one_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamebillOneChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so the failure path knows which view was missing.
      id = R.id.igv_avatar;
      CtSimpleDraweView igvAvatar = rootView.findViewById(id);
      if (igvAvatar == null) {
        break missingId;
      }

      id = R.id.igv_icon_overflow;
      ImageView igvIconOverflow = rootView.findViewById(id);
      if (igvIconOverflow == null) {
        break missingId;
      }

      id = R.id.igv_result;
      ImageView igvResult = rootView.findViewById(id);
      if (igvResult == null) {
        break missingId;
      }

      // The root doubles as llParent. Nothing is looked up, so this step cannot trigger a break,
      // but a root that is not a LinearLayout throws ClassCastException.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      return new ItemGamebillOneChildBinding((LinearLayout) rootView, igvAvatar, igvIconOverflow,
          igvResult, llParent, tvResult, tvUsername);
    }
    // Example: with igv_avatar present but igv_icon_overflow absent, the second check breaks and
    // the message names igv_icon_overflow. Later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
