/*
 * Exposes the root LinearLayout and thirteen child views of the activity_choose_payway layout as
 * final fields. Either inflate overload inflates that layout and hands its root to bind. bind
 * looks up all thirteen children by id, in the order of the constructor's parameters, and throws
 * NullPointerException naming the first one it cannot find. No child field refers to the root; it
 * is reachable only through getRoot.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ActivityChoosePaywayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout extraPaywayLl;

  @NonNull
  public final LinearLayout morePaywayLl;

  @NonNull
  public final RelativeLayout relativelayoutPaywayWx;

  @NonNull
  public final RelativeLayout relativelayoutPaywayWy;

  /**
   * Typed as LinearLayout, so the view with id relativelayout_payway_zfb must be a LinearLayout or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout relativelayoutPaywayZfb;

  @NonNull
  public final TextView textviewMoneyNumber;

  @NonNull
  public final TextView textviewPaywayCard;

  @NonNull
  public final TextView textviewPaywayWechat;

  @NonNull
  public final TextView textviewPaywayZfb;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewTongbaoNumber;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView zfbTipsTv;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the stored
   * references is null.
   */
  private ActivityChoosePaywayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout extraPaywayLl, @NonNull LinearLayout morePaywayLl,
      @NonNull RelativeLayout relativelayoutPaywayWx, @NonNull RelativeLayout relativelayoutPaywayWy,
      @NonNull LinearLayout relativelayoutPaywayZfb, @NonNull TextView textviewMoneyNumber,
      @NonNull TextView textviewPaywayCard, @NonNull TextView textviewPaywayWechat,
      @NonNull TextView textviewPaywayZfb, @NonNull TextView textviewTitle,
      @NonNull TextView textviewTongbaoNumber, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView zfbTipsTv) {
    this.rootView = rootView;
    this.extraPaywayLl = extraPaywayLl;
    this.morePaywayLl = morePaywayLl;
    this.relativelayoutPaywayWx = relativelayoutPaywayWx;
    this.relativelayoutPaywayWy = relativelayoutPaywayWy;
    this.relativelayoutPaywayZfb = relativelayoutPaywayZfb;
    this.textviewMoneyNumber = textviewMoneyNumber;
    this.textviewPaywayCard = textviewPaywayCard;
    this.textviewPaywayWechat = textviewPaywayWechat;
    this.textviewPaywayZfb = textviewPaywayZfb;
    this.textviewTitle = textviewTitle;
    this.textviewTongbaoNumber = textviewTongbaoNumber;
    this.toolbarRl = toolbarRl;
    this.zfbTipsTv = zfbTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type to LinearLayout, the class that bind casts the root to.
    return rootView;
  }

  @NonNull
  public static ActivityChoosePaywayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePaywayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand below rather than by the inflater. The value passed to
    // bind is therefore always the inflated layout root, never the parent.
    View root = inflater.inflate(R.layout.activity_choose_payway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePaywayBinding bind(@NonNull View rootView) {
    int id;
    // Apart from the return, the labeled block has only one exit. Any break skips the remaining
    // lookups and lands on the exception below, with id set to the view just searched.
    missingId: {
      id = R.id.extra_payway_ll;
      LinearLayout extraPaywayLl = rootView.findViewById(id);
      if (extraPaywayLl == null) {
        break missingId;
      }

      id = R.id.more_payway_ll;
      LinearLayout morePaywayLl = rootView.findViewById(id);
      if (morePaywayLl == null) {
        break missingId;
      }

      id = R.id.relativelayout_payway_wx;
      RelativeLayout relativelayoutPaywayWx = rootView.findViewById(id);
      if (relativelayoutPaywayWx == null) {
        break missingId;
      }

      id = R.id.relativelayout_payway_wy;
      RelativeLayout relativelayoutPaywayWy = rootView.findViewById(id);
      if (relativelayoutPaywayWy == null) {
        break missingId;
      }

      id = R.id.relativelayout_payway_zfb;
      LinearLayout relativelayoutPaywayZfb = rootView.findViewById(id);
      if (relativelayoutPaywayZfb == null) {
        break missingId;
      }

      // bind only checks that the text views from here on exist; it never reads or sets their
      // text.
      id = R.id.textview_money_number;
      TextView textviewMoneyNumber = rootView.findViewById(id);
      if (textviewMoneyNumber == null) {
        break missingId;
      }

      id = R.id.textview_payway_card;
      TextView textviewPaywayCard = rootView.findViewById(id);
      if (textviewPaywayCard == null) {
        break missingId;
      }

      id = R.id.textview_payway_wechat;
      TextView textviewPaywayWechat = rootView.findViewById(id);
      if (textviewPaywayWechat == null) {
        break missingId;
      }

      id = R.id.textview_payway_zfb;
      TextView textviewPaywayZfb = rootView.findViewById(id);
      if (textviewPaywayZfb == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = rootView.findViewById(id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_tongbao_number;
      TextView textviewTongbaoNumber = rootView.findViewById(id);
      if (textviewTongbaoNumber == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.zfb_tips_tv;
      TextView zfbTipsTv = rootView.findViewById(id);
      if (zfbTipsTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. The cast assumes the root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityChoosePaywayBinding((LinearLayout) rootView, extraPaywayLl, morePaywayLl,
          relativelayoutPaywayWx, relativelayoutPaywayWy, relativelayoutPaywayZfb,
          textviewMoneyNumber, textviewPaywayCard, textviewPaywayWechat, textviewPaywayZfb,
          textviewTitle, textviewTongbaoNumber, toolbarRl, zfbTipsTv);
    }
    // Example: if only zfb_tips_tv is absent, twelve lookups succeed, id ends as R.id.zfb_tips_tv,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
