/*
 * Holds fixed references to the child views of one item_gamebill_one row. Both inflate overloads
 * produce the row's root and pass it to bind. bind looks up each required child by id, casts the
 * root to LinearLayout and hands everything to the private constructor. Fields are final, so a
 * binding never switches to another view tree. A missing child makes bind throw instead of
 * returning a partial binding.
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
 * A view binding for the layout file {@code item_gamebill_one.xml}.
 */
@SuppressWarnings("ConstantConditions")
public final class ItemGamebillOneBinding implements ViewBinding {
  /**
   * The root view of this layout file.
   */
  @NonNull
  private final LinearLayout rootView;

  public final CtSimpleDraweView igvAvatar;

  public final ImageView igvIconOverflow;

  public final ImageView igvRadio;

  public final ImageView igvResult;

  public final LinearLayout llParent;

  public final TextView roundText;

  public final TextView tvResult;

  public final TextView tvUsername;

  private ItemGamebillOneBinding(
      @NonNull LinearLayout rootView,
      @NonNull CtSimpleDraweView igvAvatar,
      @NonNull ImageView igvIconOverflow,
      @NonNull ImageView igvRadio,
      @NonNull ImageView igvResult,
      @NonNull LinearLayout llParent,
      @NonNull TextView roundText,
      @NonNull TextView tvResult,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.igvAvatar = igvAvatar;
    this.igvIconOverflow = igvIconOverflow;
    this.igvRadio = igvRadio;
    this.igvResult = igvResult;
    this.llParent = llParent;
    this.roundText = roundText;
    this.tvResult = tvResult;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamebillOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGamebillOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the row root itself and parent only supplies
    // layout params. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_gamebill_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamebillOneBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    missingId: {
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

      id = R.id.igv_radio;
      ImageView igvRadio = rootView.findViewById(id);
      if (igvRadio == null) {
        break missingId;
      }

      id = R.id.igv_result;
      ImageView igvResult = rootView.findViewById(id);
      if (igvResult == null) {
        break missingId;
      }

      // llParent is the root itself, so it needs no lookup or null check and id is left as is. A
      // root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.round_text;
      TextView roundText = rootView.findViewById(id);
      if (roundText == null) {
        break missingId;
      }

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

      return new ItemGamebillOneBinding((LinearLayout) rootView, igvAvatar, igvIconOverflow,
          igvRadio, igvResult, llParent, roundText, tvResult, tvUsername);
    }
    // Reached only through a break. Example: if every view up to igv_result resolves but
    // round_text does not, id is round_text's id and the message ends with a name like
    // package:id/round_text. Checks run in a fixed order, so only the first missing view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
