/*
 * Binds the linearlayout_usergoods_gride layout, whose LinearLayout root holds two LinearLayouts,
 * several plain Views, three RelativeLayout items, and three name and three num TextViews. The
 * inflate overloads build that tree and then call bind. bind looks up all sixteen children in
 * field order, raises an exception at the first one missing, and otherwise passes them to the
 * private constructor.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.profilemodule.R;

/**
 * Fields typed as plain View accept whatever view type the layout puts at that id. The
 * LinearLayout, RelativeLayout and TextView fields need that exact kind, or the typed findViewById
 * assignment throws ClassCastException.
 */
public final class LinearlayoutUsergoodsGrideBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so the layout's root must be one for the cast in bind
   * to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blankLl1;

  @NonNull
  public final LinearLayout blankLl2;

  @NonNull
  public final View blankView;

  @NonNull
  public final View blankView2;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final RelativeLayout rlItem1;

  @NonNull
  public final RelativeLayout rlItem2;

  @NonNull
  public final RelativeLayout rlItem3;

  @NonNull
  public final View tbBlankview;

  /**
   * The name and num TextViews are numbered 1 to 3, matching rl_item1 to rl_item3.
   */
  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvNum3;

  /**
   * Private, so instances only come from bind after all sixteen lookups have succeeded.
   */
  private LinearlayoutUsergoodsGrideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blankLl1, @NonNull LinearLayout blankLl2, @NonNull View blankView,
      @NonNull View blankView2, @NonNull View line2, @NonNull View line3,
      @NonNull RelativeLayout rlItem1, @NonNull RelativeLayout rlItem2,
      @NonNull RelativeLayout rlItem3, @NonNull View tbBlankview, @NonNull TextView tvName1,
      @NonNull TextView tvName2, @NonNull TextView tvName3, @NonNull TextView tvNum1,
      @NonNull TextView tvNum2, @NonNull TextView tvNum3) {
    this.rootView = rootView;
    this.blankLl1 = blankLl1;
    this.blankLl2 = blankLl2;
    this.blankView = blankView;
    this.blankView2 = blankView2;
    this.line2 = line2;
    this.line3 = line3;
    this.rlItem1 = rlItem1;
    this.rlItem2 = rlItem2;
    this.rlItem3 = rlItem3;
    this.tbBlankview = tbBlankview;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is returned detached and gets no layout params from a parent.
   */
  @NonNull
  public static LinearlayoutUsergoodsGrideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout params, and addView does the attaching. If
   * attachToParent is true, a null parent throws NullPointerException.
   */
  @NonNull
  public static LinearlayoutUsergoodsGrideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linearlayout_usergoods_gride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose tree contains every one of the sixteen ids.
   */
  @NonNull
  public static LinearlayoutUsergoodsGrideBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that came back null.
    int id;
    // The block is left at the first missing view. For example, if tv_name2 is absent, id stays
    // R.id.tv_name2 and tv_name3 and the three tv_num lookups never run.
    missingId: {
      id = R.id.blank_ll1;
      LinearLayout blankLl1 = rootView.findViewById(id);
      if (blankLl1 == null) {
        break missingId;
      }

      id = R.id.blank_ll2;
      LinearLayout blankLl2 = rootView.findViewById(id);
      if (blankLl2 == null) {
        break missingId;
      }

      id = R.id.blank_view;
      View blankView = rootView.findViewById(id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.blank_view2;
      View blankView2 = rootView.findViewById(id);
      if (blankView2 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.rl_item1;
      RelativeLayout rlItem1 = rootView.findViewById(id);
      if (rlItem1 == null) {
        break missingId;
      }

      id = R.id.rl_item2;
      RelativeLayout rlItem2 = rootView.findViewById(id);
      if (rlItem2 == null) {
        break missingId;
      }

      id = R.id.rl_item3;
      RelativeLayout rlItem3 = rootView.findViewById(id);
      if (rlItem3 == null) {
        break missingId;
      }

      id = R.id.tb_blankview;
      View tbBlankview = rootView.findViewById(id);
      if (tbBlankview == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name3;
      TextView tvName3 = rootView.findViewById(id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_num1;
      TextView tvNum1 = rootView.findViewById(id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tv_num2;
      TextView tvNum2 = rootView.findViewById(id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tv_num3;
      TextView tvNum3 = rootView.findViewById(id);
      if (tvNum3 == null) {
        break missingId;
      }

      return new LinearlayoutUsergoodsGrideBinding((LinearLayout) rootView, blankLl1, blankLl2,
          blankView, blankView2, line2, line3, rlItem1, rlItem2, rlItem3, tbBlankview, tvName1,
          tvName2, tvName3, tvNum1, tvNum2, tvNum3);
    }
    // Only reached via break. The resource name of the failing id goes into the exception text, so
    // the lookup order decides which view is named when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
