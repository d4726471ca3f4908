/*
 * Shows up to five user portraits with a caption each, fed either by gift records or by visitor
 * records. The set*Datas methods take the first five list items and pass them by position to a
 * setData overload, which binds each non-null item to a slot and hides the rest. For gifts the
 * caption is the given amount, and the current user's own portrait comes from the local cache. For
 * visitors the caption is a shortened user name. Tapping a portrait, unless it comes too fast
 * after an earlier click, records a statistics event and opens that user's homepage with the
 * Activity stored by setData.
 */
package com.uc108.mobile.gamecenter.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct108.plugin.AppProtocol;
import com.facebook.drawee.view.SimpleDraweeView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.cache.ImageLoader;
import com.uc108.mobile.gamecenter.abstracts.AbstractActivity;
import com.uc108.mobile.api.profile.bean.GiftBean;
import com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean;
import com.uc108.mobile.gamecenter.cache.CacheManager;
import com.uc108.mobile.gamecenter.ui.ActivityNavigator;
import com.uc108.mobile.gamecenter.ui.MyHomePageActivity;
import com.uc108.mobile.gamecenter.profilemodule.ui.NewUserInfoActivity;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;

import java.util.List;

/** 他人主页用户头像展示界面 **/
public class UserHomepageGride extends LinearLayout {

    /**
     * Slot views for positions one to five, found once in initItems and reused for both kinds of
     * data.
     */
    private Item item1;
    private Item item2;
    private Item item3;
    private Item item4;
    private Item item5;
    /**
     * Activity from the latest setData call, used to open a homepage when a portrait is tapped.
     */
    private Activity mContext;

    public UserHomepageGride(Context context) {
        super(context);
        init();
    }

