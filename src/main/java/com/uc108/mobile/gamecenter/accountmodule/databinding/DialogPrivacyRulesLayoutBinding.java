/*
 * Binds dialog_privacy_rules_layout, whose root is a support-library ConstraintLayout, to a close
 * image, a title and three further text views. bind looks each child up by ID in a fixed order and
 * throws on the first missing one. The contentCcl field is not looked up; it is the root view
 * itself, so it and getRoot return the same object. The constructor is private, so the inflate
 * methods also go through bind and every binding is built the same way.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class DialogPrivacyRulesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * Set from the root rather than from a child lookup, so it has no ID check and can never trigger
   * the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout contentCcl;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView zgdxTv;

  @NonNull
  public final TextView zgltTv;

  @NonNull
  public final TextView zgydTv;

  private DialogPrivacyRulesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull ConstraintLayout contentCcl, @NonNull TextView title,
      @NonNull TextView zgdxTv, @NonNull TextView zgltTv, @NonNull TextView zgydTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentCcl = contentCcl;
    this.title = title;
    this.zgdxTv = zgdxTv;
    this.zgltTv = zgltTv;
    this.zgydTv = zgydTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyRulesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyRulesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent, when given, supplies layout parameters only.
    View root = inflater.inflate(R.layout.dialog_privacy_rules_layout, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyRulesLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      // This cast runs after close_iv is found, so a root that is not a ConstraintLayout raises
      // ClassCastException here, before title or the three text views are checked.
      ConstraintLayout contentCcl = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zgdx_tv;
      TextView zgdxTv = rootView.findViewById(id);
      if (zgdxTv == null) {
        break missingId;
      }

      id = R.id.zglt_tv;
      TextView zgltTv = rootView.findViewById(id);
      if (zgltTv == null) {
        break missingId;
      }

      // This is the last required lookup; reaching the return below means all five IDs were found.
      id = R.id.zgyd_tv;
      TextView zgydTv = rootView.findViewById(id);
      if (zgydTv == null) {
        break missingId;
      }

      return new DialogPrivacyRulesLayoutBinding((ConstraintLayout) rootView, closeIv, contentCcl,
          title, zgdxTv, zgltTv, zgydTv);
    }
    // id holds the ID that came back null; for example, a missing zglt_tv gives "Missing required
    // view with ID: <package>:id/zglt_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
