/*
 * A rounded card that shows one recommended user's portrait, name, age, charm value and distance,
 * and moves itself on screen with two rebound springs, one for left and one for top. A
 * CardSlidePanel must be attached with setParentView before any spring update or touch down,
 * because both call into it. Each spring tick offsets the card to the spring's value and reports
 * the new position to the panel. onStartDragging halts the springs while a finger moves the card,
 * and animTo launches them from the current layout position toward a target. fillData rebinds the
 * card for another user and resets its rotation and arrow hints.
 */
package com.uc108.mobile.gamecenter.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct108.sdk.identity.UserData;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.profilemodule.bean.LocationBean;
import com.uc108.mobile.gamecenter.bean.StarRecommend;
import com.uc108.mobile.gamecenter.ui.LocalStarActivity;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;

@SuppressLint("NewApi")
public class CardItemView extends CardView{
    /**
     * These springs hold the card's left and top edges in pixels. Their listeners write each value
     * straight back into the layout.
     */
    private Spring springX;
    private Spring springY;

    /**
     * Must be set before the springs move or a touch arrives, since both dereference it.
     */
    private CardSlidePanel parentView;
    public SimpleDraweeView imageView;

    public ImageButton likeIgb;// 喜欢按钮

    public ImageView floweranimaIgv;// 送花动画图标

    private ImageView nextIgv;// 滑动到下一个时的箭头物体

    private ImageView notlikeIgv;// 滑动到上一个时的箭头物体

    private StarRecommend starRecommend;
    /**
     * Copied from the bound StarRecommend in fillData, so it follows whichever user the card shows
     * now.
     */
    public int userid;
    private Context mContext;
    
    private TextView userNameTv;
    private TextView ageTv;
    private TextView charmTv;
    private TextView distanceTv;
    private TextView avatorCountTv;
    private ImageView distanceIgv;
    public ImageView maskView;
    public View maskRl;

    /**
     * The one- and two-argument constructors chain to the three-argument one, which inflates
     * card_item into this view. Their own mContext assignments store the same context again.
     */
    public CardItemView(Context context) {
        this(context, null);
        mContext = context;
    }

    public CardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public CardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        inflate(context, R.layout.card_item, this);
        imageView = (SimpleDraweeView) findViewById(R.id.card_image_view);
        userNameTv = (TextView) findViewById(R.id.tv_carditem_username);
        ageTv = (TextView) findViewById(R.id.tv_carditem_age);
        charmTv = (TextView) findViewById(R.id.tv_carditem_charm);
        distanceTv = (TextView) findViewById(R.id.tv_carditem_distance);
        likeIgb = (ImageButton) findViewById(R.id.igb_carditem_like);
        floweranimaIgv = (ImageView) findViewById(R.id.igv_carditem_floweranim);
        avatorCountTv = (TextView) findViewById(R.id.tv_carditem_avatorcount);
        distanceIgv = (ImageView) findViewById(R.id.igv_distance);
        this.nextIgv = (ImageView) findViewById(R.id.igv_carditem_next);
        this.notlikeIgv = (ImageView) findViewById(R.id.igv_carditem_notlike);
        maskView = (ImageView) findViewById(R.id.igv_card_mask);
        maskRl = findViewById(R.id.rl_card_mask);

