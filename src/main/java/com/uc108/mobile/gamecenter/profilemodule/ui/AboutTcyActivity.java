/*
 * Shows the about screen, whose scroll view sits inside a SlidingFinishRLView. The slide gesture,
 * the back button and system back each finish the activity with the same
 * activity_stay/activity_finsh transition. applyTranslucentToolbarInset makes the status bar
 * translucent on KitKat and later and shifts the toolbar and back button below it.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.widget.SlidingFinishRLView;

/**
 * 描述: 关于统一游戏
 */
public class AboutTcyActivity extends PlayAbstractActivity {

    private SlidingFinishRLView slidingFinishView;

    private ScrollView scrollView;

    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_tcy);
        scrollView = (ScrollView) findViewById(R.id.about_tcy_sv);

        slidingFinishView = (SlidingFinishRLView) findViewById(R.id.silding_finish_rl);
        slidingFinishView.setOnSildingFinishListener(new SlidingFinishRLView.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                AboutTcyActivity.this.finish();
                // overridePendingTransition must follow finish() to replace the default exit
                // animation with these two.
                AboutTcyActivity.this.overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            }
        });

        // The scroll view is handed to the sliding container as its touch view, before the back
        // button is wired.
        slidingFinishView.setTouchView(scrollView);

        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            }
        });
    }

    /**
     * The layout listener is never removed, so it recomputes on every global layout. rect.top is
     * the status bar inset. For example, a toolbar_height of 144 px with a top of 72 gives a 216
     * px toolbar and a 72 px top margin on the back button.
     */
    private void applyTranslucentToolbarInset() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            final RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.toolbar_rl);
            toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onGlobalLayout() {
                    Rect rect = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    int top = rect.top;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mContext.getResources()
                            .getDimensionPixelOffset(R.dimen.toolbar_height)+top);
                    toolbar.setLayoutParams(params);
                    RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backButton.getLayoutParams());
                    backParams.setMargins(0, top, 0, 0);
                    backButton.setLayoutParams(backParams);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the activity first, then the same exit transition as the
        // other two close paths is applied.
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
    }
}
