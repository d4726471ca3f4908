/*
 * Binds the views of the fragment_profile_new layout to typed, final fields in one pass. The
 * inflate overloads inflate the layout without attaching it, optionally add the root to a parent,
 * and pass the root to bind; bind can also be called on an existing root. bind resolves thirty-one
 * ids in a fixed order, stops at the first absent one and throws a NullPointerException that names
 * it, and otherwise builds an instance. One field, fragmentHomeRecom, is not looked up at all: it
 * is the root view itself, so it and getRoot refer to the same object.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.cymevo.m.widgets.recyclerview.CustomRecyclerView;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.basecontent.widget.MsgPointView;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.widget.PullToRefreshListenerYScrollView;

/**
 * The constructor is private, so instances come only from bind; two of the stored references,
 * rootView and fragmentHomeRecom, point at one object.
 */
public final class FragmentProfileNewBinding implements ViewBinding {
  /**
   * Holds the root given to bind, cast to RelativeLayout, and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helpers rather than visible content, but bind finds and
   * null-checks them like any other view, so the layout must define both ids.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * bind does not find this with findViewById; it assigns the root itself, so no separate child
   * view with this id is required.
   */
  @NonNull
  public final RelativeLayout fragmentHomeRecom;

  @NonNull
  public final CtSimpleDraweView getChangeNameCardIv;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final CtSimpleDraweView ivIconMyGames;

  @NonNull
  public final ImageView ivMygameArror;

  @NonNull
  public final LinearLayout llMyGame;

  /**
   * The three list fields are declared as CustomRecyclerView, so the views with these ids must be
   * of that class or a subclass; any other class makes bind throw ClassCastException at the
   * matching assignment.
   */
  @NonNull
  public final CustomRecyclerView lvOps;

  @NonNull
  public final CustomRecyclerView lvSettings;

  @NonNull
  public final CustomRecyclerView lvUserGoods;

  @NonNull
  public final View myGameLine;

  @NonNull
  public final RelativeLayout myGameParentRl;

  @NonNull
  public final TextView myGameTv;

  @NonNull
  public final PortraitAndFrameView myPortraitAndFrameView;

  @NonNull
  public final TextView overtimeTv;

  /**
   * Declared as the module's own PullToRefreshListenerYScrollView, so the view with this id in the
   * layout must be that class for the assignment in bind to succeed.
   */
  @NonNull
  public final PullToRefreshListenerYScrollView ptrLvProfile;

  @NonNull
  public final RelativeLayout rlMyGamesParent;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final ConstraintLayout rlUserinfos;

  @NonNull
  public final RelativeLayout rlWithData;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final MsgPointView userLogoPointV;

  @NonNull
  public final View view1px;

  @NonNull
  public final View viewGraySpilt;

  @NonNull
  public final View viewGraySpilt2;

  @NonNull
  public final RelativeLayout viewHead;

  @NonNull
  public final Group vipGroup;

  @NonNull
  public final CtSimpleDraweView vipPartIv;

  @NonNull
  public final TextView vipTextTv;

  @NonNull
  public final View whiteView;

