/*
 * Holds typed references to the views of the fragment_my_happy_coin layout, looked up once so
 * callers avoid repeated searches. Callers get an instance from an inflate overload, which
 * inflates the layout and hands its root to bind, or by calling bind directly on a root they
 * already have. bind looks up twenty ids in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names it. An instance therefore exists only when
 * every one of those views was found, and its references never change after construction.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.profilemodule.R;

/**
 * The constructor is private, so bind is the only way to build an instance, and every public field
 * is final and non-null once bind returns.
 */
public final class FragmentMyHappyCoinBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to RelativeLayout; it is exposed through getRoot rather
   * than as a public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field's declared class must match the class of the view with that id in the
   * layout, or be a superclass of it; otherwise the assignment from findViewById in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ScrollView aboutTcySv;

  @NonNull
  public final RelativeLayout header;

  /**
   * bind resolves the numbered image, layout and text fields one by one, so a layout lacking any
   * single one of them fails the whole bind rather than leaving that field null.
   */
  @NonNull
  public final ImageView ivItem1;

  @NonNull
  public final ImageView ivItem2;

  @NonNull
  public final ImageView ivItem3;

  @NonNull
  public final RelativeLayout rlItem1Inner;

  @NonNull
  public final RelativeLayout rlItem1Outer;

  @NonNull
  public final RelativeLayout rlItem2Inner;

  @NonNull
  public final RelativeLayout rlItem2Outer;

  @NonNull
  public final RelativeLayout rlItem3Inner;

  @NonNull
  public final RelativeLayout rlItem3Outer;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView toolbarStrokeTv;

  @NonNull
  public final TextView tvHappyCoinNum;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Only stores the references; all null checks happen in bind before this is reached.
   */
  private FragmentMyHappyCoinBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView aboutTcySv,
      @NonNull RelativeLayout header, @NonNull ImageView ivItem1, @NonNull ImageView ivItem2,
      @NonNull ImageView ivItem3, @NonNull RelativeLayout rlItem1Inner,
      @NonNull RelativeLayout rlItem1Outer, @NonNull RelativeLayout rlItem2Inner,
      @NonNull RelativeLayout rlItem2Outer, @NonNull RelativeLayout rlItem3Inner,
      @NonNull RelativeLayout rlItem3Outer, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView toolbarStrokeTv, @NonNull TextView tvHappyCoinNum, @NonNull TextView tvItem1,
      @NonNull TextView tvItem2, @NonNull TextView tvItem3, @NonNull TextView tvRule,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.aboutTcySv = aboutTcySv;
    this.header = header;
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.ivItem3 = ivItem3;
    this.rlItem1Inner = rlItem1Inner;
    this.rlItem1Outer = rlItem1Outer;
    this.rlItem2Inner = rlItem2Inner;
    this.rlItem2Outer = rlItem2Outer;
    this.rlItem3Inner = rlItem3Inner;
    this.rlItem3Outer = rlItem3Outer;
    this.toolbarRl = toolbarRl;
    this.toolbarStrokeTv = toolbarStrokeTv;
    this.tvHappyCoinNum = tvHappyCoinNum;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvRule = tvRule;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object bind received, so callers attach or inspect this view directly.
    return rootView;
  }

  @NonNull
  public static FragmentMyHappyCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout parameters are not resolved against any container;
    // attachToParent is false, so the parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyHappyCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so inflate returns the layout's own root rather
    // than the parent, and attaching is done by hand below; a non-null parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_my_happy_coin, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so callers must then pass a non-null parent.
      parent.addView(root);
    }
    // bind does every id lookup at this point, so a layout missing a view fails here instead of on
    // first use.
    return bind(root);
  }

  @NonNull
  public static FragmentMyHappyCoinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below and skips the constructor,
    // while success returns from inside.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent, the first in this order
      // is the one reported.
      id = R.id.about_tcy_sv;
      ScrollView aboutTcySv = rootView.findViewById(id);
      if (aboutTcySv == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_item1;
      ImageView ivItem1 = rootView.findViewById(id);
      if (ivItem1 == null) {
        break missingId;
      }

      id = R.id.iv_item2;
      ImageView ivItem2 = rootView.findViewById(id);
      if (ivItem2 == null) {
        break missingId;
      }

      id = R.id.iv_item3;
      ImageView ivItem3 = rootView.findViewById(id);
      if (ivItem3 == null) {
        break missingId;
      }

      id = R.id.rl_item1_inner;
      RelativeLayout rlItem1Inner = rootView.findViewById(id);
      if (rlItem1Inner == null) {
        break missingId;
      }

      id = R.id.rl_item1_outer;
      RelativeLayout rlItem1Outer = rootView.findViewById(id);
      if (rlItem1Outer == null) {
        break missingId;
      }

      id = R.id.rl_item2_inner;
      RelativeLayout rlItem2Inner = rootView.findViewById(id);
      if (rlItem2Inner == null) {
        break missingId;
      }

      id = R.id.rl_item2_outer;
      RelativeLayout rlItem2Outer = rootView.findViewById(id);
      if (rlItem2Outer == null) {
        break missingId;
      }

      id = R.id.rl_item3_inner;
      RelativeLayout rlItem3Inner = rootView.findViewById(id);
      if (rlItem3Inner == null) {
        break missingId;
      }

      id = R.id.rl_item3_outer;
      RelativeLayout rlItem3Outer = rootView.findViewById(id);
      if (rlItem3Outer == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.toolbar_stroke_tv;
      TextView toolbarStrokeTv = rootView.findViewById(id);
      if (toolbarStrokeTv == null) {
        break missingId;
      }

      id = R.id.tv_happy_coin_num;
      TextView tvHappyCoinNum = rootView.findViewById(id);
      if (tvHappyCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_item1;
      TextView tvItem1 = rootView.findViewById(id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item2;
      TextView tvItem2 = rootView.findViewById(id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item3;
      TextView tvItem3 = rootView.findViewById(id);
      if (tvItem3 == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the cast separately requires the
      // root itself to be a RelativeLayout.
      return new FragmentMyHappyCoinBinding((RelativeLayout) rootView, aboutTcySv, header, ivItem1,
          ivItem2, ivItem3, rlItem1Inner, rlItem1Outer, rlItem2Inner, rlItem2Outer,
          rlItem3Inner, rlItem3Outer, toolbarRl, toolbarStrokeTv, tvHappyCoinNum, tvItem1, tvItem2,
          tvItem3, tvRule, viewLine1, viewLine2);
    }
    // id still holds the id that failed. For example, if only tv_rule is missing, the seventeen
    // earlier lookups succeed and the name resolved here is tv_rule's full resource name, of the
    // form package:id/tv_rule.
    String missingId = rootView.getResources().getResourceName(id);
    // The resolved name is appended to a fixed prefix, so the message reads "Missing required view
    // with ID:" followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
