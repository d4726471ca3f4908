/*
 * Binds the chat_recording layout to typed fields. inflate turns the layout into a view tree and
 * hands it to bind, which looks up each required child by id. bind then returns a holder of final
 * references, or throws naming the first id it cannot find. The root is a RelativeLayout that is
 * exposed twice, through getRoot and as chatRecording, so callers use these fields instead of
 * repeating view lookups.
 */
package com.uc108.mobile.gamecenter.friendmodule.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.friendmodule.R;

public final class ChatRecordingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chatRecording;

  @NonNull
  public final ImageView icRecord0;

  @NonNull
  public final ImageView icRecord1;

  @NonNull
  public final ImageView icRecord2;

  @NonNull
  public final ImageView icRecord3;

  @NonNull
  public final ImageView icRecord4;

  @NonNull
  public final ImageView icRecord5;

  @NonNull
  public final TextView tvRecordText;

  private ChatRecordingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatRecording, @NonNull ImageView icRecord0,
      @NonNull ImageView icRecord1, @NonNull ImageView icRecord2, @NonNull ImageView icRecord3,
      @NonNull ImageView icRecord4, @NonNull ImageView icRecord5, @NonNull TextView tvRecordText) {
    this.rootView = rootView;
    this.chatRecording = chatRecording;
    this.icRecord0 = icRecord0;
    this.icRecord1 = icRecord1;
    this.icRecord2 = icRecord2;
    this.icRecord3 = icRecord3;
    this.icRecord4 = icRecord4;
    this.icRecord5 = icRecord5;
    this.tvRecordText = tvRecordText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params. The view is
    // added by hand only when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chat_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRecordingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when every child id is present.
      RelativeLayout chatRecording = (RelativeLayout) rootView;

      id = R.id.ic_record0;
      ImageView icRecord0 = rootView.findViewById(id);
      if (icRecord0 == null) {
        break missingId;
      }

      id = R.id.ic_record1;
      ImageView icRecord1 = rootView.findViewById(id);
      if (icRecord1 == null) {
        break missingId;
      }

      id = R.id.ic_record2;
      ImageView icRecord2 = rootView.findViewById(id);
      if (icRecord2 == null) {
        break missingId;
      }

      id = R.id.ic_record3;
      ImageView icRecord3 = rootView.findViewById(id);
      if (icRecord3 == null) {
        break missingId;
      }

      id = R.id.ic_record4;
      ImageView icRecord4 = rootView.findViewById(id);
      if (icRecord4 == null) {
        break missingId;
      }

      id = R.id.ic_record5;
      ImageView icRecord5 = rootView.findViewById(id);
      if (icRecord5 == null) {
        break missingId;
      }

      id = R.id.tv_record_text;
      TextView tvRecordText = rootView.findViewById(id);
      if (tvRecordText == null) {
        break missingId;
      }

      return new ChatRecordingBinding((RelativeLayout) rootView, chatRecording, icRecord0,
          icRecord1, icRecord2, icRecord3, icRecord4, icRecord5, tvRecordText);
    }
    // Reached only through a break, with id holding the lookup that returned null. For example, a
    // layout lacking tv_record_text passes the six image lookups and then fails, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
