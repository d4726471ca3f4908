/*
 * Binds the dialog_accountuniondialog layout: a RelativeLayout root holding a login button, a
 * close image, a top RelativeLayout and two text views. inflate builds the tree and delegates to
 * bind. bind finds the five views by id in a fixed order and returns the holder only when every
 * one is present, otherwise it throws a NullPointerException that names the first missing id.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class DialogAccountuniondialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the five public fields are views found under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView igvShutdown;

  /**
   * Declared as a RelativeLayout; a different container type under ll_top causes
   * ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTitle;

  private DialogAccountuniondialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLogin, @NonNull ImageView igvShutdown, @NonNull RelativeLayout llTop,
      @NonNull TextView tvSecond, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.igvShutdown = igvShutdown;
    this.llTop = llTop;
    this.tvSecond = tvSecond;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountuniondialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountuniondialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root detached, so inflate returns the root that bind must search; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_accountuniondialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountuniondialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked in the order btn_login, igv_shutdown, ll_top, tv_second, tv_title; for example,
      // with tv_second and tv_title both absent, the message names tv_second.
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.igv_shutdown;
      ImageView igvShutdown = rootView.findViewById(id);
      if (igvShutdown == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException here if the layout root is not a RelativeLayout; on success, all five
      // fields are non-null.
      return new DialogAccountuniondialogBinding((RelativeLayout) rootView, btnLogin, igvShutdown,
          llTop, tvSecond, tvTitle);
    }
    // Reached only by a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
