/*
 * Gives typed access to the views of the dialog_privacy_for_tcy_login layout: a LinearLayout root,
 * two Buttons and two TextViews. Both inflate overloads end in bind, and bind can also be called
 * directly with a root that is already inflated. bind resolves every field by ID before the
 * private constructor runs, so a returned instance never holds a null view.
 */
package com.uc108.mobile.gamecenter.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public final class DialogPrivacyForTcyLoginBinding implements ViewBinding {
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

  private DialogPrivacyForTcyLoginBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNegative, @NonNull Button btnPositive, @NonNull TextView tvPrivacy,
      @NonNull TextView tvServiceTerms) {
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
  public static DialogPrivacyForTcyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyForTcyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent only to build the root's
    // LayoutParams, and it returns the layout's own root; attachToParent true needs a non-null
    // parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_privacy_for_tcy_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyForTcyLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    // Any break out of this labeled block skips the return and reaches the throw while id still
    // holds the ID just tried. If btn_negative and tv_privacy were both absent, the message would
    // name btn_negative, since it is checked first.
    missingId: {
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

      // The cast requires the bound root itself to be a LinearLayout; another root type fails here
      // with a ClassCastException.
      return new DialogPrivacyForTcyLoginBinding((LinearLayout) rootView, btnNegative, btnPositive,
          tvPrivacy, tvServiceTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
