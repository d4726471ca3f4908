/*
 * Binds the activity_mygamebill layout: a play-together button, an EmptyView, an image view, a
 * LinearLayout for the no-data state, a PullToRefreshListView, the toolbar layout and a title text
 * view. inflate turns the layout resource into views, and bind resolves them by id under the root,
 * with llFrame set to the root itself. If any of the seven looked-up ids is absent, bind throws a
 * NullPointerException naming the first one in its order.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

public final class ActivityMygamebillBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGoplaytogether;

  @NonNull
  public final EmptyView emptyview;

  @NonNull
  public final ImageView igvRadio;

  /**
   * Refers to the same RelativeLayout as rootView, so changes made through either field reach the
   * same view.
   */
  @NonNull
  public final RelativeLayout llFrame;

  @NonNull
  public final LinearLayout llNulldata;

  @NonNull
  public final PullToRefreshListView lvGameraido;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvTitle;

  private ActivityMygamebillBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGoplaytogether, @NonNull EmptyView emptyview, @NonNull ImageView igvRadio,
      @NonNull RelativeLayout llFrame, @NonNull LinearLayout llNulldata,
      @NonNull PullToRefreshListView lvGameraido, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoplaytogether = btnGoplaytogether;
    this.emptyview = emptyview;
    this.igvRadio = igvRadio;
    this.llFrame = llFrame;
    this.llNulldata = llNulldata;
    this.lvGameraido = lvGameraido;
    this.toolbarRl = toolbarRl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMygamebillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMygamebillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's root becomes this binding's root. The parent, if given,
    // only shapes its layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mygamebill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMygamebillBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_goplaytogether;
      Button btnGoplaytogether = rootView.findViewById(id);
      if (btnGoplaytogether == null) {
        break missingId;
      }

      id = R.id.emptyview;
      EmptyView emptyview = rootView.findViewById(id);
      if (emptyview == null) {
        break missingId;
      }

      id = R.id.igv_radio;
      ImageView igvRadio = rootView.findViewById(id);
      if (igvRadio == null) {
        break missingId;
      }

      // Not looked up: the cast root fills this field, so there is no id to report for it. A root
      // of another type throws ClassCastException.
      RelativeLayout llFrame = (RelativeLayout) rootView;

      id = R.id.ll_nulldata;
      LinearLayout llNulldata = rootView.findViewById(id);
      if (llNulldata == null) {
        break missingId;
      }

      id = R.id.lv_gameraido;
      // findViewById is generic, so its result is cast to PullToRefreshListView. A view of another
      // class under this id would throw ClassCastException.
      PullToRefreshListView lvGameraido = rootView.findViewById(id);
      if (lvGameraido == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMygamebillBinding((RelativeLayout) rootView, btnGoplaytogether, emptyview,
          igvRadio, llFrame, llNulldata, lvGameraido, toolbarRl, tvTitle);
    }
    // Reached only by a break. id then holds the id of the failed lookup, for example
    // R.id.tv_title when all the other views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
