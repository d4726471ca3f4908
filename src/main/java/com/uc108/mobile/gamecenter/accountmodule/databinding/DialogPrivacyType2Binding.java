/*
 * Binds dialog_privacy_type2, a LinearLayout with negative and positive buttons and two text
 * views, to typed final fields. The inflate overloads build the tree and pass its root to bind.
 * bind resolves the four children in order and either constructs the binding or throws a
 * NullPointerException with the resource name of the first missing ID.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class DialogPrivacyType2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvServiceTerms;

  private DialogPrivacyType2Binding(@NonNull LinearLayout rootView, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull TextView tvPrivacy, @NonNull TextView tvServiceTerms) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvPrivacy = tvPrivacy;
    this.tvServiceTerms = tvServiceTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyType2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value even when a parent is supplied, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_privacy_type2, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true with a null parent fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyType2Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The button IDs come first; a layout missing both btn_positive and tv_privacy reports
      // btn_positive.
      id = R.id.btn_negative;
      Button btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_service_terms;
      TextView tvServiceTerms = rootView.findViewById(id);
      if (tvServiceTerms == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new DialogPrivacyType2Binding((LinearLayout) rootView, btnNegative, btnPositive,
          tvPrivacy, tvServiceTerms);
    }
    // The break leaves id at the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
