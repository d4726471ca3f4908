/*
 * Binds the linearlayout_homepage_gride layout: a LinearLayout root with five numbered slots, each
 * made of a PortraitAndFrameView, a RelativeLayout and a TextView. The inflate overloads build
 * that tree and pass it to bind. bind looks up all fifteen children by id, stops at the first one
 * missing, and otherwise passes them to the private constructor. The resulting binding holds only
 * final references, and each call yields a new one.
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

import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.mobile.gamecenter.profilemodule.R;

/**
 * It uses the same R.id constants (imageview_icon1, realtivelayout_item1, textview_item1 and so
 * on) as the four-slot binding, but looks them up in its own layout, so the two layouts must each
 * define these ids independently.
 */
public final class LinearlayoutHomepageGrideBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout. bind casts to that type, so the
   * layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Slot fields are numbered 1 to 5 to match their ids. The fifth slot is the only difference in
   * members from the four-slot binding.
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
  public final PortraitAndFrameView imageviewIcon5;

  @NonNull
  public final RelativeLayout realtivelayoutItem1;

  @NonNull
  public final RelativeLayout realtivelayoutItem2;

  @NonNull
  public final RelativeLayout realtivelayoutItem3;

  @NonNull
  public final RelativeLayout realtivelayoutItem4;

  @NonNull
  public final RelativeLayout realtivelayoutItem5;

  @NonNull
  public final TextView textviewItem1;

  @NonNull
  public final TextView textviewItem2;

  @NonNull
  public final TextView textviewItem3;

  @NonNull
  public final TextView textviewItem4;

  @NonNull
  public final TextView textviewItem5;

  /**
   * Private, so every instance passes through the null checks in bind first.
   */
  private LinearlayoutHomepageGrideBinding(@NonNull LinearLayout rootView,
      @NonNull PortraitAndFrameView imageviewIcon1, @NonNull PortraitAndFrameView imageviewIcon2,
      @NonNull PortraitAndFrameView imageviewIcon3, @NonNull PortraitAndFrameView imageviewIcon4,
      @NonNull PortraitAndFrameView imageviewIcon5,
      @NonNull RelativeLayout realtivelayoutItem1, @NonNull RelativeLayout realtivelayoutItem2,
      @NonNull RelativeLayout realtivelayoutItem3, @NonNull RelativeLayout realtivelayoutItem4,
      @NonNull RelativeLayout realtivelayoutItem5, @NonNull TextView textviewItem1,
      @NonNull TextView textviewItem2, @NonNull TextView textviewItem3,
      @NonNull TextView textviewItem4, @NonNull TextView textviewItem5) {
    this.rootView = rootView;
    this.imageviewIcon1 = imageviewIcon1;
    this.imageviewIcon2 = imageviewIcon2;
    this.imageviewIcon3 = imageviewIcon3;
    this.imageviewIcon4 = imageviewIcon4;
    this.imageviewIcon5 = imageviewIcon5;
    this.realtivelayoutItem1 = realtivelayoutItem1;
    this.realtivelayoutItem2 = realtivelayoutItem2;
    this.realtivelayoutItem3 = realtivelayoutItem3;
    this.realtivelayoutItem4 = realtivelayoutItem4;
    this.realtivelayoutItem5 = realtivelayoutItem5;
    this.textviewItem1 = textviewItem1;
    this.textviewItem2 = textviewItem2;
    this.textviewItem3 = textviewItem3;
    this.textviewItem4 = textviewItem4;
    this.textviewItem5 = textviewItem5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the returned root is detached and has no layout params
   * from a parent.
   */
  @NonNull
  public static LinearlayoutHomepageGrideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, and attaching is done separately by
   * addView. A true attachToParent with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static LinearlayoutHomepageGrideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linearlayout_homepage_gride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view can be passed, but it must be a LinearLayout containing all fifteen ids. Otherwise
   * the final cast throws ClassCastException or the missing-view exception is raised.
   */
  @NonNull
  public static LinearlayoutHomepageGrideBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, which is the value left behind when the block is
    // exited early.
    int id;
    // The labeled block is left at the first null lookup. For example, if imageview_icon5 is
    // absent, id stays R.id.imageview_icon5 and the ten item and text lookups after it never run.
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

      // The fifth icon is looked up before any RelativeLayout, so its absence is reported ahead of
      // any missing item or text view.
      id = R.id.imageview_icon5;
      PortraitAndFrameView imageviewIcon5 = rootView.findViewById(id);
      if (imageviewIcon5 == null) {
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

      id = R.id.realtivelayout_item5;
      RelativeLayout realtivelayoutItem5 = rootView.findViewById(id);
      if (realtivelayoutItem5 == null) {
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

      id = R.id.textview_item5;
      TextView textviewItem5 = rootView.findViewById(id);
      if (textviewItem5 == null) {
        break missingId;
      }

      return new LinearlayoutHomepageGrideBinding((LinearLayout) rootView, imageviewIcon1,
          imageviewIcon2, imageviewIcon3, imageviewIcon4, imageviewIcon5, realtivelayoutItem1,
          realtivelayoutItem2, realtivelayoutItem3, realtivelayoutItem4, realtivelayoutItem5,
          textviewItem1, textviewItem2, textviewItem3, textviewItem4, textviewItem5);
    }
    // Only reached via break. The int id is turned into its resource name for the message, and the
    // reported view depends on lookup order when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
