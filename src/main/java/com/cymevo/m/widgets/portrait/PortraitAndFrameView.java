/*
 * Shows a player portrait with a frame image around it, using two image views inflated into this
 * RelativeLayout. Sizes come from XML attributes at construction or from setPortraitSize later,
 * and both paths size the frame as the portrait times HEADFRAME_THAN_PORTRAIT. loadPortrait
 * fetches both images through HallImageLoader, and visibility is set for each view separately.
 */
package com.cymevo.m.widgets.portrait;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cymevo.m.widgets.R;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.PxUtils;

/**
 * 玩家头像和边框整体View
 */
public class PortraitAndFrameView extends RelativeLayout {

    /**
     * Frame-to-portrait size multiplier; the products are truncated by an int cast, so a 74 px
     * side gives a 112 px frame (74 × 1.5235294 ≈ 112.74).
     */
    private static final float HEADFRAME_THAN_PORTRAIT = 1.5235294f;

    /**
     * Keeps the last non-null frame URL passed to loadPortrait; a null frame argument leaves it
     * unchanged.
     */
    public String lastSetHeadFrameUrl = "";
    private CtSimpleDraweView headCtSimpleDraweView;
    private CtSimpleDraweView headFrameCtSimpleDraweView;

    public PortraitAndFrameView(Context context) {
        super(context);
        init(context, null);
    }

    public PortraitAndFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The layout must be inflated into this view before the two findViewById calls can find the
     * image views. With no attributes, as from the one-argument constructor, the sizes and frame
     * visibility are whatever the layout file sets.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.relativelayout_portrait_frame, this);
        headFrameCtSimpleDraweView = findViewById(R.id.headFrameCtSimpleDraweView);
        headCtSimpleDraweView = findViewById(R.id.headCtSimpleDraweView);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PortraitAndFrameView);
            // Sizes are read as integers with a default of 74 and passed through PxUtils.dip2px
            // before use as layout sizes; unlike setPortraitSize, width and height may differ
            // here.
            int portraitHeight = PxUtils.dip2px(typedArray.getInt(R.styleable.PortraitAndFrameView_ctPortraitHeight, 74));//px
            int portraitWidth = PxUtils.dip2px(typedArray.getInt(R.styleable.PortraitAndFrameView_ctPortraitWidth, 74));//px
            boolean isHasHeadFrame = typedArray.getBoolean(R.styleable.PortraitAndFrameView_ctHasHeadFrame, true);
            headCtSimpleDraweView.getLayoutParams().height = portraitHeight;
            headCtSimpleDraweView.getLayoutParams().width = portraitWidth;
            headFrameCtSimpleDraweView.getLayoutParams().height = (int) (portraitHeight * HEADFRAME_THAN_PORTRAIT);
            headFrameCtSimpleDraweView.getLayoutParams().width = (int) (portraitWidth * HEADFRAME_THAN_PORTRAIT);
            // A disabled frame is set to GONE, so it takes no layout space, whereas
            // setIsShowHeadFrame(false) uses INVISIBLE, which keeps the space.
            if (isHasHeadFrame) {
                headFrameCtSimpleDraweView.setVisibility(View.VISIBLE);
            } else {
                headFrameCtSimpleDraweView.setVisibility(View.GONE);
            }
            typedArray.recycle();
        }
    }

    /**
     * 为PortraitAndFrameView加载头像和头像框
     *
     * @param portraitUrl  头像
     * @param headFrameUrl 头像框
     */
    public void loadPortrait(String portraitUrl, String headFrameUrl) {
        // Each URL is handled on its own: a null argument skips that image and leaves whatever the
        // view last showed.
        if (portraitUrl != null) {
            HallImageLoader.getInstance().loadImage(headCtSimpleDraweView, Uri.parse(portraitUrl), true, null);
        }
        if (headFrameUrl != null) {
            lastSetHeadFrameUrl = headFrameUrl;
            HallImageLoader.getInstance().loadImage(headFrameCtSimpleDraweView, Uri.parse(headFrameUrl), true, null);
        }
    }

    public void setOnCilckedListener(final OnClickedListener onCilckedListener) {
        // A null listener returns early and leaves any earlier listener in place. Only the
        // portrait view gets the click handler; the frame view gets none.
        if (onCilckedListener == null) {
            return;
        }
        headCtSimpleDraweView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCilckedListener != null) {
                    onCilckedListener.onClicked();
                }
            }
        });
    }

    /**
     * Hiding uses INVISIBLE, so the frame keeps its layout space.
     */
    public void setIsShowHeadFrame(boolean isShowHeadFrame) {
        if (isShowHeadFrame) {
            headFrameCtSimpleDraweView.setVisibility(View.VISIBLE);
        } else {
            headFrameCtSimpleDraweView.setVisibility(View.INVISIBLE);
        }
    }

    public void setIsShowPortrait(boolean isShowPortrait) {
        if (isShowPortrait) {
            headCtSimpleDraweView.setVisibility(View.VISIBLE);
        } else {
            headCtSimpleDraweView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置头像大小
     *
     * @param portraitHeight 头像大小px
     */
    public void setPortraitSize(int portraitHeight) {
        // One value sets both sides, so the portrait is always square. A layout pass is
        // requested after the layout params change, so the new size shows.
        headCtSimpleDraweView.getLayoutParams().height = portraitHeight;
        headCtSimpleDraweView.getLayoutParams().width = portraitHeight;
        // Unlike init, the argument goes in as pixels without dip2px; for example, 100 gives a 100
        // × 100 portrait and a 152 × 152 frame.
        headFrameCtSimpleDraweView.getLayoutParams().height = (int) (portraitHeight * HEADFRAME_THAN_PORTRAIT);
        headFrameCtSimpleDraweView.getLayoutParams().width = (int) (portraitHeight * HEADFRAME_THAN_PORTRAIT);
        headCtSimpleDraweView.requestLayout();
        headFrameCtSimpleDraweView.requestLayout();
    }

    public static abstract class OnClickedListener {
        public abstract void onClicked();
    }
}
