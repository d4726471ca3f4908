/*
 * Binds a layout with a LinearLayout root and eight named children: one RelativeLayout, one
 * LinearLayout, three ImageViews and three TextViews. Both inflate overloads end in bind, which
 * resolves all eight ids in a fixed order before the constructor runs. A binding therefore never
 * holds a partly filled set of views, and a layout missing any one of them fails when bound.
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

public final class LayoutLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout failReloadRl;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final TextView loadFailTv;

    @NonNull
    public final LinearLayout loadingLl;

    @NonNull
    public final ImageView reloadBtn;

    @NonNull
    public final TextView reloadBtnStr;

    @NonNull
    public final ImageView reloadIv;

    @NonNull
    public final TextView tvLoading;

    private LayoutLoadingBinding(@NonNull LinearLayout rootView,
        @NonNull RelativeLayout failReloadRl, @NonNull ImageView ivLoading,
        @NonNull TextView loadFailTv, @NonNull LinearLayout loadingLl,
        @NonNull ImageView reloadBtn, @NonNull TextView reloadBtnStr, @NonNull ImageView reloadIv,
        @NonNull TextView tvLoading) {
      this.rootView = rootView;
      this.failReloadRl = failReloadRl;
      this.ivLoading = ivLoading;
      this.loadFailTv = loadFailTv;
      this.loadingLl = loadingLl;
      this.reloadBtn = reloadBtn;
      this.reloadBtnStr = reloadBtnStr;
      this.reloadIv = reloadIv;
      this.tvLoading = tvLoading;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed only so the root's layout parameters resolve against it. The view
      // joins the parent through addView below, which needs a non-null parent when attachToParent
      // is true.
      View root = inflater.inflate(R.layout.layout_loading, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static LayoutLoadingBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first view that is not found.
      int id;
      // Before each lookup, id is set to the view being searched, so a break leaves the block with
      // the first absent id. For example, if fail_reload_rl and iv_loading are found but
      // load_fail_tv is not, the exception names load_fail_tv and the remaining five ids are never
      // searched.
      missingId: {
        id = R.id.fail_reload_rl;
        // findViewById checks the root and its descendants and casts to the declared type. A view
        // with this id but another class throws ClassCastException rather than the missing-view
        // message.
        RelativeLayout failReloadRl = rootView.findViewById(id);
        if (failReloadRl == null) {
          break missingId;
        }

        id = R.id.iv_loading;
        ImageView ivLoading = rootView.findViewById(id);
        if (ivLoading == null) {
          break missingId;
        }

        id = R.id.load_fail_tv;
        TextView loadFailTv = rootView.findViewById(id);
        if (loadFailTv == null) {
          break missingId;
        }

        id = R.id.loading_ll;
        LinearLayout loadingLl = rootView.findViewById(id);
        if (loadingLl == null) {
          break missingId;
        }

        id = R.id.reload_btn;
        ImageView reloadBtn = rootView.findViewById(id);
        if (reloadBtn == null) {
          break missingId;
        }

        id = R.id.reload_btn_str;
        TextView reloadBtnStr = rootView.findViewById(id);
        if (reloadBtnStr == null) {
          break missingId;
        }

        id = R.id.reload_iv;
        ImageView reloadIv = rootView.findViewById(id);
        if (reloadIv == null) {
          break missingId;
        }

        id = R.id.tv_loading;
        TextView tvLoading = rootView.findViewById(id);
        if (tvLoading == null) {
          break missingId;
        }

        // The root is cast to LinearLayout only here, after all eight lookups succeed.
        return new LayoutLoadingBinding((LinearLayout) rootView, failReloadRl, ivLoading,
            loadFailTv, loadingLl, reloadBtn, reloadBtnStr, reloadIv, tvLoading);
      }
      // getResourceName maps the numeric id to its package-qualified resource name for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
