/*
 * Holds the seven views of layout_billview under a LinearLayout root: an ImageView, two
 * RadioButtons, their RadioGroup and three TextViews. The inflate overloads hand the root to bind.
 * bind looks them up in a fixed order and throws a NullPointerException naming the first id that
 * is absent. The holder only exposes these references and does not link the radio buttons to the
 * group or set any state.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class LayoutBillviewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView igvThirdapp;

  public final RadioButton rbGamebillOne;

  public final RadioButton rbGamebillSum;

  public final RadioGroup rgGamebill;

  public final TextView tvBilltime;

  public final TextView tvGamename;

  public final TextView tvRoomno;

  private LayoutBillviewBinding(LinearLayout rootView, ImageView igvThirdapp,
      RadioButton rbGamebillOne, RadioButton rbGamebillSum,
      RadioGroup rgGamebill, TextView tvBilltime, TextView tvGamename,
      TextView tvRoomno) {
    this.rootView = rootView;
    this.igvThirdapp = igvThirdapp;
    this.rbGamebillOne = rbGamebillOne;
    this.rbGamebillSum = rbGamebillSum;
    this.rgGamebill = rgGamebill;
    this.tvBilltime = tvBilltime;
    this.tvGamename = tvGamename;
    this.tvRoomno = tvRoomno;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutBillviewBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  public static LayoutBillviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_billview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBillviewBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.igv_thirdapp;
      ImageView igvThirdapp = (ImageView) rootView.findViewById(id);
      if (igvThirdapp == null) {
        break missingId;
      }

      id = R.id.rb_gamebill_one;
      // findViewById searches the root's entire subtree, so each button is found whether or not it
      // sits directly inside rg_gamebill.
      RadioButton rbGamebillOne = (RadioButton) rootView.findViewById(id);
      if (rbGamebillOne == null) {
        break missingId;
      }

      id = R.id.rb_gamebill_sum;
      RadioButton rbGamebillSum = (RadioButton) rootView.findViewById(id);
      if (rbGamebillSum == null) {
        break missingId;
      }

      id = R.id.rg_gamebill;
      // The group is looked up after both buttons. A missing rg_gamebill is therefore reported
      // only when rb_gamebill_one and rb_gamebill_sum both exist.
      RadioGroup rgGamebill = (RadioGroup) rootView.findViewById(id);
      if (rgGamebill == null) {
        break missingId;
      }

      id = R.id.tv_billtime;
      TextView tvBilltime = (TextView) rootView.findViewById(id);
      if (tvBilltime == null) {
        break missingId;
      }

      id = R.id.tv_gamename;
      TextView tvGamename = (TextView) rootView.findViewById(id);
      if (tvGamename == null) {
        break missingId;
      }

      id = R.id.tv_roomno;
      TextView tvRoomno = (TextView) rootView.findViewById(id);
      if (tvRoomno == null) {
        break missingId;
      }

      // All seven lookups succeeded. The remaining failure is a root that is not a LinearLayout.
      return new LayoutBillviewBinding((LinearLayout) rootView, igvThirdapp, rbGamebillOne,
          rbGamebillSum, rgGamebill, tvBilltime, tvGamename, tvRoomno);
    }
    // For example, with igv_thirdapp present and tv_billtime and tv_roomno absent, id holds
    // tv_billtime and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
