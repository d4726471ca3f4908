/*
 * Binds the item_paynum layout: a RelativeLayout root, three looked-up children, and the root
 * again as rootitem. inflate builds the layout and passes its root to bind, which fills the fields
 * and throws an exception naming the first missing id.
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

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ItemPaynumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CtSimpleDraweView imageviewYunying;

  @NonNull
  public final RelativeLayout relativelayoutPayitemParent;

  /**
   * The root itself, not a child. bind casts rootView into this field instead of searching for it
   * by id.
   */
  @NonNull
  public final RelativeLayout rootitem;

  @NonNull
  public final TextView textviewItemMoney;

  @NonNull
  public final TextView textviewItemTongbao;

  private ItemPaynumBinding(@NonNull RelativeLayout rootView,
      @NonNull CtSimpleDraweView imageviewYunying,
      @NonNull RelativeLayout relativelayoutPayitemParent, @NonNull RelativeLayout rootitem,
      @NonNull TextView textviewItemMoney, @NonNull TextView textviewItemTongbao) {
    this.rootView = rootView;
    this.imageviewYunying = imageviewYunying;
    this.relativelayoutPayitemParent = relativelayoutPayitemParent;
    this.rootitem = rootitem;
    this.textviewItemMoney = textviewItemMoney;
    this.textviewItemTongbao = textviewItemTongbao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaynumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaynumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root. Attaching, if requested, happens
    // next and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_paynum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaynumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out with id naming that view. For example, if textview_item_money is
    // missing, the image, the parent layout and rootitem are already set, and the message names
    // textview_item_money.
    missingId: {
      id = R.id.imageview_yunying;
      CtSimpleDraweView imageviewYunying = rootView.findViewById(id);
      if (imageviewYunying == null) {
        break missingId;
      }

      id = R.id.relativelayout_payitem_parent;
      RelativeLayout relativelayoutPayitemParent = rootView.findViewById(id);
      if (relativelayoutPayitemParent == null) {
        break missingId;
      }

      // Taken from the root before the two TextView lookups, so a root that is not a
      // RelativeLayout fails here with ClassCastException before those views are checked.
      RelativeLayout rootitem = (RelativeLayout) rootView;

      id = R.id.textview_item_money;
      TextView textviewItemMoney = rootView.findViewById(id);
      if (textviewItemMoney == null) {
        break missingId;
      }

      id = R.id.textview_item_tongbao;
      TextView textviewItemTongbao = rootView.findViewById(id);
      if (textviewItemTongbao == null) {
        break missingId;
      }

      return new ItemPaynumBinding((RelativeLayout) rootView, imageviewYunying,
          relativelayoutPayitemParent, rootitem, textviewItemMoney, textviewItemTongbao);
    }
    // Reached only by a break, so bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
