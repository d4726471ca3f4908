/*
 * Gives callers typed access to the inflated header_user_choose_city layout: the root
 * RelativeLayout, a nested RelativeLayout and two TextViews. The inflate overloads create the tree
 * and delegate to bind. bind looks up each child in a fixed order and either returns a holder with
 * all three child references or throws, naming the first absent id.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class HeaderUserChooseCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlSelectArea;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvSelectArea;

  private HeaderUserChooseCityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSelectArea, @NonNull TextView tvArea,
      @NonNull TextView tvSelectArea) {
    this.rootView = rootView;
    this.rlSelectArea = rlSelectArea;
    this.tvArea = tvArea;
    this.tvSelectArea = tvSelectArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderUserChooseCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderUserChooseCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root rather than parent, while a
    // non-null parent still shapes its layout params. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.header_user_choose_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderUserChooseCityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the id that failed.
      // Lookups run in this order, and only the first miss is reported.
      id = R.id.rl_select_area;
      RelativeLayout rlSelectArea = rootView.findViewById(id);
      if (rlSelectArea == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_select_area;
      TextView tvSelectArea = rootView.findViewById(id);
      if (tvSelectArea == null) {
        break missingId;
      }

      return new HeaderUserChooseCityBinding((RelativeLayout) rootView, rlSelectArea, tvArea,
          tvSelectArea);
    }
    // For example, if tv_area is absent, the message ends with that id's resource name in the
    // package:id/tv_area form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
