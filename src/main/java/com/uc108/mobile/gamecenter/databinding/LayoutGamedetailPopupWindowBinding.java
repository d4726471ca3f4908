/*
 * Gives typed access to the seven identified views of the game detail popup layout, whose root is
 * a LinearLayout. Instances come only from the static factories: both inflate overloads build the
 * tree and pass it to bind, and bind also accepts a tree built elsewhere. bind resolves every view
 * by id before the private constructor runs, so a returned binding never holds a null field. A
 * missing view ends in a NullPointerException that names its resource.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class LayoutGamedetailPopupWindowBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to LinearLayout, so the layout's top element
   * must be one or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBackHome;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RelativeLayout rlGameManage;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGameManage;

  @NonNull
  public final TextView tvSearch;

  private LayoutGamedetailPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBackHome, @NonNull LinearLayout llSearch,
      @NonNull RelativeLayout rlGameManage, @NonNull TextView tvBackHome, @NonNull TextView tvCount,
      @NonNull TextView tvGameManage, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.llBackHome = llBackHome;
    this.llSearch = llSearch;
    this.rlGameManage = rlGameManage;
    this.tvBackHome = tvBackHome;
    this.tvCount = tvCount;
    this.tvGameManage = tvGameManage;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGamedetailPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, so whoever adds
    // it to one later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGamedetailPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because passing attachToParent through would make LayoutInflater
    // return the parent instead of this layout's root, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.layout_gamedetail_popup_window, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true requires a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGamedetailPopupWindowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.ll_back_home;
      LinearLayout llBackHome = rootView.findViewById(id);
      if (llBackHome == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rl_game_manage;
      RelativeLayout rlGameManage = rootView.findViewById(id);
      if (rlGameManage == null) {
        break missingId;
      }

      id = R.id.tv_back_home;
      TextView tvBackHome = rootView.findViewById(id);
      if (tvBackHome == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_game_manage;
      TextView tvGameManage = rootView.findViewById(id);
      if (tvGameManage == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      return new LayoutGamedetailPopupWindowBinding((LinearLayout) rootView, llBackHome, llSearch,
          rlGameManage, tvBackHome, tvCount, tvGameManage, tvSearch);
    }
    // Converts the int id to its full resource name so the message says which view is absent, for
    // example naming tv_count instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
