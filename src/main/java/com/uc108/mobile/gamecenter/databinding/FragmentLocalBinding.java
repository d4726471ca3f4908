/*
 * Binds the fragment_local layout to typed fields, including a nested binding for the GPS notice
 * section. Inflating through either inflate method ends in bind, which looks up each required
 * child in a fixed order. It wraps the GPS section in its own binding as soon as that section is
 * found, and it returns only after every check has passed. The first absent id breaks out of the
 * labeled block and is reported by resource name in a NullPointerException. All fields are final,
 * so a binding reflects the view tree it was built from.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.basecontent.databinding.LayoutGpsNotOpenBinding;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;

public final class FragmentLocalBinding implements ViewBinding {
  /**
   * Private and read through getRoot; unlike in the home layout's binding, no public field also
   * holds the root.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout citySelectRl;

  public final EmptyView emptyView;

  public final CtSimpleDraweView ivLocalLookGame;

  public final CtSimpleDraweView ivLocalPlay;

  public final ImageView ivLocalPlayMore;

  public final CtSimpleDraweView ivRecomFriend;

  public final ImageView ivRecomFriendMore;

  /**
   * Holds a binding object built from the view found under ll_gps_not_open, not that view itself.
   */
  public final LayoutGpsNotOpenBinding llGpsNotOpen;

  public final LinearLayout llLocalLookGame;

  public final LinearLayout llLocalPlay;

  public final LinearLayout llLocalRecomFriend;

  public final TextView localTv;

  public final RelativeLayout rlTop;

  public final RecyclerView rvLocalLook;

  public final RecyclerView rvLocalPlay;

  public final RecyclerView rvRecomFriend;

  public final RelativeLayout toolbarRl;

  public final RelativeLayout topRl;

  public final TextView tvCity;

  public final TextView tvLocalLookGame;

  public final TextView tvLocalPlay;

  public final TextView tvRecomFriend;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private FragmentLocalBinding(RelativeLayout rootView,
      RelativeLayout citySelectRl, EmptyView emptyView,
      CtSimpleDraweView ivLocalLookGame, CtSimpleDraweView ivLocalPlay,
      ImageView ivLocalPlayMore, CtSimpleDraweView ivRecomFriend,
      ImageView ivRecomFriendMore, LayoutGpsNotOpenBinding llGpsNotOpen,
      LinearLayout llLocalLookGame, LinearLayout llLocalPlay,
      LinearLayout llLocalRecomFriend, TextView localTv,
      RelativeLayout rlTop, RecyclerView rvLocalLook,
      RecyclerView rvLocalPlay, RecyclerView rvRecomFriend,
      RelativeLayout toolbarRl, RelativeLayout topRl, TextView tvCity,
      TextView tvLocalLookGame, TextView tvLocalPlay,
      TextView tvRecomFriend) {
    this.rootView = rootView;
    this.citySelectRl = citySelectRl;
    this.emptyView = emptyView;
    this.ivLocalLookGame = ivLocalLookGame;
    this.ivLocalPlay = ivLocalPlay;
    this.ivLocalPlayMore = ivLocalPlayMore;
    this.ivRecomFriend = ivRecomFriend;
    this.ivRecomFriendMore = ivRecomFriendMore;
    this.llGpsNotOpen = llGpsNotOpen;
    this.llLocalLookGame = llLocalLookGame;
    this.llLocalPlay = llLocalPlay;
    this.llLocalRecomFriend = llLocalRecomFriend;
    this.localTv = localTv;
    this.rlTop = rlTop;
    this.rvLocalLook = rvLocalLook;
    this.rvLocalPlay = rvLocalPlay;
    this.rvRecomFriend = rvRecomFriend;
    this.toolbarRl = toolbarRl;
    this.topRl = topRl;
    this.tvCity = tvCity;
    this.tvLocalLookGame = tvLocalLookGame;
    this.tvLocalPlay = tvLocalPlay;
    this.tvRecomFriend = tvRecomFriend;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is inflated detached and without container layout params.
   */
  public static FragmentLocalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLocalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; attaching happens below only on request, and a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree that contains these ids; the root must be a RelativeLayout, or the
   * final cast throws ClassCastException.
   */
  public static FragmentLocalBinding bind(View rootView) {
    // Each missing view breaks out with its id left in "id".
    int id;
    // Each check sets id before its lookup, so on a break the throw below names exactly the view
    // that failed. Because the checks run in this order, if both empty_view and tv_city are
    // absent, only empty_view is reported.
    missingId: {
      id = R.id.city_select_rl;
      RelativeLayout citySelectRl = (RelativeLayout) rootView.findViewById(id);
      if (citySelectRl == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = (EmptyView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_local_look_game;
      CtSimpleDraweView ivLocalLookGame = (CtSimpleDraweView) rootView.findViewById(id);
      if (ivLocalLookGame == null) {
        break missingId;
      }

      id = R.id.iv_local_play;
      CtSimpleDraweView ivLocalPlay = (CtSimpleDraweView) rootView.findViewById(id);
      if (ivLocalPlay == null) {
        break missingId;
      }

      id = R.id.iv_local_play_more;
      ImageView ivLocalPlayMore = (ImageView) rootView.findViewById(id);
      if (ivLocalPlayMore == null) {
        break missingId;
      }

      id = R.id.iv_recom_friend;
      CtSimpleDraweView ivRecomFriend = (CtSimpleDraweView) rootView.findViewById(id);
      if (ivRecomFriend == null) {
        break missingId;
      }

      id = R.id.iv_recom_friend_more;
      ImageView ivRecomFriendMore = (ImageView) rootView.findViewById(id);
      if (ivRecomFriendMore == null) {
        break missingId;
      }

      id = R.id.ll_gps_not_open;
      // Found as a plain View because the section goes to LayoutGpsNotOpenBinding.bind next rather
      // than being cast.
      View llGpsNotOpen = rootView.findViewById(id);
      if (llGpsNotOpen == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later view
      // such as rl_top is missing and this method then throws.
      LayoutGpsNotOpenBinding binding_llGpsNotOpen = LayoutGpsNotOpenBinding.bind(llGpsNotOpen);

      id = R.id.ll_local_look_game;
      LinearLayout llLocalLookGame = (LinearLayout) rootView.findViewById(id);
      if (llLocalLookGame == null) {
        break missingId;
      }

      id = R.id.ll_local_play;
      LinearLayout llLocalPlay = (LinearLayout) rootView.findViewById(id);
      if (llLocalPlay == null) {
        break missingId;
      }

      id = R.id.ll_local_recom_friend;
      LinearLayout llLocalRecomFriend = (LinearLayout) rootView.findViewById(id);
      if (llLocalRecomFriend == null) {
        break missingId;
      }

      id = R.id.local_tv;
      TextView localTv = (TextView) rootView.findViewById(id);
      if (localTv == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_local_look;
      // The three RecyclerView lookups cast to the support-library class imported above, so the
      // layout must use that same class under each id.
      RecyclerView rvLocalLook = (RecyclerView) rootView.findViewById(id);
      if (rvLocalLook == null) {
        break missingId;
      }

      id = R.id.rv_local_play;
      RecyclerView rvLocalPlay = (RecyclerView) rootView.findViewById(id);
      if (rvLocalPlay == null) {
        break missingId;
      }

      id = R.id.rv_recom_friend;
      RecyclerView rvRecomFriend = (RecyclerView) rootView.findViewById(id);
      if (rvRecomFriend == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = (RelativeLayout) rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = (RelativeLayout) rootView.findViewById(id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = (TextView) rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_local_look_game;
      TextView tvLocalLookGame = (TextView) rootView.findViewById(id);
      if (tvLocalLookGame == null) {
        break missingId;
      }

      id = R.id.tv_local_play;
      TextView tvLocalPlay = (TextView) rootView.findViewById(id);
      if (tvLocalPlay == null) {
        break missingId;
      }

      id = R.id.tv_recom_friend;
      TextView tvRecomFriend = (TextView) rootView.findViewById(id);
      if (tvRecomFriend == null) {
        break missingId;
      }

      // The nested binding, not the raw GPS view, goes into the llGpsNotOpen slot.
      return new FragmentLocalBinding((RelativeLayout) rootView, citySelectRl, emptyView,
          ivLocalLookGame, ivLocalPlay, ivLocalPlayMore, ivRecomFriend, ivRecomFriendMore,
          binding_llGpsNotOpen, llLocalLookGame, llLocalPlay, llLocalRecomFriend, localTv, rlTop,
          rvLocalLook, rvLocalPlay, rvRecomFriend, toolbarRl, topRl, tvCity, tvLocalLookGame,
          tvLocalPlay, tvRecomFriend);
    }
    // Resolves the id left by the failing check to its full resource name; for example, a missing
    // tv_recom_friend gives a message ending in id/tv_recom_friend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
