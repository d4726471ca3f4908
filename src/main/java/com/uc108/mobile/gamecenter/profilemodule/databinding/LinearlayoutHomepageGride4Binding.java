/*
 * Binds the linearlayout_homepage_gride4 layout: a RelativeLayout root with four numbered slots,
 * each made of a PortraitAndFrameView, a RelativeLayout and a TextView. Both inflate overloads
 * build the tree and pass it to bind, which finds every required child by id and hands the results
 * to the private constructor. Each inflate or bind call returns a new binding whose references are
 * final.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.mobile.gamecenter.profilemodule.R;

/**
 * Adding a view takes a field, a constructor parameter with its assignment, and a lookup in bind.
 * Because the fields are final, the compiler rejects a field that is left unassigned.
 */
public final class LinearlayoutHomepageGride4Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type from View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The icon, item-layout and text fields are numbered 1 to 4 to match the ids bind looks up. All
   * of them are non-null once construction succeeds.
   */
  @NonNull
  public final PortraitAndFrameView imageviewIcon1;

  @NonNull
  public final PortraitAndFrameView imageviewIcon2;

  @NonNull
  public final PortraitAndFrameView imageviewIcon3;

  @NonNull
  public final PortraitAndFrameView imageviewIcon4;

  @NonNull
  public final RelativeLayout realtivelayoutItem1;

  @NonNull
  public final RelativeLayout realtivelayoutItem2;

  @NonNull
  public final RelativeLayout realtivelayoutItem3;

  @NonNull
  public final RelativeLayout realtivelayoutItem4;

  @NonNull
  public final TextView textviewItem1;

  @NonNull
  public final TextView textviewItem2;

  @NonNull
  public final TextView textviewItem3;

  @NonNull
  public final TextView textviewItem4;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup.
   */
  private LinearlayoutHomepageGride4Binding(@NonNull RelativeLayout rootView,
      @NonNull PortraitAndFrameView imageviewIcon1, @NonNull PortraitAndFrameView imageviewIcon2,
      @NonNull PortraitAndFrameView imageviewIcon3, @NonNull PortraitAndFrameView imageviewIcon4,
      @NonNull RelativeLayout realtivelayoutItem1, @NonNull RelativeLayout realtivelayoutItem2,
      @NonNull RelativeLayout realtivelayoutItem3, @NonNull RelativeLayout realtivelayoutItem4,
      @NonNull TextView textviewItem1, @NonNull TextView textviewItem2,
      @NonNull TextView textviewItem3, @NonNull TextView textviewItem4) {
    this.rootView = rootView;
    this.imageviewIcon1 = imageviewIcon1;
    this.imageviewIcon2 = imageviewIcon2;
    this.imageviewIcon3 = imageviewIcon3;
    this.imageviewIcon4 = imageviewIcon4;
    this.realtivelayoutItem1 = realtivelayoutItem1;
    this.realtivelayoutItem2 = realtivelayoutItem2;
    this.realtivelayoutItem3 = realtivelayoutItem3;
    this.realtivelayoutItem4 = realtivelayoutItem4;
    this.textviewItem1 = textviewItem1;
    this.textviewItem2 = textviewItem2;
    this.textviewItem3 = textviewItem3;
    this.textviewItem4 = textviewItem4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached and without layout params from a
   * parent.
   */
  @NonNull
  public static LinearlayoutHomepageGride4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets layout params from it, and attaching is
   * left to addView. If attachToParent is true, parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static LinearlayoutHomepageGride4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linearlayout_homepage_gride4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose tree holds all twelve ids, or the cast or the
   * missing-view exception ends the call.
   */
  @NonNull
  public static LinearlayoutHomepageGride4Binding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still names the view that was not found.
    int id;
    // Lookups run in field order and the labeled block is left at the first null. For example, if
    // imageview_icon3 is absent, id is R.id.imageview_icon3 and the remaining nine views are never
    // searched.
    missingId: {
      id = R.id.imageview_icon1;
      PortraitAndFrameView imageviewIcon1 = rootView.findViewById(id);
      if (imageviewIcon1 == null) {
        break missingId;
      }

      id = R.id.imageview_icon2;
      PortraitAndFrameView imageviewIcon2 = rootView.findViewById(id);
      if (imageviewIcon2 == null) {
        break missingId;
      }

      id = R.id.imageview_icon3;
      PortraitAndFrameView imageviewIcon3 = rootView.findViewById(id);
      if (imageviewIcon3 == null) {
        break missingId;
      }

      id = R.id.imageview_icon4;
      PortraitAndFrameView imageviewIcon4 = rootView.findViewById(id);
      if (imageviewIcon4 == null) {
        break missingId;
      }

      id = R.id.realtivelayout_item1;
      RelativeLayout realtivelayoutItem1 = rootView.findViewById(id);
      if (realtivelayoutItem1 == null) {
        break missingId;
      }

      id = R.id.realtivelayout_item2;
      RelativeLayout realtivelayoutItem2 = rootView.findViewById(id);
      if (realtivelayoutItem2 == null) {
        break missingId;
      }

      id = R.id.realtivelayout_item3;
      RelativeLayout realtivelayoutItem3 = rootView.findViewById(id);
      if (realtivelayoutItem3 == null) {
        break missingId;
      }

      id = R.id.realtivelayout_item4;
      RelativeLayout realtivelayoutItem4 = rootView.findViewById(id);
      if (realtivelayoutItem4 == null) {
        break missingId;
      }

      id = R.id.textview_item1;
      TextView textviewItem1 = rootView.findViewById(id);
      if (textviewItem1 == null) {
        break missingId;
      }

      id = R.id.textview_item2;
      TextView textviewItem2 = rootView.findViewById(id);
      if (textviewItem2 == null) {
        break missingId;
      }

      id = R.id.textview_item3;
      TextView textviewItem3 = rootView.findViewById(id);
      if (textviewItem3 == null) {
        break missingId;
      }

      id = R.id.textview_item4;
      TextView textviewItem4 = rootView.findViewById(id);
      if (textviewItem4 == null) {
        break missingId;
      }

      return new LinearlayoutHomepageGride4Binding((RelativeLayout) rootView, imageviewIcon1,
          imageviewIcon2, imageviewIcon3, imageviewIcon4, realtivelayoutItem1, realtivelayoutItem2,
          realtivelayoutItem3, realtivelayoutItem4, textviewItem1, textviewItem2, textviewItem3,
          textviewItem4);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message, so reordering the lookups changes which view is reported when several are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
