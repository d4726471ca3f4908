/*
 * Binds an inflated item_custom_ads_layout whose root is a support-library ConstraintLayout,
 * exposing three images and one text view. Both inflate overloads inflate the layout and delegate
 * to bind, which finds the four children by id. bind then either constructs the binding or throws
 * on the first missing one.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class ItemCustomAdsLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout. bind casts the root to that class, so another
   * root type throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ImageView bbgIv;

  public final ImageView btnIv;

  public final ImageView contentIv;

  public final TextView customAdCountdown;

  private ItemCustomAdsLayoutBinding(ConstraintLayout rootView, ImageView bbgIv,
      ImageView btnIv, ImageView contentIv, TextView customAdCountdown) {
    this.rootView = rootView;
    this.bbgIv = bbgIv;
    this.btnIv = btnIv;
    this.contentIv = contentIv;
    this.customAdCountdown = customAdCountdown;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCustomAdsLayoutBinding inflate(LayoutInflater inflater) {
    // No parent and no attach; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  public static ItemCustomAdsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false. Adding to the parent is done
    // next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_ads_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCustomAdsLayoutBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order and the first null breaks out with id still naming it. If
    // content_iv is missing, bbg_iv and btn_iv were found and custom_ad_countdown is never
    // searched.
    missingId: {
      id = R.id.bbg_iv;
      ImageView bbgIv = (ImageView) rootView.findViewById(id);
      if (bbgIv == null) {
        break missingId;
      }

      id = R.id.btn_iv;
      ImageView btnIv = (ImageView) rootView.findViewById(id);
      if (btnIv == null) {
        break missingId;
      }

      id = R.id.content_iv;
      ImageView contentIv = (ImageView) rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.custom_ad_countdown;
      TextView customAdCountdown = (TextView) rootView.findViewById(id);
      if (customAdCountdown == null) {
        break missingId;
      }

      return new ItemCustomAdsLayoutBinding((ConstraintLayout) rootView, bbgIv, btnIv, contentIv,
          customAdCountdown);
    }
    // The failing id becomes a package:id/entry name in the NullPointerException message, so the
    // missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
