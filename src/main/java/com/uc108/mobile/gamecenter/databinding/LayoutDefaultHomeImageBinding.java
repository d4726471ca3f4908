package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for the {@code layout_default_home_image.xml} layout file.
 */
public final class LayoutDefaultHomeImageBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind() requires a RelativeLayout here, or the cast throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeDefaultIv;

  private LayoutDefaultHomeImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView homeDefaultIv) {
    this.rootView = rootView;
    this.homeDefaultIv = homeDefaultIv;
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
  public static LayoutDefaultHomeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   */
  @NonNull
  public static LayoutDefaultHomeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned view the layout's own root rather than the parent, which
    // bind() relies on. A non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.layout_default_home_image, parent, false);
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
  public static LayoutDefaultHomeImageBinding bind(@NonNull View rootView) {
    int id = R.id.home_default_iv;
    ImageView homeDefaultIv = rootView.findViewById(id);
    if (homeDefaultIv == null) {
      // Fails fast with the resource name of home_default_iv, so a layout lacking that view can be
      // traced.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutDefaultHomeImageBinding((RelativeLayout) rootView, homeDefaultIv);
  }
}
