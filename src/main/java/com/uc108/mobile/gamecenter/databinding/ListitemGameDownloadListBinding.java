/*
 * Binds the views of the listitem_game_download_list layout to typed fields, so callers reach them
 * without repeated lookups. A caller either hands inflate a LayoutInflater, which inflates the
 * layout and passes the root on to bind, or calls bind directly on a view it already inflated.
 * bind looks up each required id in a fixed order. It then either builds the binding through the
 * private constructor or throws, naming the first id it could not find. The binding stores
 * references to views inside that hierarchy, so its fields stay tied to that view tree.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class ListitemGameDownloadListBinding implements ViewBinding {
  /**
   * Root of the bound layout as cast in bind. getRoot returns this same instance, so it is the
   * view a caller adds to its own tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnInstall;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final Button btnResume;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final TextView gameSizeTv;

  @NonNull
  public final CtSimpleDraweView ivIcon;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView textviewRankvalue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * views is null. The constructor only stores the references.
   */
  private ListitemGameDownloadListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnDownload, @NonNull Button btnInstall,
      @NonNull Button btnOpen, @NonNull Button btnPause, @NonNull Button btnResume,
      @NonNull Button btnUpdate, @NonNull TextView gameSizeTv, @NonNull CtSimpleDraweView ivIcon,
      @NonNull ProgressBar pbDownload, @NonNull TextView tagTv,
      @NonNull TextView textviewRankvalue, @NonNull TextView tvName, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDownload = btnDownload;
    this.btnInstall = btnInstall;
    this.btnOpen = btnOpen;
    this.btnPause = btnPause;
    this.btnResume = btnResume;
    this.btnUpdate = btnUpdate;
    this.gameSizeTv = gameSizeTv;
    this.ivIcon = ivIcon;
    this.pbDownload = pbDownload;
    this.tagTv = tagTv;
    this.textviewRankvalue = textviewRankvalue;
    this.tvName = tvName;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemGameDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it without a check.
   */
  @NonNull
  public static ListitemGameDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passing false while still giving parent lets LayoutInflater build layout parameters
    // for the root from that container without attaching it. Attaching is left to the next step,
    // so the view is added at most once.
    View root = inflater.inflate(R.layout.listitem_game_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout at the top of this layout. A root of another type fails
   * with ClassCastException at the final cast, even if every id is found.
   */
  @NonNull
  public static ListitemGameDownloadListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Ids are tried in this order, so the exception reports the first absent one in sequence. For
    // example, if only iv_icon is absent, the ninth lookup returns null while id still holds
    // R.id.iv_icon, and the five lookups after it never run.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_download;
      Button btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_install;
      Button btnInstall = rootView.findViewById(id);
      if (btnInstall == null) {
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

      id = R.id.btn_update;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.game_size_tv;
      TextView gameSizeTv = rootView.findViewById(id);
      if (gameSizeTv == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      CtSimpleDraweView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pb_download;
      ProgressBar pbDownload = rootView.findViewById(id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagTv = rootView.findViewById(id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.textview_rankvalue;
      TextView textviewRankvalue = rootView.findViewById(id);
      if (textviewRankvalue == null) {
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

      // Reached only when all 14 lookups returned a view.
      return new ListitemGameDownloadListBinding((RelativeLayout) rootView, btnCancel, btnDownload,
          btnInstall, btnOpen, btnPause, btnResume, btnUpdate, gameSizeTv, ivIcon, pbDownload,
          tagTv, textviewRankvalue, tvName, tvSpeed);
    }
    // getResourceName turns the integer id into its full resource name, so the message identifies
    // the view by name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here, when bind is called, instead of later when the field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
