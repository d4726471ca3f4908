/*
 * Compound view that plays a flower-gift animation from a friend's avatar to the current user's
 * avatar. startGif loads both portraits and then picks the GIF for type 1, 11 or 99; other types
 * load only the portraits. When the image loader reports that the GIF has started, both avatars
 * are shown and their window positions are read into the two shared arrays. One, two or three
 * flower images then slide across by the horizontal distance between the avatars, and the user's
 * own avatar gives a delayed pulse. When the loader reports a stop, the flowers and the whole view
 * are hidden.
 */
package com.uc108.mobile.gamecenter.friendmodule.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cymevo.m.widgets.portrait.PortraitAndFrameView;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.gamecenter.friendmodule.R;

public class FlowerAnimatorView extends RelativeLayout {
    public static final int FLOWER_TYPE_1 = 1;
    public static final int FLOWER_TYPE_11 = 11;
    public static final int FLOWER_TYPE_99 = 99;
    private static final String FLOWER_1_URL = "http://images.example/downloadbackgroundimg/_0_1462789804.gif";
    private static final String FLOWER_11_URL = "http://images.example/downloadbackgroundimg/_0_1462786639.gif";
    private static final String FLOWER_99_URL = "http://images.example/downloadbackgroundimg/_0_1462789819.gif";
    private CtSimpleDraweView flowerSimpleDraweeView;
    private PortraitAndFrameView myAvatarSimpleDraweeView;
    private PortraitAndFrameView friendAvatarSimpleDraweeView;
    private ImageView singleFlowerIv; //鲜花第一朵
    private ImageView singleFlowerIvTwo; //鲜花第二朵
    private ImageView singleFlowerIvThree; //鲜花第三朵
    /**
     * Window x,y of the friend avatar, written in onAnimStart; only index 0 is read, as the start
     * of each flight.
     */
    int[] startLocaitionOne = new int[2];
    /**
     * Window x,y of the user's own avatar, the landing point; only index 0 is read.
     */
    int[] endLocationOne = new int[2];

    public FlowerAnimatorView(Context context) {
        super(context);
        initView(context);
    }

