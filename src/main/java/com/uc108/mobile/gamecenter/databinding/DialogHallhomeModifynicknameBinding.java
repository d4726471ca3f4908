/*
 * Binds the dialog layout for changing a nickname to nine typed child views and its RelativeLayout
 * root. inflate creates the tree from the layout resource and always routes it through bind, which
 * checks every child before building the object. The children are checked in a fixed order, and
 * the first one that findViewById cannot find ends the checks with a NullPointerException carrying
 * that view's resource name. Because of that order, an error names only one missing view even when
 * several are absent.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class DialogHallhomeModifynicknameBinding implements ViewBinding {
  /**
   * The root handed to bind, kept private and read through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnProducenickname;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etNewnickname;

  @NonNull
  public final ImageButton ibtnClose;

  /**
   * Typed as plain View, so its id may belong to any view class.
   */
  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView tvEditnumTips;

  @NonNull
  public final TextView tvErrorinfo;

  @NonNull
  public final TextView tvMynickname;

  private DialogHallhomeModifynicknameBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnProducenickname, @NonNull Button btnSubmit,
      @NonNull EditText etNewnickname, @NonNull ImageButton ibtnClose, @NonNull View titleDivider,
      @NonNull TextView tvEditnumTips, @NonNull TextView tvErrorinfo, @NonNull TextView tvMynickname) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnProducenickname = btnProducenickname;
    this.btnSubmit = btnSubmit;
    this.etNewnickname = etNewnickname;
    this.ibtnClose = ibtnClose;
    this.titleDivider = titleDivider;
    this.tvEditnumTips = tvEditnumTips;
    this.tvErrorinfo = tvErrorinfo;
    this.tvMynickname = tvMynickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHallhomeModifynicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a tree not yet attached to any parent; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHallhomeModifynicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root afterwards if asked, so the returned root is
    // never replaced by parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_hallhome_modifynickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHallhomeModifynicknameBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the failure path report the right name after
      // a break.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_producenickname;
      Button btnProducenickname = rootView.findViewById(id);
      if (btnProducenickname == null) {
        break missingId;
      }

      // If both btn_submit and tv_errorinfo were absent, the error would name btn_submit, because
      // it is checked first.
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_newnickname;
      // Must be an EditText; a TextView with this id would fail the implicit cast with
      // ClassCastException instead of being reported as missing.
      EditText etNewnickname = rootView.findViewById(id);
      if (etNewnickname == null) {
        break missingId;
      }

      id = R.id.ibtn_close;
      ImageButton ibtnClose = rootView.findViewById(id);
      if (ibtnClose == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.tv_editnum_tips;
      TextView tvEditnumTips = rootView.findViewById(id);
      if (tvEditnumTips == null) {
        break missingId;
      }

      id = R.id.tv_errorinfo;
      TextView tvErrorinfo = rootView.findViewById(id);
      if (tvErrorinfo == null) {
        break missingId;
      }

      id = R.id.tv_mynickname;
      TextView tvMynickname = rootView.findViewById(id);
      if (tvMynickname == null) {
        break missingId;
      }

      // Every one of the nine lookups succeeded, so the constructor receives only non-null views.
      return new DialogHallhomeModifynicknameBinding((RelativeLayout) rootView, btnCancel,
          btnProducenickname, btnSubmit, etNewnickname, ibtnClose, titleDivider, tvEditnumTips,
          tvErrorinfo, tvMynickname);
    }
    // Turns the int id into its full resource name for the message; this step itself needs the id
    // to exist in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
