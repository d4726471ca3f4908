/*
 * Holds typed references to the three ViewStub placeholders of the activity_identifyshare layout,
 * under a RelativeLayout root. inflate builds the layout detached, optionally adds it to the
 * parent, and passes it to bind. bind finds each stub in turn and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.uc108.mobile.gamecenter.profilemodule.R;

public final class ActivityIdentifyshareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ViewStub removes itself from its parent when inflated, and a later bind finds that id only
   * if the inflated view carries it. Once a stub is inflated, this field refers to a detached
   * stub, and calling inflate on it again throws IllegalStateException.
   */
  @NonNull
  public final ViewStub vsDialogIdentifysuccess;

  @NonNull
  public final ViewStub vsDialogInidentify;

  @NonNull
  public final ViewStub vsDialogWantidentify;

  private ActivityIdentifyshareBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub vsDialogIdentifysuccess, @NonNull ViewStub vsDialogInidentify,
      @NonNull ViewStub vsDialogWantidentify) {
    this.rootView = rootView;
    this.vsDialogIdentifysuccess = vsDialogIdentifysuccess;
    this.vsDialogInidentify = vsDialogInidentify;
    this.vsDialogWantidentify = vsDialogWantidentify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentifyshareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentifyshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the returned root, not parent, reaches bind; a
    // true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_identifyshare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentifyshareBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.vs_dialog_identifysuccess;
      ViewStub vsDialogIdentifysuccess = rootView.findViewById(id);
      if (vsDialogIdentifysuccess == null) {
        break missingId;
      }

      id = R.id.vs_dialog_inidentify;
      ViewStub vsDialogInidentify = rootView.findViewById(id);
      if (vsDialogInidentify == null) {
        break missingId;
      }

      id = R.id.vs_dialog_wantidentify;
      ViewStub vsDialogWantidentify = rootView.findViewById(id);
      if (vsDialogWantidentify == null) {
        break missingId;
      }

      // Reached only after all three stubs were found; the cast throws ClassCastException when the
      // root passed to bind is not a RelativeLayout.
      return new ActivityIdentifyshareBinding((RelativeLayout) rootView, vsDialogIdentifysuccess,
          vsDialogInidentify, vsDialogWantidentify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