  /**
   * Only stores the references; bind has already checked each one for null, and fragmentHomeRecom
   * arrives as the same object as rootView.
   */
  private FragmentProfileNewBinding(@NonNull RelativeLayout rootView, @NonNull Barrier barrier,
      @NonNull RelativeLayout fragmentHomeRecom, @NonNull CtSimpleDraweView getChangeNameCardIv,
      @NonNull ImageView ivEmpty, @NonNull CtSimpleDraweView ivIconMyGames,
      @NonNull ImageView ivMygameArror, @NonNull LinearLayout llMyGame,
      @NonNull CustomRecyclerView lvOps, @NonNull CustomRecyclerView lvSettings,
      @NonNull CustomRecyclerView lvUserGoods, @NonNull View myGameLine,
      @NonNull RelativeLayout myGameParentRl, @NonNull TextView myGameTv,
      @NonNull PortraitAndFrameView myPortraitAndFrameView, @NonNull TextView overtimeTv,
      @NonNull PullToRefreshListenerYScrollView ptrLvProfile,
      @NonNull RelativeLayout rlMyGamesParent, @NonNull RelativeLayout rlNoData,
      @NonNull ConstraintLayout rlUserinfos, @NonNull RelativeLayout rlWithData,
      @NonNull ScrollView scrollview, @NonNull TextView tvUserid, @NonNull TextView tvUsername,
      @NonNull MsgPointView userLogoPointV, @NonNull View view1px, @NonNull View viewGraySpilt,
      @NonNull View viewGraySpilt2, @NonNull RelativeLayout viewHead, @NonNull Group vipGroup,
      @NonNull CtSimpleDraweView vipPartIv, @NonNull TextView vipTextTv, @NonNull View whiteView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.fragmentHomeRecom = fragmentHomeRecom;
    this.getChangeNameCardIv = getChangeNameCardIv;
    this.ivEmpty = ivEmpty;
    this.ivIconMyGames = ivIconMyGames;
    this.ivMygameArror = ivMygameArror;
    this.llMyGame = llMyGame;
    this.lvOps = lvOps;
    this.lvSettings = lvSettings;
    this.lvUserGoods = lvUserGoods;
    this.myGameLine = myGameLine;
    this.myGameParentRl = myGameParentRl;
    this.myGameTv = myGameTv;
    this.myPortraitAndFrameView = myPortraitAndFrameView;
    this.overtimeTv = overtimeTv;
    this.ptrLvProfile = ptrLvProfile;
    this.rlMyGamesParent = rlMyGamesParent;
    this.rlNoData = rlNoData;
    this.rlUserinfos = rlUserinfos;
    this.rlWithData = rlWithData;
    this.scrollview = scrollview;
    this.tvUserid = tvUserid;
    this.tvUsername = tvUsername;
    this.userLogoPointV = userLogoPointV;
    this.view1px = view1px;
    this.viewGraySpilt = viewGraySpilt;
    this.viewGraySpilt2 = viewGraySpilt2;
    this.viewHead = viewHead;
    this.vipGroup = vipGroup;
    this.vipPartIv = vipPartIv;
    this.vipTextTv = vipTextTv;
    this.whiteView = whiteView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact object bind received, which is also the value of fragmentHomeRecom.
    return rootView;
  }

