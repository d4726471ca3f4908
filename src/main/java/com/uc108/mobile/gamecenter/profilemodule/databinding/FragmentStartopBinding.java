/*
 * Binds the views of the fragment_startop layout, whose root must be an ObservableRelativeLayout,
 * to typed final fields. inflate inflates the layout unattached, optionally adds it to a parent,
 * and hands the root to bind. bind looks up six ids in order and throws a NullPointerException
 * naming the first absent one. layoutContent is not looked up; it is the root itself, the same
 * object getRoot returns.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.widget.scrollvp.ObservableRelativeLayout;

public final class FragmentStartopBinding implements ViewBinding {
  /**
   * The root cast to ObservableRelativeLayout, so getRoot can return that narrower type.
   */
  @NonNull
  private final ObservableRelativeLayout rootView;

  @NonNull
  public final Button btnNull;

  @NonNull
  public final EmptyView emptyviewNearby;

  @NonNull
  public final GridView gvStartop;

  @NonNull
  public final ImageView igvOops;

  /**
   * bind fills this with the root rather than a child found by id.
   */
  @NonNull
  public final ObservableRelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout rlNull;

  @NonNull
  public final TextView tvOops;

  private FragmentStartopBinding(@NonNull ObservableRelativeLayout rootView, @NonNull Button btnNull,
      @NonNull EmptyView emptyviewNearby, @NonNull GridView gvStartop, @NonNull ImageView igvOops,
      @NonNull ObservableRelativeLayout layoutContent, @NonNull RelativeLayout rlNull,
      @NonNull TextView tvOops) {
    this.rootView = rootView;
    this.btnNull = btnNull;
    this.emptyviewNearby = emptyviewNearby;
    this.gvStartop = gvStartop;
    this.igvOops = igvOops;
    this.layoutContent = layoutContent;
    this.rlNull = rlNull;
    this.tvOops = tvOops;
  }

  @Override
  @NonNull
  public ObservableRelativeLayout getRoot() {
    // Returns the object passed to bind, identical to layoutContent.
    return rootView;
  }

  @NonNull
  public static FragmentStartopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the layout's own root comes back and attaching is done manually.
    View root = inflater.inflate(R.layout.fragment_startop, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.btn_null;
      Button btnNull = rootView.findViewById(id);
      if (btnNull == null) {
        break missingId;
      }

      id = R.id.emptyview_nearby;
      EmptyView emptyviewNearby = rootView.findViewById(id);
      if (emptyviewNearby == null) {
        break missingId;
      }

      id = R.id.gv_startop;
      GridView gvStartop = rootView.findViewById(id);
      if (gvStartop == null) {
        break missingId;
      }

      id = R.id.igv_oops;
      ImageView igvOops = rootView.findViewById(id);
      if (igvOops == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, after the four earlier lookups
      // have passed.
      ObservableRelativeLayout layoutContent = (ObservableRelativeLayout) rootView;

      id = R.id.rl_null;
      RelativeLayout rlNull = rootView.findViewById(id);
      if (rlNull == null) {
        break missingId;
      }

      id = R.id.tv_oops;
      TextView tvOops = rootView.findViewById(id);
      if (tvOops == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views.
      return new FragmentStartopBinding((ObservableRelativeLayout) rootView, btnNull,
          emptyviewNearby, gvStartop, igvOops, layoutContent, rlNull, tvOops);
    }
    // id is the failed lookup's id; for example, if only tv_oops is missing, the first five
    // lookups pass and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
