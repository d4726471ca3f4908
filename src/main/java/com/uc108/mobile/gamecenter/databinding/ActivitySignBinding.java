package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

/**
 * A view binding class for the layout file {@code activity_sign.xml}.
 */
public final class ActivitySignBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  private final RelativeLayout rootView;

  /**
   * The view with ID {@code empty_view}.
   */
  public final EmptyView emptyView;

  /**
   * The view with ID {@code toolbar_rl}.
   */
  public final RelativeLayout toolbarRl;

  /**
   * The view with ID {@code toolbar_tv}.
   */
  public final TextView toolbarTv;

  /**
   * The view with ID {@code wv_sign}.
   */
  public final WebView wvSign;

  private ActivitySignBinding(RelativeLayout rootView, EmptyView emptyView,
      RelativeLayout toolbarRl, TextView toolbarTv, WebView wvSign) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.toolbarRl = toolbarRl;
    this.toolbarTv = toolbarTv;
    this.wvSign = wvSign;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ActivitySignBinding} for the layout resource {@code layout/activity_sign}.
   *
   * @param inflater allows for access to the current theme and general view configuration
   * @return a new instance
   */
  public static ActivitySignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ActivitySignBinding} for the layout resource {@code layout/activity_sign}.
   *
   * <p>Note that calling this method calls {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
   * with {@code false} as the third parameter which requires external attachment during the frame
   * inflation.
   *
   * @param inflater allows for access to the current theme and general view configuration
   * @param container the container to attach the inflated view to
   *
   * @return a new instance
   */
  public static ActivitySignBinding inflate(LayoutInflater inflater,
      ViewGroup container, boolean attachToContainer) {
    // Inflating without attaching keeps the returned view equal to the layout root, whether or not
    // a container is given.
    View root = inflater.inflate(R.layout.activity_sign, container, false);
    // Passing true with a null container makes addView throw.
    if (attachToContainer) {
      container.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds views in {@code root} to a new instance of {@link ActivitySignBinding}.
   *
   * @param rootView the root view which contains all of the views to be bound
   *
   * @return a new instance of the generated view binding class
   *
   * @throws NullPointerException if a required view is missing for a given ID
   */
  public static ActivitySignBinding bind(View rootView) {
    int id;
    // On any failed lookup the block is left early with id naming the missing view. Reordering the
    // lookups changes which ID is reported when more than one is absent.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      // toolbarRl is found by ID, unlike the root, which is never looked up.
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.toolbar_tv;
      TextView toolbarTv = rootView.findViewById(id);
      if (toolbarTv == null) {
        break missingId;
      }

      id = R.id.wv_sign;
      WebView wvSign = rootView.findViewById(id);
      if (wvSign == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivitySignBinding((RelativeLayout) rootView, emptyView, toolbarRl, toolbarTv,
          wvSign);
    }
    // id still holds the last ID tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