    public FlowerAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FlowerAnimatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this layout as root, so the lookups below find the children inside this
        // view.
        LayoutInflater.from(context).inflate(R.layout.layout_flower_animator, this);
        flowerSimpleDraweeView = (CtSimpleDraweView) findViewById(R.id.iv_flower_animator);
        myAvatarSimpleDraweeView = (PortraitAndFrameView) findViewById(R.id.iv_my_avatar);
        friendAvatarSimpleDraweeView = (PortraitAndFrameView) findViewById(R.id.iv_friend_avatar);
        singleFlowerIv = (ImageView) findViewById(R.id.ic_single_flower);
        singleFlowerIvTwo = (ImageView) findViewById(R.id.ic_single_flower_2);
        singleFlowerIvThree = (ImageView) findViewById(R.id.ic_single_flower_3);
    }

    public void startGif(String myAvatarUrl, String friendAvatarUrl, int flowerType) {
        // Adds the user's head frame when portrait data is present; the friend's portrait never
        // gets a frame.
        if (UserDataCenter.getInstance().getPortraitData() != null) {
            myAvatarSimpleDraweeView.loadPortrait(myAvatarUrl, UserDataCenter.getInstance().getPortraitData().headframeUrl);
        } else {
            myAvatarSimpleDraweeView.loadPortrait(myAvatarUrl, null);
        }
        friendAvatarSimpleDraweeView.loadPortrait(friendAvatarUrl, null);
        switch (flowerType) {
            case FLOWER_TYPE_1:
                startFlowerAnim(FLOWER_1_URL, FLOWER_TYPE_1);
                break;
            case FLOWER_TYPE_11:
                startFlowerAnim(FLOWER_11_URL, FLOWER_TYPE_11);
                break;
            case FLOWER_TYPE_99:
                startFlowerAnim(FLOWER_99_URL, FLOWER_TYPE_99);
                break;
        }
    }

    private void startFlowerAnim(String url, final int flowerType) {
        HallFrescoImageLoader.loadGif(flowerSimpleDraweeView, url, new HallFrescoImageLoader.AnimatorListerer() {
            @Override
            public void onAnimStart() {
                myAvatarSimpleDraweeView.setVisibility(VISIBLE);
                friendAvatarSimpleDraweeView.setVisibility(VISIBLE);
                // These reads must come before the dealFlower calls, because getAnimationSet
                // builds its offsets from these arrays.
                friendAvatarSimpleDraweeView.getLocationInWindow(startLocaitionOne);
                myAvatarSimpleDraweeView.getLocationInWindow(endLocationOne);

                switch (flowerType) {
                    case FLOWER_TYPE_1:
                        dealFlower1();
                        break;
                    case FLOWER_TYPE_11:
                        dealFlower11();
                        break;
                    case FLOWER_TYPE_99:
                        dealFlower99();
                        break;
                }
                startAnim();
            }

            @Override
            public void onAnimStop() {
                dealAnimStop();
            }
        });
    }

    /**
     * Hides the view itself as well as the flowers, so everything disappears when the GIF stops.
     */
    private void dealAnimStop() {
        singleFlowerIv.setVisibility(GONE);
        singleFlowerIvTwo.setVisibility(GONE);
        singleFlowerIvThree.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * 播放自己头像的缩放动画.
     */
    private void startAnim() {
        // The pulse starts at 1100 ms and lasts 300 ms, ending at 1400 ms. The 1200 ms flower
        // flight therefore lands while the avatar is shrinking from 1.2x back to 1x around its
        // center.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ScaleAnimation sa = new ScaleAnimation(1.2f, 1f, 1.2f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                sa.setDuration(300L);
                myAvatarSimpleDraweeView.startAnimation(sa);
            }
        }, 1100);
    }

    /**
     * Type 1 flies one flower; type 11 adds a second flower and type 99 a third. Unused flowers
     * are set to GONE so a flower left from an earlier play does not show.
     */
    private void dealFlower1() {
        singleFlowerIv.setVisibility(VISIBLE);
        singleFlowerIvTwo.setVisibility(GONE);
        singleFlowerIvThree.setVisibility(GONE);
        singleFlowerIv.startAnimation(getAnimationSet(1));
    }

    private void dealFlower11() {
        singleFlowerIv.setVisibility(VISIBLE);
        singleFlowerIvTwo.setVisibility(VISIBLE);
        singleFlowerIvThree.setVisibility(GONE);
        singleFlowerIv.startAnimation(getAnimationSet(1));
        singleFlowerIvTwo.startAnimation(getAnimationSet(2));
    }

    private void dealFlower99() {
        singleFlowerIv.setVisibility(VISIBLE);
        singleFlowerIvTwo.setVisibility(VISIBLE);
        singleFlowerIvThree.setVisibility(VISIBLE);
        singleFlowerIv.startAnimation(getAnimationSet(1));
        singleFlowerIvTwo.startAnimation(getAnimationSet(2));
        singleFlowerIvThree.startAnimation(getAnimationSet(3));
    }


    private AnimationSet getAnimationSet(int index) {
        TranslateAnimation translateAnimation;
        if (index == 1) {
            // Each flower moves by dx = own x minus friend x. With the friend at 600 and self at
            // 100, dx is -500, so flower 1 goes from 0 to -500 with no vertical change.
            translateAnimation = new TranslateAnimation(0, endLocationOne[0] - startLocaitionOne[0], 0.0f, 0.0f);
        } else if (index == 2) {
            // Flowers 2 and 3 start 35 px to the right and keep that shift at the end, for example
            // 35 to -465. They stay fixed 30 px above (2) or below (3).
            translateAnimation = new TranslateAnimation(35, endLocationOne[0] - startLocaitionOne[0] + 35, -30.0f, -30.0f);
        } else {
            translateAnimation = new TranslateAnimation(35, endLocationOne[0] - startLocaitionOne[0] + 35, 30.0f, 30.0f);
        }

        // The 1200 ms set on the AnimationSet applies to its child translation. No fill-after is
        // set, so each flower snaps back to its laid-out spot when the flight ends.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.setDuration(1200);
        return set;
    }

    /**
     * Calls the loader's static removeAnimatorListener, which takes no argument naming this view
     * or its GIF.
     */
    public void removeAnimatorListerer() {
        HallFrescoImageLoader.removeAnimatorListener();
    }
}
