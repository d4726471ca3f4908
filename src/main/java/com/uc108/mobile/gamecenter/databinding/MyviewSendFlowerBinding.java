/*
 * Holds typed references to the views of the send-flower layout, so callers reach them without
 * repeated ID lookups. Callers either use one of the two inflate methods, which both end in bind,
 * or pass an already inflated root to bind directly. bind resolves every required view by ID under
 * the root and stops at the first one that is missing, reporting its resource name. Only when all
 * views are found does it build the binding through the private constructor. All fields are final,
 * so a binding keeps pointing at the view tree it was built from.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for layout&#47;myview_send_flower.xml.
 */
public final class MyviewSendFlowerBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind fills it with the view it was given, cast to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ImageView buttonAddFlower;

  public final Button buttonDoSendflower;

  public final ImageView buttonSubFlower;

  public final EditText edittextFlowerNumber;

  public final ImageButton imagebuttonClose;

  /**
   * The suffixes 1, 11 and 99 mark three parallel groups. Each group has an ImageView here, plus a
   * LinearLayout, a RelativeLayout, and a charm-count and a flower-count TextView declared below.
   */
  public final ImageView imageviewFlower1;

  public final ImageView imageviewFlower11;

  public final ImageView imageviewFlower99;

  public final RelativeLayout layoutEdittext;

  /**
   * Not resolved by ID: bind stores the root itself here, so this is always the same object that
   * getRoot returns.
   */
  public final RelativeLayout layoutParent;

  public final LinearLayout linearlayout1;

  public final LinearLayout linearlayout11;

  public final LinearLayout linearlayout99;

  public final LinearLayout linearlayoutFlowers;

  public final RelativeLayout relativelayout1;

  public final RelativeLayout relativelayout11;

  public final RelativeLayout relativelayout99;

  public final RelativeLayout relativelayoutTitle;

  public final TextView textviewCharmCount1;

  public final TextView textviewCharmCount11;

  public final TextView textviewCharmCount99;

  public final TextView textviewFlowerCount1;

  public final TextView textviewFlowerCount11;

  public final TextView textviewFlowerCount99;

  public final TextView textviewTitile;

  public final TextView textviewTotal;

  public final TextView textviewValue;

  /**
   * Only reached from bind after every lookup succeeded, so no argument is null; it just copies
   * the references into the final fields.
   */
  private MyviewSendFlowerBinding(RelativeLayout rootView, ImageView buttonAddFlower,
      Button buttonDoSendflower, ImageView buttonSubFlower,
      EditText edittextFlowerNumber, ImageButton imagebuttonClose,
      ImageView imageviewFlower1, ImageView imageviewFlower11,
      ImageView imageviewFlower99, RelativeLayout layoutEdittext,
      RelativeLayout layoutParent, LinearLayout linearlayout1,
      LinearLayout linearlayout11, LinearLayout linearlayout99,
      LinearLayout linearlayoutFlowers, RelativeLayout relativelayout1,
      RelativeLayout relativelayout11, RelativeLayout relativelayout99,
      RelativeLayout relativelayoutTitle, TextView textviewCharmCount1,
      TextView textviewCharmCount11, TextView textviewCharmCount99,
      TextView textviewFlowerCount1, TextView textviewFlowerCount11,
      TextView textviewFlowerCount99, TextView textviewTitile,
      TextView textviewTotal, TextView textviewValue) {
    this.rootView = rootView;
    this.buttonAddFlower = buttonAddFlower;
    this.buttonDoSendflower = buttonDoSendflower;
    this.buttonSubFlower = buttonSubFlower;
    this.edittextFlowerNumber = edittextFlowerNumber;
    this.imagebuttonClose = imagebuttonClose;
    this.imageviewFlower1 = imageviewFlower1;
    this.imageviewFlower11 = imageviewFlower11;
    this.imageviewFlower99 = imageviewFlower99;
    this.layoutEdittext = layoutEdittext;
    this.layoutParent = layoutParent;
    this.linearlayout1 = linearlayout1;
    this.linearlayout11 = linearlayout11;
    this.linearlayout99 = linearlayout99;
    this.linearlayoutFlowers = linearlayoutFlowers;
    this.relativelayout1 = relativelayout1;
    this.relativelayout11 = relativelayout11;
    this.relativelayout99 = relativelayout99;
    this.relativelayoutTitle = relativelayoutTitle;
    this.textviewCharmCount1 = textviewCharmCount1;
    this.textviewCharmCount11 = textviewCharmCount11;
    this.textviewCharmCount99 = textviewCharmCount99;
    this.textviewFlowerCount1 = textviewFlowerCount1;
    this.textviewFlowerCount11 = textviewFlowerCount11;
    this.textviewFlowerCount99 = textviewFlowerCount99;
    this.textviewTitile = textviewTitile;
    this.textviewTotal = textviewTotal;
    this.textviewValue = textviewValue;
  }

  /**
   * Returns the concrete RelativeLayout type, narrowing the View return type of ViewBinding so
   * callers need no cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * container; the caller must add getRoot() to one itself.
   */
  public static MyviewSendFlowerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws NullPointerException.
   */
  public static MyviewSendFlowerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent is used only to build the root's layout params
    // and the returned view is the layout root rather than the parent. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.myview_send_flower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an ID is missing the exception is thrown after the view
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Resolves each required view under rootView in a fixed order and builds the binding. It throws
   * NullPointerException naming the first missing ID, and ClassCastException if the root is not a
   * RelativeLayout or a found view has an incompatible type.
   */
  public static MyviewSendFlowerBinding bind(View rootView) {
    // Declared outside the labeled block so it still holds the last ID tried when a break leaves
    // the block.
    int id;
    // Each lookup sets id first, then breaks out on null. For example, if button_add_flower is
    // found but button_do_sendflower is not, the break at the second check leaves id equal to
    // R.id.button_do_sendflower, and the error names that view.
    missingId: {
      id = R.id.button_add_flower;
      ImageView buttonAddFlower = rootView.findViewById(id);
      if (buttonAddFlower == null) {
        break missingId;
      }

      id = R.id.button_do_sendflower;
      Button buttonDoSendflower = rootView.findViewById(id);
      if (buttonDoSendflower == null) {
        break missingId;
      }

      id = R.id.button_sub_flower;
      ImageView buttonSubFlower = rootView.findViewById(id);
      if (buttonSubFlower == null) {
        break missingId;
      }

      id = R.id.edittext_flower_number;
      EditText edittextFlowerNumber = rootView.findViewById(id);
      if (edittextFlowerNumber == null) {
        break missingId;
      }

      id = R.id.imagebutton_close;
      ImageButton imagebuttonClose = rootView.findViewById(id);
      if (imagebuttonClose == null) {
        break missingId;
      }

      id = R.id.imageview_flower1;
      ImageView imageviewFlower1 = rootView.findViewById(id);
      if (imageviewFlower1 == null) {
        break missingId;
      }

      id = R.id.imageview_flower11;
      ImageView imageviewFlower11 = rootView.findViewById(id);
      if (imageviewFlower11 == null) {
        break missingId;
      }

      id = R.id.imageview_flower99;
      ImageView imageviewFlower99 = rootView.findViewById(id);
      if (imageviewFlower99 == null) {
        break missingId;
      }

      id = R.id.layout_edittext;
      RelativeLayout layoutEdittext = rootView.findViewById(id);
      if (layoutEdittext == null) {
        break missingId;
      }

      // The root itself serves as layoutParent with no lookup. This cast is where a root of
      // another type fails, after the nine lookups above have already succeeded.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.linearlayout1;
      LinearLayout linearlayout1 = rootView.findViewById(id);
      if (linearlayout1 == null) {
        break missingId;
      }

      id = R.id.linearlayout11;
      LinearLayout linearlayout11 = rootView.findViewById(id);
      if (linearlayout11 == null) {
        break missingId;
      }

      id = R.id.linearlayout99;
      LinearLayout linearlayout99 = rootView.findViewById(id);
      if (linearlayout99 == null) {
        break missingId;
      }

      id = R.id.linearlayout_flowers;
      LinearLayout linearlayoutFlowers = rootView.findViewById(id);
      if (linearlayoutFlowers == null) {
        break missingId;
      }

      id = R.id.relativelayout1;
      RelativeLayout relativelayout1 = rootView.findViewById(id);
      if (relativelayout1 == null) {
        break missingId;
      }

      id = R.id.relativelayout11;
      RelativeLayout relativelayout11 = rootView.findViewById(id);
      if (relativelayout11 == null) {
        break missingId;
      }

      id = R.id.relativelayout99;
      RelativeLayout relativelayout99 = rootView.findViewById(id);
      if (relativelayout99 == null) {
        break missingId;
      }

      id = R.id.relativelayout_title;
      RelativeLayout relativelayoutTitle = rootView.findViewById(id);
      if (relativelayoutTitle == null) {
        break missingId;
      }

      id = R.id.textview_charm_count1;
      TextView textviewCharmCount1 = rootView.findViewById(id);
      if (textviewCharmCount1 == null) {
        break missingId;
      }

      id = R.id.textview_charm_count11;
      TextView textviewCharmCount11 = rootView.findViewById(id);
      if (textviewCharmCount11 == null) {
        break missingId;
      }

      id = R.id.textview_charm_count99;
      TextView textviewCharmCount99 = rootView.findViewById(id);
      if (textviewCharmCount99 == null) {
        break missingId;
      }

      id = R.id.textview_flower_count1;
      TextView textviewFlowerCount1 = rootView.findViewById(id);
      if (textviewFlowerCount1 == null) {
        break missingId;
      }

      id = R.id.textview_flower_count11;
      TextView textviewFlowerCount11 = rootView.findViewById(id);
      if (textviewFlowerCount11 == null) {
        break missingId;
      }

      id = R.id.textview_flower_count99;
      TextView textviewFlowerCount99 = rootView.findViewById(id);
      if (textviewFlowerCount99 == null) {
        break missingId;
      }

      id = R.id.textview_titile;
      TextView textviewTitile = rootView.findViewById(id);
      if (textviewTitile == null) {
        break missingId;
      }

      id = R.id.textview_total;
      TextView textviewTotal = rootView.findViewById(id);
      if (textviewTotal == null) {
        break missingId;
      }

      id = R.id.textview_value;
      TextView textviewValue = rootView.findViewById(id);
      if (textviewValue == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the root is cast again for the rootView
      // parameter.
      return new MyviewSendFlowerBinding((RelativeLayout) rootView, buttonAddFlower,
          buttonDoSendflower, buttonSubFlower, edittextFlowerNumber, imagebuttonClose,
          imageviewFlower1, imageviewFlower11, imageviewFlower99, layoutEdittext, layoutParent,
          linearlayout1, linearlayout11, linearlayout99, linearlayoutFlowers, relativelayout1,
          relativelayout11, relativelayout99, relativelayoutTitle, textviewCharmCount1,
          textviewCharmCount11, textviewCharmCount99, textviewFlowerCount1, textviewFlowerCount11,
          textviewFlowerCount99, textviewTitile, textviewTotal, textviewValue);
    }
    // Only runs after a break. getResourceName turns the numeric ID into its full resource name of
    // the form package:type/entry, and throws Resources.NotFoundException if the ID is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
