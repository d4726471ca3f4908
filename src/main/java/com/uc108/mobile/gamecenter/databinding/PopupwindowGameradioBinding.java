/*
 * Binds the three views of the game radio popup layout: a submit button, a text field and an image
 * view, under a LinearLayout root. inflate creates the root without letting the inflater attach
 * it, optionally adds it to the parent, then calls bind. bind resolves each view by ID and throws
 * a NullPointerException naming the first one not found.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.uc108.mobile.gamecenter.R;

/**
 * A view binding for layout&#47;popupwindow_gameradio.xml.
 */
public final class PopupwindowGameradioBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnSubmit;

  public final EditText etRkey;

  public final ImageView igvShutdown;

  private PopupwindowGameradioBinding(LinearLayout rootView, Button btnSubmit,
      EditText etRkey, ImageView igvShutdown) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etRkey = etRkey;
    this.igvShutdown = igvShutdown;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopupwindowGameradioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupwindowGameradioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the root of this layout, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.popupwindow_gameradio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupwindowGameradioBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_rkey;
      EditText etRkey = rootView.findViewById(id);
      if (etRkey == null) {
        break missingId;
      }

      id = R.id.igv_shutdown;
      ImageView igvShutdown = rootView.findViewById(id);
      if (igvShutdown == null) {
        break missingId;
      }

      return new PopupwindowGameradioBinding((LinearLayout) rootView, btnSubmit, etRkey,
          igvShutdown);
    }
    // Converts the stored numeric ID into its resource name for the message, so the failing view
    // is named rather than shown as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
