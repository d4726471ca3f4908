/*
 * Drives a recording overlay inside a given layout: it switches between a recording panel and a
 * briefly shown error panel, and shows one of six loudness images at a time. The child views are
 * found once in the constructor, so the layout must already contain them.
 */
package com.ct108.socialGameChatSdk.ui;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ct108.socialGameChatSdk.R;
import com.ct108.tcysdk.dialog.base.DialogBase;

public class RecordVoiceView extends DialogBase {
    private View mainLayout;
    private View record_error;
    private View recording;
    /**
     * Loudness levels with indices 0 to 5; refreshLondness leaves exactly one of them visible.
     */
    private ImageView[] londness = new ImageView[6];
    private int num;

    public RecordVoiceView(RelativeLayout mainLayout) {
        this.mainLayout = mainLayout;
        init();
    }

    private void init() {
        record_error = mainLayout.findViewById(R.id.sgcsdk_record_error);
        recording = mainLayout.findViewById(R.id.sgcsdk_recording);

        for (int i = 0; i < 6; i++) {
            londness[i] = (ImageView) findViewByName(mainLayout, "sgcsdk_record" + i);
        }
        // Starts at 5, so a first refresh at level 5 or above changes nothing and the layout's own
        // visibility stays as it is.
        num = 5;
    }

    public void showRecordErrorDialog() {
        recording.setVisibility(View.GONE);
        record_error.setVisibility(View.VISIBLE);
        // The no-argument Handler uses the calling thread's Looper, so this must run on a thread
        // that has one, such as the UI thread. The error panel hides after 500 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                record_error.setVisibility(View.GONE);
            }
        }, 500);
    }

    public void showDialogRecordingDialog() {
        record_error.setVisibility(View.GONE);
        recording.setVisibility(View.VISIBLE);
    }

    public void hideDialogRecordingDialog() {
        recording.setVisibility(View.GONE);
    }

    public void refreshLondness(int num) {
        // Levels above 5 are clamped to 5. Only a changed level redraws the images, and a negative
        // level hides all six.
        if (num >= 5) {
            num = 5;
        }
        if (this.num != num) {
            for (int i = 0; i < londness.length; i++) {
                if (num == i) {
                    londness[i].setVisibility(View.VISIBLE);
                } else {
                    londness[i].setVisibility(View.INVISIBLE);
                }
            }
            this.num = num;
        }
    }

    @Override
    public void backToLastDialog() {

    }

}