        // Any exception from setRadius or setClipToOutline is swallowed, so construction still
        // finishes, at worst without rounding. setClipToOutline exists only from API 21. Turning
        // it off stops children from being cut to the rounded outline.
        try {
            this.setRadius(20);
            if(Build.VERSION.SDK_INT >= 21){
                setClipToOutline(false);
            }
        } catch (Exception e) {
        }
        initSpring();
    }

    private void initSpring() {
        // Both springs share this one config, so horizontal and vertical motion bounce and settle
        // alike.
        SpringConfig config = SpringConfig.fromBouncinessAndSpeed(15.0,
                20.0);

        SpringSystem springSystem = SpringSystem.create();

        springX = springSystem.createSpring();
        springX.setSpringConfig(config);

        springY = springSystem.createSpring();
        springY.setSpringConfig(config);

        springX.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // Casting truncates the spring's double value to whole pixels before the card is
                // offset and the panel is told.
                int xp = (int) spring.getCurrentValue();
                setScreenX(xp);
                parentView.onViewPosChanged(CardItemView.this);
            }
        });

        springY.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                int yp = (int) spring.getCurrentValue();
                setScreenY(yp);
                parentView.onViewPosChanged(CardItemView.this);
            }
        });
    }
    @SuppressWarnings({ "deprecation", "rawtypes", "unchecked" })
    public void fillData(final StarRecommend starRecommend) {
        setRotation(0);
        hideIgv();
        this.starRecommend = starRecommend;
        userid = this.starRecommend.getUserID();
        
        // Once the final image is set, its ImageInfo is stored as the image view's tag.
        com.uc108.mobile.gamecenter.cache.ImageLoader.load(imageView, starRecommend.getPortraitUrl(),new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);                    
                imageView.setTag(imageInfo);  
            }
        });
        
        // Appending "" turns each value into a string; a null user name shows as the text "null".
        userNameTv.setText(DialogUtil.formatText(starRecommend.getUserName()+""));
        avatorCountTv.setText(starRecommend.getPortraitCount()+"");
        ageTv.setText(starRecommend.getAge()+"");
        charmTv.setText("魅力值" + DialogUtil.formatNumber(starRecommend.getCharm()));
        LocationBean locationBean = new LocationBean();
        // Distance appears only when the activity has a location fix and getDistance returns
        // non-empty text. In every other case the label and its icon are both hidden.
        if (((LocalStarActivity)mContext).isLocationReady()) {
            locationBean.setLatitude(((LocalStarActivity)mContext).getLatitude());
            locationBean.setLongitude(((LocalStarActivity)mContext).getLongitude());
            LocationBean locationBeanStar = new LocationBean();
            locationBeanStar.setLatitude(starRecommend.getLatitude());
            locationBeanStar.setLongitude(starRecommend.getLongitude());
            String distance = locationBeanStar.getDistance(locationBean);
            if(distance.equals("")){
                distanceTv.setVisibility(View.GONE);
                distanceIgv.setVisibility(View.GONE);
            }else{
                distanceTv.setText(distance);
                distanceTv.setVisibility(View.VISIBLE);
                distanceIgv.setVisibility(View.VISIBLE);
            }
        }else{
            distanceTv.setVisibility(View.GONE);
            distanceIgv.setVisibility(View.GONE);
        }
        floweranimaIgv.setVisibility(View.VISIBLE);
        if(starRecommend.getSex() == 0){
            ageTv.setBackgroundResource(R.drawable.male_with_age);
        }else{
            ageTv.setBackgroundResource(R.drawable.female_with_age);
        }
        // On the logged-in user's own card, the like button and flower icon are made invisible.
        // They still take up their space in the layout.
        if(starRecommend.getUserID() == UserData.getInstance().getUserId()){
            likeIgb.setVisibility(View.INVISIBLE);
            floweranimaIgv.setVisibility(View.INVISIBLE);
        }else{
            likeIgb.setVisibility(View.VISIBLE);
            floweranimaIgv.setVisibility(View.VISIBLE);
        }
        likeIgb.setEnabled(true);
    }

    /**
     * Seeds both springs with the current layout position before setting the targets, so the
     * motion starts where the drag left the card. For example, a card at left 300 sent by
     * animTo(-800, 0) slides 1100 px to the left.
     */
    public void animTo(int x, int y) {
        setCurrentSpringPos(getLeft(), getTop());
        springX.setEndValue(x);
        springY.setEndValue(y);
    }

    // 设置弹簧的当前位置
    private void setCurrentSpringPos(int getLeft, int getTop) {
        springX.setCurrentValue(getLeft);
        springY.setCurrentValue(getTop);
    }

    /**
     * Offsets by the gap to the current left, so passing the current value does nothing.
     * Offsetting moves the view without a new layout pass. setScreenY does the same for top.
     */
    public void setScreenX(int x) {
        offsetLeftAndRight(x - getLeft());
    }

    public void setScreenY(int y) {
        offsetTopAndBottom(y - getTop());
    }

    public void setParentView(CardSlidePanel parentView) {
        this.parentView = parentView;
    }

    /**
     * setAtRest stops both springs where they are, so their listeners stop moving the card while
     * the finger drags it.
     */
    public void onStartDragging() {
        springX.setAtRest();
        springY.setAtRest();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch down, asks the panel's parent not to intercept the rest of the gesture, so a
        // scrolling ancestor can't take over the card drag.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            parentView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 控制不喜欢按钮透明度
     * 
     * @param f
     */
    public void showNotlikeIgv(float f) {
        // The two arrow hints are mutually exclusive: showing one hides the other. f goes straight
        // to setAlpha, so callers pass values from 0 to 1.
        notlikeIgv.setVisibility(View.VISIBLE);
        notlikeIgv.setAlpha(f);
        nextIgv.setVisibility(View.GONE);
    }

    /**
     * 显示下一个控制条
     * 
     * @param f
     */
    public void showNextIgv(float f) {
        notlikeIgv.setVisibility(View.GONE);
        nextIgv.setVisibility(View.VISIBLE);
        nextIgv.setAlpha(f);
    }

    /**
     * 隐藏按钮
     */
    public void hideIgv() {
        // fillData calls this to clear leftover hints when a card is reused.
        notlikeIgv.setVisibility(View.GONE);
        nextIgv.setVisibility(View.GONE);
    }
}
