/*
 * Binds the fragment_give_happy_coin_step1 layout to typed references for eight child views under
 * a RelativeLayout root. Inflation and lookup are separate: inflate builds the tree and can add it
 * to a parent, while bind does the id searches, so a caller that already holds an inflated view
 * can skip inflate. Beyond these final references, the binding keeps no state.
 */
package com.uc108.mobile.gamecenter.profilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.profilemodule.R;

public final class FragmentGiveHappyCoinStep1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final CtSimpleDraweView ivClen;

  @NonNull
  public final RelativeLayout rlOtherInfo;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView toolbarStrokeTv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvNextStep;

  /**
   * Private and reached only from bind, after every view has passed its null check.
   */
  private FragmentGiveHappyCoinStep1Binding(@NonNull RelativeLayout rootView,
      @NonNull EditText editText, @NonNull CtSimpleDraweView ivClen,
      @NonNull RelativeLayout rlOtherInfo, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView toolbarStrokeTv, @NonNull TextView tv, @NonNull TextView tvInstruction,
      @NonNull TextView tvNextStep) {
    this.rootView = rootView;
    this.editText = editText;
    this.ivClen = ivClen;
    this.rlOtherInfo = rlOtherInfo;
    this.toolbarRl = toolbarRl;
    this.toolbarStrokeTv = toolbarStrokeTv;
    this.tv = tv;
    this.tvInstruction = tvInstruction;
    this.tvNextStep = tvNextStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiveHappyCoinStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so nothing is attached and the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiveHappyCoinStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent, if any, only supplies LayoutParams,
    // so the value returned stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_give_happy_coin_step1, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiveHappyCoinStep1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each search covers only rootView's own subtree. Ids such as iv_clen and toolbar_rl also
    // appear in other bindings of this package, but those screens' views are found only if they
    // are nested inside this tree. The first absent id in the order below is the one reported.
    missingId: {
      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_clen;
      CtSimpleDraweView ivClen = rootView.findViewById(id);
      if (ivClen == null) {
        break missingId;
      }

      id = R.id.rl_other_info;
      RelativeLayout rlOtherInfo = rootView.findViewById(id);
      if (rlOtherInfo == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.toolbar_stroke_tv;
      TextView toolbarStrokeTv = rootView.findViewById(id);
      if (toolbarStrokeTv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = rootView.findViewById(id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = rootView.findViewById(id);
      if (tvNextStep == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException even when all
      // eight children are present.
      return new FragmentGiveHappyCoinStep1Binding((RelativeLayout) rootView, editText, ivClen,
          rlOtherInfo, toolbarRl, toolbarStrokeTv, tv, tvInstruction, tvNextStep);
    }
    // Converts the failed integer id into its package:type/entry name, so the exception identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
