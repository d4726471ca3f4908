/*
 * Binds the views of the listitem_game_management_open_room layout, whose root is a
 * RelativeLayout, to typed fields. Either inflate overload builds the view tree from the layout
 * and passes it to bind. bind can also be used on a tree inflated elsewhere. bind performs 18
 * ordered lookups, each of which must succeed. The first null ends the search and produces an
 * exception carrying that view's resource name. Otherwise the private constructor stores every
 * view, and callers read them through the public final fields and getRoot.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class ListitemGameManagementOpenRoomBinding implements ViewBinding {
  /**
   * Root view, returned unchanged by getRoot. bind casts the passed view to RelativeLayout before
   * storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final Button btnResume;

  /**
   * The code types btnRl as a LinearLayout, not a Button. bind looks up btn_rl as a LinearLayout,
   * so the layout must provide that type under this id.
   */
  @NonNull
  public final LinearLayout btnRl;

  @NonNull
  public final Button btnUninstall;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final LinearLayout llPlayerAndCost;

  @NonNull
  public final CtSimpleDraweView logoIv;

  @NonNull
  public final RelativeLayout openRoomDownloadRl;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlText;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvHappyCoinNum;

  @NonNull
  public final TextView tvPlayerNum;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Reachable only from bind, which guarantees that none of the 19 arguments is null. Because many
   * arguments share a type, their positions must match the assignments below exactly.
   */
  private ListitemGameManagementOpenRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOpen, @NonNull Button btnPause,
      @NonNull Button btnResume, @NonNull LinearLayout btnRl, @NonNull Button btnUninstall,
      @NonNull Button btnUpdate, @NonNull LinearLayout llPlayerAndCost,
      @NonNull CtSimpleDraweView logoIv, @NonNull RelativeLayout openRoomDownloadRl,
      @NonNull ProgressBar pbDownload, @NonNull RelativeLayout rlAll, @NonNull RelativeLayout rlText,
      @NonNull TextView tvGameName, @NonNull TextView tvHappyCoinNum,
      @NonNull TextView tvPlayerNum, @NonNull TextView tvSpeed, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOpen = btnOpen;
    this.btnPause = btnPause;
    this.btnResume = btnResume;
    this.btnRl = btnRl;
    this.btnUninstall = btnUninstall;
    this.btnUpdate = btnUpdate;
    this.llPlayerAndCost = llPlayerAndCost;
    this.logoIv = logoIv;
    this.openRoomDownloadRl = openRoomDownloadRl;
    this.pbDownload = pbDownload;
    this.rlAll = rlAll;
    this.rlText = rlText;
    this.tvGameName = tvGameName;
    this.tvHappyCoinNum = tvHappyCoinNum;
    this.tvPlayerNum = tvPlayerNum;
    this.tvSpeed = tvSpeed;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the returned root is detached and has no parent-derived layout
   * parameters.
   */
  @NonNull
  public static ListitemGameManagementOpenRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView, so callers that attach must
   * pass a container.
   */
  @NonNull
  public static ListitemGameManagementOpenRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can create matching layout parameters. Passing false
    // keeps inflate from attaching, and the explicit addView below is the single place attachment
    // happens.
    View root = inflater.inflate(R.layout.listitem_game_management_open_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so bind works on any tree built from this
   * layout. Each result must be of the declared local type, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public static ListitemGameManagementOpenRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run top to bottom, and a null breaks out with id unchanged. For example, if
    // ll_player_and_cost is absent, the eighth lookup fails. The seven views found before it are
    // discarded, and the later ten, including logo_iv and the text views, are never looked up.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_open;
      Button btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      Button btnPause = rootView.findViewById(id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_resume;
      Button btnResume = rootView.findViewById(id);
      if (btnResume == null) {
        break missingId;
      }

      id = R.id.btn_rl;
      LinearLayout btnRl = rootView.findViewById(id);
      if (btnRl == null) {
        break missingId;
      }

      id = R.id.btn_uninstall;
      Button btnUninstall = rootView.findViewById(id);
      if (btnUninstall == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.ll_player_and_cost;
      LinearLayout llPlayerAndCost = rootView.findViewById(id);
      if (llPlayerAndCost == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      CtSimpleDraweView logoIv = rootView.findViewById(id);
      if (logoIv == null) {
        break missingId;
      }

      // This resource id is written in camel case, unlike the others here, and must be spelled the
      // same way in the layout.
      id = R.id.openRoomDownloadRl;
      RelativeLayout openRoomDownloadRl = rootView.findViewById(id);
      if (openRoomDownloadRl == null) {
        break missingId;
      }

      id = R.id.pb_download;
      ProgressBar pbDownload = rootView.findViewById(id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.rl_all;
      RelativeLayout rlAll = rootView.findViewById(id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rl_text;
      RelativeLayout rlText = rootView.findViewById(id);
      if (rlText == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_happy_coin_num;
      TextView tvHappyCoinNum = rootView.findViewById(id);
      if (tvHappyCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_player_num;
      TextView tvPlayerNum = rootView.findViewById(id);
      if (tvPlayerNum == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Reached only after all 18 lookups returned views. The root cast assumes the layout's top
      // element is a RelativeLayout.
      return new ListitemGameManagementOpenRoomBinding((RelativeLayout) rootView, btnCancel, btnOpen,
          btnPause, btnResume, btnRl, btnUninstall, btnUpdate, llPlayerAndCost, logoIv,
          openRoomDownloadRl, pbDownload, rlAll, rlText, tvGameName, tvHappyCoinNum, tvPlayerNum,
          tvSpeed, tvTypeName);
    }
    // The numeric id held when the block was left is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout that lacks a required view fails as soon as it is bound,
    // not when a field is first read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
