/*
 * Binds the activity_load_buildin layout, a RelativeLayout root holding one RecyclerView, and
 * gives callers a typed reference to that RecyclerView. inflate creates the layout, optionally
 * attaches it, and then calls bind. bind finds the RecyclerView by id or throws a
 * NullPointerException naming that id.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ActivityLoadBuildinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleview;

  private ActivityLoadBuildinBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleview) {
    this.rootView = rootView;
    this.recycleview = recycleview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadBuildinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadBuildinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not parent, is returned; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_load_buildin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadBuildinBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always leaves id set to recycleview, so the error can only
    // name that id.
    missingId: {
      id = R.id.recycleview;
      RecyclerView recycleview = rootView.findViewById(id);
      if (recycleview == null) {
        break missingId;
      }

      // Casting the root assumes a RelativeLayout; any other root type throws ClassCastException
      // here.
      return new ActivityLoadBuildinBinding((RelativeLayout) rootView, recycleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
