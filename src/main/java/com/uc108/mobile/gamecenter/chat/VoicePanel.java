package com.uc108.mobile.gamecenter.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

/**
 * The overlay of the old chat window while a voice message is recorded: six volume bars and a
 * hint (slide up to cancel / release to cancel), and a short "too short" tip after a failed take.
 */
public class VoicePanel {
    private static final int[] BAR_IDS = {R.id.ic_record0, R.id.ic_record1, R.id.ic_record2,
            R.id.ic_record3, R.id.ic_record4, R.id.ic_record5};
    private static final int BAR_COUNT = BAR_IDS.length;
    private static final long TIP_MILLIS = 1000;

    private final View recordingView;
    private final View tooShortView;
    private final View[] bars = new View[BAR_COUNT];
    private final TextView hintText;

    public VoicePanel(RelativeLayout root) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        recordingView = inflater.inflate(R.layout.chat_recording, root, false);
        recordingView.setLayoutParams(params);
        root.addView(recordingView);
        for (int i = 0; i < BAR_COUNT; i++) {
            bars[i] = recordingView.findViewById(BAR_IDS[i]);
        }
        hintText = (TextView) recordingView.findViewById(R.id.tv_record_text);

        tooShortView = inflater.inflate(R.layout.chat_record_error, root, false);
        tooShortView.setLayoutParams(new RelativeLayout.LayoutParams(params));
        TextView tip = new TextView(root.getContext());
        tip.setText("说话时间太短");
        ((ViewGroup) tooShortView).addView(tip);
        root.addView(tooShortView);
        hideRecording();
        tooShortView.setVisibility(View.GONE);
    }

    /** level 0 to 6: that many bars light up. */
    public void setVolumeLevel(int level) {
        for (int i = 0; i < BAR_COUNT; i++) {
            if (bars[i] != null) {
                bars[i].setVisibility(i < level ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public void showRecording() {
        tooShortView.setVisibility(View.GONE);
        recordingView.setVisibility(View.VISIBLE);
    }

    public void hideRecording() {
        recordingView.setVisibility(View.GONE);
        setVolumeLevel(0);
    }

    /** cancel: the finger has slid far enough up that releasing drops the take. */
    public void setCancelState(boolean cancel) {
        hintText.setText(cancel ? "松开手指，取消发送" : "手指上滑，取消发送");
    }

    public void showTooShortTip() {
        tooShortView.setVisibility(View.VISIBLE);
        tooShortView.postDelayed(new Runnable() {
            @Override
            public void run() {
                tooShortView.setVisibility(View.GONE);
            }
        }, TIP_MILLIS);
    }
}
