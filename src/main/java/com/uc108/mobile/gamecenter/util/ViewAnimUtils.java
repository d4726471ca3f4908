/*
 * Builds two fly-to-target effects: a bitmap copy of a start view is placed in a new ImageView
 * inside a container, moved to a target view's window position, then removed. startFlyAnimation
 * uses createFlyAnimator for a shrinking, fading flight on a bent path and pulses the target
 * afterwards; startCurveAnimation moves the copy along a quadratic Bezier curve and forwards every
 * animator event to a caller's listener.
 */
package com.uc108.mobile.gamecenter.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.R;

public class ViewAnimUtils {

    /**
     * Returns null when SDK_INT is 11 or lower, so callers must check; otherwise the set runs all
     * five animators together for duration milliseconds, shrinking the copy to 0.3 scale and
     * fading it to 0.8 alpha.
     */
    public static AnimatorSet createFlyAnimator(ImageView vewiv, final ImageView flyIV, int[] sstart_loc,
			int[] end_loc,int duration) {

    	AnimatorSet set = null;
		if (Build.VERSION.SDK_INT > 11) {
			set = new AnimatorSet();

			ObjectAnimator y_anim_fade = ObjectAnimator.ofFloat(flyIV, "alpha",new float[] { 1f, 0.8f});
			ObjectAnimator y_anim_scale = ObjectAnimator.ofFloat(flyIV, "scaleY",new float[] { 1f, 0.3f});
			ObjectAnimator x_anim_scale = ObjectAnimator.ofFloat(flyIV, "scaleX",new float[] { 1f, 0.3f});
	        ObjectAnimator bitmapX = ObjectAnimator.ofFloat(flyIV, "x",sstart_loc[0], end_loc[0]);
	        ObjectAnimator bitmapY = ObjectAnimator.ofFloat(flyIV, "y",sstart_loc[1], end_loc[1]);

			bitmapY.setInterpolator(new LinearInterpolator());
			bitmapX.setInterpolator(new LinearInterpolator());
			
	        // x moves linearly, while the y evaluator below uses the squared fraction, so vertical
	        // motion starts slow and speeds up and the path bends.
	        bitmapX.setEvaluator(new TypeEvaluator<Float>() {

				@Override
				public Float evaluate(float fraction, Float startValue,Float endValue) {
					return startValue + fraction*(endValue-startValue);
				}
	        	
			});
	        bitmapY.setEvaluator(new TypeEvaluator<Float>() {

				@Override
				public Float evaluate(float fraction, Float startValue,Float endValue) {
					// This equals start + f² × (end − start): with y going from 100 to 500, f =
					// 0.5 gives 200, only a quarter of the way.
					return startValue -  fraction*fraction*(startValue-endValue);
				}
	        	
			});

			set.play(y_anim_fade).with(bitmapX).with(bitmapY).with(x_anim_scale).with(y_anim_scale);
			set.setDuration(duration);

			set.addListener(new Animator.AnimatorListener() {
				
				@Override
				public void onAnimationStart(Animator arg0) {
					// The copy is added hidden and only shown once the set actually starts.
					flyIV.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void onAnimationRepeat(Animator arg0) {
					
				}
				
				@Override
				public void onAnimationEnd(Animator arg0) {
					// Turns off the drawing cache left on by startFlyAnimation and detaches the
					// copy, so repeated flights don't pile up views in the container.
					if (vewiv != null) {
						vewiv.setDrawingCacheEnabled(false);
					}
					// release the flying copy's image
					flyIV.setImageDrawable(null);
					if (flyIV.getParent() != null) {
						((ViewGroup) flyIV.getParent()).removeView(flyIV);
					}
				}
				
				@Override
				public void onAnimationCancel(Animator arg0) {
					
				}
			});
		}
		return set; 
  
    }

	public static void startFlyAnimation(Context context,RelativeLayout parent,View v,CtSimpleDraweView startView){
		try {
			if(Build.VERSION.SDK_INT>10){
		        final ImageView flyIV = new ImageView(context);
		        // The copy is sized to an icon_size square regardless of the start view's size and
		        // shows a snapshot of its drawing cache.
		        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
		        		context.getResources().getDimensionPixelSize(R.dimen.icon_size),
		        		context.getResources().getDimensionPixelSize(R.dimen.icon_size));
	        	flyIV.setLayoutParams(params);
		        startView.setDrawingCacheEnabled(true);
		        flyIV.setImageBitmap(Bitmap.createBitmap(startView.getDrawingCache(true)));
		        parent.addView(flyIV);
				flyIV.setVisibility(View.GONE);
		        int[] animatorStart = new int[2];
		        startView.getLocationInWindow(animatorStart);
		        LogUtil.e("animatorStart:"+animatorStart[0]+" "+animatorStart[1]);
		        int[] animatorEnd = new int[2];
		        v.getLocationInWindow(animatorEnd);
		        // Raises the landing point by half an icon plus a quarter of the target's height:
		        // with icon_size 48 and target height 40, that is 24 + 10 = 34 pixels up.
		        animatorEnd[1]-=context.getResources().getDimensionPixelSize(R.dimen.icon_size)/2+v.getHeight()/4;
		        final AnimatorSet animatorSet = ViewAnimUtils.createFlyAnimator(startView, flyIV,animatorStart,animatorEnd,500);
		        // The flight starts after 500 ms and lasts 500 ms, so the 1000 ms pulse below
		        // begins as it lands; a null set from createFlyAnimator makes this a no-op.
		        new Handler().postDelayed(new Runnable() {
		        	@Override
		        	public void run() {
		        		if(animatorSet == null)
		        			return;
		        		animatorSet.start();
		        	}
		        }, 500);
		        new Handler().postDelayed(new Runnable() {
		        	@Override
		        	public void run() {
		        		// Scales the target from 1.3 back to 1 about its center over 300 ms.
		        		ScaleAnimation sandim = new ScaleAnimation(1.3f, 1f, 1.3f, 1f,Animation.RELATIVE_TO_SELF, 
		        				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);  
		        		sandim.setDuration(300);  
		        		v.startAnimation(sandim);
		        	}
		        }, 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e(e);
		}
	}

	public static <T extends ViewGroup> void startCurveAnimation(Context context,T container,View v,View startView,final AnimatorListenerAdapter listener){
		try {
	        final ImageView flyIV = new ImageView(context);
	        // -2 is WRAP_CONTENT for both sides, so the copy takes the snapshot's own size.
	        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
	        		-2,
	        		-2);
        	flyIV.setLayoutParams(params);
        	startView.setDrawingCacheEnabled(true);
	        flyIV.setImageBitmap(Bitmap.createBitmap(startView.getDrawingCache(true)));
	        // The snapshot is taken before the cache is turned off again, so unlike
	        // startFlyAnimation this leaves startView's cache disabled.
	        startView.setDrawingCacheEnabled(false);
	        container.addView(flyIV);
	        flyIV.setVisibility(View.GONE);
	        final int[] animatorStart = new int[2];
	        startView.getLocationInWindow(animatorStart);
	        final int[] sidebarLoc = new int[2];
	        v.getLocationInWindow(sidebarLoc);

	        PointF startF = new PointF();
	        startF.x = animatorStart[0];
	        startF.y = animatorStart[1];
	        
	        PointF endF = new PointF();
	        endF.x = sidebarLoc[0];
	        endF.y = sidebarLoc[1];
	        // The control point sits at the start's x and the target's y, so the curve leaves
	        // vertically and arrives horizontally.
	        final PointF controlPointF = new PointF();
	        controlPointF.x = animatorStart[0];
	        controlPointF.y = sidebarLoc[1];
	        ValueAnimator va = ValueAnimator.ofObject(new TypeEvaluator<PointF>(){

				@Override
				public PointF evaluate(float fraction, PointF startValue,PointF endValue) {
					return bezier(fraction, startValue, endValue);
				}
				
				public PointF bezier(float t, PointF s, PointF e) {
					PointF result = new PointF();
					// Quadratic Bezier: with start (0,0), end (100,200) and control (0,200), t =
					// 0.5 gives x = 25 and y = 0 + 100 + 50 = 150.
					result.x = (float) Math.pow(1 - t, 2) * s.x + 2 * t * (1 - t)
							* controlPointF.x + (float) Math.pow(t, 2) * e.x;

					result.y = (float) Math.pow(1 - t, 2) * s.y + 2 * t * (1 - t)
							* controlPointF.y + (float) Math.pow(t, 2) * e.y;
					return result;
				}
	        }, startF,endF);
	        va.setDuration(1000);
	        va.setInterpolator(new LinearInterpolator());
	        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					PointF pf = (PointF) animation.getAnimatedValue();
					flyIV.setX(pf.x);
					// Half the status bar height is added to y; alpha falls linearly from 1 to 0.5
					// over the run.
					flyIV.setY(pf.y+Utils.getStateBarHeight()/2f);
					// 根据动画进度获取透明度
					float transY = animation.getAnimatedFraction();
					flyIV.setAlpha(1 - transY / 2);
				}
			});


	        va.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					if(listener!=null)
						listener.onAnimationStart(animation);
				}
				
				@Override
				public void onAnimationRepeat(Animator animation) {
					if(listener!=null)
						listener.onAnimationRepeat(animation);
				}
				
				@Override
				public void onAnimationPause(Animator animation) {
					if(listener!=null)
						listener.onAnimationPause(animation);
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {
					// The copy is removed before the caller's onAnimationEnd runs, so the caller
					// sees the container without it.
					if(flyIV.getParent()!=null){
						container.removeView(flyIV);
					}
					if(listener!=null)
						listener.onAnimationEnd(animation);
				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
					if(listener!=null)
						listener.onAnimationCancel(animation);
				}

				@Override
				public void onAnimationResume(Animator animation) {
					if(listener!=null)
						listener.onAnimationResume(animation);
				}
	        });
	        va.start();
	        flyIV.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e(e);
		}
	}
}
