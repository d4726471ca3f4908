package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for the {@code layout_foot_recom_refresh.xml} layout file.
 */
public final class LayoutFootRecomRefreshBinding implements ViewBinding {
  /**
   * Top-level view. rlRefresh refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlRefresh;

  @NonNull
  public final TextView tvRefresh;

  private LayoutFootRecomRefreshBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlRefresh, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.rlRefresh = rlRefresh;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LayoutFootRecomRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LayoutFootRecomRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind() gets this layout's root rather than the parent. A true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_foot_recom_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view hierarchy rooted at {@code View} to a new instance of the
   * binding class.
   */
  @NonNull
  public static LayoutFootRecomRefreshBinding bind(@NonNull View rootView) {
    // No lookup is needed for rlRefresh: it is the root cast directly, and it throws
    // ClassCastException if the root is not a RelativeLayout.
    RelativeLayout rlRefresh = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new LayoutFootRecomRefreshBinding((RelativeLayout) rootView, rlRefresh, tvRefresh);
    }
    // Only tv_refresh is searched for, so this message can only name that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
