/*
 * Plays a flower-sending animation between two avatars. startGif loads both avatars and picks a
 * gif and a number of flying flower icons from the flower type (1, 11 or 99). When the gif starts,
 * the callback reads both avatars' window positions and slides one, two or three icons
 * horizontally from the friend's avatar toward the user's own over 1.2 s, then pulses the user's
 * avatar after 1.1 s. When the gif stops, the icons and this whole view are hidden.
 * removeAnimatorListerer forwards to ImageLoader.clearAnimListeners.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.cache.ImageLoader;

public class FlowerAnimatorView extends RelativeLayout {


    /**
     * One gif per flower type; startGif picks the one that matches the FLOWER_TYPE value.
     */
    private static final String  FLOWER_1_URL = "http://cdn.example/downloadbackgroundimg/_0_1462789804.gif";
    private static final String  FLOWER_11_URL = "http://cdn.example/downloadbackgroundimg/_0_1462786639.gif";
    private static final String  FLOWER_99_URL = "http://cdn.example/downloadbackgroundimg/_0_1462789819.gif";

    /**
     * These values are the switch keys in startGif and in the gif callback. Any other value loads
     * the avatars but starts no gif and no flowers.
     */
    public static final int  FLOWER_TYPE_1 = 1;
    public static final int  FLOWER_TYPE_11 = 11;
    public static final int  FLOWER_TYPE_99 = 99;

    private SimpleDraweeView myAvatarSimpleDraweeView;
    private SimpleDraweeView friendAvatarSimpleDraweeView;
    private SimpleDraweeView flowerSimpleDraweeView;
    private ImageView singleFlowerIv,singleFlowerIvTwo,singleFlowerIvThree;

    /**
     * Window coordinates filled in onAnimStart: the start is the friend's avatar and the end is
     * the user's own. Only the x entries are used, to set how far the flowers travel.
     */
    int[] startLocaitionOne = new int[2];
    int[] endLocationOne = new int[2];

    public FlowerAnimatorView(Context context) {
        super(context);
        initView(context);
    }

    public FlowerAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FlowerAnimatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_flower_animator, this);
        this.flowerSimpleDraweeView = (SimpleDraweeView)findViewById(R.id.iv_flower_animator);
        this.myAvatarSimpleDraweeView = (SimpleDraweeView)findViewById(R.id.iv_my_avatar);
        this.friendAvatarSimpleDraweeView = (SimpleDraweeView)findViewById(R.id.iv_friend_avatar);
        this.singleFlowerIv = (ImageView)findViewById(R.id.ic_single_flower);
        this.singleFlowerIvTwo = (ImageView)findViewById(R.id.ic_single_flower_2);
        this.singleFlowerIvThree = (ImageView)findViewById(R.id.ic_single_flower_3);
    }


    public void startGif(String myAvatarUrl,String friendAvatarUrl,final int flowerType){

        ImageLoader.display(myAvatarSimpleDraweeView,myAvatarUrl);
        ImageLoader.display(friendAvatarSimpleDraweeView,friendAvatarUrl);

        switch (flowerType){

            case FLOWER_TYPE_1:
                startFlowerAnim(FLOWER_1_URL,FLOWER_TYPE_1);
                break;
            case FLOWER_TYPE_11:
                startFlowerAnim(FLOWER_11_URL,FLOWER_TYPE_11);
                break;
            case FLOWER_TYPE_99:
                startFlowerAnim(FLOWER_99_URL,FLOWER_TYPE_99);
                break;
        }
    }

    private void startFlowerAnim(String flowerUrl ,final int flowerType){

        // Positions are read only when the gif starts playing, after both avatars are made
        // visible, so the offsets match where they are laid out at that moment.
        ImageLoader.loadWithCallback(flowerSimpleDraweeView,flowerUrl,new ImageLoader.AnimCallback(){
            @Override
            public void onAnimStart() {

                myAvatarSimpleDraweeView.setVisibility(View.VISIBLE);
                friendAvatarSimpleDraweeView.setVisibility(View.VISIBLE);

                friendAvatarSimpleDraweeView.getLocationInWindow(startLocaitionOne);
                myAvatarSimpleDraweeView.getLocationInWindow(endLocationOne);
                switch (flowerType){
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
     * Hides this whole view, and nothing here makes it visible again, so a new play needs the
     * caller to show it first.
     */
    private void dealAnimStop() {

        singleFlowerIv.setVisibility(View.GONE);
        singleFlowerIvTwo.setVisibility(View.GONE);
        singleFlowerIvThree.setVisibility(View.GONE);
        setVisibility(View.GONE);

    }


    /**
     * The 1.1 s delay makes the avatar's pulse begin near the end of the 1.2 s flower flight. The
     * scale shrinks from 120% back to normal around the avatar's centre over 300 ms.
     */
    private void startAnim(){
        new Handler().postDelayed(new Runnable(){
            public void run() {
                //execute the task
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.2f,1f,1.2f,1f,Animation.RELATIVE_TO_SELF,.5f,Animation.RELATIVE_TO_SELF,.5f);
                scaleAnimation.setDuration(300);
                myAvatarSimpleDraweeView.startAnimation(scaleAnimation);
            }
        }, 1100);
    }


    /**
     * dealFlower1, dealFlower11 and dealFlower99 show one, two and three icons. Icons not needed
     * are set to GONE, because the same three icons are reused from one play to the next.
     */
    private void dealFlower1() {
         singleFlowerIv.setVisibility(View.VISIBLE);
         singleFlowerIvTwo.setVisibility(View.GONE);
         singleFlowerIvThree.setVisibility(View.GONE);
         singleFlowerIv.startAnimation(getAnimationSet(1));
    }
    private void dealFlower11() {
         singleFlowerIv.setVisibility(View.VISIBLE);
         singleFlowerIvTwo.setVisibility(View.VISIBLE);
         singleFlowerIvThree.setVisibility(View.GONE);
         singleFlowerIv.startAnimation(getAnimationSet(1));
         singleFlowerIvTwo.startAnimation(getAnimationSet(2));
    }

    private void dealFlower99() {
        singleFlowerIv.setVisibility(View.VISIBLE);
        singleFlowerIvTwo.setVisibility(View.VISIBLE);
        singleFlowerIvThree.setVisibility(View.VISIBLE);
        singleFlowerIv.startAnimation(getAnimationSet(1));
        singleFlowerIvTwo.startAnimation(getAnimationSet(2));
        singleFlowerIvThree.startAnimation(getAnimationSet(3));

    }

    /**
     * 获取花的Animation
     * @return
     */
    private AnimationSet getAnimationSet(int flag) {
        TranslateAnimation mTranslateAnima;
       if(flag == 1){
            mTranslateAnima = new TranslateAnimation(0, endLocationOne[0]-startLocaitionOne[0], 0, 0);
        }else if(flag == 2){
            mTranslateAnima = new TranslateAnimation(35, endLocationOne[0]-startLocaitionOne[0]+35, -30, -30);
       }else{
            mTranslateAnima = new TranslateAnimation(35, endLocationOne[0]-startLocaitionOne[0]+35, 30, 30);
       }

        // true makes the set share one interpolator, and the 1200 ms duration set on the set
        // applies to the translation it holds.
        AnimationSet mAnimationSet = new AnimationSet(true);
        mAnimationSet.addAnimation(mTranslateAnima);
        mAnimationSet.setDuration(1200);
        return mAnimationSet;
    }

    public void removeAnimatorListerer(){
        ImageLoader.clearAnimListeners();
    }

}