  @NonNull
  public static FragmentProfileNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's root instead of the parent, and
    // any attaching happens below.
    View root = inflater.inflate(R.layout.fragment_profile_new, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; the parent must then be non-null.
      parent.addView(root);
    }
    // bind does every lookup at this point, so a layout without one of the ids fails immediately
    // rather than on first use.
    return bind(root);
  }

  /**
   * Searches from the root, and findViewById also matches the root itself, which is why the root
   * can stand in for fragmentHomeRecom.
   */
  @NonNull
  public static FragmentProfileNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // Labeled block: each failed lookup breaks to the throw after it, and only full success
    // reaches the return inside.
    missingId: {
      // barrier is checked first, so if it and any later id are both missing, barrier is the id
      // named in the exception.
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      // The root is cast before the later lookups. A root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view NullPointerException, and id is left
      // unchanged because nothing is looked up.
      RelativeLayout fragmentHomeRecom = (RelativeLayout) rootView;

      id = R.id.getChangeNameCardIv;
      CtSimpleDraweView getChangeNameCardIv = rootView.findViewById(id);
      if (getChangeNameCardIv == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_icon_my_games;
      CtSimpleDraweView ivIconMyGames = rootView.findViewById(id);
      if (ivIconMyGames == null) {
        break missingId;
      }

      id = R.id.iv_mygame_arror;
      ImageView ivMygameArror = rootView.findViewById(id);
      if (ivMygameArror == null) {
        break missingId;
      }

      id = R.id.ll_my_game;
      LinearLayout llMyGame = rootView.findViewById(id);
      if (llMyGame == null) {
        break missingId;
      }

      id = R.id.lv_ops;
      CustomRecyclerView lvOps = rootView.findViewById(id);
      if (lvOps == null) {
        break missingId;
      }

      id = R.id.lv_settings;
      CustomRecyclerView lvSettings = rootView.findViewById(id);
      if (lvSettings == null) {
        break missingId;
      }

      id = R.id.lv_user_goods;
      CustomRecyclerView lvUserGoods = rootView.findViewById(id);
      if (lvUserGoods == null) {
        break missingId;
      }

      id = R.id.my_game_line;
      View myGameLine = rootView.findViewById(id);
      if (myGameLine == null) {
        break missingId;
      }

      id = R.id.my_game_parent_rl;
      RelativeLayout myGameParentRl = rootView.findViewById(id);
      if (myGameParentRl == null) {
        break missingId;
      }

      id = R.id.my_game_tv;
      TextView myGameTv = rootView.findViewById(id);
      if (myGameTv == null) {
        break missingId;
      }

      id = R.id.myPortraitAndFrameView;
      PortraitAndFrameView myPortraitAndFrameView = rootView.findViewById(id);
      if (myPortraitAndFrameView == null) {
        break missingId;
      }

      id = R.id.overtimeTv;
      TextView overtimeTv = rootView.findViewById(id);
      if (overtimeTv == null) {
        break missingId;
      }

      id = R.id.ptr_lv_profile;
      PullToRefreshListenerYScrollView ptrLvProfile = rootView.findViewById(id);
      if (ptrLvProfile == null) {
        break missingId;
      }

      id = R.id.rl_my_games_parent;
      RelativeLayout rlMyGamesParent = rootView.findViewById(id);
      if (rlMyGamesParent == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      RelativeLayout rlNoData = rootView.findViewById(id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.rl_userinfos;
      ConstraintLayout rlUserinfos = rootView.findViewById(id);
      if (rlUserinfos == null) {
        break missingId;
      }

      id = R.id.rl_with_data;
      RelativeLayout rlWithData = rootView.findViewById(id);
      if (rlWithData == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = rootView.findViewById(id);
      if (tvUserid == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.user_logo_point_v;
      MsgPointView userLogoPointV = rootView.findViewById(id);
      if (userLogoPointV == null) {
        break missingId;
      }

      id = R.id.view_1px;
      View view1px = rootView.findViewById(id);
      if (view1px == null) {
        break missingId;
      }

      id = R.id.view_gray_spilt;
      View viewGraySpilt = rootView.findViewById(id);
      if (viewGraySpilt == null) {
        break missingId;
      }

      id = R.id.view_gray_spilt2;
      View viewGraySpilt2 = rootView.findViewById(id);
      if (viewGraySpilt2 == null) {
        break missingId;
      }

      id = R.id.view_head;
      RelativeLayout viewHead = rootView.findViewById(id);
      if (viewHead == null) {
        break missingId;
      }

      id = R.id.vipGroup;
      Group vipGroup = rootView.findViewById(id);
      if (vipGroup == null) {
        break missingId;
      }

      id = R.id.vipPartIv;
      CtSimpleDraweView vipPartIv = rootView.findViewById(id);
      if (vipPartIv == null) {
        break missingId;
      }

      id = R.id.vipTextTv;
      TextView vipTextTv = rootView.findViewById(id);
      if (vipTextTv == null) {
        break missingId;
      }

      id = R.id.white_view;
      View whiteView = rootView.findViewById(id);
      if (whiteView == null) {
        break missingId;
      }

      // Reached only after all thirty-one lookups succeed; rootView is cast again and passed both
      // as the root and, through fragmentHomeRecom, as a public field.
      return new FragmentProfileNewBinding((RelativeLayout) rootView, barrier, fragmentHomeRecom,
          getChangeNameCardIv, ivEmpty, ivIconMyGames, ivMygameArror, llMyGame, lvOps, lvSettings,
          lvUserGoods, myGameLine, myGameParentRl, myGameTv, myPortraitAndFrameView, overtimeTv,
          ptrLvProfile, rlMyGamesParent, rlNoData, rlUserinfos, rlWithData, scrollview, tvUserid,
          tvUsername, userLogoPointV, view1px, viewGraySpilt, viewGraySpilt2, viewHead, vipGroup,
          vipPartIv, vipTextTv, whiteView);
    }
    // id holds the failed lookup's id. For example, with only white_view absent, the thirty
    // earlier lookups pass, id ends as R.id.white_view, and its full resource name is read from
    // the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed prefix joined with the resolved resource name, so logs show which id
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
