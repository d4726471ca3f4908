/*
 * Gives typed access to the views of the activity_choose_location layout: an EditText, two
 * ListViews and the layouts around them. inflate builds the tree from that layout and delegates to
 * bind. bind looks up seven children by id in a fixed order and fails on the first one that is
 * absent. The root, a RelativeLayout, is stored both as rootView and as sildingFinishRl.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ActivityChooseLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cityLl;

  @NonNull
  public final EditText etFilter;

  @NonNull
  public final RelativeLayout filterRl;

  @NonNull
  public final ListView lvLocation;

  @NonNull
  public final LinearLayout searchKeyLl;

  @NonNull
  public final ListView searchKeyLv;

  @NonNull
  public final RelativeLayout sildingFinishRl;

  @NonNull
  public final RelativeLayout toolbarRl;

  private ActivityChooseLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cityLl, @NonNull EditText etFilter, @NonNull RelativeLayout filterRl,
      @NonNull ListView lvLocation, @NonNull LinearLayout searchKeyLl,
      @NonNull ListView searchKeyLv, @NonNull RelativeLayout sildingFinishRl,
      @NonNull RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.cityLl = cityLl;
    this.etFilter = etFilter;
    this.filterRl = filterRl;
    this.lvLocation = lvLocation;
    this.searchKeyLl = searchKeyLl;
    this.searchKeyLv = searchKeyLv;
    this.sildingFinishRl = sildingFinishRl;
    this.toolbarRl = toolbarRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no parent; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, because an attached inflate returns the parent
    // rather than the layout root that bind needs. When attachToParent is true, the caller must
    // supply a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.city_ll;
      // findViewById searches the whole tree under the root and casts its result to the declared
      // type. A view with this id but another class therefore throws ClassCastException instead of
      // reaching the null check.
      RelativeLayout cityLl = rootView.findViewById(id);
      if (cityLl == null) {
        break missingId;
      }

      id = R.id.et_filter;
      EditText etFilter = rootView.findViewById(id);
      if (etFilter == null) {
        break missingId;
      }

      id = R.id.filter_rl;
      RelativeLayout filterRl = rootView.findViewById(id);
      if (filterRl == null) {
        break missingId;
      }

      id = R.id.lv_location;
      ListView lvLocation = rootView.findViewById(id);
      if (lvLocation == null) {
        break missingId;
      }

      id = R.id.search_key_ll;
      LinearLayout searchKeyLl = rootView.findViewById(id);
      if (searchKeyLl == null) {
        break missingId;
      }

      id = R.id.search_key_lv;
      ListView searchKeyLv = rootView.findViewById(id);
      if (searchKeyLv == null) {
        break missingId;
      }

      // The root is reused instead of searched, so this step cannot take the missing-view path.
      RelativeLayout sildingFinishRl = (RelativeLayout) rootView;

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      return new ActivityChooseLocationBinding((RelativeLayout) rootView, cityLl, etFilter,
          filterRl, lvLocation, searchKeyLl, searchKeyLv, sildingFinishRl, toolbarRl);
    }
    // Example: with city_ll, et_filter and filter_rl present but lv_location absent, id holds
    // R.id.lv_location, and getResourceName turns it into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
