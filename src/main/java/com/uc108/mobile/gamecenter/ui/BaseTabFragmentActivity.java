/*
 * Base activity for tabbed screens. A subclass sets titles, then passes its fragments, pager and
 * indicator to initTabs. TabPagerAdapter takes the page count from titles and the pages from the
 * fragments list, through the getPagerItem hook. The class also relays events between the activity
 * and its fragments. Comment, reply and back-press each have one listener slot that a setter
 * replaces. UpdateListener2 instances are collected in a list, and every registered one is called.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.uc108.mobile.gamecenter.abstracts.AbstractFragmentActivity;
import com.uc108.mobile.gamecenter.bean.Comment;
import com.uc108.mobile.gamecenter.widget.CustomViewPager;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class BaseTabFragmentActivity extends AbstractFragmentActivity implements ViewPager.OnPageChangeListener {
    protected FragmentPagerAdapter adapter;
    protected CustomViewPager pager;
    protected TabPageIndicator indicator;
    /**
     * Starts empty, which gives zero pages; subclasses must fill it before initTabs, because the
     * page count, offscreen limit and indicator visibility all read its length.
     */
    protected String[] titles = new String[0];
    /**
     * Must have at least titles.length entries, because getItem indexes this list by page
     * position.
     */
    protected List<Fragment> fragments = new ArrayList<Fragment>();
    private CommentUpdateListener listener;
    private ReplyCommentListener replyCommentListener;
    private BackPressedListener backPressedListener;
    /**
     * Registration order is call order; the same listener added twice is called twice.
     */
    private List<UpdateListener2> listeners = new ArrayList<UpdateListener2>(0);

    protected void initTabs(List<Fragment> fragments, CustomViewPager pager, TabPageIndicator indicator, boolean isAdd) { // isAdd 为 true 且共三页时先显示中间页
        this.fragments = fragments;
        // If the pager or the indicator is null, only the fragment list is stored and no adapter
        // is built.
        if (pager != null && indicator != null) {
            this.pager = pager;
            this.indicator = indicator;
            adapter = new TabPagerAdapter(getSupportFragmentManager());
            pager.setAdapter(adapter);
            // Setting the limit to the page count keeps every page's fragment alive while swiping
            // between tabs.
            pager.setOffscreenPageLimit(titles.length);
            indicator.setViewPager(pager);
            // A single page or none hides the tab strip, and no page-change listener is attached
            // in that case.
            if (titles.length <= 1) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
                indicator.setOnPageChangeListener(this);
                if (isAdd && titles.length == 3) {
                    indicator.setCurrentItem(1);
                }
            }

        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            return getPagerItem(position, fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For the positions the adapter serves (below getCount), the modulo leaves the index
            // unchanged.
            return titles[position % titles.length];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

    /**
     * Hook that lets subclasses wrap or replace a page's fragment; by default it returns the
     * fragment as given.
     */
    protected Fragment getPagerItem(int position, Fragment fragment) {
        return fragment;
    }



    /**
     * Adds to the list rather than replacing, unlike the single-slot setters below.
     */
    public void setUpdateListener(UpdateListener2 listener) {
        listeners.add(listener);
    }

    public void setCommentUpdateListener(CommentUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * setCommentUpdateListener must have been called first, or this throws a NullPointerException.
     */
    public void onCommentUpadteFragment(Comment commentData, int position, int index) {
        listener.onCommentUpdate(commentData, position, index);
    }

    public interface CommentUpdateListener {
        void onCommentUpdate(Comment commentData, int position, int index);
    }

    public void setReplyCommentListener(ReplyCommentListener replyCommentListener) {
        this.replyCommentListener = replyCommentListener;
    }

    public void setReplyComment(Comment commentData, int position) {

    }

    /**
     * Requires a ReplyCommentListener to be set beforehand.
     */
    public void onReplyCommentUpdate() {
        replyCommentListener.onReplyCommentUpdate2();
    }

    public interface ReplyCommentListener {
        void onReplyCommentUpdate2();
    }

    public void resetComment() {

    }


    /**
     * Forwards the same four arguments, unchanged, to every registered listener in order.
     */
    public void onUpdateFragments(Object target, final Object targetTocken, Object origin, Object extralData) {
        for (UpdateListener2 l : listeners) {
            l.onFragmentUpdate(target, targetTocken, origin, extralData);
        }
    }

    /**
     * Broadcasts the request code and intent to every registered listener, in registration order.
     */
    public void onResetFragments(final int requestCode, final Intent pamars) {

        for (UpdateListener2 l : listeners) {
            l.onFragmentReset(requestCode, pamars);
        }
    }


    public interface UpdateListener2 {
        //target target界面 targetTocken target类型 origin 事件源 extralData 事件数据
        void onFragmentUpdate(Object target, Object targetTocken, Object origin, Object extralData);

        void onFragmentReset(int requestCode, Intent params);

    }

    public void setBackPressedListener(BackPressedListener backPressedListener){
        this.backPressedListener = backPressedListener;
    }

    public boolean onBackPressedListener() {
       // Returns the listener's answer, so a BackPressedListener must be set before this is
       // called.
       return backPressedListener.onBackPressed();
    }
    public interface BackPressedListener{
        boolean onBackPressed();
    }
}
