/*
 * Wraps the location header layout and gives typed references to its six LinearLayouts and two
 * TextViews. A caller either inflates the layout through one of the two inflate overloads, both of
 * which end in bind, or passes a view it already inflated straight to bind. bind looks up every
 * view once, up front, so later code reads final fields instead of searching the tree again. A
 * root that lacks any of the eight IDs fails inside bind, before any binding object exists.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

/**
 * The constructor is private, so instances come only from bind, and a caller who holds one knows
 * that all eight lookups succeeded.
 */
public final class LayoutChooseLocationHeaderBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCurrentSelectCity;

  @NonNull
  public final LinearLayout llytCityHistory;

  @NonNull
  public final LinearLayout llytCityHistoryContainer;

  @NonNull
  public final LinearLayout llytCurrentCity;

  @NonNull
  public final LinearLayout llytHotCity;

  @NonNull
  public final LinearLayout llytHotCityContainer;

  @NonNull
  public final TextView tvCurrentSelectCity;

  @NonNull
  public final TextView tvGps;

  private LayoutChooseLocationHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCurrentSelectCity, @NonNull LinearLayout llytCityHistory,
      @NonNull LinearLayout llytCityHistoryContainer, @NonNull LinearLayout llytCurrentCity,
      @NonNull LinearLayout llytHotCity, @NonNull LinearLayout llytHotCityContainer,
      @NonNull TextView tvCurrentSelectCity, @NonNull TextView tvGps) {
    this.rootView = rootView;
    this.llCurrentSelectCity = llCurrentSelectCity;
    this.llytCityHistory = llytCityHistory;
    this.llytCityHistoryContainer = llytCityHistoryContainer;
    this.llytCurrentCity = llytCurrentCity;
    this.llytHotCity = llytHotCity;
    this.llytHotCityContainer = llytHotCityContainer;
    this.tvCurrentSelectCity = tvCurrentSelectCity;
    this.tvGps = tvGps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseLocationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout_ attributes get no parent to resolve
    // against, and the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseLocationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false, even when attachToParent is true. The parent only supplies layout
    // params here; if attachToRoot were true, inflate would return the parent rather than the new
    // root, and bind would look in the wrong view.
    View root = inflater.inflate(R.layout.layout_choose_location_header, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseLocationHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the ID that
    // was not found. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.ll_current_select_city;
      // The generic findViewById result is cast to LinearLayout on assignment. A view that has
      // this ID but is of another class throws ClassCastException; it does not break out.
      LinearLayout llCurrentSelectCity = rootView.findViewById(id);
      if (llCurrentSelectCity == null) {
        break missingId;
      }

      id = R.id.llyt_city_history;
      LinearLayout llytCityHistory = rootView.findViewById(id);
      if (llytCityHistory == null) {
        break missingId;
      }

      id = R.id.llyt_city_history_container;
      LinearLayout llytCityHistoryContainer = rootView.findViewById(id);
      if (llytCityHistoryContainer == null) {
        break missingId;
      }

      id = R.id.llyt_current_city;
      LinearLayout llytCurrentCity = rootView.findViewById(id);
      if (llytCurrentCity == null) {
        break missingId;
      }

      id = R.id.llyt_hot_city;
      LinearLayout llytHotCity = rootView.findViewById(id);
      if (llytHotCity == null) {
        break missingId;
      }

      id = R.id.llyt_hot_city_container;
      LinearLayout llytHotCityContainer = rootView.findViewById(id);
      if (llytHotCityContainer == null) {
        break missingId;
      }

      id = R.id.tv_current_select_city;
      TextView tvCurrentSelectCity = rootView.findViewById(id);
      if (tvCurrentSelectCity == null) {
        break missingId;
      }

      id = R.id.tv_gps;
      TextView tvGps = rootView.findViewById(id);
      if (tvGps == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type throws ClassCastException
      // here, after all eight lookups have passed.
      return new LayoutChooseLocationHeaderBinding((LinearLayout) rootView, llCurrentSelectCity,
          llytCityHistory, llytCityHistoryContainer, llytCurrentCity, llytHotCity,
          llytHotCityContainer, tvCurrentSelectCity, tvGps);
    }
    // getResourceName returns the package:type/entry form, so a root without tv_gps produces a
    // message ending in ":id/tv_gps".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
