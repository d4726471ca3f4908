/*
 * Binds a tab layout with a RelativeLayout root holding an ImageView, a LinearLayout, a MsgView
 * and a TextView. It uses the same ids and field types as LayoutTabBottomBinding but inflates
 * layout_tab_left, so code using either binding reads the same fields. bind finds all four
 * children before construction and throws with the name of the first one absent.
 */
package com.uc108.mobile.basecontent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.basecontent.R;
import com.uc108.mobile.basecontent.widget.itablayout.widget.MsgView;

public final class LayoutTabLeftBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivTabIcon;

    @NonNull
    public final LinearLayout llTap;

    @NonNull
    public final MsgView rtvMsgTip;

    @NonNull
    public final TextView tvTabTitle;

    private LayoutTabLeftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTabIcon,
        @NonNull LinearLayout llTap, @NonNull MsgView rtvMsgTip, @NonNull TextView tvTabTitle) {
      this.rootView = rootView;
      this.ivTabIcon = ivTabIcon;
      this.llTap = llTap;
      this.rtvMsgTip = rtvMsgTip;
      this.tvTabTitle = tvTabTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static LayoutTabLeftBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTabLeftBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent supplies only layout parameters at inflation. Attaching is a separate addView,
      // which fails when attachToParent is true and the parent is null.
      View root = inflater.inflate(R.layout.layout_tab_left, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static LayoutTabLeftBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first view that is not found.
      int id;
      // Setting id before each lookup lets a break report the first view not found. If rtv_msg_tip
      // is missing after the icon and ll_tap are found, the message names rtv_msg_tip and
      // tv_tab_title is never searched.
      missingId: {
        id = R.id.iv_tab_icon;
        // findViewById searches the root and every descendant. A view found under this id but of
        // another class fails with ClassCastException.
        ImageView ivTabIcon = rootView.findViewById(id);
        if (ivTabIcon == null) {
          break missingId;
        }

        id = R.id.ll_tap;
        LinearLayout llTap = rootView.findViewById(id);
        if (llTap == null) {
          break missingId;
        }

        id = R.id.rtv_msg_tip;
        MsgView rtvMsgTip = rootView.findViewById(id);
        if (rtvMsgTip == null) {
          break missingId;
        }

        id = R.id.tv_tab_title;
        TextView tvTabTitle = rootView.findViewById(id);
        if (tvTabTitle == null) {
          break missingId;
        }

        // The RelativeLayout cast of the root comes only after every lookup has passed.
        return new LayoutTabLeftBinding((RelativeLayout) rootView, ivTabIcon, llTap, rtvMsgTip,
            tvTabTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
