/*
 * Holds the button's only state in downStatus and progress. Every setter ends in updateText, which
 * sets the label and text colour and invalidates, and onDraw paints the fill and outline from the
 * same two fields. A tap runs onClick: it first tells the user listener, then optionally advances
 * the status, then calls one DownListener callback chosen by the status the button had before the
 * tap.
 */
package com.uc108.mobile.basecontent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A game's download button: the text follows the status, a bar in the theme colour fills with
 * the progress. 101 download, 102 downloading, 103 paused, 104 play, 105 update, 106 install.
 * A tap on 101, 104 or 105 starts (download, play or update), on 102 pauses, on 103 or 106
 * resumes (continue or install). Reaching 100% while downloading asks for the next step.
 */
public class DownloadProgressButton extends TextView implements View.OnClickListener {
    public static final int STATUS_DOWNLOAD = 101;
    public static final int STATUS_DOWNLOADING = 102;
    public static final int STATUS_PAUSED = 103;
    public static final int STATUS_PLAY = 104;
    public static final int STATUS_UPDATE = 105;
    public static final int STATUS_INSTALL = 106;

    public interface DownListener {
        void onStartDownload();

        void onPauseDownload();

        void onResumeDownload();

        /** The download has finished; go on to the next step. */
        default void onFinishToNext() {
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private DownListener downListener;
    private OnClickListener userClickListener;
    private int downStatus = STATUS_DOWNLOAD;
    private int progress;
    /**
     * Colour of the progress bar and of the full fill.
     */
    private int themeColor = Color.parseColor("#06C06F");
    /**
     * Copied once at construction, so a later setThemeColor does not change the outline or
     * outlined text colour.
     */
    private int strokeColor = themeColor;
    /**
     * Label for the play status; setStartPlayText replaces it.
     */
    private String startPlayText = "打开";
    private boolean isAutoUptateStartDownloadStatus = true;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The button is its own click listener. Calling setOnClickListener from outside would
        // replace onClick and stop the download callbacks, so outside taps go through
        // setOnUserClickListener.
        setOnClickListener(this);
        updateText();
    }

    public void setButtonListener(DownListener listener) {
        downListener = listener;
    }

    public DownListener getDownListener() {
        return downListener;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int status) {
        downStatus = status;
        updateText();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        int old = this.progress;
        // Clamped to 0..100: setProgress(150) stores 100 and setProgress(-5) stores 0.
        this.progress = Math.max(0, Math.min(100, progress));
        updateText();
        // onFinishToNext fires only on the step to 100 while downloading. Setting 100 again does
        // not fire it, since old is already 100. The status is not changed here.
        if (old < 100 && this.progress == 100 && downStatus == STATUS_DOWNLOADING && downListener != null) {
            downListener.onFinishToNext();
        }
    }

    /** Also told of every tap, before the download callbacks. */
    public void setOnUserClickListener(OnClickListener listener) {
        userClickListener = listener;
    }

    public void setShowTextSize(int px) {
        setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setThemeColor(int color) {
        themeColor = color;
        invalidate();
    }

    public void setStrokeTheme(int color) {
        strokeColor = color;
        updateText();
    }

    public void setStartPlayText(String text) {
        startPlayText = text;
        updateText();
    }

    public boolean isIsAutoUptateStartDownloadStatus() {
        return isAutoUptateStartDownloadStatus;
    }

    /** Whether a tap moves the status on by itself (download to downloading and back). */
    public void setIsAutoUptateStartDownloadStatus(boolean auto) {
        isAutoUptateStartDownloadStatus = auto;
    }

    private void updateText() {
        switch (downStatus) {
            case STATUS_DOWNLOADING:
                // While downloading the label is the percentage, for example "42%".
                setText(progress + "%");
                break;
            case STATUS_PAUSED:
                setText("继续");
                break;
            case STATUS_PLAY:
                setText(startPlayText);
                break;
            case STATUS_UPDATE:
                setText("更新");
                break;
            case STATUS_INSTALL:
                setText("安装");
                break;
            default:
                setText("下载");
                break;
        }
        // Download, downloading and paused draw text in the stroke colour over an unfilled or
        // partly filled body. Other statuses use white text on a full fill.
        boolean outlined = downStatus == STATUS_DOWNLOAD || downStatus == STATUS_DOWNLOADING || downStatus == STATUS_PAUSED;
        setTextColor(outlined ? strokeColor : Color.WHITE);
        invalidate();
    }

    @Override
    public void onClick(View v) {
        if (userClickListener != null) {
            userClickListener.onClick(v);
        }
        // Keeps the status from before the tap. A tap while 102 sets 103 below yet still calls
        // onPauseDownload, because the choice uses this saved value.
        int status = downStatus;
        if (isAutoUptateStartDownloadStatus) {
            // 104 play and 106 install are not advanced here; their new status is left to the
            // caller.
            if (downStatus == STATUS_DOWNLOAD || downStatus == STATUS_UPDATE || downStatus == STATUS_PAUSED) {
                setDownStatus(STATUS_DOWNLOADING);
            } else if (downStatus == STATUS_DOWNLOADING) {
                setDownStatus(STATUS_PAUSED);
            }
        }
        if (downListener != null) {
            if (status == STATUS_DOWNLOADING) {
                downListener.onPauseDownload();
            } else if (status == STATUS_PAUSED || status == STATUS_INSTALL) {
                downListener.onResumeDownload();
            } else {
                downListener.onStartDownload();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke width is one density-independent pixel.
        float stroke = getResources().getDisplayMetrics().density;
        float radius = getHeight() / 2f;
        // Insets by half the stroke width so the outline is not cut off at the view's edges.
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        boolean showBar = downStatus == STATUS_DOWNLOADING || downStatus == STATUS_PAUSED;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(themeColor);
        if (showBar) {
            canvas.save();
            // The clip width is width × progress / 100: for width 200 and progress 30, the left 60
            // px are filled.
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.restore();
        } else if (downStatus != STATUS_DOWNLOAD) {
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(strokeColor);
        // The outline is drawn in every status, over the fill.
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The superclass draws the label last, so it sits on top of the fill.
        super.onDraw(canvas);
    }
}
