/*
 * Binds a tab layout with a RelativeLayout root, a MsgView and a TextView title. The inflate
 * overloads delegate to bind, which looks up both children in order before building the binding. A
 * layout lacking either child fails at bind time with the missing id's name.
 */
package com.uc108.mobile.basecontent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.basecontent.R;
import com.uc108.mobile.basecontent.widget.itablayout.widget.MsgView;

public final class LayoutSlideDefaultTabBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MsgView rtvMsgTip;

    @NonNull
    public final TextView tvTabTitle;

    private LayoutSlideDefaultTabBinding(@NonNull RelativeLayout rootView,
        @NonNull MsgView rtvMsgTip, @NonNull TextView tvTabTitle) {
      this.rootView = rootView;
      this.rtvMsgTip = rtvMsgTip;
      this.tvTabTitle = tvTabTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static LayoutSlideDefaultTabBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSlideDefaultTabBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is used only to resolve the root's layout parameters. addView runs just when
      // attachToParent is true, which requires a non-null parent.
      View root = inflater.inflate(R.layout.layout_slide_default_tab, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static LayoutSlideDefaultTabBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first view that is not found.
      int id;
      // Each lookup sets id first, so a break hands the first absent id to the error path. With
      // rtv_msg_tip missing, the message names it and tv_tab_title is never searched.
      missingId: {
        id = R.id.rtv_msg_tip;
        // The result of findViewById is cast to MsgView. A view with this id but another class
        // throws ClassCastException.
        MsgView rtvMsgTip = rootView.findViewById(id);
        if (rtvMsgTip == null) {
          break missingId;
        }

        id = R.id.tv_tab_title;
        TextView tvTabTitle = rootView.findViewById(id);
        if (tvTabTitle == null) {
          break missingId;
        }

        // The RelativeLayout cast of the root runs only after both lookups succeed.
        return new LayoutSlideDefaultTabBinding((RelativeLayout) rootView, rtvMsgTip, tvTabTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
