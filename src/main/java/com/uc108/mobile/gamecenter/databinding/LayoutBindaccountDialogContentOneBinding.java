/*
 * Holds the root LinearLayout of layout_bindaccount_dialog_content_one and its three TextViews.
 * bind looks them up in the order tv_bindtype, tv_content, tv_nickname. It builds the holder only
 * when all three exist, and otherwise throws a NullPointerException with the resource name of the
 * first missing one.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class LayoutBindaccountDialogContentOneBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvBindtype;

  public final TextView tvContent;

  public final TextView tvNickname;

  private LayoutBindaccountDialogContentOneBinding(LinearLayout rootView,
      TextView tvBindtype, TextView tvContent, TextView tvNickname) {
    this.rootView = rootView;
    this.tvBindtype = tvBindtype;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutBindaccountDialogContentOneBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent, so the root is created standalone and not attached.
    return inflate(inflater, null, false);
  }

  public static LayoutBindaccountDialogContentOneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters. Adding to it happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bindaccount_dialog_content_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBindaccountDialogContentOneBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_bindtype;
      // A view under this id that is not a TextView throws ClassCastException here instead of
      // being reported as missing.
      TextView tvBindtype = (TextView) rootView.findViewById(id);
      if (tvBindtype == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, even though all three TextViews
      // were found.
      return new LayoutBindaccountDialogContentOneBinding((LinearLayout) rootView, tvBindtype,
          tvContent, tvNickname);
    }
    // Reached only by a break. If tv_content and tv_nickname are both absent, id holds tv_content,
    // so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
