/*
 * Taps a DownloadProgressButton at each status and records which listener call each tap makes,
 * then checks the automatic status change on the first tap and the finish call at 100 progress.
 */
package com.uc108.mobile.basecontent.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What a tap on a game's download button asks for, by the button's status. */
@RunWith(RobolectricTestRunner.class)
public class DownloadProgressButtonTest {
    /**
     * Records listener calls in order, each followed by a space.
     */
    private final StringBuilder calls = new StringBuilder();

    private DownloadProgressButton button() {
        DownloadProgressButton b = new DownloadProgressButton(RuntimeEnvironment.getApplication());
        b.setButtonListener(new DownloadProgressButton.DownListener() {
            @Override
            public void onStartDownload() {
                calls.append("start ");
            }

            @Override
            public void onPauseDownload() {
                calls.append("pause ");
            }

            @Override
            public void onResumeDownload() {
                calls.append("resume ");
            }

            @Override
            public void onFinishToNext() {
                calls.append("next ");
            }
        });
        return b;
    }

    @Test
    public void tapsFollowTheStatus() {
        DownloadProgressButton b = button();
        // Without this each tap would change the status itself, and the loop needs every tap to
        // see exactly the status set before it.
        b.setIsAutoUptateStartDownloadStatus(false);
        for (int status : new int[]{101, 102, 103, 104, 105, 106}) {
            b.setDownStatus(status);
            b.performClick();
        }
        // Statuses 101 to 106 map in order to start, pause, resume, start, start, resume.
        assertEquals("start pause resume start start resume ", calls.toString());
    }

    @Test
    public void autoStatusAndFinish() {
        DownloadProgressButton b = button();
        // With automatic status on, a tap from the starting state calls start and moves the button
        // to 102.
        b.performClick();
        assertEquals(102, b.getDownStatus());
        // Reaching 100 calls onFinishToNext and shows 100%.
        b.setProgress(100);
        assertEquals("start next ", calls.toString());
        assertEquals("100%", b.getText().toString());
    }
}
