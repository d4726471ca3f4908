/*
 * Binds the hall home advertisement dialog layout to a close button, an image view, a click view
 * and the root. inflate builds the tree and passes it to bind. bind finds the three children by id
 * and throws a NullPointerException naming the first absent one. The fourth field, parent, is not
 * looked up at all: it is the root itself. So parent and getRoot() always return the same object.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

public final class DialogHallhomeAdvertisementBinding implements ViewBinding {
  /**
   * Returned by getRoot and, as the same object, also exposed through the public parent field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView advertisementHallhomeCloseButton;

  @NonNull
  public final CtSimpleDraweView advertisementImgview;

  @NonNull
  public final View clickView;

  /**
   * Holds the root view, not a child, since bind assigns it from rootView without any lookup.
   */
  @NonNull
  public final RelativeLayout parent;

  private DialogHallhomeAdvertisementBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView advertisementHallhomeCloseButton,
      @NonNull CtSimpleDraweView advertisementImgview, @NonNull View clickView,
      @NonNull RelativeLayout parent) {
    this.rootView = rootView;
    this.advertisementHallhomeCloseButton = advertisementHallhomeCloseButton;
    this.advertisementImgview = advertisementImgview;
    this.clickView = clickView;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHallhomeAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHallhomeAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is always the layout root, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.dialog_hallhome_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHallhomeAdvertisementBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.advertisement_hallhome_close_button;
      ImageView advertisementHallhomeCloseButton = rootView.findViewById(id);
      if (advertisementHallhomeCloseButton == null) {
        break missingId;
      }

      id = R.id.advertisement_imgview;
      CtSimpleDraweView advertisementImgview = rootView.findViewById(id);
      if (advertisementImgview == null) {
        break missingId;
      }

      // Kept as a plain View, so any view class with this id is accepted.
      id = R.id.clickView;
      View clickView = rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      // No lookup or null check is needed because rootView is non-null by contract; a
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout parent = (RelativeLayout) rootView;

      return new DialogHallhomeAdvertisementBinding((RelativeLayout) rootView,
          advertisementHallhomeCloseButton, advertisementImgview, clickView, parent);
    }
    // Reached only through a break, with id holding the resource id of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
