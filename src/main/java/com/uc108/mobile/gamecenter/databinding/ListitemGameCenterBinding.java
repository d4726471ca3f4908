/*
 * Binds the listitem_game_center layout: a RelativeLayout root plus thirteen child views, namely
 * one Button, seven TextViews, a LinearLayout, an ImageView, a CtSimpleDraweView, a ProgressBar
 * and a nested RelativeLayout. Each inflate overload builds the tree and passes it to bind. bind
 * resolves every id in a fixed order and throws on the first one missing. Only then does it call
 * the private constructor, so every public field of a built instance holds a view.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class ListitemGameCenterBinding implements ViewBinding {
  /**
   * The layout's top-level view, searched by bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final LinearLayout feedbackLl;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final TextView gameDescTv;

  @NonNull
  public final TextView gameSizeTv;

  @NonNull
  public final ImageView gameTagIv;

  /**
   * Typed as the ctimageloader CtSimpleDraweView, so the view under iv_icon must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final CtSimpleDraweView ivIcon;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final RelativeLayout pbRl;

  @NonNull
  public final TextView playNumTv;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Private so that instances come only from bind once all thirteen lookups have succeeded; it
   * just stores the references.
   */
  private ListitemGameCenterBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDownload,
      @NonNull LinearLayout feedbackLl, @NonNull TextView feedbackTv, @NonNull TextView gameDescTv,
      @NonNull TextView gameSizeTv, @NonNull ImageView gameTagIv, @NonNull CtSimpleDraweView ivIcon,
      @NonNull ProgressBar pbDownload, @NonNull RelativeLayout pbRl, @NonNull TextView playNumTv,
      @NonNull TextView text, @NonNull TextView tvName, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.feedbackLl = feedbackLl;
    this.feedbackTv = feedbackTv;
    this.gameDescTv = gameDescTv;
    this.gameSizeTv = gameSizeTv;
    this.gameTagIv = gameTagIv;
    this.ivIcon = ivIcon;
    this.pbDownload = pbDownload;
    this.pbRl = pbRl;
    this.playNumTv = playNumTv;
    this.text = text;
    this.tvName = tvName;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemGameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the RelativeLayout root rather than the parent; the
    // parent, if any, supplies layout params only.
    View root = inflater.inflate(R.layout.listitem_game_center, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this fixed order, so when several views are absent the error names the earliest
   * one here.
   */
  @NonNull
  public static ListitemGameCenterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_download;
      // findViewById searches rootView and its descendants; a view with this id but another type
      // throws ClassCastException at the assignment rather than taking the missing-id path.
      Button btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.feedback_ll;
      LinearLayout feedbackLl = rootView.findViewById(id);
      if (feedbackLl == null) {
        break missingId;
      }

      id = R.id.feedback_tv;
      TextView feedbackTv = rootView.findViewById(id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.game_desc_tv;
      TextView gameDescTv = rootView.findViewById(id);
      if (gameDescTv == null) {
        break missingId;
      }

      id = R.id.game_size_tv;
      TextView gameSizeTv = rootView.findViewById(id);
      if (gameSizeTv == null) {
        break missingId;
      }

      id = R.id.game_tag_iv;
      ImageView gameTagIv = rootView.findViewById(id);
      if (gameTagIv == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // The assignment casts to CtSimpleDraweView, so a plain ImageView under this id fails with
      // ClassCastException, not with the missing-view error.
      CtSimpleDraweView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pb_download;
      ProgressBar pbDownload = rootView.findViewById(id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.pb_rl;
      RelativeLayout pbRl = rootView.findViewById(id);
      if (pbRl == null) {
        break missingId;
      }

      id = R.id.play_num_tv;
      TextView playNumTv = rootView.findViewById(id);
      if (playNumTv == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Every lookup succeeded; rootView must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new ListitemGameCenterBinding((RelativeLayout) rootView, btnDownload, feedbackLl,
          feedbackTv, gameDescTv, gameSizeTv, gameTagIv, ivIcon, pbDownload, pbRl, playNumTv, text,
          tvName, tvSpeed);
    }
    // Reached only through a break; for example, if btn_download through game_tag_iv are found but
    // iv_icon is not, id is R.id.iv_icon and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the resource rather than the integer id, so the absent view can be
    // located in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
