/*
 * Turns a visitor-list row layout into a holder whose public final fields point at its sixteen
 * required child views, so the tree does not need searching again. inflate creates the
 * RelativeLayout tree from its resource, adds it to a parent if asked, and then calls bind. bind
 * resolves every child in a fixed order, leaves the block at the first missing one and throws with
 * that id's resource name. Only when all sixteen resolve does it call the private constructor. The
 * holder keeps no other state.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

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

import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ItemVisitorListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View blankView;

  @NonNull
  public final View cutOffLine;

  @NonNull
  public final ImageView ivLeftEnd;

  @NonNull
  public final ImageView ivLeftFirst;

  @NonNull
  public final ImageView ivLeftMid;

  @NonNull
  public final ImageView ivLeftMidNull;

  @NonNull
  public final ImageView ivLeftTop;

  @NonNull
  public final ImageView ivShowdetail;

  @NonNull
  public final RelativeLayout rlMid;

  /**
   * Typed as LinearLayout, unlike rlMid and rlTop; the element with this id must be a
   * LinearLayout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rlNameSex;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVisitTime;

  /**
   * A PortraitAndFrameView from a separate widgets package; bind resolves it last.
   */
  @NonNull
  public final PortraitAndFrameView visitorPortraitAndFrameView;

  /**
   * Private: the only caller is bind, which passes views it has already checked for null.
   */
  private ItemVisitorListBinding(@NonNull RelativeLayout rootView, @NonNull View blankView,
      @NonNull View cutOffLine, @NonNull ImageView ivLeftEnd, @NonNull ImageView ivLeftFirst,
      @NonNull ImageView ivLeftMid, @NonNull ImageView ivLeftMidNull,
      @NonNull ImageView ivLeftTop, @NonNull ImageView ivShowdetail,
      @NonNull RelativeLayout rlMid, @NonNull LinearLayout rlNameSex,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvAge, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvVisitTime,
      @NonNull PortraitAndFrameView visitorPortraitAndFrameView) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.cutOffLine = cutOffLine;
    this.ivLeftEnd = ivLeftEnd;
    this.ivLeftFirst = ivLeftFirst;
    this.ivLeftMid = ivLeftMid;
    this.ivLeftMidNull = ivLeftMidNull;
    this.ivLeftTop = ivLeftTop;
    this.ivShowdetail = ivShowdetail;
    this.rlMid = rlMid;
    this.rlNameSex = rlNameSex;
    this.rlTop = rlTop;
    this.tvAge = tvAge;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvVisitTime = tvVisitTime;
    this.visitorPortraitAndFrameView = visitorPortraitAndFrameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVisitorListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout parameters for the root from its XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisitorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters for that parent type without
    // adding it; adding is left to the branch below.
    View root = inflater.inflate(R.layout.item_visitor_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVisitorListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order of these sixteen lookups is fixed. The first null stops the chain, so each call
      // reports at most one missing id.
      id = R.id.blank_view;
      View blankView = rootView.findViewById(id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.cut_off_line;
      View cutOffLine = rootView.findViewById(id);
      if (cutOffLine == null) {
        break missingId;
      }

      id = R.id.iv_left_end;
      ImageView ivLeftEnd = rootView.findViewById(id);
      if (ivLeftEnd == null) {
        break missingId;
      }

      id = R.id.iv_left_first;
      ImageView ivLeftFirst = rootView.findViewById(id);
      if (ivLeftFirst == null) {
        break missingId;
      }

      id = R.id.iv_left_mid;
      ImageView ivLeftMid = rootView.findViewById(id);
      if (ivLeftMid == null) {
        break missingId;
      }

      // Example: if every view through iv_left_mid resolves but iv_left_mid_null is absent, the
      // break leaves id equal to R.id.iv_left_mid_null, and the exception message names that
      // resource.
      id = R.id.iv_left_mid_null;
      ImageView ivLeftMidNull = rootView.findViewById(id);
      if (ivLeftMidNull == null) {
        break missingId;
      }

      id = R.id.iv_left_top;
      ImageView ivLeftTop = rootView.findViewById(id);
      if (ivLeftTop == null) {
        break missingId;
      }

      id = R.id.iv_showdetail;
      ImageView ivShowdetail = rootView.findViewById(id);
      if (ivShowdetail == null) {
        break missingId;
      }

      id = R.id.rl_mid;
      RelativeLayout rlMid = rootView.findViewById(id);
      if (rlMid == null) {
        break missingId;
      }

      id = R.id.rl_name_sex;
      LinearLayout rlNameSex = rootView.findViewById(id);
      if (rlNameSex == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_visit_time;
      TextView tvVisitTime = rootView.findViewById(id);
      if (tvVisitTime == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, every field has a non-null value.
      id = R.id.visitorPortraitAndFrameView;
      PortraitAndFrameView visitorPortraitAndFrameView = rootView.findViewById(id);
      if (visitorPortraitAndFrameView == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a RelativeLayout; otherwise
      // ClassCastException is thrown here, not the missing-view exception.
      return new ItemVisitorListBinding((RelativeLayout) rootView, blankView, cutOffLine, ivLeftEnd,
          ivLeftFirst, ivLeftMid, ivLeftMidNull, ivLeftTop, ivShowdetail, rlMid, rlNameSex, rlTop,
          tvAge, tvDate, tvName, tvVisitTime, visitorPortraitAndFrameView);
    }
    // Reached only through a break, so id holds the resource whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
