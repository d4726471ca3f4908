/*
 * Gives typed access to nine views of R.layout.activity_modifynickname: a button, an EditText, six
 * TextViews and a RelativeLayout toolbar, plus the LinearLayout root. Callers either use inflate,
 * which inflates and hands the root to bind, or call bind directly on a tree that is already
 * inflated. bind checks each ID in declaration order, stops at the first absent view and reports
 * its resource name in a NullPointerException. The constructor is private and only bind calls it
 * after every null check passes, so a built instance holds only non-null references.
 */
package com.uc108.mobile.gamecenter.accountmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc108.mobile.gamecenter.accountmodule.R;

public final class ActivityModifynicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etModifynickname;

  /**
   * Its ID is literally R.id.textView, and the field name comes straight from that ID.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView toGetNameCardTv;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView tvEditnumTips;

  @NonNull
  public final TextView tvModifyerror;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView updateNameCountTv;

  private ActivityModifynicknameBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etModifynickname, @NonNull TextView textView,
      @NonNull TextView toGetNameCardTv, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView tvEditnumTips, @NonNull TextView tvModifyerror, @NonNull TextView tvNickname,
      @NonNull TextView updateNameCountTv) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etModifynickname = etModifynickname;
    this.textView = textView;
    this.toGetNameCardTv = toGetNameCardTv;
    this.toolbarRl = toolbarRl;
    this.tvEditnumTips = tvEditnumTips;
    this.tvModifyerror = tvModifyerror;
    this.tvNickname = tvNickname;
    this.updateNameCountTv = updateNameCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifynicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): nothing is attached and no parent supplies
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifynicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens separately below, so bind always
    // receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_modifynickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifynicknameBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Suppose tv_modifyerror is absent and the first six lookups pass. Then id holds
    // R.id.tv_modifyerror when the break fires, the message names it, and tv_nickname and
    // updateNameCountTv are never looked up.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_modifynickname;
      EditText etModifynickname = rootView.findViewById(id);
      if (etModifynickname == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toGetNameCardTv;
      TextView toGetNameCardTv = rootView.findViewById(id);
      if (toGetNameCardTv == null) {
        break missingId;
      }

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = rootView.findViewById(id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.tv_editnum_tips;
      TextView tvEditnumTips = rootView.findViewById(id);
      if (tvEditnumTips == null) {
        break missingId;
      }

      id = R.id.tv_modifyerror;
      TextView tvModifyerror = rootView.findViewById(id);
      if (tvModifyerror == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.updateNameCountTv;
      TextView updateNameCountTv = rootView.findViewById(id);
      if (updateNameCountTv == null) {
        break missingId;
      }

      return new ActivityModifynicknameBinding((LinearLayout) rootView, btnSubmit, etModifynickname,
          textView, toGetNameCardTv, toolbarRl, tvEditnumTips, tvModifyerror, tvNickname,
          updateNameCountTv);
    }
    // Only reached through a break, so id always holds the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
