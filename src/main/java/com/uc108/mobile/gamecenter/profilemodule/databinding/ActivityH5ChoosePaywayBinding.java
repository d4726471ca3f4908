/*
 * Gives typed, non-null references to the eight children of the activity_h5_choose_payway layout,
 * whose root is a LinearLayout. Either inflate overload inflates the layout and then delegates to
 * bind; callers that already hold the inflated root call bind themselves. bind checks each id in a
 * fixed order and throws a NullPointerException naming the first one it cannot find, so a binding
 * object exists only when all eight views are present.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.profilemodule.R;

/**
 * Immutable holder: the constructor is the only place the fields are assigned.
 */
public final class ActivityH5ChoosePaywayBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot with a LinearLayout return type that matches the
   * cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout relativelayoutPaywayWx;

  @NonNull
  public final RelativeLayout relativelayoutPaywayZfb;

  @NonNull
  public final TextView textviewMoneyNumber;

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

  /**
   * Private, so instances can only be created by bind after every view has been checked.
   */
  private ActivityH5ChoosePaywayBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relativelayoutPaywayWx,
      @NonNull RelativeLayout relativelayoutPaywayZfb, @NonNull TextView textviewMoneyNumber,
      @NonNull TextView textviewPaywayWechat, @NonNull TextView textviewPaywayZfb,
      @NonNull TextView textviewTitle, @NonNull TextView textviewTongbaoNumber,
      @NonNull RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.relativelayoutPaywayWx = relativelayoutPaywayWx;
    this.relativelayoutPaywayZfb = relativelayoutPaywayZfb;
    this.textviewMoneyNumber = textviewMoneyNumber;
    this.textviewPaywayWechat = textviewPaywayWechat;
    this.textviewPaywayZfb = textviewPaywayZfb;
    this.textviewTitle = textviewTitle;
    this.textviewTongbaoNumber = textviewTongbaoNumber;
    this.toolbarRl = toolbarRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5ChoosePaywayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5ChoosePaywayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout's own root and not the parent.
    // Attaching, when requested, happens next with addView.
    View root = inflater.inflate(R.layout.activity_h5_choose_payway, parent, false);
    // A true flag with a null parent fails at addView, so callers asking to attach must supply a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, because the cast happens in the constructor call at the end.
   */
  @NonNull
  public static ActivityH5ChoosePaywayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Ids are searched in the order written here; if several are missing, only the first absent
    // one ends up in id and in the exception message.
    missingId: {
      id = R.id.relativelayout_payway_wx;
      RelativeLayout relativelayoutPaywayWx = rootView.findViewById(id);
      if (relativelayoutPaywayWx == null) {
        break missingId;
      }

      id = R.id.relativelayout_payway_zfb;
      RelativeLayout relativelayoutPaywayZfb = rootView.findViewById(id);
      if (relativelayoutPaywayZfb == null) {
        break missingId;
      }

      id = R.id.textview_money_number;
      TextView textviewMoneyNumber = rootView.findViewById(id);
      if (textviewMoneyNumber == null) {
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

      // Reached only after all eight lookups returned a view, so every constructor argument is
      // non-null.
      return new ActivityH5ChoosePaywayBinding((LinearLayout) rootView, relativelayoutPaywayWx,
          relativelayoutPaywayZfb, textviewMoneyNumber, textviewPaywayWechat, textviewPaywayZfb,
          textviewTitle, textviewTongbaoNumber, toolbarRl);
    }
    // Looks up the readable name for the id that failed, for the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
