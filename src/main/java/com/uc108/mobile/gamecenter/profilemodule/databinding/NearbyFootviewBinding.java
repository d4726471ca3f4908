/*
 * Binds the nearby_footview layout, a RelativeLayout root with one required TextView, through
 * inflate or bind. Each call returns a new binding.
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

public final class NearbyFootviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNearbyFoot;

  /**
   * Private, so it is reached only after bind has found the TextView.
   */
  private NearbyFootviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvNearbyFoot) {
    this.rootView = rootView;
    this.tvNearbyFoot = tvNearbyFoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearbyFootviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, and addView attaches the root
   * afterwards. A true attachToParent with a null parent throws NullPointerException.
   */
  @NonNull
  public static NearbyFootviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nearby_footview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required child, no labeled block is needed and the missing case throws in place.
   * rootView must also be a RelativeLayout for the final cast.
   */
  @NonNull
  public static NearbyFootviewBinding bind(@NonNull View rootView) {
    int id = R.id.tv_nearby_foot;
    TextView tvNearbyFoot = rootView.findViewById(id);
    if (tvNearbyFoot == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new NearbyFootviewBinding((RelativeLayout) rootView, tvNearbyFoot);
  }
}
