/*
 * Binds the layout_dialog_inidentify layout, a RelativeLayout root holding three ImageButtons, an
 * ImageView, a ProgressBar, a nested RelativeLayout and three TextViews. A caller inflates it
 * through either overload or passes an existing view to bind. bind resolves all nine views in
 * field order, once, and either returns a binding with every field set or throws a
 * NullPointerException naming the first ID it could not find. After that, callers read the final
 * fields without searching the view tree again.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class LayoutDialogInidentifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final ImageButton ibtInidentifyWeixinfriend;

  @NonNull
  public final ImageButton ibtInidentifyWeixinline;

  @NonNull
  public final ImageView igvMk;

  @NonNull
  public final ProgressBar pbInidentifyProgress;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final TextView tvInidentifyProgress;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  /**
   * The constructor is private, so a binding can only be made by bind, after all nine lookups have
   * succeeded.
   */
  private LayoutDialogInidentifyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCancel, @NonNull ImageButton ibtInidentifyWeixinfriend,
      @NonNull ImageButton ibtInidentifyWeixinline, @NonNull ImageView igvMk,
      @NonNull ProgressBar pbInidentifyProgress, @NonNull RelativeLayout rlProgress,
      @NonNull TextView tvInidentifyProgress, @NonNull TextView tvTips1,
      @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ibtInidentifyWeixinfriend = ibtInidentifyWeixinfriend;
    this.ibtInidentifyWeixinline = ibtInidentifyWeixinline;
    this.igvMk = igvMk;
    this.pbInidentifyProgress = pbInidentifyProgress;
    this.rlProgress = rlProgress;
    this.tvInidentifyProgress = tvInidentifyProgress;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogInidentifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogInidentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below does any attaching, so bind searches
    // the inflated root. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialog_inidentify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogInidentifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // id is assigned before each of the nine lookups, so after a break it holds the ID that
    // failed. Lookups stop there, and the later IDs are not checked.
    missingId: {
      // Here R.id.btn_cancel must be an ImageButton. Other bindings in this package look up the
      // same ID as a Button, which works because each search is limited to its own root.
      id = R.id.btn_cancel;
      ImageButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ibt_inidentify_weixinfriend;
      ImageButton ibtInidentifyWeixinfriend = rootView.findViewById(id);
      if (ibtInidentifyWeixinfriend == null) {
        break missingId;
      }

      id = R.id.ibt_inidentify_weixinline;
      ImageButton ibtInidentifyWeixinline = rootView.findViewById(id);
      if (ibtInidentifyWeixinline == null) {
        break missingId;
      }

      id = R.id.igv_mk;
      ImageView igvMk = rootView.findViewById(id);
      if (igvMk == null) {
        break missingId;
      }

      id = R.id.pb_inidentify_progress;
      ProgressBar pbInidentifyProgress = rootView.findViewById(id);
      if (pbInidentifyProgress == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      // rlProgress is itself a RelativeLayout found by ID inside the root. It is not the root, and
      // the cast at the end does not cover it.
      RelativeLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      // The resource ID ends with an underscore while the field name tvInidentifyProgress does
      // not, so the layout must declare tv_inidentify_progress_ with the underscore.
      id = R.id.tv_inidentify_progress_;
      TextView tvInidentifyProgress = rootView.findViewById(id);
      if (tvInidentifyProgress == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = rootView.findViewById(id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = rootView.findViewById(id);
      if (tvTips2 == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type throws ClassCastException
      // after all nine lookups pass.
      return new LayoutDialogInidentifyBinding((RelativeLayout) rootView, btnCancel,
          ibtInidentifyWeixinfriend, ibtInidentifyWeixinline, igvMk, pbInidentifyProgress,
          rlProgress, tvInidentifyProgress, tvTips1, tvTips2);
    }
    // If only tv_tips2 is absent, the eight earlier lookups succeed, and the message ends in
    // ":id/tv_tips2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
