/*
 * Binds item_gamebill, whose RelativeLayout root holds eleven child views: four image views, a
 * LinearLayout, an inner RelativeLayout and five TextViews. inflate inflates the layout detached,
 * optionally adds it to a parent, and passes the root to bind. bind resolves the eleven ids one
 * after another, keeping the current id in a local so that a failed lookup can be reported by
 * name. It builds the binding through the private constructor only when none is missing, and the
 * binding holds no state beyond these final view references.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public final class ItemGamebillBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView igvDetail;

  /**
   * A CtSimpleDraweView rather than a plain ImageView, so the view with id igv_game must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CtSimpleDraweView igvGame;

  @NonNull
  public final ImageView igvResult;

  @NonNull
  public final ImageView igvSocialtype;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvGamename;

  @NonNull
  public final TextView tvGamenumber;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvRoomcode;

  @NonNull
  public final TextView tvTime;

  /**
   * All eleven children are passed by position, so adding a view means extending this parameter
   * list, the fields and bind in the same order.
   */
  private ItemGamebillBinding(@NonNull RelativeLayout rootView, @NonNull ImageView igvDetail,
      @NonNull CtSimpleDraweView igvGame, @NonNull ImageView igvResult,
      @NonNull ImageView igvSocialtype, @NonNull LinearLayout llCenter,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvGamename, @NonNull TextView tvGamenumber,
      @NonNull TextView tvResult, @NonNull TextView tvRoomcode, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.igvDetail = igvDetail;
    this.igvGame = igvGame;
    this.igvResult = igvResult;
    this.igvSocialtype = igvSocialtype;
    this.llCenter = llCenter;
    this.rlTop = rlTop;
    this.tvGamename = tvGamename;
    this.tvGamenumber = tvGamenumber;
    this.tvResult = tvResult;
    this.tvRoomcode = tvRoomcode;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamebillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGamebillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not parent; with true, bind
    // would receive parent and search the wrong tree.
    View root = inflater.inflate(R.layout.item_gamebill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamebillBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Worked case: if only tv_roomcode is absent, the first nine lookups succeed and id becomes
    // tv_roomcode. The break then skips the return, and the exception reads "Missing required view
    // with ID: " followed by that resource name.
    missingId: {
      id = R.id.igv_detail;
      ImageView igvDetail = rootView.findViewById(id);
      if (igvDetail == null) {
        break missingId;
      }

      id = R.id.igv_game;
      CtSimpleDraweView igvGame = rootView.findViewById(id);
      if (igvGame == null) {
        break missingId;
      }

      id = R.id.igv_result;
      ImageView igvResult = rootView.findViewById(id);
      if (igvResult == null) {
        break missingId;
      }

      id = R.id.igv_socialtype;
      ImageView igvSocialtype = rootView.findViewById(id);
      if (igvSocialtype == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout llCenter = rootView.findViewById(id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.rl_top;
      // An inner RelativeLayout found by the id rl_top; findViewById can also match rootView
      // itself if the root carries that id.
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_gamename;
      TextView tvGamename = rootView.findViewById(id);
      if (tvGamename == null) {
        break missingId;
      }

      id = R.id.tv_gamenumber;
      TextView tvGamenumber = rootView.findViewById(id);
      if (tvGamenumber == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_roomcode;
      TextView tvRoomcode = rootView.findViewById(id);
      if (tvRoomcode == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown even though all lookups passed.
      return new ItemGamebillBinding((RelativeLayout) rootView, igvDetail, igvGame, igvResult,
          igvSocialtype, llCenter, rlTop, tvGamename, tvGamenumber, tvResult, tvRoomcode, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
