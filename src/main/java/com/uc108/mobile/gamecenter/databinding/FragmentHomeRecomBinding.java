/*
 * Binds the fragment_home_recom layout to typed fields, so callers reach its views without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * both of which end in bind, or hands an already inflated root straight to bind. bind looks up
 * each required child by id in a fixed order and stops at the first one that is absent. It turns
 * that id into a resource name for the exception. The fields are final, so one instance stays tied
 * to one inflated view tree.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.NestedListView;

public final class FragmentHomeRecomBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind fills it with the same view object as
   * fragmentHomeRecom.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout citySelectRl;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it and getRoot return the
   * same RelativeLayout.
   */
  public final RelativeLayout fragmentHomeRecom;

  public final ImageView gameManageIv;

  public final RelativeLayout gameManageRl;

  public final NestedListView homeListV;

  public final CtSimpleDraweView igvBottombanner;

  public final LinearLayout llSearch;

  public final RelativeLayout rlNewTask;

  public final RelativeLayout rlNewTaskParent;

  public final LinearLayout toolbarLl;

  public final RelativeLayout toolbarRl;

  public final TextView tvCount;

  public final TextView tvNewTask;

  public final TextView tvNewTaskRedPoint;

  public final TextView tvSearchKey;

  public final TextView tvViceTitle;

  public final ImageView underageImage;

  public final View view1px;

  public final View viewStatusBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentHomeRecomBinding(RelativeLayout rootView,
      RelativeLayout citySelectRl, RelativeLayout fragmentHomeRecom,
      ImageView gameManageIv, RelativeLayout gameManageRl,
      NestedListView homeListV, CtSimpleDraweView igvBottombanner,
      LinearLayout llSearch, RelativeLayout rlNewTask,
      RelativeLayout rlNewTaskParent, LinearLayout toolbarLl,
      RelativeLayout toolbarRl, TextView tvCount, TextView tvNewTask,
      TextView tvNewTaskRedPoint, TextView tvSearchKey,
      TextView tvViceTitle, ImageView underageImage, View view1px,
      View viewStatusBar) {
    this.rootView = rootView;
    this.citySelectRl = citySelectRl;
    this.fragmentHomeRecom = fragmentHomeRecom;
    this.gameManageIv = gameManageIv;
    this.gameManageRl = gameManageRl;
    this.homeListV = homeListV;
    this.igvBottombanner = igvBottombanner;
    this.llSearch = llSearch;
    this.rlNewTask = rlNewTask;
    this.rlNewTaskParent = rlNewTaskParent;
    this.toolbarLl = toolbarLl;
    this.toolbarRl = toolbarRl;
    this.tvCount = tvCount;
    this.tvNewTask = tvNewTask;
    this.tvNewTaskRedPoint = tvNewTaskRedPoint;
    this.tvSearchKey = tvSearchKey;
    this.tvViceTitle = tvViceTitle;
    this.underageImage = underageImage;
    this.view1px = view1px;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  public static FragmentHomeRecomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHomeRecomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches separately below; a non-null parent still supplies layout
    // params for the root during inflation.
    View root = inflater.inflate(R.layout.fragment_home_recom, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree that holds these ids and has a RelativeLayout root. A different
   * root class fails with ClassCastException at the casts, and a child of the wrong class fails at
   * its own cast.
   */
  public static FragmentHomeRecomBinding bind(View rootView) {
    // Each missing view breaks out with its id left in "id".
    int id;
    // A break skips the return and falls through to the throw, with id still holding the id that
    // failed. The checks run top to bottom, so if both tv_count and tv_new_task are absent, only
    // tv_count is reported.
    missingId: {
      id = R.id.city_select_rl;
      RelativeLayout citySelectRl = (RelativeLayout) rootView.findViewById(id);
      if (citySelectRl == null) {
        break missingId;
      }

      // The root is taken as it is rather than searched for, so this step cannot break out.
      RelativeLayout fragmentHomeRecom = (RelativeLayout) rootView;

      id = R.id.game_manage_iv;
      ImageView gameManageIv = (ImageView) rootView.findViewById(id);
      if (gameManageIv == null) {
        break missingId;
      }

      id = R.id.game_manage_rl;
      RelativeLayout gameManageRl = (RelativeLayout) rootView.findViewById(id);
      if (gameManageRl == null) {
        break missingId;
      }

      id = R.id.home_list_v;
      NestedListView homeListV = (NestedListView) rootView.findViewById(id);
      if (homeListV == null) {
        break missingId;
      }

      id = R.id.igv_bottombanner;
      CtSimpleDraweView igvBottombanner = (CtSimpleDraweView) rootView.findViewById(id);
      if (igvBottombanner == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = (LinearLayout) rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rl_new_task;
      RelativeLayout rlNewTask = (RelativeLayout) rootView.findViewById(id);
      if (rlNewTask == null) {
        break missingId;
      }

      id = R.id.rl_new_task_parent;
      RelativeLayout rlNewTaskParent = (RelativeLayout) rootView.findViewById(id);
      if (rlNewTaskParent == null) {
        break missingId;
      }

      id = R.id.toolbar_ll;
      LinearLayout toolbarLl = (LinearLayout) rootView.findViewById(id);
      if (toolbarLl == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = (RelativeLayout) rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_new_task;
      TextView tvNewTask = (TextView) rootView.findViewById(id);
      if (tvNewTask == null) {
        break missingId;
      }

      id = R.id.tv_new_task_red_point;
      TextView tvNewTaskRedPoint = (TextView) rootView.findViewById(id);
      if (tvNewTaskRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_search_key;
      TextView tvSearchKey = (TextView) rootView.findViewById(id);
      if (tvSearchKey == null) {
        break missingId;
      }

      id = R.id.tv_vice_title;
      TextView tvViceTitle = (TextView) rootView.findViewById(id);
      if (tvViceTitle == null) {
        break missingId;
      }

      id = R.id.underageImage;
      ImageView underageImage = (ImageView) rootView.findViewById(id);
      if (underageImage == null) {
        break missingId;
      }

      id = R.id.view_1px;
      // Held as a plain View with no cast, so any view class with this id is accepted; the same
      // holds for view_status_bar.
      View view1px = rootView.findViewById(id);
      if (view1px == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new FragmentHomeRecomBinding((RelativeLayout) rootView, citySelectRl,
          fragmentHomeRecom, gameManageIv, gameManageRl, homeListV, igvBottombanner, llSearch,
          rlNewTask, rlNewTaskParent, toolbarLl, toolbarRl, tvCount, tvNewTask, tvNewTaskRedPoint,
          tvSearchKey, tvViceTitle, underageImage, view1px, viewStatusBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; for example, a
    // missing home_list_v is reported with id/home_list_v at the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
