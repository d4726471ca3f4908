/*
 * Gives typed access to the views of the dialog_tcy_update_complete layout: a RelativeLayout root
 * with two ImageViews and a Button. inflate builds the view tree and hands its root to bind, which
 * finds closeIv, iconIv and installBtn in that order. An instance exists only if all three are
 * found.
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

import com.uc108.mobile.gamecenter.R;

public final class DialogTcyUpdateCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final Button installBtn;

  private DialogTcyUpdateCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull ImageView iconIv, @NonNull Button installBtn) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.iconIv = iconIv;
    this.installBtn = installBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTcyUpdateCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTcyUpdateCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for LayoutParams but not attached, and is added afterwards
    // only on request. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_tcy_update_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTcyUpdateCompleteBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    // A missing view breaks out to the throw with id still set to that view's ID. If iconIv and
    // installBtn were both absent, only iconIv would be reported, since the search stops at the
    // first gap.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.installBtn;
      Button installBtn = rootView.findViewById(id);
      if (installBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DialogTcyUpdateCompleteBinding((RelativeLayout) rootView, closeIv, iconIv,
          installBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
