/*
 * Shows a guide pager before the home screen and, when the user leaves it, records that the guide
 * was seen for the current package version code. The guide can be left in three ways: the skip
 * button, the enter button, or a local share broadcast. Each one clears the show-guide flag,
 * stores the version code and finishes the activity. If a non-empty loginFailToast extra was
 * passed in, it then opens the login screen and shows that text as a toast; otherwise it opens the
 * home screen. A share broadcast carries an index that is passed on to the login screen. The
 * receiver for it is registered in onCreate and released in onDestroy.
 */
package com.uc108.mobile.gamecenter.ui;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import hall.game.app.core.ui.UIHelper;
import hall.game.app.core.ui.guide.GuideFragment;
import hall.game.app.core.util.HallSettings;

import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.BaseFragment;
import com.uc108.mobile.broadcast.BroadcastActions;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.R;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntroductionActivity extends BaseActivity {

    /**
     * A non-null, non-empty value routes the exit to the login screen and is shown as the toast
     * text; null or "" routes to the home screen.
     */
    private String loginFailToast;

    private ImageView jumpView;

    private IconPageIndicator pageIndicator;

    private ViewPager pager;

    private GuidePagerAdapter guideAdapter;

    private Animation fadeInAnimation;// 渐显Animation
    private Animation fadeOutAnimation;// 渐隐Animation

    private ImageView enterView;

    private View placeholderView;

    private ShareBroadcastReceiver shareReceiver;

    // 分享回调传入的index值
    private int shareIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setIsTint(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);

        loginFailToast = getIntent().getStringExtra("loginFailToast");

        jumpView = (ImageView) findViewById(R.id.guide_jump_iv);
        // The skip button starts hidden. When clicked, it exits with isJump true, so the login
        // route gets index -1 rather than a share index.
        jumpView.setVisibility(View.GONE);
        jumpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishIntroduction(true);
            }
        });

        // Registered before the pager is built, so a share result that arrives while the guide is
        // open closes it through finishIntroduction(false).
        registerShareReceiver();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            jumpView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        // 兼容透明状态栏，使跳过按钮能够正确地居于状态栏下方
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onGlobalLayout() {
                            Rect frame = new Rect();
                            // frame.top is the top edge of the window area that the status bar
                            // does not cover, so adding it to the margin pushes the button just
                            // below that bar.
                            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                            int paddingTop = frame.top;
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    jumpView.getLayoutParams());
                            // Half of 20dp. For example, if dip2px(20) returns 60, then margin is
                            // 30, so the button sits 30px right of the edge and frame.top + 30
                            // from the top.
                            int margin =  PxUtils.dip2px(20) / 2;
                            params.setMargins(0, paddingTop + margin, margin, 0);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            // Fresh params are built from the current ones on every global layout
                            // pass; the listener is never removed, so this runs again after each
                            // layout.
                            jumpView.setLayoutParams(params);
                        }
                    });
        }

        enterView = (ImageView) findViewById(R.id.enter_iv);
        enterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as finishIntroduction(true): mark the guide seen, store the version
                // code, then go home, or go to login with index -1.
                HallSettings.getInstance().setShowGuide(false);
                int lastVar = PackageUtilsInCommon.getVersionCode();
                HallSettings.getInstance().setGuideVersionCode(lastVar);

                // True when loginFailToast is null or "", which is the home-screen route.
                if (!(loginFailToast != null && !"".equals(loginFailToast))) {
                    UIHelper.startHomeActivity(mContext);
                    finish();
                } else {
                    UIHelper.startLoginActivity(IntroductionActivity.this, false, false, -1);
                    ToastUtils.showToast(loginFailToast, 1);
                    finish();
                }
            }
        });

        enterView.setVisibility(View.VISIBLE);
        enterView.setClickable(true);

        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        // The animation was just loaded and has no start time set, so it begins on the button's
        // next draw.
        enterView.setAnimation(fadeInAnimation);

        // The adapter is given the activity's support FragmentManager, which then owns the
        // attached guide fragments.
        guideAdapter = new GuidePagerAdapter(getSupportFragmentManager());

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(guideAdapter);

        pageIndicator = (IconPageIndicator) findViewById(R.id.indicator);
        pageIndicator.setViewPager(pager);
        // Linked to the pager so it tracks pages, but kept hidden.
        pageIndicator.setVisibility(View.GONE);
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }
        });
    }

    @Override
    public void onDestroy() {
        if (shareReceiver != null) {
            // Registered under this activity as key; releasing by key also drops the map entry
            // that holds this activity.
            BroadcastManager.getInstance().unRegisterReceiver(this);
            // Clearing the field makes the null check skip unregistering on any later call.
            shareReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * 注册分享回调广播
     */
    private void registerShareReceiver() {
        IntentFilter shareFilter = new IntentFilter();
        // Only intents with this action reach ShareBroadcastReceiver; it is registered through
        // BroadcastManager under this activity as the key.
        shareFilter.addAction(BroadcastActions.TAG_SHARE_TO_INTRODUCE);
        shareReceiver = new ShareBroadcastReceiver();
        BroadcastManager.getInstance().registerLocalReceiver(this, shareReceiver,
                shareFilter);
    }

    /**
     * 当登录或者点击跳转后，关闭引导页
     *
     * @param isJump 是否是跳转
     */
    private void finishIntroduction(boolean isJump) {
        // The settings are written before any navigation, and both branches finish the activity,
        // so the guide is closed whichever screen opens next.
        HallSettings.getInstance().setShowGuide(false);
        int lastVar = PackageUtilsInCommon.getVersionCode();
        HallSettings.getInstance().setGuideVersionCode(lastVar);
        if (!(loginFailToast != null && !"".equals(loginFailToast))) {
            UIHelper.startHomeActivity(mContext);
            finish();
        } else {
            // isJump true (skip button) passes -1; false (share broadcast) passes the shareIndex
            // that onReceive stored just before this call.
            if (isJump) {
                UIHelper.startLoginActivity(IntroductionActivity.this, false, false, -1);
            } else {
                UIHelper.startLoginActivity(IntroductionActivity.this, false, false, shareIndex);
            }
            ToastUtils.showToast(loginFailToast, 1);
            finish();
        }
    }

    /**
     * Pager adapter for the guide pages; it also gives IconPageIndicator the drawable for each
     * page icon.
     */
    public class GuidePagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();

        public GuidePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);

            // Runs once and builds a single GuideFragment with index 1 and guide_type "guide", so
            // getCount returns 1.
            for (int i = 1; i <= 1; i++) {
                BaseFragment guideFragment = new GuideFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                bundle.putString("guide_type", "guide");
                guideFragment.setArguments(bundle);
                fragments.add(guideFragment);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in the constructor, so repeated calls for a position give
            // the same instance.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getIconResId(int index) {
            // Index 1 maps to the "two" drawable and every other index to "one"; with the single
            // page built above, position 0 gets "one".
            if (index == 1) {
                return R.drawable.select_view_pager_indicator_two;
            }
            return R.drawable.select_view_pager_indicator_one;
        }
    }

    /**
     * 分享回调广播
     */
    public class ShareBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // If the extra is missing, -1 is used, the same value the skip path sends.
            shareIndex = intent.getIntExtra("deliverShareBean", -1);
            // Closes the guide through the share path, forwarding the index just read to the login
            // screen.
            finishIntroduction(false);
        }
    }

}