    public UserHomepageGride(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflating first is required so the slot lookups in initItems find the inflated children.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.linearlayout_homepage_gride, this);
        initItems();
    }

    private void initItems() {
        item1 = new Item();
        item1.mImageView = (SimpleDraweeView) (UserHomepageGride.this.findViewById(R.id.imageview_icon1));
        item1.mTextview = (TextView) (UserHomepageGride.this.findViewById(R.id.textview_item1));

        item2 = new Item();
        item2.mImageView = (SimpleDraweeView) (UserHomepageGride.this.findViewById(R.id.imageview_icon2));
        item2.mTextview = (TextView) (UserHomepageGride.this.findViewById(R.id.textview_item2));

        item3 = new Item();
        item3.mImageView = (SimpleDraweeView) (UserHomepageGride.this.findViewById(R.id.imageview_icon3));
        item3.mTextview = (TextView) (UserHomepageGride.this.findViewById(R.id.textview_item3));

        item4 = new Item();
        item4.mImageView = (SimpleDraweeView) (UserHomepageGride.this.findViewById(R.id.imageview_icon4));
        item4.mTextview = (TextView) (UserHomepageGride.this.findViewById(R.id.textview_item4));

        item5 = new Item();
        item5.mImageView = (SimpleDraweeView) (UserHomepageGride.this.findViewById(R.id.imageview_icon5));
        item5.mTextview = (TextView) (UserHomepageGride.this.findViewById(R.id.textview_item5));
    }

    /**
     * A null argument hides its slot, so passing fewer than five items hides the trailing slots.
     */
    public void setData(GiftBean data1, GiftBean data2, GiftBean data3, GiftBean data4, GiftBean data5, Activity act) {
        this.mContext = act;
        if (data1 != null) {
            setItemData(data1, item1);
            item1.setVisiable(true);
        } else {
            item1.setVisiable(false);
        }
        if (data2 != null) {
            setItemData(data2, item2);
            item2.setVisiable(true);
        } else {
            item2.setVisiable(false);
        }
        if (data3 != null) {
            setItemData(data3, item3);
            item3.setVisiable(true);
        } else {
            item3.setVisiable(false);
        }
        if (data4 != null) {
            setItemData(data4, item4);
            item4.setVisiable(true);
        } else {
            item4.setVisiable(false);
        }
        if (data5 != null) {
            setItemData(data5, item5);
            item5.setVisiable(true);
        } else {
            item5.setVisiable(false);
        }
    }

    /**
     * An empty list leaves every slot exactly as it was before, because case 0 calls nothing.
     * Otherwise slots past the list size are hidden.
     */
    public void setGiftDatas(List<GiftBean> datas, Activity act) {
        switch (datas.size()) {
        case 0:
            break;
        case 1:
            setData(datas.get(0), null, null, null, null, act);
            break;
        case 2:
            setData(datas.get(0), datas.get(1), null, null, null, act);
            break;
        case 3:
            setData(datas.get(0), datas.get(1), datas.get(2), null, null, act);
            break;
        case 4:
            setData(datas.get(0), datas.get(1), datas.get(2), datas.get(3), null, act);
            break;
        // Five or more items fill all slots with the first five; the rest are not shown.
        default:
            setData(datas.get(0), datas.get(1), datas.get(2), datas.get(3), datas.get(4), act);
            break;
        }
    }

    /**
     * The listener captures this bean, so a tap always opens the user bound in the latest call for
     * the slot.
     */
    public void setItemData(final GiftBean userInfoBean, Item item) {
        item.mTextview.setText(userInfoBean.getGiveNumber());
        // The ids are compared as strings; when the giver is the current user the cached portrait
        // replaces the record's URL.
        if (String.valueOf(AppProtocol.getInstance().getUserId()).equals(userInfoBean.getUserID())) {
            ImageLoader.displayImage(item.mImageView, CacheManager.getInstance().getCachedPortrait(String.valueOf(AppProtocol.getInstance().getUserId())));
        } else {
            ImageLoader.displayImage(item.mImageView, userInfoBean.getPortraitUrl());
        }
        LogUtil.debug("giftTest " + userInfoBean.getPortraitUrl());
        item.mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters repeated taps so one burst of taps does not open several
                // homepages.
                if (!DialogUtil.isFastClick()) {
                    StatisticsUtil.onEvent("homepage_from_homepage");
                    // Passes the current user's id as a string, the giver's id and a fixed page
                    // label.
                    ActivityNavigator.openUserHomePage(mContext, AppProtocol.getInstance().getUserId() + "", userInfoBean.getUserID(), "他人主页");
                }
            }
        });
    }

    public void setData(VisitInfoBean data1, VisitInfoBean data2, VisitInfoBean data3, VisitInfoBean data4, VisitInfoBean data5, Activity act) {
        this.mContext = act;
        if (data1 != null) {
            setItemData(data1, item1);
            item1.setVisiable(true);
        } else {
            item1.setVisiable(false);
        }
        if (data2 != null) {
            setItemData(data2, item2);
            item2.setVisiable(true);
        } else {
            item2.setVisiable(false);
        }
        if (data3 != null) {
            setItemData(data3, item3);
            item3.setVisiable(true);
        } else {
            item3.setVisiable(false);
        }
        if (data4 != null) {
            setItemData(data4, item4);
            item4.setVisiable(true);
        } else {
            item4.setVisiable(false);
        }
        if (data5 != null) {
            setItemData(data5, item5);
            item5.setVisiable(true);
        } else {
            item5.setVisiable(false);
        }
    }

    /**
     * Same positional mapping as setGiftDatas, including leaving the slots untouched for an empty
     * list.
     */
    public void setVisitorDatas(List<VisitInfoBean> datas, Activity act) {
        switch (datas.size()) {
        case 0:
            break;
        case 1:
            setData(datas.get(0), null, null, null, null, act);
            break;
        case 2:
            setData(datas.get(0), datas.get(1), null, null, null, act);
            break;
        case 3:
            setData(datas.get(0), datas.get(1), datas.get(2), null, null, act);
            break;
        case 4:
            setData(datas.get(0), datas.get(1), datas.get(2), datas.get(3), null, act);
            break;
        default:
            setData(datas.get(0), datas.get(1), datas.get(2), datas.get(3), datas.get(4), act);
            break;
        }
    }

    public void setItemData(final VisitInfoBean userInfoBean, Item item) {
        String s = userInfoBean.getUsername();
        // Names longer than 70 characters are cut to their first 60; a 75-character name shows 60
        // characters, but a 65-character name is kept whole.
        s = s.length() > 70 ? s.substring(0, 60) : s;
        item.mTextview.setText(s);
        ImageLoader.displayImage(item.mImageView, userInfoBean.getPortraitUrl());
        item.mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // open act can click,avoid open too many activity
                if (!DialogUtil.isFastClick()) {
                    StatisticsUtil.onEvent("homepage_from_homepage");
                    // The last entry of AbstractActivity.mActivities is taken as the screen in
                    // front. It decides which extra statistics event is recorded, and other
                    // screens get only the general event.
                    if (AbstractActivity.mActivities.get(AbstractActivity.mActivities.size() - 1) instanceof MyHomePageActivity) {
                        LogUtil.debug("HMT EVENT_CLICK_MYHP_VISITOR_ICON");
                        StatisticsUtil.onEvent("myhomepage_visitor_icon_click");
                    } else if (AbstractActivity.mActivities.get(AbstractActivity.mActivities.size() - 1) instanceof NewUserInfoActivity) {
                        StatisticsUtil.onEvent("user_homepage_visitor_icon_click");
                        LogUtil.debug("HMT EVENT_CLICK_USERHP_VISITOR_ICON");
                    }
                    // Opens the homepage of the visitor, using the visit record's id rather than a
                    // user id field.
                    ActivityNavigator.openUserHomePage(mContext, AppProtocol.getInstance().getUserId() + "", userInfoBean.getVisitId(), "他人主页");
                }
            }
        });
    }

    /**
     * Unlike the other widget's slots, these have no separator, so visibility only covers the
     * portrait and caption.
     */
    class Item {
        private SimpleDraweeView mImageView;
        private TextView mTextview;

        /**
         * GONE removes both views from the layout, so hidden slots take no space.
         */
        public void setVisiable(boolean show) {
            if (mImageView != null) {
                mImageView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
            if (mTextview != null) {
                mTextview.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }
}
