/*
 * Holds typed references to the views of the headerview_game_download_toplist layout, so callers
 * reach each child through a final field instead of repeated ID lookups. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor, so every instance has all
 * 46 child views resolved. Most children come in three numbered sets, 1 to 3, each with the same
 * seven kinds of button plus a size text, name text, speed text, icon, progress bar and two
 * RelativeLayouts. A layout missing any required ID makes bind throw, and no partial binding is
 * ever returned.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

/**
 * Implements ViewBinding, so getRoot gives the view that a caller adds to a container or hands to
 * a list as a header.
 */
public final class HeaderviewGameDownloadToplistBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; if the layout's top element is another type,
   * that cast throws ClassCastException before any instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The cancel, download, install, open, pause, resume and update buttons each exist once per set
   * 1 to 3, 21 buttons in all. bind rejects a null lookup, so these fields are never null once the
   * object is built.
   */
  @NonNull
  public final Button btnCancel1;

  @NonNull
  public final Button btnCancel2;

  @NonNull
  public final Button btnCancel3;

  @NonNull
  public final Button btnDownload1;

  @NonNull
  public final Button btnDownload2;

  @NonNull
  public final Button btnDownload3;

  @NonNull
  public final Button btnInstall1;

  @NonNull
  public final Button btnInstall2;

  @NonNull
  public final Button btnInstall3;

  @NonNull
  public final Button btnOpen1;

  @NonNull
  public final Button btnOpen2;

  @NonNull
  public final Button btnOpen3;

  @NonNull
  public final Button btnPause1;

  @NonNull
  public final Button btnPause2;

  @NonNull
  public final Button btnPause3;

  @NonNull
  public final Button btnResume1;

  @NonNull
  public final Button btnResume2;

  @NonNull
  public final Button btnResume3;

  @NonNull
  public final Button btnUpdate1;

  @NonNull
  public final Button btnUpdate2;

  @NonNull
  public final Button btnUpdate3;

  /**
   * Like the other numbered fields, suffix 1, 2 or 3 ties this view to the matching numbered
   * buttons, progress bar and layouts only by ID naming; nothing in this class links them.
   */
  @NonNull
  public final TextView gameTopicSizeTv1;

  @NonNull
  public final TextView gameTopicSizeTv2;

  @NonNull
  public final TextView gameTopicSizeTv3;

  @NonNull
  public final ImageView iconTop1;

  @NonNull
  public final ImageView iconTop2;

  @NonNull
  public final ImageView iconTop3;

  /**
   * The only ImageView here without a numeric suffix, bound the same way as the rest.
   */
  @NonNull
  public final ImageView imageviewTop;

  /**
   * These three use the CtSimpleDraweView type, not a plain ImageView, and bind casts to that
   * class, so the layout must declare them with that class or a subclass.
   */
  @NonNull
  public final CtSimpleDraweView ivGive;

  @NonNull
  public final CtSimpleDraweView ivIcon3;

  @NonNull
  public final CtSimpleDraweView ivPay;

  /**
   * One progress bar per set; this class only stores the reference, and callers set progress and
   * visibility.
   */
  @NonNull
  public final ProgressBar pbDownload1;

  @NonNull
  public final ProgressBar pbDownload2;

  @NonNull
  public final ProgressBar pbDownload3;

  @NonNull
  public final RelativeLayout realtivelayoutPb1;

  @NonNull
  public final RelativeLayout realtivelayoutPb2;

  @NonNull
  public final RelativeLayout realtivelayoutPb3;

  @NonNull
  public final RelativeLayout realtivelayoutTop1;

  @NonNull
  public final RelativeLayout realtivelayoutTop2;

  @NonNull
  public final RelativeLayout realtivelayoutTop3;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvSpeed1;

  @NonNull
  public final TextView tvSpeed2;

  @NonNull
  public final TextView tvSpeed3;

  /**
   * Private, so bind is the only way to build an instance; it runs only after every one of the 46
   * lookups has returned a non-null view.
   */
  private HeaderviewGameDownloadToplistBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel1, @NonNull Button btnCancel2, @NonNull Button btnCancel3,
      @NonNull Button btnDownload1, @NonNull Button btnDownload2, @NonNull Button btnDownload3,
      @NonNull Button btnInstall1, @NonNull Button btnInstall2, @NonNull Button btnInstall3,
      @NonNull Button btnOpen1, @NonNull Button btnOpen2, @NonNull Button btnOpen3,
      @NonNull Button btnPause1, @NonNull Button btnPause2, @NonNull Button btnPause3,
      @NonNull Button btnResume1, @NonNull Button btnResume2, @NonNull Button btnResume3,
      @NonNull Button btnUpdate1, @NonNull Button btnUpdate2, @NonNull Button btnUpdate3,
      @NonNull TextView gameTopicSizeTv1, @NonNull TextView gameTopicSizeTv2,
      @NonNull TextView gameTopicSizeTv3, @NonNull ImageView iconTop1, @NonNull ImageView iconTop2,
      @NonNull ImageView iconTop3, @NonNull ImageView imageviewTop,
      @NonNull CtSimpleDraweView ivGive, @NonNull CtSimpleDraweView ivIcon3,
      @NonNull CtSimpleDraweView ivPay, @NonNull ProgressBar pbDownload1,
      @NonNull ProgressBar pbDownload2, @NonNull ProgressBar pbDownload3,
      @NonNull RelativeLayout realtivelayoutPb1, @NonNull RelativeLayout realtivelayoutPb2,
      @NonNull RelativeLayout realtivelayoutPb3, @NonNull RelativeLayout realtivelayoutTop1,
      @NonNull RelativeLayout realtivelayoutTop2, @NonNull RelativeLayout realtivelayoutTop3,
      @NonNull TextView tvName1, @NonNull TextView tvName2, @NonNull TextView tvName3,
      @NonNull TextView tvSpeed1, @NonNull TextView tvSpeed2, @NonNull TextView tvSpeed3) {
    this.rootView = rootView;
    this.btnCancel1 = btnCancel1;
    this.btnCancel2 = btnCancel2;
    this.btnCancel3 = btnCancel3;
    this.btnDownload1 = btnDownload1;
    this.btnDownload2 = btnDownload2;
    this.btnDownload3 = btnDownload3;
    this.btnInstall1 = btnInstall1;
    this.btnInstall2 = btnInstall2;
    this.btnInstall3 = btnInstall3;
    this.btnOpen1 = btnOpen1;
    this.btnOpen2 = btnOpen2;
    this.btnOpen3 = btnOpen3;
    this.btnPause1 = btnPause1;
    this.btnPause2 = btnPause2;
    this.btnPause3 = btnPause3;
    this.btnResume1 = btnResume1;
    this.btnResume2 = btnResume2;
    this.btnResume3 = btnResume3;
    this.btnUpdate1 = btnUpdate1;
    this.btnUpdate2 = btnUpdate2;
    this.btnUpdate3 = btnUpdate3;
    this.gameTopicSizeTv1 = gameTopicSizeTv1;
    this.gameTopicSizeTv2 = gameTopicSizeTv2;
    this.gameTopicSizeTv3 = gameTopicSizeTv3;
    this.iconTop1 = iconTop1;
    this.iconTop2 = iconTop2;
    this.iconTop3 = iconTop3;
    this.imageviewTop = imageviewTop;
    this.ivGive = ivGive;
    this.ivIcon3 = ivIcon3;
    this.ivPay = ivPay;
    this.pbDownload1 = pbDownload1;
    this.pbDownload2 = pbDownload2;
    this.pbDownload3 = pbDownload3;
    this.realtivelayoutPb1 = realtivelayoutPb1;
    this.realtivelayoutPb2 = realtivelayoutPb2;
    this.realtivelayoutPb3 = realtivelayoutPb3;
    this.realtivelayoutTop1 = realtivelayoutTop1;
    this.realtivelayoutTop2 = realtivelayoutTop2;
    this.realtivelayoutTop3 = realtivelayoutTop3;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvSpeed1 = tvSpeed1;
    this.tvSpeed2 = tvSpeed2;
    this.tvSpeed3 = tvSpeed3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout given to bind, not a copy or a fresh inflation.
    return rootView;
  }

  @NonNull
  public static HeaderviewGameDownloadToplistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no LayoutParams from a container
    // until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderviewGameDownloadToplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot. The parent, when given, only supplies LayoutParams for
    // the root, and attaching is left to the addView step below so that the root returned by
    // inflate is the layout itself and not the parent.
    View root = inflater.inflate(R.layout.headerview_game_download_toplist, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so a lookup failure in bind throws with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static HeaderviewGameDownloadToplistBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Because it is set before each findViewById, it still
    // names the failed view when control breaks out of the block below.
    int id;
    // Any null lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw only when a view is missing, and lookups after the first missing one are never
    // attempted.
    missingId: {
      // findViewById checks the root and its descendants and returns the first view with this ID,
      // or null if none has it.
      id = R.id.btn_cancel1;
      // The cast is unchecked at compile time; a view with this ID that is not a Button throws
      // ClassCastException here and is not reported as missing.
      Button btnCancel1 = (Button) rootView.findViewById(id);
      if (btnCancel1 == null) {
        break missingId;
      }

      id = R.id.btn_cancel2;
      Button btnCancel2 = (Button) rootView.findViewById(id);
      if (btnCancel2 == null) {
        break missingId;
      }

      id = R.id.btn_cancel3;
      Button btnCancel3 = (Button) rootView.findViewById(id);
      if (btnCancel3 == null) {
        break missingId;
      }

      id = R.id.btn_download1;
      Button btnDownload1 = (Button) rootView.findViewById(id);
      if (btnDownload1 == null) {
        break missingId;
      }

      id = R.id.btn_download2;
      Button btnDownload2 = (Button) rootView.findViewById(id);
      if (btnDownload2 == null) {
        break missingId;
      }

      id = R.id.btn_download3;
      Button btnDownload3 = (Button) rootView.findViewById(id);
      if (btnDownload3 == null) {
        break missingId;
      }

      id = R.id.btn_install1;
      Button btnInstall1 = (Button) rootView.findViewById(id);
      if (btnInstall1 == null) {
        break missingId;
      }

      id = R.id.btn_install2;
      Button btnInstall2 = (Button) rootView.findViewById(id);
      if (btnInstall2 == null) {
        break missingId;
      }

      id = R.id.btn_install3;
      Button btnInstall3 = (Button) rootView.findViewById(id);
      if (btnInstall3 == null) {
        break missingId;
      }

      id = R.id.btn_open1;
      Button btnOpen1 = (Button) rootView.findViewById(id);
      if (btnOpen1 == null) {
        break missingId;
      }

      id = R.id.btn_open2;
      Button btnOpen2 = (Button) rootView.findViewById(id);
      if (btnOpen2 == null) {
        break missingId;
      }

      id = R.id.btn_open3;
      Button btnOpen3 = (Button) rootView.findViewById(id);
      if (btnOpen3 == null) {
        break missingId;
      }

      id = R.id.btn_pause1;
      Button btnPause1 = (Button) rootView.findViewById(id);
      if (btnPause1 == null) {
        break missingId;
      }

      id = R.id.btn_pause2;
      Button btnPause2 = (Button) rootView.findViewById(id);
      if (btnPause2 == null) {
        break missingId;
      }

      id = R.id.btn_pause3;
      Button btnPause3 = (Button) rootView.findViewById(id);
      if (btnPause3 == null) {
        break missingId;
      }

      id = R.id.btn_resume1;
      Button btnResume1 = (Button) rootView.findViewById(id);
      if (btnResume1 == null) {
        break missingId;
      }

      id = R.id.btn_resume2;
      Button btnResume2 = (Button) rootView.findViewById(id);
      if (btnResume2 == null) {
        break missingId;
      }

      id = R.id.btn_resume3;
      Button btnResume3 = (Button) rootView.findViewById(id);
      if (btnResume3 == null) {
        break missingId;
      }

      id = R.id.btn_update1;
      Button btnUpdate1 = (Button) rootView.findViewById(id);
      if (btnUpdate1 == null) {
        break missingId;
      }

      id = R.id.btn_update2;
      Button btnUpdate2 = (Button) rootView.findViewById(id);
      if (btnUpdate2 == null) {
        break missingId;
      }

      id = R.id.btn_update3;
      Button btnUpdate3 = (Button) rootView.findViewById(id);
      if (btnUpdate3 == null) {
        break missingId;
      }

      id = R.id.game_topic_size_tv1;
      TextView gameTopicSizeTv1 = (TextView) rootView.findViewById(id);
      if (gameTopicSizeTv1 == null) {
        break missingId;
      }

      id = R.id.game_topic_size_tv2;
      TextView gameTopicSizeTv2 = (TextView) rootView.findViewById(id);
      if (gameTopicSizeTv2 == null) {
        break missingId;
      }

      id = R.id.game_topic_size_tv3;
      TextView gameTopicSizeTv3 = (TextView) rootView.findViewById(id);
      if (gameTopicSizeTv3 == null) {
        break missingId;
      }

      id = R.id.icon_top1;
      ImageView iconTop1 = (ImageView) rootView.findViewById(id);
      if (iconTop1 == null) {
        break missingId;
      }

      id = R.id.icon_top2;
      ImageView iconTop2 = (ImageView) rootView.findViewById(id);
      if (iconTop2 == null) {
        break missingId;
      }

      id = R.id.icon_top3;
      ImageView iconTop3 = (ImageView) rootView.findViewById(id);
      if (iconTop3 == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so the error message names the first missing ID in this
      // order, not every missing one.
      id = R.id.imageview_top;
      ImageView imageviewTop = (ImageView) rootView.findViewById(id);
      if (imageviewTop == null) {
        break missingId;
      }

      id = R.id.iv_give;
      CtSimpleDraweView ivGive = (CtSimpleDraweView) rootView.findViewById(id);
      if (ivGive == null) {
        break missingId;
      }

      id = R.id.iv_icon3;
      CtSimpleDraweView ivIcon3 = (CtSimpleDraweView) rootView.findViewById(id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_pay;
      CtSimpleDraweView ivPay = (CtSimpleDraweView) rootView.findViewById(id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.pb_download1;
      ProgressBar pbDownload1 = (ProgressBar) rootView.findViewById(id);
      if (pbDownload1 == null) {
        break missingId;
      }

      id = R.id.pb_download2;
      ProgressBar pbDownload2 = (ProgressBar) rootView.findViewById(id);
      if (pbDownload2 == null) {
        break missingId;
      }

      id = R.id.pb_download3;
      ProgressBar pbDownload3 = (ProgressBar) rootView.findViewById(id);
      if (pbDownload3 == null) {
        break missingId;
      }

      id = R.id.realtivelayout_pb1;
      RelativeLayout realtivelayoutPb1 = (RelativeLayout) rootView.findViewById(id);
      if (realtivelayoutPb1 == null) {
        break missingId;
      }

      id = R.id.realtivelayout_pb2;
      RelativeLayout realtivelayoutPb2 = (RelativeLayout) rootView.findViewById(id);
      if (realtivelayoutPb2 == null) {
        break missingId;
      }

      id = R.id.realtivelayout_pb3;
      RelativeLayout realtivelayoutPb3 = (RelativeLayout) rootView.findViewById(id);
      if (realtivelayoutPb3 == null) {
        break missingId;
      }

      id = R.id.realtivelayout_top1;
      RelativeLayout realtivelayoutTop1 = (RelativeLayout) rootView.findViewById(id);
      if (realtivelayoutTop1 == null) {
        break missingId;
      }

      id = R.id.realtivelayout_top2;
      RelativeLayout realtivelayoutTop2 = (RelativeLayout) rootView.findViewById(id);
      if (realtivelayoutTop2 == null) {
        break missingId;
      }

      id = R.id.realtivelayout_top3;
      RelativeLayout realtivelayoutTop3 = (RelativeLayout) rootView.findViewById(id);
      if (realtivelayoutTop3 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = (TextView) rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = (TextView) rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name3;
      TextView tvName3 = (TextView) rootView.findViewById(id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_speed1;
      TextView tvSpeed1 = (TextView) rootView.findViewById(id);
      if (tvSpeed1 == null) {
        break missingId;
      }

      id = R.id.tv_speed2;
      TextView tvSpeed2 = (TextView) rootView.findViewById(id);
      if (tvSpeed2 == null) {
        break missingId;
      }

      id = R.id.tv_speed3;
      TextView tvSpeed3 = (TextView) rootView.findViewById(id);
      if (tvSpeed3 == null) {
        break missingId;
      }

      // Reached only if every lookup above succeeded. The arguments must stay in the same order as
      // the constructor's parameters, because many of them share a type and a swap would still
      // compile.
      return new HeaderviewGameDownloadToplistBinding((RelativeLayout) rootView, btnCancel1,
          btnCancel2, btnCancel3, btnDownload1, btnDownload2, btnDownload3, btnInstall1,
          btnInstall2, btnInstall3, btnOpen1, btnOpen2, btnOpen3, btnPause1, btnPause2, btnPause3,
          btnResume1, btnResume2, btnResume3, btnUpdate1, btnUpdate2, btnUpdate3, gameTopicSizeTv1,
          gameTopicSizeTv2, gameTopicSizeTv3, iconTop1, iconTop2, iconTop3, imageviewTop, ivGive,
          ivIcon3, ivPay, pbDownload1, pbDownload2, pbDownload3, realtivelayoutPb1,
          realtivelayoutPb2, realtivelayoutPb3, realtivelayoutTop1, realtivelayoutTop2,
          realtivelayoutTop3, tvName1, tvName2, tvName3, tvSpeed1, tvSpeed2, tvSpeed3);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/entry. For example,
    // if btn_cancel2 is absent, id still equals R.id.btn_cancel2 and the name ends in
    // id/btn_cancel2.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with a NullPointerException whose message carries that name, so a
    // mismatch between layout and binding shows up at bind time rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
