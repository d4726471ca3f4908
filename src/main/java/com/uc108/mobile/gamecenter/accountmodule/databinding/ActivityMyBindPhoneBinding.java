/*
 * Binds R.layout.activity_my_bind_phone: a LinearLayout container, a TextView, two buttons and the
 * toolbar, all under a LinearLayout root. inflate creates the tree and calls bind, which resolves
 * each ID once. bind either returns an instance or throws a NullPointerException naming the first
 * missing view.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ActivityMyBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hintLl;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final Button modifyPhoneBtn;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final Button unbindBtn;

  private ActivityMyBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout hintLl,
      @NonNull TextView mobileTv, @NonNull Button modifyPhoneBtn, @NonNull RelativeLayout toolbarRl,
      @NonNull Button unbindBtn) {
    this.rootView = rootView;
    this.hintLl = hintLl;
    this.mobileTv = mobileTv;
    this.modifyPhoneBtn = modifyPhoneBtn;
    this.toolbarRl = toolbarRl;
    this.unbindBtn = unbindBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment; the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned View as the layout root. The addView below runs only
    // when asked and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_my_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBindPhoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run hint_ll, mobileTv, modifyPhoneBtn, toolbar_rl, unbindBtn. For example, with only
    // unbindBtn missing, four lookups succeed and id ends as R.id.unbindBtn, which the message
    // then names.
    missingId: {
      id = R.id.hint_ll;
      LinearLayout hintLl = rootView.findViewById(id);
      if (hintLl == null) {
        break missingId;
      }

      id = R.id.mobileTv;
      TextView mobileTv = rootView.findViewById(id);
      if (mobileTv == null) {
        break missingId;
      }

      id = R.id.modifyPhoneBtn;
      Button modifyPhoneBtn = rootView.findViewById(id);
      if (modifyPhoneBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.unbindBtn;
      Button unbindBtn = rootView.findViewById(id);
      if (unbindBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityMyBindPhoneBinding((LinearLayout) rootView, hintLl, mobileTv,
          modifyPhoneBtn, toolbarRl, unbindBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
