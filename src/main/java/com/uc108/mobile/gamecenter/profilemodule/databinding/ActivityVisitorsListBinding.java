/*
 * Binds the four required views of the activity_visitors_list layout, whose root must be a
 * RelativeLayout, to final fields. Inflation and binding follow the same path as
 * ActivityUserInfoNewBinding: inflate ends in bind, which checks each id in order and throws
 * naming the first one not found.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ActivityVisitorsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LinearLayout llNone;

  @NonNull
  public final ListView lvAllVisitors;

  @NonNull
  public final RelativeLayout toolbarRl;

  private ActivityVisitorsListBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyView, @NonNull LinearLayout llNone, @NonNull ListView lvAllVisitors,
      @NonNull RelativeLayout toolbarRl) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.llNone = llNone;
    this.lvAllVisitors = lvAllVisitors;
    this.toolbarRl = toolbarRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind, typed as RelativeLayout rather than View.
    return rootView;
  }

  @NonNull
  public static ActivityVisitorsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the root is added by hand below. A true flag
    // with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.activity_visitors_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitorsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last id tried, so a break leaves it naming the missing view. For example, with
    // ll_none absent the message ends in id/ll_none, and the list and toolbar are never looked up.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ll_none;
      LinearLayout llNone = rootView.findViewById(id);
      if (llNone == null) {
        break missingId;
      }

      id = R.id.lv_all_visitors;
      ListView lvAllVisitors = rootView.findViewById(id);
      if (lvAllVisitors == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      // The root is cast here, so a root of another type throws ClassCastException even when all
      // four views exist.
      return new ActivityVisitorsListBinding((RelativeLayout) rootView, emptyView, llNone,
          lvAllVisitors, toolbarRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
