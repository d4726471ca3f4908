/*
 * Binds the nearby popup layout: two buttons, a radio group with three radio buttons and two
 * linear layouts, all under a RelativeLayout root. The inflate methods produce the root and
 * delegate to bind. bind checks the eight IDs in a fixed order and reports the first missing one
 * by resource name through a NullPointerException. Otherwise it passes every view to the private
 * constructor, which stores them in final fields.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for layout&#47;popwindow_nearby.xml.
 */
public final class PopwindowNearbyBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnNearbyNegative;

  public final Button btnNearbyPositive;

  public final LinearLayout llDescriptionContainer;

  /**
   * rbAll, rbMan and rbWoman are bound separately from rgNearby; bind resolves each by its own ID
   * and does not check that they sit inside that group.
   */
  public final RadioButton rbAll;

  public final RadioButton rbMan;

  public final RadioButton rbWoman;

  public final RadioGroup rgNearby;

  /**
   * Bound as a LinearLayout; bind throws ClassCastException if the view with ID rl_nearbypopwindow
   * is of any other type.
   */
  public final LinearLayout rlNearbypopwindow;

  private PopwindowNearbyBinding(RelativeLayout rootView,
      Button btnNearbyNegative, Button btnNearbyPositive,
      LinearLayout llDescriptionContainer, RadioButton rbAll,
      RadioButton rbMan, RadioButton rbWoman, RadioGroup rgNearby,
      LinearLayout rlNearbypopwindow) {
    this.rootView = rootView;
    this.btnNearbyNegative = btnNearbyNegative;
    this.btnNearbyPositive = btnNearbyPositive;
    this.llDescriptionContainer = llDescriptionContainer;
    this.rbAll = rbAll;
    this.rbMan = rbMan;
    this.rbWoman = rbWoman;
    this.rgNearby = rgNearby;
    this.rlNearbypopwindow = rlNearbypopwindow;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PopwindowNearbyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must be non-null. The inflater never attaches, so the
   * bound root is this layout's RelativeLayout, not the parent.
   */
  public static PopwindowNearbyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopwindowNearbyBinding bind(View rootView) {
    int id;
    // Each check sets id before the lookup, so the message names exactly the view that failed. For
    // instance, it names ll_descriptionContainer if both buttons were found but it was not.
    missingId: {
      id = R.id.btn_nearby_negative;
      Button btnNearbyNegative = rootView.findViewById(id);
      if (btnNearbyNegative == null) {
        break missingId;
      }

      id = R.id.btn_nearby_positive;
      Button btnNearbyPositive = rootView.findViewById(id);
      if (btnNearbyPositive == null) {
        break missingId;
      }

      id = R.id.ll_descriptionContainer;
      LinearLayout llDescriptionContainer = rootView.findViewById(id);
      if (llDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = rootView.findViewById(id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_man;
      RadioButton rbMan = rootView.findViewById(id);
      if (rbMan == null) {
        break missingId;
      }

      id = R.id.rb_woman;
      RadioButton rbWoman = rootView.findViewById(id);
      if (rbWoman == null) {
        break missingId;
      }

      id = R.id.rg_nearby;
      RadioGroup rgNearby = rootView.findViewById(id);
      if (rgNearby == null) {
        break missingId;
      }

      id = R.id.rl_nearbypopwindow;
      LinearLayout rlNearbypopwindow = rootView.findViewById(id);
      if (rlNearbypopwindow == null) {
        break missingId;
      }

      return new PopwindowNearbyBinding((RelativeLayout) rootView, btnNearbyNegative,
          btnNearbyPositive, llDescriptionContainer, rbAll, rbMan, rbWoman, rgNearby,
          rlNearbypopwindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
