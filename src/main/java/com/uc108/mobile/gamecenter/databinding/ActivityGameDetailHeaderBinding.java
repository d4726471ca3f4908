/*
 * Gives typed access to the views of the game detail header layout so callers avoid repeated
 * lookups and casts. Either inflate overload builds the tree from
 * R.layout.activity_game_detail_header and hands it to bind. bind finds each required child by ID,
 * casts it to its widget type and passes them all to the private constructor. The references are
 * final and set once, and getRoot returns the top RelativeLayout so it can be installed or added
 * to a container.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.widget.AlwaysMarqueeTextView;

public final class ActivityGameDetailHeaderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as RelativeLayout because bind casts the root to that
   * class.
   */
  private final RelativeLayout rootView;

  public final View gameDetailDivier;

  public final TextView gameSizeTv;

  public final SimpleDraweeView headerBgIv;

  public final RelativeLayout headerDetailRl;

  public final SimpleDraweeView ivIcon;

  public final ImageView messageCloseIv;

  public final RelativeLayout messagePlayRl;

  public final AlwaysMarqueeTextView messagePlayTv;

  public final TextView playNumTv;

  /**
   * Holds the same object as the private root, since bind passes the cast root for it rather than
   * a looked-up child.
   */
  public final RelativeLayout sildingFinishRl;

  public final TextView tvName;

  private ActivityGameDetailHeaderBinding(RelativeLayout rootView,
      View gameDetailDivier, TextView gameSizeTv,
      SimpleDraweeView headerBgIv, RelativeLayout headerDetailRl,
      SimpleDraweeView ivIcon, ImageView messageCloseIv,
      RelativeLayout messagePlayRl, AlwaysMarqueeTextView messagePlayTv,
      TextView playNumTv, RelativeLayout sildingFinishRl,
      TextView tvName) {
    this.rootView = rootView;
    this.gameDetailDivier = gameDetailDivier;
    this.gameSizeTv = gameSizeTv;
    this.headerBgIv = headerBgIv;
    this.headerDetailRl = headerDetailRl;
    this.ivIcon = ivIcon;
    this.messageCloseIv = messageCloseIv;
    this.messagePlayRl = messagePlayRl;
    this.messagePlayTv = messagePlayTv;
    this.playNumTv = playNumTv;
    this.sildingFinishRl = sildingFinishRl;
    this.tvName = tvName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  public static ActivityGameDetailHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGameDetailHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the explicit addView below while the parent can still
    // supply layout params, so root is always the layout's own top view.
    View root = inflater.inflate(R.layout.activity_game_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in a fixed order; the first ID not found breaks out of the labeled block
   * to the throw, so only the earliest missing view is reported. A child whose class differs from
   * its cast fails with ClassCastException instead.
   */
  public static ActivityGameDetailHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // id is written before each lookup so that, after a break, it still names the view that was
      // not found.
      id = R.id.game_detail_divier;
      View gameDetailDivier = rootView.findViewById(id);
      if (gameDetailDivier == null) {
        break missingId;
      }

      id = R.id.game_size_tv;
      TextView gameSizeTv = (TextView) rootView.findViewById(id);
      if (gameSizeTv == null) {
        break missingId;
      }

      id = R.id.header_bg_iv;
      SimpleDraweeView headerBgIv = (SimpleDraweeView) rootView.findViewById(id);
      if (headerBgIv == null) {
        break missingId;
      }

      id = R.id.header_detail_rl;
      RelativeLayout headerDetailRl = (RelativeLayout) rootView.findViewById(id);
      if (headerDetailRl == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      SimpleDraweeView ivIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.message_close_iv;
      ImageView messageCloseIv = (ImageView) rootView.findViewById(id);
      if (messageCloseIv == null) {
        break missingId;
      }

      id = R.id.message_play_rl;
      RelativeLayout messagePlayRl = (RelativeLayout) rootView.findViewById(id);
      if (messagePlayRl == null) {
        break missingId;
      }

      id = R.id.message_play_tv;
      AlwaysMarqueeTextView messagePlayTv = (AlwaysMarqueeTextView) rootView.findViewById(id);
      if (messagePlayTv == null) {
        break missingId;
      }

      id = R.id.play_num_tv;
      TextView playNumTv = (TextView) rootView.findViewById(id);
      if (playNumTv == null) {
        break missingId;
      }

      // The root layout itself serves as the sliding-finish container.
      RelativeLayout sildingFinishRl = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityGameDetailHeaderBinding((RelativeLayout) rootView, gameDetailDivier,
          gameSizeTv, headerBgIv, headerDetailRl, ivIcon, messageCloseIv, messagePlayRl,
          messagePlayTv, playNumTv, sildingFinishRl, tvName);
    }
    // getResourceName yields the full name in the form package:id/entry; if only tv_name were
    // absent, the nine earlier lookups pass, id holds R.id.tv_name and the message ends in
    // id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
